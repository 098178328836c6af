/*
 * Fills every view field of FragmentConnectSensorsBinding from a 19-slot array built by
 * mapBindings. A static table assigns eighteen child ids to slots 1 to 18, and slot 0 is the
 * ConstraintLayout root used as bikeSensorsContainer. The layout declares no variables and no
 * observable fields, so setVariable stores nothing and a binding pass only clears the dirty flags.
 * The constructor marks the binding dirty and requests one rebind.
 */
package app.quamerel.com.quamerel.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

public class FragmentConnectSensorsBindingImpl extends FragmentConnectSensorsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null means no included layouts, so all nineteen views come from this layout alone.
        sIncludes = null;
        // Slot numbers follow the table; for example boxing_bag_sensor goes to slot 8, which the
        // constructor casts to SensorCustomView for boxingBagSensor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.boxing_sensors, 3);
        sViewsWithIds.put(R.id.boxing_sensors_gloves, 4);
        sViewsWithIds.put(R.id.boxing_left_punch_sensor, 5);
        sViewsWithIds.put(R.id.boxing_punch_sensors_separator, 6);
        sViewsWithIds.put(R.id.boxing_right_punch_sensor, 7);
        sViewsWithIds.put(R.id.boxing_bag_sensor, 8);
        sViewsWithIds.put(R.id.boxing_sensors_separator, 9);
        sViewsWithIds.put(R.id.boxing_heart_rate_sensor, 10);
        sViewsWithIds.put(R.id.quamerel_sensors, 11);
        sViewsWithIds.put(R.id.ecg_sensor, 12);
        sViewsWithIds.put(R.id.quamerel_sensors_separator, 13);
        sViewsWithIds.put(R.id.quamerel_sensor, 14);
        sViewsWithIds.put(R.id.bike_bottom_bar, 15);
        sViewsWithIds.put(R.id.continue_without_sensors_layout, 16);
        sViewsWithIds.put(R.id.continueWithoutSensorsButton, 17);
        sViewsWithIds.put(R.id.get_sensors_link, 18);
    }

    public FragmentConnectSensorsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 19 is slot 0 for the root plus slots 1 to 18 from the table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentConnectSensorsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts are listed in the superclass's field order, not in slot order; for example
        // bindings[15] comes first because bikeBottomBar is the first parameter.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.common.ui.SensorCustomView) bindings[8]
            , (com.common.ui.SensorCustomView) bindings[10]
            , (com.common.ui.SensorCustomView) bindings[5]
            , (android.view.View) bindings[6]
            , (com.common.ui.SensorCustomView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.view.View) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.quamerel.app.ui.views.ButtonComponent) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (com.common.ui.SensorCustomView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (com.quamerel.app.ui.views.HeaderSeparatorComponent) bindings[2]
            , (com.common.ui.SensorCustomView) bindings[14]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[11]
            , (android.view.View) bindings[13]
            );
        // bikeSensorsContainer is the root taken from slot 0, so its tag is cleared before the
        // binding tag is set.
        this.bikeSensorsContainer.setTag(null);
        // Lets a later bind call on this root view get this binding back.
        setRootTag(root);
        // The first rebind runs executeBindings once and clears the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This class sets bit 0x1 where the calendar bindings set 0x2; here it only has to
                // be non-zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flags to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so nothing is stored; the result is true for any id and any
        // value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero local fields means there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view expressions exist in this layout, so the pass only resets the flags.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
