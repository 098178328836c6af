package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.HeaderSeparatorComponent;

/**
 * A view binding class for the layout file `fragment_select_profile.xml`.
 */
public final class FragmentSelectProfileBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final View rootView;

    /**
     * Optional; may be absent from the layout.
     */
    @Nullable
    public final AppCompatImageView brand;

    @NonNull
    public final AppCompatButton buttonCreateProfile;

    @NonNull
    public final AppCompatImageView closeButton;

    @NonNull
    public final HeaderSeparatorComponent header;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Optional; may be absent from the layout.
     */
    @Nullable
    public final AppCompatTextView title;

    private FragmentSelectProfileBinding(@NonNull View rootView, @Nullable AppCompatImageView brand,
            @NonNull AppCompatButton buttonCreateProfile, @NonNull AppCompatImageView closeButton,
            @NonNull HeaderSeparatorComponent header, @NonNull RecyclerView recyclerView,
            @Nullable AppCompatTextView title) {
        this.rootView = rootView;
        this.brand = brand;
        this.buttonCreateProfile = buttonCreateProfile;
        this.closeButton = closeButton;
        this.header = header;
        this.recyclerView = recyclerView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the plain View given to bind, with no narrower type.
        return rootView;
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @return A new instance of FragmentSelectProfileBinding
     */
    @NonNull
    public static FragmentSelectProfileBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of FragmentSelectProfileBinding
     */
    @NonNull
    public static FragmentSelectProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is this layout's own root. A given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_select_profile, parent, false);
        // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given view to an instance of FragmentSelectProfileBinding.
     *
     * @param rootView The View to bind to an instance of FragmentSelectProfileBinding
     * @return A new instance of FragmentSelectProfileBinding
     * @throws NullPointerException If a required view is missing
     */
    @NonNull
    public static FragmentSelectProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Looked up without a check and without touching id, so brand may be null. A missing
            // brand never causes the throw below.
            AppCompatImageView brand = rootView.findViewById(R.id.brand);

            id = R.id.buttonCreateProfile;
            AppCompatButton buttonCreateProfile = rootView.findViewById(id);
            if (buttonCreateProfile == null) {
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

            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            // The id comes from the com.common.ui R class, not this module's. Like brand, title is
            // not checked and may be null, so callers must test it before use.
            AppCompatTextView title = rootView.findViewById(com.common.ui.R.id.title);

            // rootView is passed through uncast, so any View type is accepted as the root, unlike
            // the other layouts here.
            return new FragmentSelectProfileBinding(rootView, brand, buttonCreateProfile,
                    closeButton, header, recyclerView, title);
        }
        // Only the four required views can reach this point. id names the first one that was
        // absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
