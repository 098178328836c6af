/*
 * Binds the devices screen layout to a DevicesViewModel. The constructor maps the inflated views
 * into slots, and executeBindings then pushes view-model state into those views whenever dirty
 * bits are set. A single LiveData, scanButtonEnabled, is observed in local field slot 0, and its
 * changes arrive through onFieldChange as bit 0x1. setViewModel sets bit 0x2 and invalidateAll
 * sets bit 0x4. One Boolean decides both whether the detected-devices list is shown and whether
 * the scan button is enabled. Close-button clicks come back through _internalCallbackOnClick and
 * go to the view model's navBack.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

/**
 * Implements the Listener interface so the shared click callback object can route clicks back
 * here, tagged with the source id it was built with.
 */
public class DevicesFragmentBindingImpl extends DevicesFragmentBinding implements app.quamerel.com.quamerel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions get fixed slots 4 to 10 of the 11-entry
        // bindings array. Slot 0 is the root, and slots 1 to 3 are the views the constructor casts
        // and clears tags on.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.devices_header_layout, 4);
        sViewsWithIds.put(R.id.devices_header_divider, 5);
        sViewsWithIds.put(R.id.devices_registered_title, 6);
        sViewsWithIds.put(R.id.registered_devices, 7);
        sViewsWithIds.put(R.id.devices_registered_empty_list, 8);
        sViewsWithIds.put(R.id.devices_available_title, 9);
        sViewsWithIds.put(R.id.devices_available_divider, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;

    public DevicesFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills an 11-entry array. The private
        // constructor then casts its entries into typed fields, so each slot must hold the view
        // type the cast expects or a ClassCastException follows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DevicesFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, matching the single slot 0
        // used in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.quamerel.app.ui.views.ButtonComponent) bindings[2]
            );
        // The tags only served to locate these views while mapBindings ran, and they are cleared
        // once the views are held in fields.
        this.closeButton.setTag(null);
        this.detectedDevices.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scanButton.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new app.quamerel.com.quamerel.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind. This runs after the field initializer, so mDirtyFlags ends as
        // 0x4 rather than all ones.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone suffices. executeBindings tests the
                // 0x7 mask, so this bit both reattaches the click listener and recomputes every
                // expression.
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
        // 18 is the same variable id that setViewModel notifies with. Any other id returns false,
        // telling the caller the variable does not belong to this layout.
        if (18 == variableId) {
            setViewModel((com.quamerel.app.feature.common.devices.ui.DevicesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quamerel.app.feature.common.devices.ui.DevicesViewModel ViewModel) {
        // The field is written before the dirty bit is set, so the next executeBindings, which
        // reads mViewModel after taking the flags, sees the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScanButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScanButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScanButtonEnabled, int fieldId) {
        // fieldId 0 is how a change in the observed LiveData is reported. Setting bit 0x1 and
        // returning true marks the binding as needing a rebind, while returning false leaves the
        // views untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a change arriving while
            // views are being set raises fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelScanButtonEnabled = null;
        int viewModelScanButtonEnabledViewVISIBLEViewGONE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelScanButtonEnabled = false;
        com.quamerel.app.feature.common.devices.ui.DevicesViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelScanButtonEnabledGetValue = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.scanButtonEnabled
                    viewModelScanButtonEnabled = viewModel.getScanButtonEnabled();
                }
                // Registers slot 0 on every pass so that a new view model's LiveData becomes the
                // observed source. When there is no view model, the slot gets null.
                updateLiveDataRegistration(0, viewModelScanButtonEnabled);


                // A missing view model, a missing LiveData or a null value all become false after
                // safeUnbox. In each of these cases the list stays hidden and the scan button
                // disabled until a true arrives.
                if (viewModelScanButtonEnabled != null) {
                    // read viewModel.scanButtonEnabled.getValue()
                    viewModelScanButtonEnabledGetValue = viewModelScanButtonEnabled.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scanButtonEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelScanButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScanButtonEnabledGetValue);
            // Records in the local copy only which branch of the visibility expression applies:
            // 0x10 for true and 0x8 for false.
            if((dirtyFlags & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelScanButtonEnabled) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scanButtonEnabled.getValue()) ? View.VISIBLE : View.GONE
                viewModelScanButtonEnabledViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelScanButtonEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The click listener depends on no data, so it is attached only when the full-invalidation
        // bit 0x4 is set.
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeButton.setOnClickListener(mCallback2);
        }
        // Example: scanButtonEnabled holding true gives VISIBLE for detectedDevices and
        // setButtonEnabled(scanButton, true). Holding false or null gives GONE and false.
        if ((dirtyFlags & 0x7L) != 0) {

            this.detectedDevices.setVisibility(viewModelScanButtonEnabledViewVISIBLEViewGONE);
            com.quamerel.app.ui.base.BindingAdaptersKt.setButtonEnabled(this.scanButton, androidxDatabindingViewDataBindingSafeUnboxViewModelScanButtonEnabled);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.quamerel.app.feature.common.devices.ui.DevicesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        // A click that arrives before any view model is set, or after it is cleared, does nothing.
        if (viewModelJavaLangObjectNull) {



            viewModel.navBack();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.scanButtonEnabled
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
        flag 3 (0x8L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scanButtonEnabled.getValue()) ? View.VISIBLE : View.GONE
        flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scanButtonEnabled.getValue()) ? View.VISIBLE : View.GONE
    flag mapping end*/
}
