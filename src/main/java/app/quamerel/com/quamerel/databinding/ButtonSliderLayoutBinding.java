/*
 * Gives typed access to a button slider layout whose root LinearLayoutCompat holds two buttons,
 * exposed as popularOptionButton and recentOptionButton. inflate builds the layout and passes it
 * to bind, which finds both buttons by id and throws, naming the first one that is missing.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class ButtonSliderLayoutBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat buttonSlider;

    @NonNull
    public final AppCompatButton popularOptionButton;

    @NonNull
    public final AppCompatButton recentOptionButton;

    private ButtonSliderLayoutBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat buttonSlider,
            @NonNull AppCompatButton popularOptionButton,
            @NonNull AppCompatButton recentOptionButton) {
        this.rootView = rootView;
        this.buttonSlider = buttonSlider;
        this.popularOptionButton = popularOptionButton;
        this.recentOptionButton = recentOptionButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public static ButtonSliderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonSliderLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only, so it must be non-null whenever
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.button_slider_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonSliderLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // buttonSlider is the root itself, so it and getRoot return the same view; this cast
            // happens before any lookup, and a root of another type throws ClassCastException
            // here.
            LinearLayoutCompat buttonSlider = (LinearLayoutCompat) rootView;

            id = R.id.popular_option_button;
            AppCompatButton popularOptionButton = rootView.findViewById(id);
            if (popularOptionButton == null) {
                break missingId;
            }

            id = R.id.recent_option_button;
            AppCompatButton recentOptionButton = rootView.findViewById(id);
            if (recentOptionButton == null) {
                break missingId;
            }

            return new ButtonSliderLayoutBinding((LinearLayoutCompat) rootView, buttonSlider,
                    popularOptionButton, recentOptionButton);
        }
        // Example: if only recent_option_button is missing, the popular lookup succeeds, id then
        // holds R.id.recent_option_button, and the message names that resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
