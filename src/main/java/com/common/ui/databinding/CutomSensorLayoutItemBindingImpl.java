/*
 * Concrete binding for the sensor item layout. The public constructor uses mapBindings to gather
 * the root and ten id'd views into an 11-slot array, with sViewsWithIds deciding each view's slot.
 * It then passes those slots to the base class in field order. No variables are bound, so
 * setVariable returns true for any id, onFieldChange reports no change, and executeBindings only
 * clears the dirty flag that invalidateAll sets.
 */
package com.common.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.common.ui.R;

public class CutomSensorLayoutItemBindingImpl extends CutomSensorLayoutItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 1 to 10 of the bindings array; slot 0 is kept for the root.
     */
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final LinearLayout mboundView0;

    static {
        // The layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sensor_image_view, 1);
        sViewsWithIds.put(R.id.connecting_or_error, 2);
        sViewsWithIds.put(R.id.sensor_retry_message, 3);
        sViewsWithIds.put(R.id.connected_layout, 4);
        sViewsWithIds.put(R.id.sensor_name_layout, 5);
        sViewsWithIds.put(R.id.sensor_name_text_view, 6);
        sViewsWithIds.put(R.id.quit_sensor, 7);
        sViewsWithIds.put(R.id.battery_layout, 8);
        sViewsWithIds.put(R.id.battery_image_view, 9);
        sViewsWithIds.put(R.id.battery_percentage_text, 10);
    }

    public CutomSensorLayoutItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 slots are the root plus the ten id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private CutomSensorLayoutItemBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slots are reordered to match the base constructor. For example, bindings[9] holds
        // battery_image_view and becomes batteryImageView. A view whose type changes in the layout
        // causes a ClassCastException here.
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[9]
                , (LinearLayoutCompat) bindings[8]
                , (AppCompatTextView) bindings[10]
                , (LinearLayoutCompat) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[1]
                , (LinearLayoutCompat) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[3]
                );
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole binding, since there are no variables or fields to
                // track separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variableId, including ids the layout does not declare.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags under the lock is the whole bind, because nothing is pushed to
            // the views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
