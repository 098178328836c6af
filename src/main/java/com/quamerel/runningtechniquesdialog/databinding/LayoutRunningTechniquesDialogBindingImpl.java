/*
 * Fills six rating bars from one RatingTechniques value. setRating stores the value, marks bit 0x1
 * in mDirtyFlags, notifies listeners and requests a rebind; executeBindings later reads the six
 * scores and writes each one into its bar. invalidateAll sets bit 0x2, which executeBindings
 * treats the same as a rating change, and the constructor calls it so the first pass fills the
 * bars. The button and text view are located but never written here.
 */
package com.quamerel.runningtechniquesdialog.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quamerel.runningtechniquesdialog.BR;
import com.quamerel.runningtechniquesdialog.R;
import com.quamerel.runningtechniquesdialog.RatingTechniques;

public class LayoutRunningTechniquesDialogBindingImpl extends LayoutRunningTechniquesDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These ids put the button and text view in slots 7 and 8 of the nine-slot bindings array;
        // slots 0 to 6 hold the root layout, ratingTotal and five more rating bars.
        sViewsWithIds.put(R.id.buttonOk, 7);
        sViewsWithIds.put(R.id.data_viewer, 8);
    }
    @NonNull
    private final android.widget.RatingBar mboundView2;
    @NonNull
    private final android.widget.RatingBar mboundView3;
    @NonNull
    private final android.widget.RatingBar mboundView4;
    @NonNull
    private final android.widget.RatingBar mboundView5;
    @NonNull
    private final android.widget.RatingBar mboundView6;

    public LayoutRunningTechniquesDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutRunningTechniquesDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 7, 8, 1 and 0 become the parent's buttonOk, dataViewer, ratingTotal and
        // rootLayout, in the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (android.widget.RatingBar) bindings[1]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            );
        this.mboundView2 = (android.widget.RatingBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.RatingBar) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RatingBar) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.RatingBar) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RatingBar) bindings[6];
        this.mboundView6.setTag(null);
        // Only views taken from slots 0 to 6 have their tags cleared; buttonOk and dataViewer,
        // found by id, keep theirs.
        this.ratingTotal.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so a pending rating bit is replaced by 0x2, which
                // still triggers the full write.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than rating returns false and changes nothing; a value of another type
        // fails the cast with ClassCastException.
        if (BR.rating == variableId) {
            setRating((RatingTechniques) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setRating(@Nullable RatingTechniques Rating) {
        this.mRating = Rating;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.rating);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The rating object is held as a plain variable and is not observed, so changes inside it
        // appear only after setRating or invalidateAll is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setRating call during this pass sets its bit for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quamerel.runningtechniquesdialog.RatingTechniques rating = mRating;
        // These 0.0f defaults are what every bar receives when rating is null; for example,
        // setRating(null) shows zero on all six bars.
        float ratingCadence = 0.0f;
        float ratingSymmetry = 0.0f;
        float ratingBraking = 0.0f;
        float ratingTotal = 0.0f;
        float ratingImpact = 0.0f;
        float ratingBouncing = 0.0f;

        // 0x3 covers the rating bit (0x1) and invalidateAll (0x2); with neither bit set, no getter
        // is called.
        if ((dirtyFlags & 0x3L) != 0) {



                if (rating != null) {
                    // read rating.ratingCadence
                    ratingCadence = rating.getRatingCadence();
                    // read rating.ratingSymmetry
                    ratingSymmetry = rating.getRatingSymmetry();
                    // read rating.ratingBraking
                    ratingBraking = rating.getRatingBraking();
                    // read rating.ratingTotal
                    ratingTotal = rating.getRatingTotal();
                    // read rating.ratingImpact
                    ratingImpact = rating.getRatingImpact();
                    // read rating.ratingBouncing
                    ratingBouncing = rating.getRatingBouncing();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The view slots fix which score goes to which bar: slot 2 gets cadence, 3 braking, 4
            // bouncing, 5 impact and 6 symmetry, and ratingTotal gets the total.
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView2, ratingCadence);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView3, ratingBraking);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView4, ratingBouncing);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView5, ratingImpact);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.mboundView6, ratingSymmetry);
            androidx.databinding.adapters.RatingBarBindingAdapter.setRating(this.ratingTotal, ratingTotal);
        }
    }
    /**
     * Every bit stays set until the constructor's invalidateAll replaces the mask with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rating
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
