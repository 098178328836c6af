/*
 * Wraps the bike marker layout, a root LinearLayout holding one ImageView looked up by id and
 * exposed as bikeMarker.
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

public final class CustomMarkerBikeBinding implements ViewBinding {

    @NonNull
    public final ImageView bikeMarker;

    private CustomMarkerBikeBinding(@NonNull LinearLayout rootView,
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
    private final LinearLayout rootView;

    @NonNull
    public static CustomMarkerBikeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomMarkerBikeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent for layout params without attaching; a true attachToParent needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.custom_marker_bike, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomMarkerBikeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup; if it fails, id still holds R.id.bikeMarker, so the
            // exception names that resource.
            id = R.id.bikeMarker;
            ImageView bikeMarker = rootView.findViewById(id);
            if (bikeMarker == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException.
            return new CustomMarkerBikeBinding((LinearLayout) rootView, bikeMarker);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
