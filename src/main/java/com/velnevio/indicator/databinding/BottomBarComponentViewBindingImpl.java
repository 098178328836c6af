/*
 * Concrete binding for the bottom bar layout. A static table maps each view id to a slot of the
 * bindings array, and the constructor casts those slots into the parent's view fields, then asks
 * for a first full binding. The only state is one dirty-flag word guarded by this object's
 * monitor: setIsVisibleAll sets 0x1 and invalidateAll sets 0x2. executeBindings takes and clears
 * the word, then, if either bit was set, gives both boxing metric blocks a visibility taken from
 * mIsVisibleAll. setVariable accepts only the isVisibleAll variable.
 */
package com.velnevio.indicator.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnevio.indicator.BR;
import com.velnevio.indicator.R;

/**
 * Dirty-flag bits: 0x1 isVisibleAll, 0x2 full refresh.
 */
public class BottomBarComponentViewBindingImpl extends BottomBarComponentViewBinding {

    /**
     * Null because the layout includes no other binding layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array built by mapBindings, and the private
        // constructor's casts rely on this order. For example, R.id.bottom_menu maps to 1, so
        // bindings[1] is passed on as bottomMenu.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bottom_menu, 1);
        sViewsWithIds.put(R.id.bottom_menu_arrow, 2);
        sViewsWithIds.put(R.id.expanded_bottom_menu, 3);
        sViewsWithIds.put(R.id.fc_segment, 4);
        sViewsWithIds.put(R.id.bpm_counter_value_expanded, 5);
        sViewsWithIds.put(R.id.percentage_mhr_number_expanded, 6);
        sViewsWithIds.put(R.id.heart_rate_range, 7);
        sViewsWithIds.put(R.id.zone_label, 8);
        sViewsWithIds.put(R.id.segment_zone_one_expanded, 9);
        sViewsWithIds.put(R.id.segment_zone_two_expanded, 10);
        sViewsWithIds.put(R.id.segment_zone_three_expanded, 11);
        sViewsWithIds.put(R.id.segment_zone_four_expanded, 12);
        sViewsWithIds.put(R.id.segment_zone_five_expanded, 13);
        sViewsWithIds.put(R.id.expanded_boxing_metrics, 14);
        sViewsWithIds.put(R.id.total_punches_counter_value_expanded, 15);
        sViewsWithIds.put(R.id.punches_per_minute_value, 16);
        sViewsWithIds.put(R.id.acceleration_value_expanded, 17);
        sViewsWithIds.put(R.id.acceleration_average_value_expanded, 18);
        sViewsWithIds.put(R.id.acceleration_max_value_expanded, 19);
        sViewsWithIds.put(R.id.force_value_expanded, 20);
        sViewsWithIds.put(R.id.force_average_value_expanded, 21);
        sViewsWithIds.put(R.id.force_max_value_expanded, 22);
        sViewsWithIds.put(R.id.collpased_bottom_menu, 23);
        sViewsWithIds.put(R.id.heart_rate_collapsed_indicator, 24);
        sViewsWithIds.put(R.id.bpm_counter_value_collapsed, 25);
        sViewsWithIds.put(R.id.percentatge_mhr_number_collapsed, 26);
        sViewsWithIds.put(R.id.collapsed_boxing_metrics, 27);
        sViewsWithIds.put(R.id.total_punches_counter_value_collapsed, 28);
        sViewsWithIds.put(R.id.acceleration_value_collapsed, 29);
        sViewsWithIds.put(R.id.force_value_collapsed, 30);
    }

    /**
     * The layout root sits in slot 0 because it has no entry in the id table.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public BottomBarComponentViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root in slot 0 plus the 30 id'd views in slots 1 to 30.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    /**
     * The arguments follow the parent's parameter order, not slot order, so each cast indexes the
     * slot its id got in the static table. For example, accelerationAverageValueExpanded is the
     * first view argument but comes from slot 18.
     */
    private BottomBarComponentViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[29]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[30]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[20]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[26]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the root carried while the views were mapped.
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass applies the default false of mIsVisibleAll
        // and hides both boxing blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: a full refresh covers every bit, so any pending bits
                // are replaced.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same monitor that setters and executeBindings use to change the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false so the caller can tell the variable is unknown. variable must
        // be a non-null Boolean, since the cast unboxes it.
        if (BR.isVisibleAll == variableId) {
            setIsVisibleAll((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsVisibleAll(boolean IsVisibleAll) {
        // The value is stored before the dirty bit is set. notifyPropertyChanged then tells
        // listeners on this binding that isVisibleAll changed.
        this.mIsVisibleAll = IsVisibleAll;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isVisibleAll);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is registered, so there is no change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step. A setter called during the pass
            // sets a fresh bit and requests its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isVisibleAll = mIsVisibleAll;
        int isVisibleAllViewVISIBLEViewGONE = 0;

        // 0x3 covers both bits, a full refresh or an isVisibleAll change. With neither bit set,
        // the views are left alone.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without all components only the heart rate part stays, in both menus.
            isVisibleAllViewVISIBLEViewGONE = ((isVisibleAll) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            // GONE also drops the blocks from layout, so each menu shrinks to its heart rate part.
            this.collapsedBoxingMetrics.setVisibility(isVisibleAllViewVISIBLEViewGONE);
            this.expandedBoxingMetrics.setVisibility(isVisibleAllViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVisibleAll
        flag 1 (0x2L): null
    flag mapping end*/
}
