/*
 * Binds a dialog layout's views into one object and keeps one String variable, profileImage, in
 * step with the userPhoto view. The constructor maps views by slot index, then invalidateAll marks
 * a full rebind; setProfileImage sets bit 0x1 and schedules another pass. executeBindings later
 * clears mDirtyFlags under the lock and, when either bit is set, hands the current URL to
 * setImgUrl; no other view is written by these bindings.
 */
package com.lorvitix.bikeclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvitix.bikeclass.BR;
import com.lorvitix.bikeclass.R;

public class DialogFragmetOthersStatisticsBasicBindingImpl extends DialogFragmetOthersStatisticsBasicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout id to its slot in the array that mapBindings fills, for example
        // R.id.userName to slot 3; slots 0 and 1 have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.close_btn, 2);
        sViewsWithIds.put(R.id.userName, 3);
        sViewsWithIds.put(R.id.userLocation, 4);
        sViewsWithIds.put(R.id.separator, 5);
        sViewsWithIds.put(R.id.userDistance, 6);
        sViewsWithIds.put(R.id.distance_separator, 7);
        sViewsWithIds.put(R.id.root_cadence_layout, 8);
        sViewsWithIds.put(R.id.userCadence, 9);
        sViewsWithIds.put(R.id.speed_root_layout, 10);
        sViewsWithIds.put(R.id.userSpeed, 11);
        sViewsWithIds.put(R.id.speed_separator, 12);
        sViewsWithIds.put(R.id.userPower, 13);
        sViewsWithIds.put(R.id.power_separator, 14);
        sViewsWithIds.put(R.id.root_resistance, 15);
        sViewsWithIds.put(R.id.userResistance, 16);
        sViewsWithIds.put(R.id.userCalories, 17);
    }

    /**
     * Bit 0x1 marks profileImage as changed and bit 0x2 marks a full rebind; starting at -1 sets
     * every bit, so a pass is pending even before invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public DialogFragmetOthersStatisticsBasicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the array size, covering slots 0 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogFragmetOthersStatisticsBasicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.view.View) bindings[7]
            , (android.view.View) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[8]
            , (android.widget.LinearLayout) bindings[0]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[15]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (android.view.View) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (com.common.ui.ImageViewCircle) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            );
        // Slots 0 and 1 are found through their view tags rather than through sViewsWithIds, and
        // those tags are cleared once the views are mapped.
        this.rootLayout.setTag(null);
        this.userPhoto.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of OR-ing, which replaces the initial -1 with only the full-rebind
            // bit.
            mDirtyFlags = 0x2L;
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
        // Only BR.profileImage is accepted; any other id returns false, and a non-String value for
        // it throws ClassCastException at the cast.
        if (BR.profileImage == variableId) {
            setProfileImage((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfileImage(@Nullable java.lang.String ProfileImage) {
        this.mProfileImage = ProfileImage;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings pass reload the image.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.profileImage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared together under the lock, so a setProfileImage call
            // during this pass sets a fresh bit and leads to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileImage = mProfileImage;

        // 0x3 covers both bits: after only setProfileImage the flags are 0x1, and 0x1 & 0x3 = 1,
        // so the image loads; after invalidateAll, 0x2 & 0x3 = 2, so it loads too, possibly with a
        // null URL.
        if ((dirtyFlags & 0x3L) != 0) {
                    com.quamerel.utils.ImageLoaderKt.setImgUrl(this.userPhoto, profileImage, (java.lang.Integer) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): profileImage
        flag 1 (0x2L): null
    flag mapping end*/
}
