/*
 * Wraps a profile form layout whose root is a ScrollView and exposes each required child view as a
 * typed final field. Both inflate overloads create the hierarchy from R.layout.fragment_profile
 * without letting the inflater attach it, optionally add it to the parent themselves, then hand
 * the root to bind. bind looks up every view by id in a fixed order and either builds the binding
 * through the private constructor or throws on the first id it cannot find. An instance holds only
 * these view references and keeps no other state.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;
import com.quamerel.app.ui.views.ButtonComponent;

/**
 * A view binding class for the layout file `fragment_profile.xml`.
 */
public final class FragmentProfileBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final ScrollView rootView;

    /**
     * Each public field is assigned once, in the constructor, from a non-null result of bind's
     * lookups, so callers can use it without null checks.
     */
    @NonNull
    public final AppCompatTextView birthdayInput;

    @NonNull
    public final ImageViewCircle circleImage;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final AppCompatTextView deleteButton;

    @NonNull
    public final AppCompatTextView genderInput;

    /**
     * Typed as plain View, so only View methods are reachable here without a cast.
     */
    @NonNull
    public final View greyLine;

    @NonNull
    public final AppCompatEditText locationInput;

    @NonNull
    public final AppCompatEditText nameInput;

    /**
     * Uses the same view class as circleImage but is found under its own id, so the two are
     * separate views.
     */
    @NonNull
    public final ImageViewCircle photoSelector;

    @NonNull
    public final ButtonComponent saveButton;

    /**
     * The same view as the root of the layout.
     */
    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final AppCompatImageView separator;

    @NonNull
    public final AppCompatCheckBox squareAcceptTerms;

    @NonNull
    public final TextView textViewInfo;

    @NonNull
    public final TextView textViewTermsAndConditions;

    @NonNull
    public final AppCompatTextView weightInput;

    /**
     * Only bind calls this, after every lookup has succeeded; the argument order here must match
     * the order bind passes them in.
     */
    private FragmentProfileBinding(@NonNull ScrollView rootView, @NonNull AppCompatTextView birthdayInput,
            @NonNull ImageViewCircle circleImage, @NonNull AppCompatImageView closeButton,
            @NonNull ConstraintLayout constraintContainer, @NonNull AppCompatTextView deleteButton,
            @NonNull AppCompatTextView genderInput, @NonNull View greyLine,
            @NonNull AppCompatEditText locationInput, @NonNull AppCompatEditText nameInput,
            @NonNull ImageViewCircle photoSelector, @NonNull ButtonComponent saveButton,
            @NonNull ScrollView scrollContainer, @NonNull AppCompatImageView separator,
            @NonNull AppCompatCheckBox squareAcceptTerms, @NonNull TextView textViewInfo,
            @NonNull TextView textViewTermsAndConditions, @NonNull AppCompatTextView weightInput) {
        // rootView and scrollContainer receive the same object from bind.
        this.rootView = rootView;
        this.birthdayInput = birthdayInput;
        this.circleImage = circleImage;
        this.closeButton = closeButton;
        this.constraintContainer = constraintContainer;
        this.deleteButton = deleteButton;
        this.genderInput = genderInput;
        this.greyLine = greyLine;
        this.locationInput = locationInput;
        this.nameInput = nameInput;
        this.photoSelector = photoSelector;
        this.saveButton = saveButton;
        this.scrollContainer = scrollContainer;
        this.separator = separator;
        this.squareAcceptTerms = squareAcceptTerms;
        this.textViewInfo = textViewInfo;
        this.textViewTermsAndConditions = textViewTermsAndConditions;
        this.weightInput = weightInput;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // Returns the ScrollView root, which is the same object as scrollContainer.
        return rootView;
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @return A new instance of FragmentProfileBinding
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false means the root gets no LayoutParams from a parent and is not
        // added anywhere.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @param parent Optional view to be the parent of the generated hierarchy (if <code>attachToParent</code>
     * is true)
     * @param attachToParent Whether the inflated hierarchy should be attached to the <code>parent</code> parameter
     * @return A new instance of FragmentProfileBinding
     */
    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here so that inflate returns the new root rather than the
        // parent, which bind needs; the parent still supplies LayoutParams when it is given.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        // Attaching is done by hand only when asked, after inflation has finished.
        if (attachToParent) {
            parent.addView(root);
        }
        // Turns the new hierarchy into a binding, or throws if the layout lacks a required id.
        return bind(root);
    }

    /**
     * Binds the given view to an instance of FragmentProfileBinding.
     *
     * @param rootView The View to bind to an instance of FragmentProfileBinding
     * @return A new instance of FragmentProfileBinding
     * @throws NullPointerException If a required view is missing
     */
    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up; after a break it names the view that was missing
        // and feeds the error message.
        int id;
        // Any break leaves this labeled block, skips the return and falls through to the throw
        // below.
        missingId: {
            // Lookups run in this order and stop at the first null, so only the first missing view
            // is reported; if both birthdayInput and weightInput are absent, the message names
            // birthdayInput.
            id = R.id.birthdayInput;
            AppCompatTextView birthdayInput = rootView.findViewById(id);
            if (birthdayInput == null) {
                break missingId;
            }

            id = R.id.circleImage;
            ImageViewCircle circleImage = rootView.findViewById(id);
            if (circleImage == null) {
                break missingId;
            }

            id = R.id.closeButton;
            AppCompatImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.constraintContainer;
            ConstraintLayout constraintContainer = rootView.findViewById(id);
            if (constraintContainer == null) {
                break missingId;
            }

            id = R.id.deleteButton;
            AppCompatTextView deleteButton = rootView.findViewById(id);
            if (deleteButton == null) {
                break missingId;
            }

            id = R.id.genderInput;
            AppCompatTextView genderInput = rootView.findViewById(id);
            if (genderInput == null) {
                break missingId;
            }

            id = R.id.greyLine;
            // Found as a plain View, so a view of any class carrying this id satisfies the check.
            View greyLine = rootView.findViewById(id);
            if (greyLine == null) {
                break missingId;
            }

            id = R.id.locationInput;
            AppCompatEditText locationInput = rootView.findViewById(id);
            if (locationInput == null) {
                break missingId;
            }

            id = R.id.nameInput;
            AppCompatEditText nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.photoSelector;
            ImageViewCircle photoSelector = rootView.findViewById(id);
            if (photoSelector == null) {
                break missingId;
            }

            id = R.id.saveButton;
            ButtonComponent saveButton = rootView.findViewById(id);
            if (saveButton == null) {
                break missingId;
            }

            // Not looked up by id: the root itself is cast, which throws ClassCastException if the
            // root is not a ScrollView, and only after the eleven checks above have passed.
            ScrollView scrollContainer = (ScrollView) rootView;

            id = R.id.separator;
            AppCompatImageView separator = rootView.findViewById(id);
            if (separator == null) {
                break missingId;
            }

            id = R.id.squareAcceptTerms;
            AppCompatCheckBox squareAcceptTerms = rootView.findViewById(id);
            if (squareAcceptTerms == null) {
                break missingId;
            }

            id = R.id.textViewInfo;
            TextView textViewInfo = rootView.findViewById(id);
            if (textViewInfo == null) {
                break missingId;
            }

            id = R.id.textViewTermsAndConditions;
            TextView textViewTermsAndConditions = rootView.findViewById(id);
            if (textViewTermsAndConditions == null) {
                break missingId;
            }

            id = R.id.weightInput;
            AppCompatTextView weightInput = rootView.findViewById(id);
            if (weightInput == null) {
                break missingId;
            }

            // The root is cast again for the private rootView field, so rootView and
            // scrollContainer end up as the same object.
            return new FragmentProfileBinding((ScrollView) rootView, birthdayInput, circleImage,
                    closeButton, constraintContainer, deleteButton, genderInput, greyLine,
                    locationInput, nameInput, photoSelector, saveButton, scrollContainer, separator,
                    squareAcceptTerms, textViewInfo, textViewTermsAndConditions, weightInput);
        }
        // Converts the numeric id into its full resource name, such as package:id/nameInput, so
        // the message shows a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is the type the bind documentation declares for a missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
