/*
 * Holds direct references to the views of the historic statistics layout: a root
 * LinearLayoutCompat with week and month values and a repetitions icon. inflate builds the view
 * tree and hands it to bind. bind looks up each child by id in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it could not find. The private
 * constructor sets all fields once, and they never change afterwards.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class BoxingHistoricValuesStatisticsBinding implements ViewBinding {

    @NonNull
    public final AppCompatTextView monthCaloriesValue;

    @NonNull
    public final AppCompatTextView monthEnergyValue;

    @NonNull
    public final LinearLayoutCompat monthRepetitionsLayout;

    @NonNull
    public final AppCompatTextView monthRepetitionsValue;

    @NonNull
    public final AppCompatImageView repetitionsIcon;

    @NonNull
    public final LinearLayoutCompat values;

    @NonNull
    public final AppCompatTextView weekCaloriesValue;

    @NonNull
    public final AppCompatTextView weekEnergyValue;

    @NonNull
    public final LinearLayoutCompat weekRepetitionsLayout;

    @NonNull
    public final AppCompatTextView weekRepetitionsValue;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private BoxingHistoricValuesStatisticsBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView monthCaloriesValue, @NonNull AppCompatTextView monthEnergyValue,
            @NonNull LinearLayoutCompat monthRepetitionsLayout,
            @NonNull AppCompatTextView monthRepetitionsValue, @NonNull AppCompatImageView repetitionsIcon,
            @NonNull LinearLayoutCompat values, @NonNull AppCompatTextView weekCaloriesValue,
            @NonNull AppCompatTextView weekEnergyValue, @NonNull LinearLayoutCompat weekRepetitionsLayout,
            @NonNull AppCompatTextView weekRepetitionsValue) {
        this.rootView = rootView;
        this.monthCaloriesValue = monthCaloriesValue;
        this.monthEnergyValue = monthEnergyValue;
        this.monthRepetitionsLayout = monthRepetitionsLayout;
        this.monthRepetitionsValue = monthRepetitionsValue;
        this.repetitionsIcon = repetitionsIcon;
        this.values = values;
        this.weekCaloriesValue = weekCaloriesValue;
        this.weekEnergyValue = weekEnergyValue;
        this.weekRepetitionsLayout = weekRepetitionsLayout;
        this.weekRepetitionsValue = weekRepetitionsValue;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Kept apart from values, although bind passes the same root view for both.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public static BoxingHistoricValuesStatisticsBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BoxingHistoricValuesStatisticsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Uses parent only to derive layout params and never attaches there; attaching happens
        // through addView, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.boxing_historic_values_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BoxingHistoricValuesStatisticsBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its id before searching, so a break leaves id naming the missing
        // view; the code after this block runs only after such a break.
        missingId: {
            id = R.id.month_calories_value;
            // findViewById also matches rootView itself, not only its descendants.
            AppCompatTextView monthCaloriesValue = rootView.findViewById(id);
            if (monthCaloriesValue == null) {
                break missingId;
            }

            id = R.id.month_energy_value;
            AppCompatTextView monthEnergyValue = rootView.findViewById(id);
            if (monthEnergyValue == null) {
                break missingId;
            }

            id = R.id.month_repetitions_layout;
            LinearLayoutCompat monthRepetitionsLayout = rootView.findViewById(id);
            if (monthRepetitionsLayout == null) {
                break missingId;
            }

            id = R.id.month_repetitions_value;
            AppCompatTextView monthRepetitionsValue = rootView.findViewById(id);
            if (monthRepetitionsValue == null) {
                break missingId;
            }

            id = R.id.repetitions_icon;
            AppCompatImageView repetitionsIcon = rootView.findViewById(id);
            if (repetitionsIcon == null) {
                break missingId;
            }

            // values is the root itself rather than a lookup, so rootView must be a
            // LinearLayoutCompat or this cast throws ClassCastException.
            LinearLayoutCompat values = (LinearLayoutCompat) rootView;

            id = R.id.week_calories_value;
            AppCompatTextView weekCaloriesValue = rootView.findViewById(id);
            if (weekCaloriesValue == null) {
                break missingId;
            }

            id = R.id.week_energy_value;
            AppCompatTextView weekEnergyValue = rootView.findViewById(id);
            if (weekEnergyValue == null) {
                break missingId;
            }

            id = R.id.week_repetitions_layout;
            LinearLayoutCompat weekRepetitionsLayout = rootView.findViewById(id);
            if (weekRepetitionsLayout == null) {
                break missingId;
            }

            id = R.id.week_repetitions_value;
            AppCompatTextView weekRepetitionsValue = rootView.findViewById(id);
            if (weekRepetitionsValue == null) {
                break missingId;
            }

            // Reached only when all nine lookups have succeeded.
            return new BoxingHistoricValuesStatisticsBinding((LinearLayoutCompat) rootView,
                    monthCaloriesValue, monthEnergyValue, monthRepetitionsLayout,
                    monthRepetitionsValue, repetitionsIcon, values, weekCaloriesValue,
                    weekEnergyValue, weekRepetitionsLayout, weekRepetitionsValue);
        }
        // Example: if the layout lacks week_energy_value, the break leaves id equal to
        // R.id.week_energy_value, and getResourceName turns that id into the full resource name
        // used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
