/*
 * Binds the fragment's meetup-matches RecyclerView, found by id under a given root view, into its
 * field, and clears that field again on unbind.
 */
package com.telrelin.surayeswipe.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telrelin.surayeswipe.R;

public class MeetupMatchesFragment_ViewBinding implements Unbinder {
    private MeetupMatchesFragment target;

    public MeetupMatchesFragment_ViewBinding(MeetupMatchesFragment target, View source) {
        this.target = target;

        target.rvMeetupMatches = Utils.findRequiredViewAsType(source, R.id.rv_meetup_matches, "field 'rvMeetupMatches'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        MeetupMatchesFragment target = this.target;
        // unbind() sets target to null, so a second call finds null here and throws; each binding
        // can be cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvMeetupMatches = null;
    }
}
