/*
 * Binds the landscape variant of fragment_calendar, which adds calendar_view to the id table so
 * calendarView is filled instead of null. mapBindings fills a 9-slot array: slot 0 is the root
 * LinearLayoutCompat and slots 1 to 8 come from the id table. The constructor casts each slot to
 * its field type, tags the root and marks the binding dirty. Setting the view model only stores
 * it, and a binding pass only clears the dirty flags.
 */
package app.quamerel.com.quamerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.feature.calendar.ui.CalendarViewModel;

public class FragmentCalendarBindingLandImpl extends FragmentCalendarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selector, 1);
        sViewsWithIds.put(R.id.modalitySelector, 2);
        sViewsWithIds.put(R.id.bt_close, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.linearData, 5);
        sViewsWithIds.put(R.id.sessions_recycler, 6);
        sViewsWithIds.put(R.id.layoutNotFound, 7);
        // Slot 8 exists only in this variant and becomes calendarView in the constructor.
        sViewsWithIds.put(R.id.calendar_view, 8);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public FragmentCalendarBindingLandImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at 0 plus the eight ids above, one more than the portrait variant.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarBindingLandImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Same argument order as the portrait variant, except bindings[8] supplies the
        // MaterialCalendarView where that one passes null.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[8]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (com.quamerel.selectmodality.ModalitySelectorComponent) bindings[2]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.view.View) bindings[4]
            );
        // The root LinearLayoutCompat has no public field, so it is held here after the cast from
        // slot 0.
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        // Clears the root's tag before setRootTag puts the binding's own tag on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ensures the first frame goes through executeBindings, which resets the flags to 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit replaces the initial value 0xffffffffffffffff; either way the flags
                // are non-zero until a binding pass.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flags under the same lock that invalidateAll and executeBindings use to
            // write them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 18 is the only variable this layout accepts; the cast fails with ClassCastException
        // if the object is not a CalendarViewModel.
        if (18 == variableId) {
            setViewModel((CalendarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CalendarViewModel ViewModel) {
        // No requestRebind follows, so views do not change when the model changes.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so this is never asked to react to a field.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound from the model, so resetting the flags is all that happens.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
