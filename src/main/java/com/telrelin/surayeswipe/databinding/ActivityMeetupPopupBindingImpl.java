/*
 * Wires the meetup popup layout so that a tap on its bottom LinearLayout calls seeYourMatchClicked
 * on the MeetupPopupActivity handler. The constructor maps four views, builds one click wrapper
 * with source id 1, and marks the binding fully dirty; the first executeBindings attaches that
 * wrapper to bottomLayout. Setting the handler later only flags bit 0 and requests a rebind,
 * because the wrapper reads mHandler at the moment of each click.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrelin.surayeswipe.R;

/**
 * The Listener interface receives the single wrapper's clicks in _internalCallbackOnClick.
 */
public class ActivityMeetupPopupBindingImpl extends ActivityMeetupPopupBinding implements com.telrelin.surayeswipe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The label and avatar go in slots 2 and 3 by id; slot 0 is the root and slot 1 is
        // bottomLayout, both found by their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.label, 2);
        sViewsWithIds.put(R.id.avatarView, 3);
    }
    // dirty flags: bit 0 = handler, bit 1 = invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback24;

    public ActivityMeetupPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3, cover every view this binding keeps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMeetupPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (pl.droidsonroids.gif.GifImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        // Clears the tag that located bottomLayout, now that the view is held in its field.
        this.bottomLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback24 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 1);
        // Sets the flags to 0x2 so the first binding pass attaches the click wrapper.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any handler bit, which is harmless because clicks read the handler
                // directly.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted; other ids return false and leave the binding unchanged.
        if (1 == variableId) {
            setHandler((com.telrelin.surayeswipe.activities.MeetupPopupActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.telrelin.surayeswipe.activities.MeetupPopupActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Example: flags of 0 become 0x1, and the next executeBindings skips the listener
            // branch.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and reset in one locked step, so a concurrent setHandler lands in
            // the next pass.
            mDirtyFlags = 0;
        }
        com.telrelin.surayeswipe.activities.MeetupPopupActivity handler = mHandler;
        // Attaching happens only after a full invalidation, since a new handler needs no new
        // listener.
        if ((dirtyFlags & 0x2L) != 0) {

            this.bottomLayout.setOnClickListener(mCallback24);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.telrelin.surayeswipe.activities.MeetupPopupActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // The source id is ignored because this binding has a single wrapper; a null handler makes
        // the tap a no-op.
        handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {


            // The only action this layout triggers.
            handler.seeYourMatchClicked();
        }
    }
}
