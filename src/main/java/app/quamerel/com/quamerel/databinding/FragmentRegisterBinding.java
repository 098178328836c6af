package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.HeaderSeparatorComponent;

/**
 * A view binding class for the layout file `fragment_register.xml`.
 */
public final class FragmentRegisterBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatImageView backButton;

    @NonNull
    public final AppCompatEditText emailInput;

    @NonNull
    public final LinearLayoutCompat groupSignIn;

    @NonNull
    public final HeaderSeparatorComponent header;

    @NonNull
    public final TextView lRegister;

    @NonNull
    public final AppCompatEditText nameInput;

    @NonNull
    public final AppCompatEditText passwordInput;

    @NonNull
    public final TextView privacyButton;

    @NonNull
    public final AppCompatButton registerButton;

    @NonNull
    public final TextView termsButton;

    /**
     * Private; bind is the only caller and passes only views it has already null-checked.
     */
    private FragmentRegisterBinding(@NonNull ScrollView rootView,
            @NonNull AppCompatImageView backButton, @NonNull AppCompatEditText emailInput,
            @NonNull LinearLayoutCompat groupSignIn, @NonNull HeaderSeparatorComponent header,
            @NonNull TextView lRegister, @NonNull AppCompatEditText nameInput,
            @NonNull AppCompatEditText passwordInput, @NonNull TextView privacyButton,
            @NonNull AppCompatButton registerButton, @NonNull TextView termsButton) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.emailInput = emailInput;
        this.groupSignIn = groupSignIn;
        this.header = header;
        this.lRegister = lRegister;
        this.nameInput = nameInput;
        this.passwordInput = passwordInput;
        this.privacyButton = privacyButton;
        this.registerButton = registerButton;
        this.termsButton = termsButton;
    }

    /**
     * Returns the same ScrollView that bind was given or that inflate created.
     */
    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @return A new instance of FragmentRegisterBinding
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of FragmentRegisterBinding
     */
    @NonNull
    public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is always this layout's own root. A given parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.fragment_register, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws once the root is already in the
        // parent.
        return bind(root);
    }

    /**
     * Binds the given view to an instance of FragmentRegisterBinding.
     *
     * @param rootView The View to bind to an instance of FragmentRegisterBinding
     * @return A new instance of FragmentRegisterBinding
     * @throws NullPointerException If a required view is missing
     */
    @NonNull
    public static FragmentRegisterBinding bind(@NonNull View rootView) {
        // Set before each lookup. Because lookups stop at the first null, on failure it holds the
        // id of the first absent view.
        int id;
        // Any null lookup breaks out of this block to the throw below. Only when all ten views are
        // found does the constructor run.
        missingId: {
            id = R.id.backButton;
            AppCompatImageView backButton = rootView.findViewById(id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.emailInput;
            AppCompatEditText emailInput = rootView.findViewById(id);
            if (emailInput == null) {
                break missingId;
            }

            id = R.id.groupSignIn;
            LinearLayoutCompat groupSignIn = rootView.findViewById(id);
            if (groupSignIn == null) {
                break missingId;
            }

            id = R.id.header;
            HeaderSeparatorComponent header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            // lRegister is a required view like the others; if the layout drops this id, bind
            // throws rather than leaving the field null.
            id = R.id.lRegister;
            TextView lRegister = rootView.findViewById(id);
            if (lRegister == null) {
                break missingId;
            }

            id = R.id.nameInput;
            AppCompatEditText nameInput = rootView.findViewById(id);
            if (nameInput == null) {
                break missingId;
            }

            id = R.id.passwordInput;
            AppCompatEditText passwordInput = rootView.findViewById(id);
            if (passwordInput == null) {
                break missingId;
            }

            id = R.id.privacyButton;
            TextView privacyButton = rootView.findViewById(id);
            if (privacyButton == null) {
                break missingId;
            }

            id = R.id.registerButton;
            AppCompatButton registerButton = rootView.findViewById(id);
            if (registerButton == null) {
                break missingId;
            }

            id = R.id.termsButton;
            TextView termsButton = rootView.findViewById(id);
            if (termsButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if bind receives a root that is not a ScrollView.
            return new FragmentRegisterBinding((ScrollView) rootView, backButton, emailInput,
                    groupSignIn, header, lRegister, nameInput, passwordInput, privacyButton,
                    registerButton, termsButton);
        }
        // The message carries the "package:id/name" form of the first missing id, such as one
        // ending in "id/termsButton".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
