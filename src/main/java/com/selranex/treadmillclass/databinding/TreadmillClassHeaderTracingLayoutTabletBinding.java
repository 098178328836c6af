/*
 * Gives typed access to the root and fourteen child views of the
 * treadmill_class_header_tracing_layout_tablet resource. These are calories, distance and energy
 * readouts made of value and unit texts, with distance and energy also exposing their enclosing
 * layouts, plus two progress bars with remaining-text views, and exit and mirror images. Field
 * names, types and IDs match TreadmillClassHeaderTracingLayoutMobileBinding; only the inflated
 * layout resource differs. Callers either inflate through one of the two inflate overloads or call
 * bind on an existing tree, and bind is the single place that checks every view and builds the
 * instance. A failed lookup throws immediately, so no partly filled binding is ever returned.
 */
package com.selranex.treadmillclass.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.selranex.treadmillclass.R;

public final class TreadmillClassHeaderTracingLayoutTabletBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which satisfies ViewBinding with the narrower
     * LinearLayoutCompat type.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView caloriesUnit;

    @NonNull
    public final AppCompatTextView caloriesValue;

    @NonNull
    public final ProgressBar classProgressBar;

    @NonNull
    public final AppCompatTextView classRemainingText;

    @NonNull
    public final LinearLayoutCompat distanceLayout;

    @NonNull
    public final AppCompatTextView distanceUnit;

    @NonNull
    public final AppCompatTextView distanceValue;

    /**
     * Looked up as LinearLayoutCompat, like distanceLayout; changing that element's type in the
     * layout would make bind throw ClassCastException at the assignment.
     */
    @NonNull
    public final LinearLayoutCompat energyLayout;

    @NonNull
    public final AppCompatTextView energyUnit;

    @NonNull
    public final AppCompatTextView energyValue;

    @NonNull
    public final ProgressBar exerciceProgressBar;

    @NonNull
    public final AppCompatTextView exerciceRemainingText;

    @NonNull
    public final AppCompatImageView exitImage;

    @NonNull
    public final AppCompatImageView mirrorImage;

    /**
     * Stores references only; all null checks happen in bind before this runs.
     */
    private TreadmillClassHeaderTracingLayoutTabletBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView caloriesUnit, @NonNull AppCompatTextView caloriesValue,
            @NonNull ProgressBar classProgressBar, @NonNull AppCompatTextView classRemainingText,
            @NonNull LinearLayoutCompat distanceLayout, @NonNull AppCompatTextView distanceUnit,
            @NonNull AppCompatTextView distanceValue, @NonNull LinearLayoutCompat energyLayout,
            @NonNull AppCompatTextView energyUnit, @NonNull AppCompatTextView energyValue,
            @NonNull ProgressBar exerciceProgressBar, @NonNull AppCompatTextView exerciceRemainingText,
            @NonNull AppCompatImageView exitImage, @NonNull AppCompatImageView mirrorImage) {
        this.rootView = rootView;
        this.caloriesUnit = caloriesUnit;
        this.caloriesValue = caloriesValue;
        this.classProgressBar = classProgressBar;
        this.classRemainingText = classRemainingText;
        this.distanceLayout = distanceLayout;
        this.distanceUnit = distanceUnit;
        this.distanceValue = distanceValue;
        this.energyLayout = energyLayout;
        this.energyUnit = energyUnit;
        this.energyValue = energyValue;
        this.exerciceProgressBar = exerciceProgressBar;
        this.exerciceRemainingText = exerciceRemainingText;
        this.exitImage = exitImage;
        this.mirrorImage = mirrorImage;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Same as calling the three-argument form with a null parent and attachToParent false.
     */
    @NonNull
    public static TreadmillClassHeaderTracingLayoutTabletBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot true, LayoutInflater would return the parent instead of the new root, so
     * inflation always passes false and attaches by hand, and bind always sees the layout root. A
     * true attachToParent needs a non-null parent because addView is called on it.
     */
    @NonNull
    public static TreadmillClassHeaderTracingLayoutTabletBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.treadmill_class_header_tracing_layout_tablet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can bind a tree inflated elsewhere, as long as all fourteen IDs appear somewhere in the
     * root's subtree.
     */
    @NonNull
    public static TreadmillClassHeaderTracingLayoutTabletBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID for the error message.
        int id;
        missingId: {
            // Blocks run top to bottom, so with both calories_unit and mirror_image missing, only
            // calories_unit is reported.
            id = R.id.calories_unit;
            AppCompatTextView caloriesUnit = rootView.findViewById(id);
            if (caloriesUnit == null) {
                break missingId;
            }

            id = R.id.calories_value;
            AppCompatTextView caloriesValue = rootView.findViewById(id);
            if (caloriesValue == null) {
                break missingId;
            }

            id = R.id.class_progress_bar;
            ProgressBar classProgressBar = rootView.findViewById(id);
            if (classProgressBar == null) {
                break missingId;
            }

            id = R.id.class_remaining_text;
            AppCompatTextView classRemainingText = rootView.findViewById(id);
            if (classRemainingText == null) {
                break missingId;
            }

            id = R.id.distance_layout;
            LinearLayoutCompat distanceLayout = rootView.findViewById(id);
            if (distanceLayout == null) {
                break missingId;
            }

            id = R.id.distance_unit;
            AppCompatTextView distanceUnit = rootView.findViewById(id);
            if (distanceUnit == null) {
                break missingId;
            }

            id = R.id.distance_value;
            AppCompatTextView distanceValue = rootView.findViewById(id);
            if (distanceValue == null) {
                break missingId;
            }

            id = R.id.energy_layout;
            LinearLayoutCompat energyLayout = rootView.findViewById(id);
            if (energyLayout == null) {
                break missingId;
            }

            id = R.id.energy_unit;
            AppCompatTextView energyUnit = rootView.findViewById(id);
            if (energyUnit == null) {
                break missingId;
            }

            id = R.id.energy_value;
            AppCompatTextView energyValue = rootView.findViewById(id);
            if (energyValue == null) {
                break missingId;
            }

            id = R.id.exercice_progress_bar;
            ProgressBar exerciceProgressBar = rootView.findViewById(id);
            if (exerciceProgressBar == null) {
                break missingId;
            }

            id = R.id.exercice_remaining_text;
            AppCompatTextView exerciceRemainingText = rootView.findViewById(id);
            if (exerciceRemainingText == null) {
                break missingId;
            }

            id = R.id.exit_image;
            AppCompatImageView exitImage = rootView.findViewById(id);
            if (exitImage == null) {
                break missingId;
            }

            // Last check; if only mirror_image is absent, thirteen lookups succeed first, and id
            // is left as R.id.mirror_image when the break runs.
            id = R.id.mirror_image;
            AppCompatImageView mirrorImage = rootView.findViewById(id);
            if (mirrorImage == null) {
                break missingId;
            }

            // Only reachable with all fourteen views non-null; the root cast throws
            // ClassCastException for any other root type.
            return new TreadmillClassHeaderTracingLayoutTabletBinding((LinearLayoutCompat) rootView, caloriesUnit,
                    caloriesValue, classProgressBar, classRemainingText, distanceLayout, distanceUnit, distanceValue,
                    energyLayout, energyUnit, energyValue, exerciceProgressBar, exerciceRemainingText, exitImage,
                    mirrorImage);
        }
        // The message carries the full resource name, of the form package:id/entry, rather than
        // the raw integer ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
