/*
 * Implements the run alert binding by recording which inputs changed as bits in mDirtyFlags and
 * applying them in executeBindings. Each setter stores its value, sets its bit under the object
 * lock, notifies listeners and requests a rebind. executeBindings then snapshots and clears the
 * mask, maps the visibility flag to VISIBLE or GONE on the root layout, and copies the alert text
 * into the text view. invalidateAll sets a bit that forces both writes, and the constructor calls
 * it so the first pass fills every view.
 */
package com.quamerel.runalert.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamerel.runalert.BR;
import com.quamerel.runalert.R;

public class RunAlertViewBindingImpl extends RunAlertViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The bindings array finds slot 2 by this view id; the constructor reads slots 0 and 1 as
        // mboundView0 and mboundView1.
        sViewsWithIds.put(R.id.run_alert_layout, 2);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView1;

    public RunAlertViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RunAlertViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.AppCompatTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending alertType or isVisible bits are replaced
                // by the single 0x4 bit, which executeBindings treats as covering both.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.alertType == variableId) {
            setAlertType((String) variable);
        }
        else if (BR.isVisible == variableId) {
            setIsVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAlertType(@Nullable String AlertType) {
        this.mAlertType = AlertType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.alertType);
        super.requestRebind();
    }
    public void setIsVisible(@Nullable Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the local field count passed to the parent is 0, so no
        // field change triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is read and cleared under the lock, so a setter that runs during this pass sets
        // a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String alertType = mAlertType;
        java.lang.Boolean isVisible = mIsVisible;
        int isVisibleViewVISIBLEViewGONE = 0;
        boolean isVisibleJavaLangBooleanFalse = false;

        // 0x6 tests isVisible (0x2) or invalidateAll (0x4); a pass after only setAlertType (0x1)
        // leaves visibility alone.
        if ((dirtyFlags & 0x6L) != 0) {

                // safeUnbox turns a null Boolean into false, so setIsVisible(null) hides the
                // layout with GONE instead of throwing.
                isVisibleJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(isVisible);
            if((dirtyFlags & 0x6L) != 0) {
                if(isVisibleJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            isVisibleViewVISIBLEViewGONE = ((isVisibleJavaLangBooleanFalse) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView0.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
        // 0x5 is alertType (0x1) or invalidateAll (0x4); for example, after only setIsVisible the
        // mask is 0x2, 0x2 & 0x5 is 0, and the text is left untouched.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, alertType);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the mask with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): alertType
        flag 1 (0x2L): isVisible
        flag 2 (0x4L): invalidateAll
        flag 3 (0x8L): isVisible false, android.view.View.GONE
        flag 4 (0x10L): isVisible true, android.view.View.VISIBLE
    flag mapping end*/
}
