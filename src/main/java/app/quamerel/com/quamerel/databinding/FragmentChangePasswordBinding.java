/*
 * Wraps the change-password layout, whose root is a FrameLayout, in a plain view binding with no
 * data variables. inflate creates the hierarchy and bind looks up seven required child views by
 * id, stopping at the first one missing. If all are found it builds the binding; otherwise it
 * throws a NullPointerException naming the missing id. getRoot returns the FrameLayout the fields
 * were found under.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.HeaderSeparatorComponent;

/**
 * Unlike the data-binding classes here, this has no dirty state or variables; it only holds view
 * references.
 */
@SuppressWarnings("warnings")
public final class FragmentChangePasswordBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatButton acceptButton;

    @NonNull
    public final AppCompatTextView btRecoverPassword;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final HeaderSeparatorComponent header;

    @NonNull
    public final AppCompatEditText passwordInputConfirm;

    @NonNull
    public final AppCompatEditText passwordInputNew;

    @NonNull
    public final AppCompatEditText passwordInputOld;

    /**
     * Private so every instance comes from bind, which has already checked that each view is
     * non-null.
     */
    private FragmentChangePasswordBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatButton acceptButton, @NonNull AppCompatTextView btRecoverPassword,
            @NonNull AppCompatImageView closeButton, @NonNull HeaderSeparatorComponent header,
            @NonNull AppCompatEditText passwordInputConfirm,
            @NonNull AppCompatEditText passwordInputNew,
            @NonNull AppCompatEditText passwordInputOld) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.btRecoverPassword = btRecoverPassword;
        this.closeButton = closeButton;
        this.header = header;
        this.passwordInputConfirm = passwordInputConfirm;
        this.passwordInputNew = passwordInputNew;
        this.passwordInputOld = passwordInputOld;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(
            @NonNull LayoutInflater inflater) {
        // No parent means the root gets no layout params from a container and is returned
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false even when attaching is requested, so the parent only supplies
        // layout params here and the add happens explicitly below.
        View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // The lookups run on the new root, so a layout without one of the ids fails here.
        return bind(root);
    }

    @NonNull
    public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
        // Tracks the last looked-up id so a missing view can be named in the exception.
        int id;
        // Each lookup updates id before testing, so breaking out of this block leaves id set to
        // the view that was not found.
        missingId: {
            id = R.id.accept_button;
            AppCompatButton acceptButton = rootView.findViewById(id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.btRecoverPassword;
            AppCompatTextView btRecoverPassword = rootView.findViewById(id);
            if (btRecoverPassword == null) {
                break missingId;
            }

            id = R.id.closeButton;
            AppCompatImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.header;
            HeaderSeparatorComponent header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            id = R.id.passwordInputConfirm;
            AppCompatEditText passwordInputConfirm = rootView.findViewById(id);
            if (passwordInputConfirm == null) {
                break missingId;
            }

            id = R.id.passwordInputNew;
            AppCompatEditText passwordInputNew = rootView.findViewById(id);
            if (passwordInputNew == null) {
                break missingId;
            }

            id = R.id.passwordInputOld;
            // passwordInputOld is the last lookup; if it is null, id still holds
            // R.id.passwordInputOld for the message below.
            AppCompatEditText passwordInputOld = rootView.findViewById(id);
            if (passwordInputOld == null) {
                break missingId;
            }

            // The cast requires the root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new FragmentChangePasswordBinding((FrameLayout) rootView, acceptButton,
                    btRecoverPassword, closeButton, header, passwordInputConfirm, passwordInputNew,
                    passwordInputOld);
        }
        // getResourceName gives the full name, for example package:id/passwordInputNew when that
        // view is missing, and it throws Resources.NotFoundException if the id is not a resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
