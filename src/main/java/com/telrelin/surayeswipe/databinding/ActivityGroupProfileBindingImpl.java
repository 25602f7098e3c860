/*
 * Fills the views of activity_group_profile and routes taps on six of them to the
 * GroupProfileActivity handler. The constructor maps the layout into a 23-slot array, hands the
 * typed slots to the parent, builds six click wrappers with source ids 1 to 6, and marks the
 * binding fully dirty. The first executeBindings attaches the wrappers to their views. When one is
 * clicked, _internalCallbackOnClick picks the action from its source id, using whatever handler is
 * set at that moment. Changing the handler only flags bit 0 and asks for a rebind; it does not
 * reattach anything.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.telrelin.surayeswipe.R;

/**
 * Implementing Listener lets each callback OnClickListener wrapper call back into
 * _internalCallbackOnClick with its own source id.
 */
public class ActivityGroupProfileBindingImpl extends ActivityGroupProfileBinding implements com.telrelin.surayeswipe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each plain view id to its slot in the bindings array, slots 7 to 22; slots 0 to 6
        // hold the root and the six clickable views, which mapBindings finds by their layout tags
        // rather than through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_action_bar, 7);
        sViewsWithIds.put(R.id.ctv_activity_title, 8);
        sViewsWithIds.put(R.id.iv_share_icon, 9);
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
        sViewsWithIds.put(R.id.ll_single_message, 21);
        sViewsWithIds.put(R.id.ll_multiple_message, 22);
    }
    // dirty flags: bit 0 = handler, bit 1 = invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback21;
    private final View.OnClickListener mCallback19;
    private final View.OnClickListener mCallback20;
    private final View.OnClickListener mCallback22;
    private final View.OnClickListener mCallback18;

    public ActivityGroupProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root and fills an array of 23 entries, indices 0 to
        // 22, one per view the binding knows about.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityGroupProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields are declared, which is why onFieldChange has nothing to handle;
        // each slot is cast in the parent's argument order, so slot 12 becomes acivGroupEmblemIcon
        // and slot 3 becomes tvClose.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[8]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[5]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[13]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[11]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[17]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (com.telrelin.surayeswipe.customviews.CustomMultiImageLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that let mapBindings locate these views; once each view sits in its
        // slot, the tag is no longer needed.
        this.ctvEdit.setTag(null);
        this.ivBack.setTag(null);
        this.ivChatIcon.setTag(null);
        this.ivIshtar.setTag(null);
        this.ivReportIcon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvClose.setTag(null);
        // Tags the root view with this binding, so a later lookup of the binding from the root
        // returns this instance.
        setRootTag(root);
        // listeners
        mCallback23 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 6);
        // Source ids tie each wrapper to an action: 1 chat icon, 2 ivIshtar, 3 close text, 4 back,
        // 5 edit, 6 report icon.
        mCallback21 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 4);
        mCallback19 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 2);
        mCallback20 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 3);
        mCallback22 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 5);
        mCallback18 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 1);
        // Replaces the initial -1 flags with 0x2, so the first executeBindings takes the listener
        // branch.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending handler bit; nothing is lost,
                // because the handler is read at click time, not during binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, handler or full invalidation, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only variable this layout has; any other id returns false and
        // changes nothing, so a caller can tell that the variable does not belong here.
        if (1 == variableId) {
            setHandler((com.telrelin.surayeswipe.activities.GroupProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandler(@Nullable com.telrelin.surayeswipe.activities.GroupProfileActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Example: after the constructor the flags are 0x2, so a setHandler before the first
            // binding pass makes them 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Announces property 1 to registered property observers before the rebind is scheduled.
        notifyPropertyChanged(1);
        // Only schedules executeBindings; the views are not touched on this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the same lock that setHandler and invalidateAll use,
        // so a change that arrives while binding runs sets a bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telrelin.surayeswipe.activities.GroupProfileActivity handler = mHandler;
        // Listeners are attached only on a full invalidation; with flags of 0x1, from setHandler
        // alone, nothing is reattached, because the wrappers look up mHandler on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            this.ctvEdit.setOnClickListener(mCallback22);
            this.ivBack.setOnClickListener(mCallback21);
            this.ivChatIcon.setOnClickListener(mCallback18);
            this.ivIshtar.setOnClickListener(mCallback19);
            this.ivReportIcon.setOnClickListener(mCallback23);
            this.tvClose.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Example: tapping ivBack fires mCallback21, built with source id 4, so case 4 calls
        // finish on the current handler.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.telrelin.surayeswipe.activities.GroupProfileActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // The chat icon, ivIshtar, the close text and back (cases 1 to 4) all end in
                    // finish.
                    handler.finish();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.telrelin.surayeswipe.activities.GroupProfileActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.finish();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.telrelin.surayeswipe.activities.GroupProfileActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.finish();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // handler != null
                boolean handlerJavaLangObjectNull = false;
                // handler
                com.telrelin.surayeswipe.activities.GroupProfileActivity handler = mHandler;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    handler.finish();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // handler
                com.telrelin.surayeswipe.activities.GroupProfileActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // Source id 5, from ctvEdit, is the only one that calls editClicked.
                    handler.editClicked();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // handler
                com.telrelin.surayeswipe.activities.GroupProfileActivity handler = mHandler;
                // handler != null
                boolean handlerJavaLangObjectNull = false;



                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {


                    // Source id 6, from ivReportIcon, calls reportClicked; any other id falls
                    // through the switch and does nothing.
                    handler.reportClicked();
                }
                break;
            }
        }
    }
}
