/*
 * Connects the devices screen layout to a DevicesViewModel by keeping dirty bits and rebinding
 * views when they change. Views are mapped once into an 11-entry array in the constructor. The
 * view model's scanButtonEnabled LiveData is observed in local slot 0 and reported through
 * onFieldChange as bit 0x1. setViewModel contributes bit 0x2 and invalidateAll contributes bit
 * 0x4. executeBindings clears the bits under the object lock and derives list visibility and
 * scan-button state from one Boolean. Clicks on the close button reach navBack through
 * _internalCallbackOnClick.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

/**
 * Acts as the Listener for the shared click callback object, which calls back into this binding
 * with its source id.
 */
public class DevicesFragmentBindingLandImpl extends DevicesFragmentBinding implements app.quamerel.com.quamerel.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 10 hold views that are only referenced by id. Slot 0 is the root layout, and
        // slots 1 to 3 are the views cast in the constructor.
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
    private final android.view.View.OnClickListener mCallback1;

    public DevicesFragmentBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 passed here must match the highest slot used plus one, since the constructor
        // reads indices 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private DevicesFragmentBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observable fields this binding tracks, which is the
        // one LiveData slot used below.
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
        // Clears the tags that marked these views for mapBindings now that the views are held in
        // fields.
        this.closeButton.setTag(null);
        this.detectedDevices.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scanButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new app.quamerel.com.quamerel.generated.callback.OnClickListener(this, 1);
        // Queues the initial bind. The field initializer has already run, so this overwrites the
        // all-ones value with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x4 is enough: the 0x7 test in executeBindings makes this
                // bit rerun both the listener setup and every derived value.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one raised by a LiveData change not yet bound, means the
            // views lag behind the data.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 18 is accepted, the same id setViewModel notifies with. Other ids
        // return false without touching state.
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
        // mViewModel is assigned before bit 0x2 is raised, so the pass triggered below reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered in executeBindings. Any other slot reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScanButtonEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScanButtonEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelScanButtonEnabled, int fieldId) {
        // Only fieldId 0, the LiveData change notice, raises bit 0x1. Returning true asks for a
        // rebind.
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
            // Snapshot-and-clear under the lock: bits set while views are being updated survive
            // for the next pass.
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
                // Re-registering each pass swaps observation to the current view model's LiveData,
                // or to null when there is no view model.
                updateLiveDataRegistration(0, viewModelScanButtonEnabled);


                // A null model, LiveData or value unboxes to false, so the default is a hidden
                // list and a disabled scan button.
                if (viewModelScanButtonEnabled != null) {
                    // read viewModel.scanButtonEnabled.getValue()
                    viewModelScanButtonEnabledGetValue = viewModelScanButtonEnabled.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.scanButtonEnabled.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelScanButtonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(viewModelScanButtonEnabledGetValue);
            // Sets 0x10 for true or 0x8 for false, in the local copy only.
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
        // The listener needs no data, so it is set only on a full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

            this.closeButton.setOnClickListener(mCallback1);
        }
        // Example: a true value makes detectedDevices VISIBLE and enables scanButton. A false or
        // null value makes it GONE and disables the button.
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
        // navBack is called on the model captured above. With no model, the click is dropped.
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
