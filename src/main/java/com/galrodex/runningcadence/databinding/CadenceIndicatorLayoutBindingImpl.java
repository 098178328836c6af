/*
 * Binds cadence_indicator_layout, which has no variables or expressions. The constructor has
 * mapBindings fill a nine-slot array: slot 0 is the root LinearLayout, and slots 1 to 8 are chosen
 * by sViewsWithIds. It then passes those views to the superclass in its parameter order. A
 * dirty-flag field marks a pending rebind, and executeBindings clears it without updating any
 * view.
 */
package com.galrodex.runningcadence.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrodex.runningcadence.R;

public class CadenceIndicatorLayoutBindingImpl extends CadenceIndicatorLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a fixed array slot, so these views are found by id rather than by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cadence_indicator_title, 1);
        sViewsWithIds.put(R.id.vertical_cadence_seekbar_indicator, 2);
        sViewsWithIds.put(R.id.cadence_indicator_slider_bottom_yellow, 3);
        sViewsWithIds.put(R.id.cadence_indicator_bottom_yellow_text, 4);
        sViewsWithIds.put(R.id.cadence_indicator_slider_top_yellow, 5);
        sViewsWithIds.put(R.id.cadence_indicator_top_yellow_text, 6);
        sViewsWithIds.put(R.id.cadence_indicator_current_cadence, 7);
        sViewsWithIds.put(R.id.ppmlabel, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CadenceIndicatorLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 9 is the root plus the eight id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CadenceIndicatorLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices follow the superclass parameter order, not slot order. For example, bindings[4]
        // is the bottom yellow text because sViewsWithIds put that id at 4.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.galrodex.runningcadence.VerticalSegmentedSeekbar) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the root's layout tag and then calling setRootTag stores this binding on the
        // root view in place of the tag string that was checked in getDataBinder.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough because there is no variable whose change needs its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use to
            // write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0), so no field change ever needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole binding step, since there are no expressions to
            // evaluate.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
