/*
 * Implements the punch layout binding. mapBindings walks the view tree once and fills a ten-slot
 * array, and the constructor casts those slots into the parent's fields. executeBindings writes
 * the fixed numbers one to six into the punch views. Rebinding is driven by mDirtyFlags:
 * invalidateAll sets its bit 0, the only bit read, and each binding pass clears it under the
 * object lock before writing.
 */
package app.quamerel.com.quamerel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

import com.velnevio.numberPunchIndicator.NumberPunchView;
import com.quamerel.app.ui.base.BindingAdaptersKt;

public class BoxingFreeTrainingHitsLayoutBindingImpl extends BoxingFreeTrainingHitsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The three row containers are found by id and placed in slots 7, 8 and 9; slots 0 to 6,
        // for the container and the six punch views, are left to mapBindings to fill from the
        // views' tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.first_row, 7);
        sViewsWithIds.put(R.id.second_row, 8);
        sViewsWithIds.put(R.id.third_row, 9);
    }

    public BoxingFreeTrainingHitsLayoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: 0 for the container, 1 to 6 for punches one to six, 7 to 9 for the
        // rows.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private BoxingFreeTrainingHitsLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable is watched, which matches onFieldChange always
        // returning false; the argument order follows the parent constructor, so punchFive takes
        // slot 5 before punchFour takes slot 4.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (LinearLayout) bindings[7]
            , (NumberPunchView) bindings[5]
            , (NumberPunchView) bindings[4]
            , (NumberPunchView) bindings[1]
            , (NumberPunchView) bindings[6]
            , (NumberPunchView) bindings[3]
            , (NumberPunchView) bindings[2]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[9]
            );
        // The tags that located these views during mapping are cleared once the fields hold the
        // references.
        this.boxingFreeTrainingHitsContainer.setTag(null);
        this.punchFive.setTag(null);
        this.punchFour.setTag(null);
        this.punchOne.setTag(null);
        this.punchSix.setTag(null);
        this.punchThree.setTag(null);
        this.punchTwo.setTag(null);
        // Links the root view to this binding object.
        setRootTag(root);
        // Schedules the first pass so the numbers are written without waiting for any later
        // change.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with bit 0 only; no other bit is read by
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a pass runs, and again after each invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for every id passed in.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot then clear under the lock, so an invalidateAll arriving while the views are
            // written sets the bit again and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After invalidateAll, dirtyFlags is 0x1, the test passes and each punch view gets its
        // number, for example punchFive gets 5; when the flags are 0, nothing is written.
        if ((dirtyFlags & 0x1L) != 0) {
                BindingAdaptersKt.setNumber(this.punchFive, 5);
                BindingAdaptersKt.setNumber(this.punchFour, 4);
                BindingAdaptersKt.setNumber(this.punchOne, 1);
                BindingAdaptersKt.setNumber(this.punchSix, 6);
                BindingAdaptersKt.setNumber(this.punchThree, 3);
                BindingAdaptersKt.setNumber(this.punchTwo, 2);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
