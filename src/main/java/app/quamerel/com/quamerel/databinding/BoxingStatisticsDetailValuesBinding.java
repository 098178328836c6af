/*
 * Gives typed access to the statistics detail layout: punches, calories, heart rate, points and
 * repetition values with their unit labels under a root LinearLayoutCompat. inflate creates the
 * views and passes them to bind. bind resolves nine children by id in a fixed order, treats the
 * root as the values container, and throws NullPointerException with the resource name of the
 * first child it cannot find.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class BoxingStatisticsDetailValuesBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView averagePunchesResult;

    @NonNull
    public final AppCompatTextView caloriesResult;

    @NonNull
    public final AppCompatTextView energyUnit;

    @NonNull
    public final AppCompatTextView heartRateResult;

    @NonNull
    public final AppCompatTextView pointsValue;

    @NonNull
    public final AppCompatTextView repetitionsUnit;

    @NonNull
    public final AppCompatTextView repetitionsValue;

    @NonNull
    public final LinearLayout repsLayout;

    @NonNull
    public final AppCompatTextView totalPunchesResult;

    @NonNull
    public final LinearLayoutCompat values;

    /**
     * Only bind calls this, after every lookup has returned a view, so no field can be null.
     */
    private BoxingStatisticsDetailValuesBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView averagePunchesResult,
            @NonNull AppCompatTextView caloriesResult, @NonNull AppCompatTextView energyUnit,
            @NonNull AppCompatTextView heartRateResult, @NonNull AppCompatTextView pointsValue,
            @NonNull AppCompatTextView repetitionsUnit, @NonNull AppCompatTextView repetitionsValue,
            @NonNull LinearLayout repsLayout, @NonNull AppCompatTextView totalPunchesResult,
            @NonNull LinearLayoutCompat values) {
        this.rootView = rootView;
        this.averagePunchesResult = averagePunchesResult;
        this.caloriesResult = caloriesResult;
        this.energyUnit = energyUnit;
        this.heartRateResult = heartRateResult;
        this.pointsValue = pointsValue;
        this.repetitionsUnit = repetitionsUnit;
        this.repetitionsValue = repetitionsValue;
        this.repsLayout = repsLayout;
        this.totalPunchesResult = totalPunchesResult;
        this.values = values;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * The same view object that bind stores in values.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public static BoxingStatisticsDetailValuesBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoxingStatisticsDetailValuesBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; a true attachToParent with a null parent fails
        // at addView.
        View root = inflater.inflate(R.layout.boxing_statistics_detail_values, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoxingStatisticsDetailValuesBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before every lookup, so breaking out leaves it holding the id that
        // returned null, which the code after the block reports.
        missingId: {
            id = R.id.average_punches_result;
            AppCompatTextView averagePunchesResult = rootView.findViewById(id);
            if (averagePunchesResult == null) {
                break missingId;
            }

            id = R.id.calories_result;
            AppCompatTextView caloriesResult = rootView.findViewById(id);
            if (caloriesResult == null) {
                break missingId;
            }

            id = R.id.energy_unit;
            AppCompatTextView energyUnit = rootView.findViewById(id);
            if (energyUnit == null) {
                break missingId;
            }

            id = R.id.heart_rate_result;
            AppCompatTextView heartRateResult = rootView.findViewById(id);
            if (heartRateResult == null) {
                break missingId;
            }

            id = R.id.points_value;
            AppCompatTextView pointsValue = rootView.findViewById(id);
            if (pointsValue == null) {
                break missingId;
            }

            id = R.id.repetitions_unit;
            AppCompatTextView repetitionsUnit = rootView.findViewById(id);
            if (repetitionsUnit == null) {
                break missingId;
            }

            id = R.id.repetitions_value;
            AppCompatTextView repetitionsValue = rootView.findViewById(id);
            if (repetitionsValue == null) {
                break missingId;
            }

            id = R.id.reps_layout;
            // Declared as a plain LinearLayout, unlike the LinearLayoutCompat fields, so the view
            // with this id must be a LinearLayout or the assignment throws ClassCastException.
            LinearLayout repsLayout = rootView.findViewById(id);
            if (repsLayout == null) {
                break missingId;
            }

            id = R.id.total_punches_result;
            AppCompatTextView totalPunchesResult = rootView.findViewById(id);
            if (totalPunchesResult == null) {
                break missingId;
            }

            // No lookup is done here: the root itself is the values container, so a root of
            // another type throws ClassCastException.
            LinearLayoutCompat values = (LinearLayoutCompat) rootView;

            return new BoxingStatisticsDetailValuesBinding((LinearLayoutCompat) rootView,
                    averagePunchesResult, caloriesResult, energyUnit, heartRateResult, pointsValue,
                    repetitionsUnit, repetitionsValue, repsLayout, totalPunchesResult, values);
        }
        // Example: if heart_rate_result is absent, averagePunchesResult, caloriesResult and
        // energyUnit are found, and the message names heart_rate_result.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
