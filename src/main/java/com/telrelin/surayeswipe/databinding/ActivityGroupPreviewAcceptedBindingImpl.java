/*
 * Concrete binding for the accepted group preview screen: it places the layout's views into the
 * parent's fields and sends five views' taps to the handler activity. Each clickable view gets an
 * OnClickListener that carries a numeric source id, and a tap calls back into
 * _internalCallbackOnClick, which switches on that id to call the matching handler method.
 * mDirtyFlags is a bit set guarded by synchronized(this): setHandler and invalidateAll set bits
 * and ask for a rebind, and executeBindings clears them and attaches the listeners. The handler is
 * read when the tap happens, so swapping it needs no new listeners.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrelin.surayeswipe.R;
import com.telrelin.surayeswipe.generated.callback.OnClickListener;

public class ActivityGroupPreviewAcceptedBindingImpl extends ActivityGroupPreviewAcceptedBinding implements com.telrelin.surayeswipe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have ids but no listeners: avatarView takes slot 6 and shareInviteButton slot 7
     * of the bindings array, after slots 0 to 5 for the root and the clickable views.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.avatarView, 6);
        sViewsWithIds.put(R.id.shareInviteButton, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListener mCallback27;
    /**
     * Each listener carries the source id set in the constructor: mCallback25 to mCallback29 hold
     * ids 1 to 5, which stand for close, name label, meetup name, profile and chat.
     */
    private OnClickListener mCallback28;
    private OnClickListener mCallback25;
    private OnClickListener mCallback26;
    private OnClickListener mCallback29;

    /**
     * mapBindings walks the view tree under root and fills an array of 8 slots, indices 0 to 7.
     */
    public ActivityGroupPreviewAcceptedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * The casts must follow the parameter order of the parent constructor; for example slot 5 is
     * chatButton and slot 1 is closeButton.
     */
    private ActivityGroupPreviewAcceptedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrelin.surayeswipe.customviews.CustomMultiImageLayout) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            );
        // Clears the tag of each view once mapBindings has found it; avatarView and
        // shareInviteButton are looked up by id, so their tags are left alone.
        this.chatButton.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.meetupNameLabel.setTag(null);
        this.nameLabel.setTag(null);
        this.profileButton.setTag(null);
        // Links the root view to this binding so it can be retrieved from the view later.
        setRootTag(root);
        // listeners
        mCallback27 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 3);
        mCallback28 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 4);
        mCallback25 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 1);
        mCallback26 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 2);
        mCallback29 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 5);
        // Sets dirty bit 0x2 so the first executeBindings pass attaches the listeners.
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
            setHandler((com.telrelin.surayeswipe.activities.GroupPreviewAcceptedActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable com.telrelin.surayeswipe.activities.GroupPreviewAcceptedActivity Handler) {
        // Sets bit 0x1 and asks for a rebind, but executeBindings only acts on bit 0x2, so the
        // listeners stay as they are and simply reach the new handler when tapped.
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
        // The flags are read and cleared in one locked step, so any change made after this point
        // schedules a fresh pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrelin.surayeswipe.activities.GroupPreviewAcceptedActivity handler = mHandler;
        // Runs only after construction or invalidateAll; avatarView and shareInviteButton get no
        // listener here.
        if ((dirtyFlags & 0x2L) != 0) {

            this.chatButton.setOnClickListener(mCallback29);
            this.closeButton.setOnClickListener(mCallback25);
            this.meetupNameLabel.setOnClickListener(mCallback27);
            this.nameLabel.setOnClickListener(mCallback26);
            this.profileButton.setOnClickListener(mCallback28);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handler
        com.telrelin.surayeswipe.activities.GroupPreviewAcceptedActivity handler = mHandler;
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        // A null handler makes the tap a no-op, and a source id outside 1 to 5 does nothing.
        switch(sourceId) {
            case 1: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.closeClicked();
                }
                break;
            }
            case 2: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.groupNameClicked();
                }
                break;
            }
            case 3: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.meetupNameClicked();
                }
                break;
            }
            case 4: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.profileClicked();
                }
                break;
            }
            case 5: {
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {



                    handler.chatClicked();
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
