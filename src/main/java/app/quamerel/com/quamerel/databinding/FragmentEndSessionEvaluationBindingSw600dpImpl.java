/*
 * Binds a SessionResumeViewModel to a screen that shows an avatar, a blurred background, done and
 * favourite markers, a title and a trainer/time label taken from the current Session, and switches
 * between two included layouts using an evaluation-visible flag. Setters and LiveData change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object lock and recomputes only the groups whose bits are set. The
 * two included bindings share the lifecycle owner, are checked by invalidation and pending-work
 * queries, and are executed after this binding's own views.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quamerel.app.feature.common.sessionResume.ui.SessionResumeViewModel;

public class FragmentEndSessionEvaluationBindingSw600dpImpl extends FragmentEndSessionEvaluationBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten binding slots are reserved. Slot 1, the inner LinearLayout, holds the two included
        // layouts, which land in slots 8 and 9 and are read back in the constructor as the
        // evaluate and difficulty bindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1, 
            new String[] {"layout_valuate", "layout_difficulty"},
            new int[] {8, 9},
            new int[] {app.quamerel.com.quamerel.R.layout.layout_valuate,
                app.quamerel.com.quamerel.R.layout.layout_difficulty});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public FragmentEndSessionEvaluationBindingSw600dpImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the 10-slot array whose indices the
        // private constructor casts to concrete view and binding types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentEndSessionEvaluationBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observable local fields, matching cases 0 to 3 in onFieldChange.
        // Each bindings index must hold the type it is cast to, or construction fails with
        // ClassCastException.
        super(bindingComponent, root, 4
            , null
            , (com.common.ui.ImageViewCircle) bindings[7]
            , (android.view.View) bindings[4]
            , (app.quamerel.com.quamerel.databinding.LayoutDifficultyBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (app.quamerel.com.quamerel.databinding.LayoutValuateBinding) bindings[8]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            );
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the references are held.
        this.endSessionAvatar.setTag(null);
        this.endSessionBackground.setTag(null);
        this.endSessionDoneCheck.setTag(null);
        this.endSessionFavoriteButton.setTag(null);
        this.endSessionTitle.setTag(null);
        this.endSessionTrainerTimeLabel.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Forces a first full bind, since no view model has been set yet and no view has been
        // filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so earlier bits are replaced by 0x20. That value
                // still intersects both the 0x31 and 0x32 masks in executeBindings, so every group
                // of views is recomputed on the next pass.
                mDirtyFlags = 0x20L;
        }
        // Included bindings keep their own dirty state, so each is invalidated separately.
        endSessionEvaluateLayout.invalidateAll();
        endSessionDifficultyLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is set here or either included binding still has work, so
            // a pending check covers the whole tree.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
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
        // Only variable id 18 is accepted. Any other id leaves state unchanged and returns false,
        // telling the caller the variable does not belong to this layout.
        if (18 == variableId) {
            setViewModel((SessionResumeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SessionResumeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls in both the 0x31 and 0x32 masks, so a new view model refreshes the
            // session views and the visibility of both included layouts.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Included bindings get the same owner, so their LiveData observation follows the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        endSessionEvaluateLayout.setLifecycleOwner(lifecycleOwner);
        endSessionDifficultyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the LiveData registered in executeBindings through
        // updateLiveDataRegistration, and ids 2 and 3 are the included bindings. An unknown id
        // returns false, meaning no rebind is scheduled.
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
        // fieldId 0 means the whole observable changed. Only then is bit 0x1 set and true returned
        // to schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEvaluationVisible(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEvaluationVisible, int fieldId) {
        // Same rule as the session handler, but bit 0x2 drives only the visibility group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEndSessionEvaluateLayout(app.quamerel.com.quamerel.databinding.LayoutValuateBinding EndSessionEvaluateLayout, int fieldId) {
        // Bits 0x4 and 0x8 fall outside the 0x31 and 0x32 masks, so a change inside an included
        // layout recomputes none of this binding's own views.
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
        // The bits are copied and cleared under the lock. A change arriving while binding runs
        // sets its bit again and is handled on the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSessionPhoto = null;
        boolean viewModelSessionFavourite = false;
        int mboundView0AndroidVisibilityViewModelIsEvaluationVisibleViewGONEViewVISIBLE = 0;
        boolean viewModelSessionSessionDone = false;
        boolean viewModelIsEvaluationVisible = false;
        java.lang.String viewModelSessionTitle = null;
        java.lang.String viewModelSessionTrainerPhoto = null;
        int mboundView1AndroidVisibilityViewVISIBLEViewModelIsEvaluationVisibleViewGONE = 0;
        com.quamerel.entities.response.Session viewModelSession = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelIsEvaluationVisible1 = null;
        androidx.lifecycle.LiveData<com.quamerel.entities.response.Session> viewModelSession1 = null;
        // The view model is read once, so both branches below work on the same instance.
        SessionResumeViewModel viewModel = mViewModel;

        // 0x33 is the union of the session mask 0x31 and the visibility mask 0x32. A pass
        // triggered only by 0x4 or 0x8 skips all of this.
        if ((dirtyFlags & 0x33L) != 0) {



                if ((dirtyFlags & 0x31L) != 0) {
                        // With a null view model the LiveData stays null, slot 0 is registered
                        // with null, and every session field keeps its default of null or false.
                        if (viewModel != null) {
                            // read viewModel.session
                            viewModelSession1 = viewModel.getSession();
                        }
                        // Registering on every pass moves observation to whatever LiveData the
                        // view model now returns, so later emissions reach onFieldChange with
                        // local id 0.
                        updateLiveDataRegistration(0, viewModelSession1);


                        if (viewModelSession1 != null) {
                            // read viewModel.session.getValue()
                            viewModelSession = viewModelSession1.getValue();
                        }


                        // A LiveData holding no value yet gives a null Session and leaves the
                        // defaults in place.
                        if (viewModelSession != null) {
                            // read viewModel.session.getValue().photo
                            viewModelSessionPhoto = viewModelSession.getPhoto();
                            // read viewModel.session.getValue().favourite
                            viewModelSessionFavourite = viewModelSession.getFavourite();
                            // read viewModel.session.getValue().sessionDone
                            viewModelSessionSessionDone = viewModelSession.getSessionDone();
                            // read viewModel.session.getValue().title
                            viewModelSessionTitle = viewModelSession.getTitle();
                            // read viewModel.session.getValue().trainerPhoto
                            viewModelSessionTrainerPhoto = viewModelSession.getTrainerPhoto();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {



                        if (viewModel != null) {
                            // read viewModel.isEvaluationVisible
                            viewModelIsEvaluationVisible1 = viewModel.isEvaluationVisible();
                        }
                        updateLiveDataRegistration(1, viewModelIsEvaluationVisible1);


                        // safeUnbox turns a null Boolean into false, so an unset flag is treated
                        // as false.
                        if (viewModelIsEvaluationVisible1 != null) {
                            // read viewModel.isEvaluationVisible.getValue()
                            viewModelIsEvaluationVisible = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEvaluationVisible1.getValue());
                        }
                    if((dirtyFlags & 0x32L) != 0) {
                        if(viewModelIsEvaluationVisible) {
                                dirtyFlags |= 0x80L;
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                                dirtyFlags |= 0x100L;
                        }
                    }


                    // read viewModel.isEvaluationVisible.getValue() ? View.GONE : View.VISIBLE
                    mboundView0AndroidVisibilityViewModelIsEvaluationVisibleViewGONEViewVISIBLE = ((viewModelIsEvaluationVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isEvaluationVisible.getValue() ? View.VISIBLE : View.GONE
                    mboundView1AndroidVisibilityViewVISIBLEViewModelIsEvaluationVisibleViewGONE = ((viewModelIsEvaluationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        }
        // Runs for bits 0x1, 0x10 or 0x20. Every view gets the values read above even when the
        // session is null, so earlier content is overwritten with null or false. The trainer/time
        // label receives the whole Session object rather than single fields.
        if ((dirtyFlags & 0x31L) != 0) {

            com.quamerel.utils.ImageLoaderKt.setImgUrl(this.endSessionAvatar, viewModelSessionTrainerPhoto, (java.lang.Integer) null);
            com.common.network.ExtensionsKt.loadBlurUrl((android.widget.ImageView) this.endSessionBackground, viewModelSessionPhoto);
            com.quamerel.app.ui.base.BindingAdaptersKt.isImageSelected(this.endSessionDoneCheck, viewModelSessionSessionDone);
            com.quamerel.app.ui.base.BindingAdaptersKt.isImageSelected((android.widget.ImageView) this.endSessionFavoriteButton, viewModelSessionFavourite);
            androidx.databinding.adapters.TextViewBindingAdapter.setText((android.widget.TextView) this.endSessionTitle, viewModelSessionTitle);
            com.quamerel.app.ui.base.BindingAdaptersKt.setSessionTrainerAndTime((android.widget.TextView) this.endSessionTrainerTimeLabel, viewModelSession);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Example: isEvaluationVisible true makes the difficulty layout VISIBLE and the
            // evaluate layout GONE. False or null gives the reverse, so within one pass exactly
            // one of the two is shown.
            this.endSessionDifficultyLayout.getRoot().setVisibility(mboundView1AndroidVisibilityViewVISIBLEViewModelIsEvaluationVisibleViewGONE);
            this.endSessionEvaluateLayout.getRoot().setVisibility(mboundView0AndroidVisibilityViewModelIsEvaluationVisibleViewGONEViewVISIBLE);
        }
        // Included layouts are bound last on every pass, whatever bits were set.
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
    flag mapping end*/
}
