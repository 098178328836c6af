/*
 * Gives typed access to the root and eight child views of the
 * treadmill_basic_subscription_class_tracing_mobile_layout resource: two progress bars, each with
 * a remaining-text view, a calories value and unit, and exit and mirror images. Both inflate
 * overloads end in bind, and bind can also be called on a tree inflated elsewhere. bind resolves
 * every view by ID in a fixed order and throws on the first one that is absent, so a returned
 * binding always holds all eight non-null references. Instances keep no other state; the fields
 * are final and simply point into the view tree.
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

public final class TreadmillBasicSubscriptionClassTracingMobileLayoutBinding implements ViewBinding {
    /**
     * Root of the tree; bind casts the passed view to LinearLayoutCompat, so the layout's top
     * element must be that type or a subclass.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView caloriesBasicSubscriptionValue;

    @NonNull
    public final AppCompatTextView caloriesUnit;

    @NonNull
    public final ProgressBar classProgressBar;

    @NonNull
    public final AppCompatTextView classRemainingText;

    @NonNull
    public final ProgressBar exerciceProgressBar;

    @NonNull
    public final AppCompatTextView exerciceRemainingText;

    @NonNull
    public final AppCompatImageView exitImage;

    @NonNull
    public final AppCompatImageView mirrorImage;

    /**
     * Private, so the only way to get an instance is through bind, after every lookup has
     * succeeded.
     */
    private TreadmillBasicSubscriptionClassTracingMobileLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView caloriesBasicSubscriptionValue,
            @NonNull AppCompatTextView caloriesUnit, @NonNull ProgressBar classProgressBar,
            @NonNull AppCompatTextView classRemainingText, @NonNull ProgressBar exerciceProgressBar,
            @NonNull AppCompatTextView exerciceRemainingText, @NonNull AppCompatImageView exitImage,
            @NonNull AppCompatImageView mirrorImage) {
        this.rootView = rootView;
        this.caloriesBasicSubscriptionValue = caloriesBasicSubscriptionValue;
        this.caloriesUnit = caloriesUnit;
        this.classProgressBar = classProgressBar;
        this.classRemainingText = classRemainingText;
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
     * Inflates with no parent, so the root takes no layout params from any container; the caller
     * attaches it later.
     */
    @NonNull
    public static TreadmillBasicSubscriptionClassTracingMobileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater only so the root gets layout params suited to it. Attaching
     * is done by addView afterwards, so parent must be non-null whenever attachToParent is true.
     */
    @NonNull
    public static TreadmillBasicSubscriptionClassTracingMobileLayoutBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.treadmill_basic_subscription_class_tracing_mobile_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * findViewById searches the root and all its descendants, so the IDs may sit at any depth in
     * the layout.
     */
    @NonNull
    public static TreadmillBasicSubscriptionClassTracingMobileLayoutBinding bind(@NonNull View rootView) {
        // Stops at the first missing view; id then holds that view's ID for the error message.
        int id;
        missingId: {
            // Lookups run in this order, so if several views are missing, only the first of them
            // is named in the exception.
            id = R.id.calories_basic_subscription_value;
            AppCompatTextView caloriesBasicSubscriptionValue = rootView.findViewById(id);
            if (caloriesBasicSubscriptionValue == null) {
                break missingId;
            }

            id = R.id.calories_unit;
            AppCompatTextView caloriesUnit = rootView.findViewById(id);
            if (caloriesUnit == null) {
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

            id = R.id.mirror_image;
            AppCompatImageView mirrorImage = rootView.findViewById(id);
            if (mirrorImage == null) {
                break missingId;
            }

            // Reached only after all eight lookups returned non-null; a root of another type
            // throws ClassCastException here instead.
            return new TreadmillBasicSubscriptionClassTracingMobileLayoutBinding((LinearLayoutCompat) rootView,
                    caloriesBasicSubscriptionValue, caloriesUnit, classProgressBar, classRemainingText,
                    exerciceProgressBar, exerciceRemainingText, exitImage, mirrorImage);
        }
        // Example: if only mirror_image is absent, the seven earlier lookups pass, id still holds
        // R.id.mirror_image, and the message ends with a resource name of the form
        // package:id/mirror_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
