/*
 * Implements the session binding by mapping the inflated views into slots and tracking which
 * inputs changed in a bit set of dirty flags. On each rebind it pushes the view model's elapsed
 * time and toolbar listener into the top toolbar through two binding adapters. Setting the view
 * model, a LiveData emission or a full invalidation sets flags and requests a rebind.
 * executeBindings later takes and clears the flags under the object lock and updates only what
 * those flags cover. The included hits layout binding is kept in step during invalidation, pending
 * checks, lifecycle owner changes and execution.
 */
package app.quamerel.com.quamerel.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.quamerel.com.quamerel.R;

import com.velnevio.freetrainingtopbar.BoxingTopToolbarButtonsListener;
import com.velnevio.freetrainingtopbar.BoxingTopToolbarComponent;
import com.velnevio.indicator.BottomBarComponent;
import com.velnevio.punchRankingCounter.PunchCounterView;
import com.quamerel.app.feature.boxing.freeTraining.ui.BoxingFreeTrainingViewModel;
import com.quamerel.app.ui.base.BindingAdaptersKt;

public class BoxingFreeTrainingSessionFragmentBindingImpl extends BoxingFreeTrainingSessionFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots are used: 0 is the root FrameLayout, 1 the top toolbar, 2 the included hits
        // layout placed inside slot 0, and 3 to 6 the views found by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"boxing_free_training_hits_layout"},
            new int[] {2},
            new int[] {R.layout.boxing_free_training_hits_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.touch_controller, 3);
        sViewsWithIds.put(R.id.group_ui, 4);
        sViewsWithIds.put(R.id.punch_counter_ranking_list, 5);
        sViewsWithIds.put(R.id.bottomBarIndicator, 6);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public BoxingFreeTrainingSessionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the seven slots from the view tree; the top toolbar in slot 1 has no
        // id entry, so it is found through its binding tag, which the next constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BoxingFreeTrainingSessionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, matching ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (BottomBarComponent) bindings[6]
            , (BoxingFreeTrainingHitsLayoutBinding) bindings[2]
            , (ConstraintLayout) bindings[4]
            , (PunchCounterView) bindings[5]
            , (BoxingTopToolbarComponent) bindings[1]
            , (View) bindings[3]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.topBarIndicator.setTag(null);
        setRootTag(root);
        // mDirtyFlags still holds its initial all-ones value here; invalidateAll narrows it to
        // 0x10, which every mask in executeBindings includes, so the first pass reads both view
        // model values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x10 alone already falls within the 0x19, 0x1c and 0x1d
                // masks, so a full refresh needs no other bit.
                mDirtyFlags = 0x10L;
        }
        boxingFreeTrainingHits.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as well, so anything waiting on this binding
        // also waits on the hits layout.
        if (boxingFreeTrainingHits.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 18 is the same id setViewModel passes to notifyPropertyChanged; any other id leaves
        // state untouched and returns false.
        if (18 == variableId) {
            setViewModel((BoxingFreeTrainingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BoxingFreeTrainingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both the 0x19 and 0x1c masks, so a new view model makes both LiveData
            // fields be re-read and re-registered against it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included layout's LiveData observers follow the same
        // lifecycle as this binding's.
        boxingFreeTrainingHits.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the registration slots: 0 for calculatedTime, 1 for the included binding
        // and 2 for toolbarListener; returning true marks the change as needing a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCalculatedTime((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeBoxingFreeTrainingHits((BoxingFreeTrainingHitsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeViewModelToolbarListener((MutableLiveData<BoxingTopToolbarButtonsListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCalculatedTime(LiveData<String> ViewModelCalculatedTime, int fieldId) {
        // Only fieldId 0 counts as a change here; any other id returns false and schedules
        // nothing.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBoxingFreeTrainingHits(BoxingFreeTrainingHitsLayoutBinding BoxingFreeTrainingHits, int fieldId) {
        // 0x2 is outside both read masks, so a change in the hits binding alone only reaches
        // executeBindingsOn at the end of the pass.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelToolbarListener(MutableLiveData<BoxingTopToolbarButtonsListener> ViewModelToolbarListener, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change arriving during this pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCalculatedTimeGetValue = null;
        MutableLiveData<BoxingTopToolbarButtonsListener> viewModelToolbarListener = null;
        BoxingFreeTrainingViewModel viewModel = mViewModel;
        LiveData<String> viewModelCalculatedTime = null;
        BoxingTopToolbarButtonsListener viewModelToolbarListenerGetValue = null;

        // Example: a calculatedTime emission leaves dirtyFlags at 0x1. 0x1 & 0x1d and 0x1 & 0x19
        // are non-zero, but 0x1 & 0x1c is zero, so only the time is read and pushed and the
        // toolbar listener is left alone.
        if ((dirtyFlags & 0x1dL) != 0) {



            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.calculatedTime
                    viewModelCalculatedTime = (viewModel != null) ? viewModel.getCalculatedTime() : null;
                    // Keeps slot 0 observing whatever LiveData the current view model returns;
                    // with a null model the slot gets null and the time value stays null.
                    updateLiveDataRegistration(0, viewModelCalculatedTime);


                if (viewModelCalculatedTime != null) {
                    // read viewModel.calculatedTime.getValue()
                    viewModelCalculatedTimeGetValue = viewModelCalculatedTime.getValue();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {



                    // read viewModel.toolbarListener
                    viewModelToolbarListener = (viewModel != null) ? viewModel.getToolbarListener() : null;
                    // Slot 2 observes the toolbar listener LiveData the same way, so its later
                    // emissions set flag 0x4.
                    updateLiveDataRegistration(2, viewModelToolbarListener);


                if (viewModelToolbarListener != null) {
                    // read viewModel.toolbarListener.getValue()
                    viewModelToolbarListenerGetValue = viewModelToolbarListener.getValue();
                }
            }
        }
        // These checks use the same masks as the reads above, so an adapter runs only when its
        // value was just read; with a null view model both adapters receive null.
        if ((dirtyFlags & 0x1cL) != 0) {

            BindingAdaptersKt.setToolbarListener(this.topBarIndicator, viewModelToolbarListenerGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            BindingAdaptersKt.setElapsedTime(this.topBarIndicator, viewModelCalculatedTimeGetValue);
        }
        // Runs the included binding's pending updates within the same pass.
        executeBindingsOn(boxingFreeTrainingHits);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.calculatedTime
        flag 1 (0x2L): boxingFreeTrainingHits
        flag 2 (0x4L): viewModel.toolbarListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
