/*
 * Concrete binding for the group preview screen, where every one of the nine views receives a
 * click listener. Each listener carries a source id from 1 to 9, and _internalCallbackOnClick maps
 * that id to a handler method; ids 2, 3 and 4, from the avatar, name label and group profile icon,
 * all call groupNameClicked. mDirtyFlags is a bit set guarded by synchronized(this): setHandler
 * and invalidateAll set bits and ask for a rebind, and executeBindings clears them and attaches
 * the listeners. The handler is read when the tap happens, so swapping it needs no new listeners.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrelin.surayeswipe.generated.callback.OnClickListener;

public class ActivityGroupPreviewBindingImpl extends ActivityGroupPreviewBinding implements com.telrelin.surayeswipe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view with an id also gets a listener, so all views are found through
        // the bindings array rather than by id.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListener mCallback10;
    /**
     * Listener to source id mapping, set in the constructor: mCallback2 is 1, mCallback3 is 2, and
     * so on up to mCallback10, which is 9.
     */
    private OnClickListener mCallback9;
    private OnClickListener mCallback7;
    private OnClickListener mCallback8;
    private OnClickListener mCallback5;
    private OnClickListener mCallback6;
    private OnClickListener mCallback3;
    private OnClickListener mCallback4;
    private OnClickListener mCallback2;

    /**
     * mapBindings fills 10 slots: slot 0 is the root LinearLayout and slots 1 to 9 are the views.
     */
    public ActivityGroupPreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    /**
     * Slot order: 1 close, 2 avatar, 3 name label, 4 group profile icon, 5 meetup name, 6 meetup
     * button, 7 reject, 8 share invite, 9 accept; the casts must keep the parent constructor's
     * parameter order.
     */
    private ActivityGroupPreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (com.telrelin.surayeswipe.customviews.CustomMultiImageLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            );
        // Every bound view has its tag cleared here, because none of them was found by plain id.
        this.acceptButton.setTag(null);
        this.avatarView.setTag(null);
        this.closeButton.setTag(null);
        this.groupProfileIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meetupButton.setTag(null);
        this.meetupNameLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.rejectButton.setTag(null);
        this.shareInviteButton.setTag(null);
        // Links the root view to this binding so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback10 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 9);
        mCallback9 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 8);
        mCallback7 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 6);
        mCallback8 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 4);
        mCallback6 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 2);
        mCallback4 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 3);
        mCallback2 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 1);
        // Sets dirty bit 0x2 so the first executeBindings pass attaches all nine listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending handler bit; no binding reads bit
                // 0x1, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is still set, that is, until executeBindings has consumed
            // them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the handler, the same id setHandler reports through
        // notifyPropertyChanged; any other id returns false so the caller knows the value was not
        // taken.
        if (1 == variableId) {
            setHandler((com.telrelin.surayeswipe.activities.GroupPreviewActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.telrelin.surayeswipe.activities.GroupPreviewActivity Handler) {
        // Sets bit 0x1 and asks for a rebind, but executeBindings only acts on bit 0x2, so the
        // listeners stay as they are and call the new handler when tapped.
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout binds no observable fields, so no change is ever handled here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared in one locked step, so a change made during the pass
        // schedules another one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrelin.surayeswipe.activities.GroupPreviewActivity handler = mHandler;
        // Runs only after construction or invalidateAll; a later setHandler alone does not
        // reattach listeners.
        if ((dirtyFlags & 0x2L) != 0) {

            // For example acceptButton gets mCallback10, whose source id 9 leads to acceptClicked.
            this.acceptButton.setOnClickListener(mCallback10);
            this.avatarView.setOnClickListener(mCallback3);
            this.closeButton.setOnClickListener(mCallback2);
            this.groupProfileIcon.setOnClickListener(mCallback5);
            this.meetupButton.setOnClickListener(mCallback7);
            this.meetupNameLabel.setOnClickListener(mCallback6);
            this.nameLabel.setOnClickListener(mCallback4);
            this.rejectButton.setOnClickListener(mCallback8);
            this.shareInviteButton.setOnClickListener(mCallback9);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler != null
        boolean handlerJavaLangObjectNull = false;
        // handler
        com.telrelin.surayeswipe.activities.GroupPreviewActivity handler = mHandler;



        // A null handler makes the tap a no-op, and an id outside 1 to 9 does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.closeClicked();
                }
                break;
            }
            // Id 2 comes from avatarView.
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.groupNameClicked();
                }
                break;
            }
            // Id 3 comes from nameLabel, which leads to the same handler method as the avatar.
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.groupNameClicked();
                }
                break;
            }
            // Id 4 comes from groupProfileIcon, the third view that calls groupNameClicked.
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.groupNameClicked();
                }
                break;
            }
            // Id 5 comes from meetupNameLabel.
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.meetupNameClicked();
                }
                break;
            }
            // Id 6 comes from meetupButton, which calls a different method from the meetup name
            // label.
            case 6: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.meetupClicked();
                }
                break;
            }
            // Id 7 comes from rejectButton.
            case 7: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.rejectClicked();
                }
                break;
            }
            // Id 8 comes from shareInviteButton.
            case 8: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.shareInviteClicked();
                }
                break;
            }
            // Id 9 comes from acceptButton.
            case 9: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.acceptClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
