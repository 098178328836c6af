/*
 * Gives typed access to the custom_marker_view layout: its LinearLayoutCompat root and the
 * tvContent TextView. Either inflate overload passes the inflated root to bind, which finds the
 * text view by ID and keeps both views in final fields for the life of the instance.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class CustomMarkerViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tvContent;

    private CustomMarkerViewBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull TextView tvContent) {
        this.rootView = rootView;
        this.tvContent = tvContent;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CustomMarkerViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout parameters here; attaching happens below, so a null
        // parent works only while attachToParent is false.
        View root = inflater.inflate(R.layout.custom_marker_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CustomMarkerViewBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.tvContent;
        TextView tvContent = rootView.findViewById(id);
        // When the ID is missing, the thrown message carries the full resource name.
        if (tvContent == null) {
            String resourceName = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The root must be a LinearLayoutCompat or this cast throws.
        return new CustomMarkerViewBinding((LinearLayoutCompat) rootView, tvContent);
    }
}
