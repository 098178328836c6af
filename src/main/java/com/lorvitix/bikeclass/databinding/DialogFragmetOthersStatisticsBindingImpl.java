/*
 * Fills the views of DialogFragmetOthersStatisticsBinding from one mapped array and drives a
 * single binding, profileImage, into userPhoto. Construction maps the views, clears their lookup
 * tags, tags the root and then calls invalidateAll, so the first executeBindings pass loads
 * whatever URL is set by then. Later setProfileImage calls set a dirty bit and request a rebind;
 * executeBindings consumes the bits under the lock and calls setImgUrl when either bit is set.
 */
package com.lorvitix.bikeclass.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorvitix.bikeclass.BR;
import com.lorvitix.bikeclass.R;

public class DialogFragmetOthersStatisticsBindingImpl extends DialogFragmetOthersStatisticsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the sixteen views with ids are listed, at slots 2 to 17; slot 0 is the root and
        // slot 1 is userPhoto, found without an id entry.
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
     * Two bits are in use, as the mapping note at the end records; -1 keeps every bit set until
     * the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public DialogFragmetOthersStatisticsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogFragmetOthersStatisticsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the superclass parameter order: slot 2 becomes closeBtn, slot 0
        // rootLayout and slot 1 userPhoto; a cast fails with ClassCastException if the layout's
        // view type at that slot differs.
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
        this.rootLayout.setTag(null);
        this.userPhoto.setTag(null);
        setRootTag(root);
        // Called last, so the first pass sees every view field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending 0x1 bit as well, which still loads the image because the 0x3
            // mask includes 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A call with any other variable id changes nothing and reports false.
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
        // Only the dirty bit is guarded by the lock; the field itself is written before it.
        this.mProfileImage = ProfileImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Listeners on BR.profileImage are notified before the views are rebound.
        notifyPropertyChanged(BR.profileImage);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists and this callback never requests
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing here means a call that lands after this point sets the bit again and gets
            // its own pass.
            mDirtyFlags = 0;
        }
        java.lang.String profileImage = mProfileImage;

        // A null URL is passed through as is, for example after invalidateAll with no
        // setProfileImage call.
        if ((dirtyFlags & 0x3L) != 0) {
                    com.quamerel.utils.ImageLoaderKt.setImgUrl(this.userPhoto, profileImage, (java.lang.Integer) null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): profileImage
        flag 1 (0x2L): null
    flag mapping end*/
}
