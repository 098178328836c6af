/*
 * Binds the toolbar_layout variant that has 29 mapped views. mapBindings walks the root tree and
 * fills a 30-slot array, with slot 0 for the root AppBarLayout and slots 1 to 29 taken from the id
 * map. The private constructor then forwards those slots to the base constructor in its parameter
 * order. toolbarClasesText is the one base field given a literal null here, because its id is
 * absent from the map. No variables or observable fields are bound, so the dirty flag only records
 * whether a requested rebind has yet run.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quamerel.com.quamerel.R;

public class ToolbarLayoutBindingImpl extends ToolbarLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The numbers are array slots, not view ids. For example, R.id.calendar_button maps to 3,
        // so bindings[3] becomes the calendarButton argument. The size passed to mapBindings must
        // stay one more than the highest slot used here.
        sViewsWithIds.put(R.id.quamerel_portrait_toolbar, 1);
        sViewsWithIds.put(R.id.statistics_button, 2);
        sViewsWithIds.put(R.id.calendar_button, 3);
        sViewsWithIds.put(R.id.toolbar_sports_layout, 4);
        sViewsWithIds.put(R.id.toolbar_left_sport_icon, 5);
        sViewsWithIds.put(R.id.quamerel_icon, 6);
        sViewsWithIds.put(R.id.toolbar_current_sport_icon, 7);
        sViewsWithIds.put(R.id.toolbar_right_sport_icon, 8);
        sViewsWithIds.put(R.id.toolbar_right_divider, 9);
        sViewsWithIds.put(R.id.toolbar_profile_button_layout, 10);
        sViewsWithIds.put(R.id.toolbar_portrait_photo, 11);
        sViewsWithIds.put(R.id.toolbar_subscription_type, 12);
        sViewsWithIds.put(R.id.toolbar_more_options_icon, 13);
        sViewsWithIds.put(R.id.toolbar_user_greeting, 14);
        sViewsWithIds.put(R.id.first_right_divider, 15);
        sViewsWithIds.put(R.id.first_right_icon, 16);
        sViewsWithIds.put(R.id.toolbar_guideline, 17);
        sViewsWithIds.put(R.id.tabs_layout, 18);
        sViewsWithIds.put(R.id.toolbar_clases, 19);
        sViewsWithIds.put(R.id.toolbar_clases_indicator, 20);
        sViewsWithIds.put(R.id.toolbar_clases_divider, 21);
        sViewsWithIds.put(R.id.toolbar_scenic, 22);
        sViewsWithIds.put(R.id.toolbar_scenic_text, 23);
        sViewsWithIds.put(R.id.toolbar_scenic_indicator, 24);
        sViewsWithIds.put(R.id.toolbar_scenic_divider, 25);
        sViewsWithIds.put(R.id.toolbar_free_training, 26);
        sViewsWithIds.put(R.id.toolbar_free_training_text, 27);
        sViewsWithIds.put(R.id.toolbar_free_training_indicator, 28);
        sViewsWithIds.put(R.id.toolbar_left_divider, 29);
    }
    /**
     * The root view, held in slot 0 of the bindings array. No public field exposes it.
     */
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView0;

    public ToolbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the root slot plus the 29 mapped ids. A smaller size would push slot 29 outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, then the views in base-constructor order. The single null
        // argument fills toolbarClasesText.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[18]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[20]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[26]
            , (android.view.View) bindings[28]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[17]
            , (android.view.View) bindings[29]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.common.ui.ImageViewCircle) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[24]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[23]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        // Clears the tag the root carried from inflation. setRootTag then records this binding on
        // the root so a later bind(view) finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks work as pending and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locking on this keeps mDirtyFlags consistent with hasPendingBindings and
        // executeBindings, which lock the same object.
        synchronized(this) {
                // Any non-zero value counts as pending. Only bit 0x1 is ever set, because nothing
                // else is bound.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until executeBindings has reset the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps nothing, so setVariable calls change no view.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With 0 local fields nothing is observed, so no change here ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire rebind; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
