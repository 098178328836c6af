package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.HeaderSeparatorComponent;

/**
 * A view binding class for the layout file `fragment_recover.xml`.
 */
public final class FragmentRecoverBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatButton acceptButton;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final HeaderSeparatorComponent header;

    private FragmentRecoverBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton acceptButton, @NonNull AppCompatImageView backButton,
            @NonNull AppCompatImageView closeButton, @NonNull AppCompatEditText emailInput,
            @NonNull HeaderSeparatorComponent header) {
        this.rootView = rootView;
        this.acceptButton = acceptButton;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.emailInput = emailInput;
        this.header = header;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @return A new instance of FragmentRecoverBinding
     */
    @NonNull
    public static FragmentRecoverBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of FragmentRecoverBinding
     */
    @NonNull
    public static FragmentRecoverBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so the returned view is the layout root, not the
        // parent. The parent, if any, only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_recover, parent, false);
        // attachToParent true with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding happens after attaching, so a missing view throws with the root already added to
        // the parent.
        return bind(root);
    }

    /**
     * Binds the given view to an instance of FragmentRecoverBinding.
     *
     * @param rootView The View to bind to an instance of FragmentRecoverBinding
     * @return A new instance of FragmentRecoverBinding
     * @throws NullPointerException If a required view is missing
     */
    @NonNull
    public static FragmentRecoverBinding bind(@NonNull View rootView) {
        // Keeps the id being looked up, so the message below names the first absent view in lookup
        // order.
        int id;
        // Any null lookup breaks out of this block and skips the constructor. Only a full set of
        // views is returned.
        missingId: {
            id = R.id.acceptButton;
            AppCompatButton acceptButton = rootView.findViewById(id);
            if (acceptButton == null) {
                break missingId;
            }

            id = R.id.backButton;
            AppCompatImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.closeButton;
            AppCompatImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) {
                break missingId;
            }

            id = R.id.emailInput;
            AppCompatEditText emailInput = rootView.findViewById(id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.header;
            HeaderSeparatorComponent header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed to bind is not a
            // ConstraintLayout.
            return new FragmentRecoverBinding((ConstraintLayout) rootView, acceptButton, backButton,
                    closeButton, emailInput, header);
        }
        // The id becomes its "package:id/name" form for the message, so the absent view is named,
        // not numbered.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
