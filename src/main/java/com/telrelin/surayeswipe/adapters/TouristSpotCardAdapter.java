/*
 * Builds the swipe card view for each Member held in this ArrayAdapter. getView reuses or inflates
 * a card, loads the member's photo with a gender-based placeholder, and fills in the name and the
 * location text. isNameVisible decides whether the name is shown, using the viewer data read once
 * in the constructor.
 */
package com.telrelin.surayeswipe.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.pojos.Member;
import com.telrelin.surayeswipe.pojos.RolData;
import com.telrelin.surayeswipe.utils.Util;

/**
 * The swipe cards: photo, first name and "city, country". Names follow the same membership rule
 * as the labels of SeeTelrelinFragment: a viewer who is on trial or a member ("3") sees every
 * name, anyone else sees only the names of members and "Suraya"/"Sureta" otherwise.
 */
public class TouristSpotCardAdapter extends ArrayAdapter<Member> {

    private final RolData userData;

    public TouristSpotCardAdapter(Context context) {
        // Resource 0 is passed because getView inflates its own layout and never uses the default
        // one.
        super(context, 0);
        // The viewer data is read once, so a membership change is seen only by a newly built
        // adapter.
        userData = Util.getRolData();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = convertView;
        // A recycled card is refilled in full below, so none of its old content remains.
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.card_item_view, parent, false);
        }
        Member member = getItem(position);
        ImageView ivCardPhoto = view.findViewById(R.id.iv_card_photo);
        TextView tvCardName = view.findViewById(R.id.tv_card_name);
        TextView tvCardLocation = view.findViewById(R.id.tv_card_location);

        Util.setImageFromUrl(getContext(), member.getProfilePicture(), ivCardPhoto, Util.getPlaceHolderResId(member.getGender()));

        if (isNameVisible(member)) {
            tvCardName.setText(member.getFirstName());
        } else if ("male".equals(member.getGender())) {
            tvCardName.setText("Suraya");
        } else {
            tvCardName.setText("Sureta");
        }

        // An empty state selects the single location string; otherwise city and country are
        // joined, e.g. "Lyon, France", and the state itself is not shown.
        if (member.getLocationState().length() == 0) {
            tvCardLocation.setText(member.getLocation());
        } else {
            tvCardLocation.setText(member.getLocationCity() + ", " + member.getLocationCountry());
        }
        return view;
    }

    private boolean isNameVisible(Member member) {
        if ("3".equals(member.getMembership())) {
            return true;
        }
        // Missing viewer data hides the name unless the card's member is a "3" member.
        return userData != null && (userData.getIsTrial() == 1 || "3".equals(userData.getMembership()));
    }
}
