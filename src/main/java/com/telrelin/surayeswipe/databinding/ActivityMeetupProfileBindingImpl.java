/*
 * Binds the meetup profile layout to a MeetupProfileActivity handler. It locates the views once
 * through mapBindings, hands them to the base class, and routes seven click listeners back into
 * this object. Each listener carries a numeric id, and _internalCallbackOnClick maps that id to a
 * handler method, reading mHandler only at click time. A dirty-bit mask controls rebinding:
 * invalidateAll sets the listener bit, and executeBindings takes and clears the mask under the
 * object's lock. Only that listener bit causes listeners to be attached, so changing the handler
 * needs no view work.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrelin.surayeswipe.R;

public class ActivityMeetupProfileBindingImpl extends ActivityMeetupProfileBinding implements com.telrelin.surayeswipe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts exist here, so mapBindings receives null for includes.
        sIncludes = null;
        // Id-only views take slots 8 through 20 of the bindings array, and each slot must match
        // the index and cast used in the private constructor. Slots 0 to 7 are not listed here;
        // the constructor reads them by index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_left_icon, 8);
        sViewsWithIds.put(R.id.ctv_activity_title, 9);
        sViewsWithIds.put(R.id.rv_images, 10);
        sViewsWithIds.put(R.id.ctv_headline, 11);
        sViewsWithIds.put(R.id.aciv_groupEmblemIcon, 12);
        sViewsWithIds.put(R.id.ctv_group_or_user_name, 13);
        sViewsWithIds.put(R.id.rv_meet_up_details, 14);
        sViewsWithIds.put(R.id.ll_bottom, 15);
        sViewsWithIds.put(R.id.iv_profile_pic, 16);
        sViewsWithIds.put(R.id.ctv_personName, 17);
        sViewsWithIds.put(R.id.ll_choose_group, 18);
        sViewsWithIds.put(R.id.miv_choose_group, 19);
        sViewsWithIds.put(R.id.ctv_selected_group_name, 20);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each clickable view gets its own listener, built around this object and an id from 1 to 7
     * that _internalCallbackOnClick switches on.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback15;
    @Nullable
    private final android.view.View.OnClickListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;

    public ActivityMeetupProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 21 so that every index from 0 to 20 read by the private constructor
        // exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityMeetupProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are tracked, which is why
        // onFieldChange returns false. Each cast must agree with the view at that index or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[9]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[3]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[13]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[11]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[17]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[20]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[6]
            , (com.telrelin.surayeswipe.customviews.CustomMultiImageLayout) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags on the views found by index, so those tags are not left on them after
        // binding.
        this.ctvEdit.setTag(null);
        this.ivBack.setTag(null);
        this.ivReportIcon.setTag(null);
        this.ivShareIcon.setTag(null);
        this.llMultipleMessage.setTag(null);
        this.llSingleMessage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClose.setTag(null);
        // Stores this binding on the root view so that a later lookup of the binding for that view
        // can find it.
        setRootTag(root);
        // listeners
        mCallback17 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 7);
        mCallback15 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 5);
        mCallback13 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 3);
        mCallback11 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 1);
        mCallback16 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 6);
        mCallback14 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 4);
        mCallback12 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 2);
        // Sets the listener bit so the first executeBindings attaches all seven listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask with only bit 0x2 instead of ORing into it. Any pending handler bit is
        // dropped, and executeBindings never reads that bit.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true while any bit is set, including the all-ones starting value before the
        // constructor's invalidateAll.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 1, the handler, is accepted; any other id returns false and changes
     * nothing. A value of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setHandler((com.telrelin.surayeswipe.activities.MeetupProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x1, notifies observers of property 1 and schedules a rebind. A
     * null handler is allowed, and clicks then do nothing.
     */
    public void setHandler(@Nullable com.telrelin.surayeswipe.activities.MeetupProfileActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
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
        // Copies and zeroes the mask under the lock, so a setter running at the same time sets
        // bits for the next pass rather than losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrelin.surayeswipe.activities.MeetupProfileActivity handler = mHandler;
        // Only bit 0x2, set by invalidateAll, attaches listeners. A handler change sets 0x1 alone
        // and leaves the listeners as they are, because each one looks up mHandler when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ctvEdit.setOnClickListener(mCallback13);
            this.ivBack.setOnClickListener(mCallback12);
            this.ivReportIcon.setOnClickListener(mCallback15);
            this.ivShareIcon.setOnClickListener(mCallback14);
            this.llMultipleMessage.setOnClickListener(mCallback17);
            this.llSingleMessage.setOnClickListener(mCallback16);
            this.tvClose.setOnClickListener(mCallback11);
        }
    }
    /**
     * Dispatches a click by the id given to its listener. Ids 1 (tvClose) and 2 (ivBack) both call
     * finish, 3 calls editClicked, 4 publichShareClicked, 5 reportClicked, 6 singleClicked and 7
     * multiClicked. Each case reads mHandler into a local and skips the call when it is null, so a
     * click before setHandler is ignored. An id outside 1 to 7 matches no case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // handler
                com.telrelin.surayeswipe.activities.MeetupProfileActivity handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.finish();
                }
                break;
            }
            case 2: {
                // handler
                com.telrelin.surayeswipe.activities.MeetupProfileActivity handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.finish();
                }
                break;
            }
            case 3: {
                // handler
                com.telrelin.surayeswipe.activities.MeetupProfileActivity handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.editClicked();
                }
                break;
            }
            case 4: {
                // handler
                com.telrelin.surayeswipe.activities.MeetupProfileActivity handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.publichShareClicked();
                }
                break;
            }
            case 5: {
                // handler
                com.telrelin.surayeswipe.activities.MeetupProfileActivity handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.reportClicked();
                }
                break;
            }
            case 6: {
                // handler
                com.telrelin.surayeswipe.activities.MeetupProfileActivity handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.singleClicked();
                }
                break;
            }
            case 7: {
                // handler
                com.telrelin.surayeswipe.activities.MeetupProfileActivity handler = mHandler;
                // handler != null
                handlerJavaLangObjectNull = (handler) != (null);
                // handler != null
                if (handlerJavaLangObjectNull) {



                    handler.multiClicked();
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
