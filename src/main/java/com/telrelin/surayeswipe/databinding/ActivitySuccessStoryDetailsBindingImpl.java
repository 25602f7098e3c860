/*
 * Binds the success story details layout to a SuccessStoriesResponseVoData model and a
 * SuccessStoryDetailsActivity handler. The constructor locates the views, creates one click
 * listener for ivBack and sets the full-rebind bit. On the model bit or the full-rebind bit,
 * executeBindings reads the model's fields, builds the combined text lines and writes six text
 * views. It attaches the back listener only on a full rebind. The handler is read only when ivBack
 * is clicked, so setting it causes no view work.
 */
package com.telrelin.surayeswipe.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telrelin.surayeswipe.R;

public class ActivitySuccessStoryDetailsBindingImpl extends ActivitySuccessStoryDetailsBinding implements com.telrelin.surayeswipe.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Id-only views take slots 8 to 10. Slots 0 to 7 are read by index in the private
        // constructor and need no entry here.
        sViewsWithIds.put(R.id.rl_action_bar, 8);
        sViewsWithIds.put(R.id.ctv_activity_title, 9);
        sViewsWithIds.put(R.id.rv_images, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Text views 3 to 7 are held only here because the base class has no fields for them;
     * executeBindings writes the combined texts into them.
     */
    @NonNull
    private final com.telrelin.surayeswipe.customviews.CustomTextView mboundView3;
    @NonNull
    private final com.telrelin.surayeswipe.customviews.CustomTextView mboundView4;
    @NonNull
    private final com.telrelin.surayeswipe.customviews.CustomTextView mboundView5;
    @NonNull
    private final com.telrelin.surayeswipe.customviews.CustomTextView mboundView6;
    @NonNull
    private final com.telrelin.surayeswipe.customviews.CustomTextView mboundView7;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySuccessStoryDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 11, covering indices 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySuccessStoryDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[9]
            , (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            );
        this.ctvGroupOrUserName.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.telrelin.surayeswipe.customviews.CustomTextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.telrelin.surayeswipe.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x4. Since 0x4 is part of both the 0x5 text check and the listener
                // check, a full rebind refreshes the texts and the listener together.
                mDirtyFlags = 0x4L;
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
        if (2 == variableId) {
            setModel((com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVoData) variable);
        }
        else if (1 == variableId) {
            setHandler((com.telrelin.surayeswipe.activities.SuccessStoryDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, which executeBindings tests through the 0x5 mask to redo all six texts. A null
     * model is accepted.
     */
    public void setModel(@Nullable com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVoData Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    /**
     * Sets bit 0x2, which no branch of executeBindings tests, because the back listener reads
     * mHandler when clicked.
     */
    public void setHandler(@Nullable com.telrelin.surayeswipe.activities.SuccessStoryDetailsActivity Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Copies and zeroes the mask under the lock, so changes made meanwhile are kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelHerCity = null;
        java.lang.String modelHisCountryFlag = null;
        com.telrelin.surayeswipe.pojos.SuccessStoriesResponseVoData model = mModel;
        com.telrelin.surayeswipe.activities.SuccessStoryDetailsActivity handler = mHandler;
        java.lang.String modelStatus = null;
        java.lang.String modelHerName = null;
        java.lang.String modelHerCountry = null;
        java.lang.String herFromText = null;
        java.lang.String modelHerCountryFlag = null;
        java.lang.String modelHisCity = null;
        java.lang.String modelDate = null;
        java.lang.String modelHerNameAndModelHisName = null;
        java.lang.String modelStory = null;
        java.lang.String modelHisName = null;
        java.lang.String fromText = null;
        java.lang.String modelHisCountry = null;

        // Recomputes the texts when bit 0x1 (model) or 0x4 (full rebind) is set. Example: herCity
        // Lyon, herCountry France and herCountryFlag F give "She's from Lyon, France. F", and
        // herName Ann with hisName Ben gives "Ann and  Ben". fromText first holds her prefix, then
        // is reused to build his full line.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model every field stays null, and the joins still run, so Java
                // writes the word null into them, for example "She's from null, null. null".
                // Status, date and story reach setText as null.
                if (model != null) {
                    // read model.herCity
                    modelHerCity = model.getHerCity();
                    // read model.hisCountryFlag
                    modelHisCountryFlag = model.getHisCountryFlag();
                    // read model.status
                    modelStatus = model.getStatus();
                    // read model.herName
                    modelHerName = model.getHerName();
                    // read model.herCountry
                    modelHerCountry = model.getHerCountry();
                    // read model.herCountryFlag
                    modelHerCountryFlag = model.getHerCountryFlag();
                    // read model.hisCity
                    modelHisCity = model.getHisCity();
                    // read model.date
                    modelDate = model.getDate();
                    // read model.story
                    modelStory = model.getStory();
                    // read model.hisName
                    modelHisName = model.getHisName();
                    // read model.hisCountry
                    modelHisCountry = model.getHisCountry();
                }


                // read ("She's from ") + (model.herCity)
                fromText = ("She's from ") + (modelHerCity);
                // read (((((("She's from ") + (model.herCity))) + (", "))) + (model.herCountry)) + (". ") + (model.herCountryFlag)
                herFromText = (((((((fromText) + (", "))) + (modelHerCountry))) + (". "))) + (modelHerCountryFlag);
                // read (((modelHerName) + (" and  "))) + (model.hisName)
                modelHerNameAndModelHisName = (((modelHerName) + (" and  "))) + (modelHisName);
                // read (("He's from ") + (model.hisCity))
                fromText = (("He's from ") + (modelHisCity));
                // read ((((("He's from ") + (model.hisCity))) + (", "))) + (model.hisCountry) + (". ") + (model.hisCountryFlag)
                fromText = (((((((fromText) + (", "))) + (modelHisCountry))) + (". "))) + (modelHisCountryFlag);
        }
        // Uses the same mask to write status into ctvGroupOrUserName, then the joined names, the
        // date, her line, his line and the story into views 3 to 7.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ctvGroupOrUserName, modelStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, modelHerNameAndModelHisName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, modelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, herFromText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, fromText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelStory);
        }
        // The back listener does not depend on the model, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.ivBack.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // handler != null
        boolean handlerJavaLangObjectNull = false;

        // handler
        com.telrelin.surayeswipe.activities.SuccessStoryDetailsActivity handler = mHandler;
        // handler != null
        handlerJavaLangObjectNull = (handler) != (null);



        if (handlerJavaLangObjectNull) {




            handler.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): handler
        flag 2 (0x4L): null
    flag mapping end*/
}
