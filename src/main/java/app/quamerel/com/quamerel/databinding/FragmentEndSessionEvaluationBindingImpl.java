/*
 * Binds a SessionResumeViewModel to the end-of-session screen: session photos, title, favourite
 * and done states, the trainer label, and which of the evaluation or difficulty panels is shown.
 * Changes arrive through setViewModel, through the two observed LiveData fields via onFieldChange,
 * or through invalidateAll, and each sets bits in mDirtyFlags under the object's lock.
 * executeBindings then takes and clears those bits, re-reads only the inputs they select, writes
 * them to the views and runs the two included bindings. The included bindings are also
 * invalidated, queried and given the lifecycle owner along with this one.
 */
package app.quamerel.com.quamerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

import com.common.network.ExtensionsKt;

public class FragmentEndSessionEvaluationBindingImpl extends FragmentEndSessionEvaluationBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots are mapped; slot 7 is the footer, and its two includes land in slots 8
        // and 9, which the constructor casts to the two included binding types.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(7, 
            new String[] {"layout_valuate", "layout_difficulty"},
            new int[] {8, 9},
            new int[] {R.layout.layout_valuate,
                R.layout.layout_difficulty});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.LinearLayout footerLayout;

    public FragmentEndSessionEvaluationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns ten entries indexed by slot, which the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEndSessionEvaluationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching ids 0 to 3 in onFieldChange; slots
        // map to fields in order, 4 avatarImage, 1 background, 3 done check, 2 favourite, 5 title,
        // 6 trainer label, and endSessionAvatar gets null.
        super(bindingComponent, root, 4
            , (com.common.ui.ImageViewCircle) bindings[4]
            , null
            , (android.view.View) bindings[1]
            , (app.quamerel.com.quamerel.databinding.LayoutDifficultyBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (app.quamerel.com.quamerel.databinding.LayoutValuateBinding) bindings[8]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[6]
            );
        // Clears the binding markers left on each view once mapping has found it.
        this.avatarImage.setTag(null);
        this.endSessionBackground.setTag(null);
        this.endSessionDoneCheck.setTag(null);
        this.endSessionFavoriteButton.setTag(null);
        this.endSessionTitle.setTag(null);
        this.endSessionTrainerTimeLabel.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.footerLayout = (android.widget.LinearLayout) bindings[7];
        this.footerLayout.setTag(null);
        // Links the root view back to this binding so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: 0x20 alone selects every branch in executeBindings, because
                // each mask tested there (0x31, 0x32, 0x33) contains it.
                mDirtyFlags = 0x20L;
        }
        // The included layouts keep their own dirty state, so they must be invalidated separately.
        endSessionEvaluateLayout.invalidateAll();
        endSessionDifficultyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, since executeBindings here also runs
        // theirs.
        if (endSessionEvaluateLayout.hasPendingBindings()) {
            return true;
        }
        if (endSessionDifficultyLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted and routed to setViewModel; any other id returns false
        // so the caller knows nothing was set.
        if (18 == variableId) {
            setViewModel((com.quamerel.app.feature.common.sessionResume.ui.SessionResumeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quamerel.app.feature.common.sessionResume.ui.SessionResumeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is part of both masks 0x31 and 0x32, so a new model makes both the session and
            // visibility LiveData be fetched again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the included layouts observe their LiveData with the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        endSessionEvaluateLayout.setLifecycleOwner(lifecycleOwner);
        endSessionDifficultyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match the slots given to updateLiveDataRegistration for session and
        // visibility; 2 and 3 are the included bindings. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSession((androidx.lifecycle.LiveData<com.quamerel.entities.response.Session>) object, fieldId);
            case 1 :
                return onChangeViewModelIsEvaluationVisible((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeEndSessionEvaluateLayout((app.quamerel.com.quamerel.databinding.LayoutValuateBinding) object, fieldId);
            case 3 :
                return onChangeEndSessionDifficultyLayout((app.quamerel.com.quamerel.databinding.LayoutDifficultyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSession(androidx.lifecycle.LiveData<com.quamerel.entities.response.Session> ViewModelSession, int fieldId) {
        // Only fieldId 0 marks the input dirty; any other field id returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEvaluationVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEvaluationVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndSessionEvaluateLayout(app.quamerel.com.quamerel.databinding.LayoutValuateBinding EndSessionEvaluateLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndSessionDifficultyLayout(app.quamerel.com.quamerel.databinding.LayoutDifficultyBinding EndSessionDifficultyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means changes arriving during this pass
            // set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSessionPhoto = null;
        java.lang.String viewModelSessionTitle = null;
        boolean viewModelSessionSessionDone = false;
        com.quamerel.app.feature.common.sessionResume.ui.SessionResumeViewModel viewModel = mViewModel;
        boolean viewModelIsEvaluationVisibleTrue = false;
        int viewModelIsEvaluationVisibleTrueViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSessionTrainerPhoto = null;
        androidx.lifecycle.LiveData<com.quamerel.entities.response.Session> viewModelSession = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEvaluationVisible = null;
        com.quamerel.entities.response.Session viewModelSessionGetValue = null;
        boolean viewModelSessionFavourite = false;
        java.lang.Boolean viewModelIsEvaluationVisibleGetValue = null;
        int viewModelIsEvaluationVisibleTrueViewGONEViewVISIBLE = 0;

        // 0x33 combines session (0x1), visibility (0x2), view model (0x10) and full invalidation
        // (0x20).
        if ((dirtyFlags & 0x33L) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.session
                        viewModelSession = viewModel.getSession();
                    }
                // Moves the slot 0 observer to whatever LiveData the model returns now; with a
                // null model the registration is cleared.
                updateLiveDataRegistration(0, viewModelSession);


                if (viewModelSession != null) {
                    // read viewModel.session.getValue()
                    viewModelSessionGetValue = viewModelSession.getValue();
                }


                // With no current Session every value keeps its default, null for strings and
                // false for flags, and the views are bound to those.
                if (viewModelSessionGetValue != null) {
                    // read viewModel.session.getValue().photo
                    viewModelSessionPhoto = viewModelSessionGetValue.getPhoto();
                    // read viewModel.session.getValue().favourite
                    viewModelSessionFavourite = viewModelSessionGetValue.getFavourite();
                    // read viewModel.session.getValue().sessionDone
                    viewModelSessionSessionDone = viewModelSessionGetValue.getSessionDone();
                    // read viewModel.session.getValue().title
                    viewModelSessionTitle = viewModelSessionGetValue.getTitle();
                    // read viewModel.session.getValue().trainerPhoto
                    viewModelSessionTrainerPhoto = viewModelSessionGetValue.getTrainerPhoto();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEvaluationVisible
                        viewModelIsEvaluationVisible = viewModel.isEvaluationVisible();
                    }
                updateLiveDataRegistration(1, viewModelIsEvaluationVisible);


                if (viewModelIsEvaluationVisible != null) {
                    // read viewModel.isEvaluationVisible.getValue()
                    viewModelIsEvaluationVisibleGetValue = viewModelIsEvaluationVisible.getValue();
                }


                // read viewModel.isEvaluationVisible.getValue().booleanValue()
                viewModelIsEvaluationVisibleTrue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEvaluationVisibleGetValue);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelIsEvaluationVisibleTrue) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.isEvaluationVisible.getValue().booleanValue() ? View.VISIBLE : View.GONE
                viewModelIsEvaluationVisibleTrueViewVISIBLEViewGONE = ((viewModelIsEvaluationVisibleTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read !viewModel.isEvaluationVisible.getValue().booleanValue() ? View.VISIBLE : View.GONE
                viewModelIsEvaluationVisibleTrueViewGONEViewVISIBLE = ((!viewModelIsEvaluationVisibleTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if ((dirtyFlags & 0x31L) != 0) {

            // The background is cast to AppCompatImageView and the favourite, title and label
            // views to their widget types, so the layout must use those types.
            com.quamerel.utils.ImageLoaderKt.setImgUrl(this.avatarImage, viewModelSessionTrainerPhoto, (java.lang.Integer) null);
            ExtensionsKt.loadBlurUrl((AppCompatImageView) this.endSessionBackground, viewModelSessionPhoto);
            com.quamerel.app.ui.base.BindingAdaptersKt.isImageSelected(this.endSessionDoneCheck, viewModelSessionSessionDone);
            com.quamerel.app.ui.base.BindingAdaptersKt.isImageSelected((AppCompatImageView) this.endSessionFavoriteButton, viewModelSessionFavourite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((AppCompatTextView) this.endSessionTitle, viewModelSessionTitle);
            // The label gets the whole Session, which is null when the LiveData holds no value.
            com.quamerel.app.ui.base.BindingAdaptersKt.setSessionTrainerAndTime((AppCompatTextView) this.endSessionTrainerTimeLabel, viewModelSessionGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The panels are always opposite: true shows difficulty and hides evaluation; false,
            // including a null value that safeUnbox turns into false, does the reverse.
            this.endSessionDifficultyLayout.getRoot().setVisibility(viewModelIsEvaluationVisibleTrueViewVISIBLEViewGONE);
            this.endSessionEvaluateLayout.getRoot().setVisibility(viewModelIsEvaluationVisibleTrueViewGONEViewVISIBLE);
        }
        // Included bindings run on every pass, even when none of this binding's bits were set, so
        // their own pending changes are applied here.
        executeBindingsOn(endSessionEvaluateLayout);
        executeBindingsOn(endSessionDifficultyLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.session
        flag 1 (0x2L): viewModel.isEvaluationVisible
        flag 2 (0x4L): endSessionEvaluateLayout
        flag 3 (0x8L): endSessionDifficultyLayout
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flags 6-9 (0x40L-0x200L): branches of viewModel.isEvaluationVisible.getValue().booleanValue()
    flag mapping end*/
}
