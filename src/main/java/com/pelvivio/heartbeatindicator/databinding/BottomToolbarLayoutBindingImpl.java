/*
 * Concrete binding for bottom_toolbar_layout: a static table gives every view with an id a fixed
 * slot, mapBindings fills a 26-element array from the inflated tree, and the constructor casts
 * each slot into the matching base-class field. No binding expression reads the view model, so
 * executeBindings only clears the dirty flags and setting the view model touches no view. Reads
 * and writes of the dirty flags all happen while synchronized on the binding.
 */
package com.pelvivio.heartbeatindicator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.pelvivio.heartbeatindicator.BR;
import com.pelvivio.heartbeatindicator.R;

public class BottomToolbarLayoutBindingImpl extends BottomToolbarLayoutBinding {

    /**
     * The layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slots 1 to 25 are listed and slot 0 is
     * left for the root view, which mapBindings finds by its layout tag. For example
     * R.id.bottom_menu_arrow goes to slot 2, which the constructor casts to ImageView for
     * bottomMenuArrow.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapse_view, 1);
        sViewsWithIds.put(R.id.bottom_menu_arrow, 2);
        sViewsWithIds.put(R.id.expandedBottomMenu, 3);
        sViewsWithIds.put(R.id.heart_rate_layout, 4);
        sViewsWithIds.put(R.id.heart_rate_range, 5);
        sViewsWithIds.put(R.id.heartRateHeader, 6);
        sViewsWithIds.put(R.id.valuesLayout, 7);
        sViewsWithIds.put(R.id.bpmCounterValueExpandedView, 8);
        sViewsWithIds.put(R.id.segment_zone_five_expanded, 9);
        sViewsWithIds.put(R.id.segment_zone_four_expanded, 10);
        sViewsWithIds.put(R.id.segment_zone_three_expanded, 11);
        sViewsWithIds.put(R.id.segment_zone_two_expanded, 12);
        sViewsWithIds.put(R.id.segment_zone_one_expanded, 13);
        sViewsWithIds.put(R.id.percentatgeMhrNumberView, 14);
        sViewsWithIds.put(R.id.mhr_label, 15);
        sViewsWithIds.put(R.id.zone_label_intentity, 16);
        sViewsWithIds.put(R.id.collapasedBottomMenu, 17);
        sViewsWithIds.put(R.id.collapsed_heart_rate_layout, 18);
        sViewsWithIds.put(R.id.heart_rate_collapsed_container, 19);
        sViewsWithIds.put(R.id.bpmCounterValueCollapsed, 20);
        sViewsWithIds.put(R.id.heartRateCollapsedIndicator, 21);
        sViewsWithIds.put(R.id.percentatgeMhrNumberCollapsed, 22);
        sViewsWithIds.put(R.id.collapsed_heart_rate_percentage, 23);
        sViewsWithIds.put(R.id.collapsed_start_percentage_hr_range, 24);
        sViewsWithIds.put(R.id.collapsed_end_percentage_hr_range, 25);
    }

    public BottomToolbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 26 is the array size: the root at slot 0 plus the 25 slots in sViewsWithIds; a slot
        // number above 25 would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private BottomToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero is the count of observable local fields, which is why onFieldChange has nothing
        // to handle. The casts follow the base constructor's parameter order, not slot order; for
        // example the fifth argument, collapseView, comes from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (android.widget.TextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[16]
            );
        // Clears the layout tag on the root that mapBindings used to identify it.
        this.topBottomContainer.setTag(null);
        // Stores this binding on the root view so a later bind on that view finds it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the field's all-ones starting value with a single bit, so
                // hasPendingBindings reports true until executeBindings runs.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it at once.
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
        // Returns true only when variableId equals BR.viewmodel; any other id yields false,
        // telling the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewmodel == variableId) {
            // The cast throws ClassCastException if a non-null object of another type is passed
            // for this id.
            setViewmodel((com.pelvivio.heartbeatindicator.BottomBarIndicatorViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewmodel(@Nullable com.pelvivio.heartbeatindicator.BottomBarIndicatorViewModel Viewmodel) {
        // Only stores the reference; it sets no dirty bit and requests no rebind, since no
        // expression reads it.
        this.mViewmodel = Viewmodel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable local fields no field id can arrive here, so false is returned
        // every time.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole rebind, as no view has a bound expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
