/*
 * Concrete binding for boxing_top_toobar_layout: it turns isVisible into the visibility of the
 * newtons image and label, and elapsedTime into the time text. Each setter stores its value, ORs
 * its bit into mDirtyFlags under the instance lock, notifies listeners and requests a rebind.
 * executeBindings later takes and clears the flags and updates only the views whose bit, or the
 * full-refresh bit, is set. The constructor maps the views and then calls invalidateAll, so the
 * first pass applies both variables.
 */
package com.velnevio.freetrainingtopbar.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.velnevio.freetrainingtopbar.BR;
import com.velnevio.freetrainingtopbar.R;

/**
 * Dirty-flag bits: 0x1 isVisible, 0x2 elapsedTime, 0x4 full refresh.
 */
public class BoxingTopToobarLayoutBindingImpl extends BoxingTopToobarLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers in the bindings array, with 0 kept for the root; the constructor casts by
        // these slots.
        sViewsWithIds.put(R.id.elapsed_time_text_view, 1);
        sViewsWithIds.put(R.id.newtons_image, 2);
        sViewsWithIds.put(R.id.newtonsTitleTextView, 3);
        sViewsWithIds.put(R.id.mirror_image, 4);
        sViewsWithIds.put(R.id.exit_image, 5);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public BoxingTopToobarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root in slot 0 plus the 5 id'd views in slots 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BoxingTopToobarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, so slots 5 and 4 (exit, mirror) come before 2
        // and 3 (newtons image, newtons title).
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit so the first executeBindings writes every view even if no
        // setter was called; with both variables still null this hides the newtons views and
        // clears the time text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops any pending bits, which loses nothing because
                // 0x4 passes both update checks in executeBindings.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false and changes nothing; a value of the wrong type fails the
        // cast with a ClassCastException.
        if (BR.isVisible == variableId) {
            setIsVisible((java.lang.Boolean) variable);
        }
        else if (BR.elapsedTime == variableId) {
            setElapsedTime((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * notifyPropertyChanged informs listeners on this binding, and requestRebind only schedules
     * executeBindings rather than running it.
     */
    public void setIsVisible(@Nullable java.lang.Boolean IsVisible) {
        this.mIsVisible = IsVisible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.isVisible);
        super.requestRebind();
    }
    /**
     * Same order of steps as setIsVisible, with bit 0x2.
     */
    public void setElapsedTime(@Nullable java.lang.String ElapsedTime) {
        this.mElapsedTime = ElapsedTime;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.elapsedTime);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets a fresh bit for the next rebind instead of having it wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read into a local once, so the views in one block all get the same
        // value in this pass.
        java.lang.Boolean isVisible = mIsVisible;
        java.lang.String elapsedTime = mElapsedTime;
        int isVisibleViewVISIBLEViewGONE = 0;

        // 0x5 is isVisible (0x1) or full refresh (0x4); flags of 0x2 from setElapsedTime alone
        // skip this block and leave visibility as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            // A null isVisible unboxes to false, so the newtons image and label start hidden.
            isVisibleViewVISIBLEViewGONE = ((androidx.databinding.ViewDataBinding.safeUnbox(isVisible)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

            this.newtonsImage.setVisibility(isVisibleViewVISIBLEViewGONE);
            this.newtonsTitleTextView.setVisibility(isVisibleViewVISIBLEViewGONE);
        }
        // 0x6 is elapsedTime (0x2) or full refresh (0x4); after the constructor's 0x4 both blocks
        // run.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elapsedTimeTextView, elapsedTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isVisible
        flag 1 (0x2L): elapsedTime
        flag 2 (0x4L): null
    flag mapping end*/
}
