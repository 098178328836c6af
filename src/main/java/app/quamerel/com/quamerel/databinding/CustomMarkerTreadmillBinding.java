/*
 * Wraps the custom_marker_treadmill layout so callers get its root LinearLayout and its bikeMarker
 * ImageView as typed fields. Both inflate overloads pass the inflated root to bind, which looks up
 * the image once and stores both views in an immutable instance.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class CustomMarkerTreadmillBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView bikeMarker;

    private CustomMarkerTreadmillBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView bikeMarker) {
        this.rootView = rootView;
        this.bikeMarker = bikeMarker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomMarkerTreadmillBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomMarkerTreadmillBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching and then adding the view by hand keeps the root, not the
        // parent, as the return value; when attachToParent is true the parent must not be null, or
        // addView throws.
        View root = inflater.inflate(R.layout.custom_marker_treadmill, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomMarkerTreadmillBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.bikeMarker;
        ImageView bikeMarker = rootView.findViewById(id);
        // A layout lacking this ID fails at once with the resource name in the message.
        if (bikeMarker == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The cast expects a LinearLayout root and throws ClassCastException otherwise.
        return new CustomMarkerTreadmillBinding((LinearLayout) rootView, bikeMarker);
    }
}
