/*
 * Keeps quamerelPointsTextView in step with the view model's quamerelPointsText LiveData.
 * setViewmodel or invalidateAll sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the flags under the lock, reads the LiveData from the current model, registers it in
 * observed slot 0 and writes its current value to the text view. When that LiveData later changes,
 * onFieldChange sets bit 0x1, so the next rebind copies the new value.
 */
package com.pelvivio.volavaindicator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvivio.volavaindicator.BR;
import com.pelvivio.volavaindicator.R;

/**
 * Dirty-flag bits: 0x1 viewmodel.quamerelPointsText, 0x2 viewmodel, 0x4 full refresh.
 */
public class RightToolbarLayoutBindingImpl extends RightToolbarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The text view gets slot 1, because slot 0 is the root.
        sViewsWithIds.put(R.id.quamerel_points_text_view, 1);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public RightToolbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root in slot 0 plus the id'd view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private RightToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-field slot, which updateLiveDataRegistration(0, ...) fills
        // with the LiveData.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit. executeBindings tests the mask 0x7, so this bit
                // alone rewrites the text.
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
        // Only the viewmodel id (19) is accepted, and any other id returns false without storing
        // anything. A non-null value of another type makes the cast throw ClassCastException.
        if (BR.viewmodel == variableId) {
            setViewmodel((com.pelvivio.volavaindicator.RightBarIndicatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.pelvivio.volavaindicator.RightBarIndicatorViewModel Viewmodel) {
        // The model is stored before 0x2 is set, so the rebind requested below reads the new
        // model.
        this.mViewmodel = Viewmodel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewmodel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the only registered field, the quamerelPointsText LiveData, so any other
            // slot is ignored.
            case 0 :
                return onChangeViewmodelQuamerelPointsText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewmodelQuamerelPointsText(androidx.lifecycle.LiveData<java.lang.String> ViewmodelQuamerelPointsText, int fieldId) {
        // LiveData reports its changes under BR._all, so only that id sets 0x1. Returning true
        // makes the binding request a rebind.
        if (fieldId == BR._all) {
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
            // Copying and clearing under the same lock means a change flagged during the rebind
            // survives into the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.pelvivio.volavaindicator.RightBarIndicatorViewModel viewmodel = mViewmodel;
        androidx.lifecycle.LiveData<java.lang.String> viewmodelQuamerelPointsText = null;
        java.lang.String viewmodelQuamerelPointsTextGetValue = null;

        // All three bits lead to the same work, so the whole mask is tested. For example,
        // dirtyFlags 0x1 after a LiveData change passes, and 0 skips everything.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewmodel != null) {
                    // read viewmodel.quamerelPointsText
                    viewmodelQuamerelPointsText = viewmodel.getQuamerelPointsText();
                }
                // The LiveData is observed only while the binding has a lifecycle owner; without
                // one the text is the value at binding time.
                updateLiveDataRegistration(0, viewmodelQuamerelPointsText);

                // With no model, or no LiveData, the value stays null and the text view is set
                // from null.
                if (viewmodelQuamerelPointsText != null) {
                    // read viewmodel.quamerelPointsText.getValue()
                    viewmodelQuamerelPointsTextGetValue = viewmodelQuamerelPointsText.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // TextViewBindingAdapter.setText compares the new text with the current text and
            // returns early when they match.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.quamerelPointsTextView, viewmodelQuamerelPointsTextGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewmodel.quamerelPointsText
        flag 1 (0x2L): viewmodel
        flag 2 (0x4L): null
    flag mapping end*/
}
