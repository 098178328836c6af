/*
 * Binds a toolbar_layout variant with 27 mapped views. mapBindings builds a 28-entry array,
 * placing the root AppBarLayout in entry 0 and the listed ids in entries 1 to 27. The private
 * constructor forwards those entries to the base constructor in its parameter order. Because
 * firstRightDivider, firstRightIcon and toolbarLeftDivider have no ids here, those base fields are
 * null. Nothing is data-bound, so the dirty flag only shows whether a scheduled rebind has yet
 * executed.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.quamerel.com.quamerel.R;

public class ToolbarLayoutBindingSw600dpLandImpl extends ToolbarLayoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Values are array slots, not ids. R.id.statistics_button is slot 21 here but slot 2 in
        // ToolbarLayoutBindingImpl, so the casts below must follow this map.
        sViewsWithIds.put(R.id.quamerel_portrait_toolbar, 1);
        sViewsWithIds.put(R.id.toolbar_guideline, 2);
        sViewsWithIds.put(R.id.tabs_layout, 3);
        sViewsWithIds.put(R.id.toolbar_clases, 4);
        sViewsWithIds.put(R.id.toolbar_clases_text, 5);
        sViewsWithIds.put(R.id.toolbar_clases_indicator, 6);
        sViewsWithIds.put(R.id.toolbar_clases_divider, 7);
        sViewsWithIds.put(R.id.toolbar_scenic, 8);
        sViewsWithIds.put(R.id.toolbar_scenic_text, 9);
        sViewsWithIds.put(R.id.toolbar_scenic_indicator, 10);
        sViewsWithIds.put(R.id.toolbar_scenic_divider, 11);
        sViewsWithIds.put(R.id.toolbar_free_training, 12);
        sViewsWithIds.put(R.id.toolbar_free_training_text, 13);
        sViewsWithIds.put(R.id.toolbar_free_training_indicator, 14);
        sViewsWithIds.put(R.id.toolbar_sports_layout, 15);
        sViewsWithIds.put(R.id.toolbar_left_sport_icon, 16);
        sViewsWithIds.put(R.id.quamerel_icon, 17);
        sViewsWithIds.put(R.id.toolbar_current_sport_icon, 18);
        sViewsWithIds.put(R.id.toolbar_right_sport_icon, 19);
        sViewsWithIds.put(R.id.calendar_button, 20);
        sViewsWithIds.put(R.id.statistics_button, 21);
        sViewsWithIds.put(R.id.toolbar_right_divider, 22);
        sViewsWithIds.put(R.id.toolbar_profile_button_layout, 23);
        sViewsWithIds.put(R.id.toolbar_user_greeting, 24);
        sViewsWithIds.put(R.id.toolbar_subscription_type, 25);
        sViewsWithIds.put(R.id.toolbar_portrait_photo, 26);
        sViewsWithIds.put(R.id.toolbar_more_options_icon, 27);
    }
    /**
     * The root view from entry 0, held privately.
     */
    @NonNull
    private final com.google.android.material.appbar.AppBarLayout mboundView0;

    public ToolbarLayoutBindingSw600dpLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is one root slot plus 27 mapped ids. It must exceed the largest slot, 27.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBindingSw600dpLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in base-constructor order. The nulls fill the three base fields whose
        // ids this map does not contain.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , null
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[21]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[27]
            , (com.common.ui.ImageViewCircle) bindings[26]
            , (android.widget.LinearLayout) bindings[23]
            , (android.view.View) bindings[22]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[19]
            , (android.widget.LinearLayout) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.Toolbar) bindings[1]);
        this.mboundView0 = (com.google.android.material.appbar.AppBarLayout) bindings[0];
        // Clears the root's inflation tag before setRootTag ties this binding to the root for
        // later bind(view) calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the pending flag and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locks on this, as hasPendingBindings and executeBindings do, so the flag is read and
        // written consistently.
        synchronized(this) {
                // 0x1 is the sole bit in use, since there are no variables.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending until executeBindings has reset the flag to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is reported as set, but no value is stored and no view changes.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields (0 local fields), nothing here requests a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the whole rebind; no view property is written.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
