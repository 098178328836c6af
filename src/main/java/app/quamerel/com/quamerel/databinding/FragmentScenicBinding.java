package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

/**
 * A view binding class for the layout file `fragment_scenic.xml`.
 */
public final class FragmentScenicBinding implements ViewBinding {

    /**
     * The root view of the layout.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each non-null view field is set once in the constructor and never changes.
     */
    @NonNull
    public final AppCompatTextView infoEmpty;

    /**
     * Binding of the included menu layout.
     */
    @NonNull
    public final LayoutMenuBinding menu;

    @NonNull
    public final ScrollView menuScrollView;

    @NonNull
    public final FrameLayout screenContainer;

    @NonNull
    public final RecyclerView sessionsRecycler;

    private FragmentScenicBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView infoEmpty, @NonNull LayoutMenuBinding menu,
            @NonNull ScrollView menuScrollView, @NonNull FrameLayout screenContainer,
            @NonNull RecyclerView sessionsRecycler) {
        this.rootView = rootView;
        this.infoEmpty = infoEmpty;
        this.menu = menu;
        this.menuScrollView = menuScrollView;
        this.screenContainer = screenContainer;
        this.sessionsRecycler = sessionsRecycler;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates a new view hierarchy from the specified xml resource. Throws
     * {@link android.view.InflateException} if there is an error.
     *
     * @param inflater LayoutInflater used to inflate the XML layout
     * @return A new instance of FragmentScenicBinding
     */
    @NonNull
    public static FragmentScenicBinding inflate(@NonNull LayoutInflater inflater) {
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
     * @return A new instance of FragmentScenicBinding
     */
    @NonNull
    public static FragmentScenicBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so root is the layout's own root. A given parent only
        // supplies layout params.
        View root = inflater.inflate(R.layout.fragment_scenic, parent, false);
        // A true attachToParent with a null parent makes addView throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Binds the given view to an instance of FragmentScenicBinding.
     *
     * @param rootView The View to bind to an instance of FragmentScenicBinding
     * @return A new instance of FragmentScenicBinding
     * @throws NullPointerException If a required view is missing
     */
    @NonNull
    public static FragmentScenicBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.infoEmpty;
            AppCompatTextView infoEmpty = rootView.findViewById(id);
            if (infoEmpty == null) {
                break missingId;
            }

            // The view under R.id.menu is the root of an included layout. It is null-checked here
            // like any required view before its own binding is built.
            id = R.id.menu;
            View menu = rootView.findViewById(id);
            if (menu == null) {
                break missingId;
            }
            // The nested binding is built before the remaining lookups, so it is created even if a
            // later view turns out to be missing and bind throws.
            LayoutMenuBinding binding_menu = LayoutMenuBinding.bind(menu);

            id = R.id.menuScrollView;
            ScrollView menuScrollView = rootView.findViewById(id);
            if (menuScrollView == null) {
                break missingId;
            }

            id = R.id.screenContainer;
            FrameLayout screenContainer = rootView.findViewById(id);
            if (screenContainer == null) {
                break missingId;
            }

            id = R.id.sessionsRecycler;
            RecyclerView sessionsRecycler = rootView.findViewById(id);
            if (sessionsRecycler == null) {
                break missingId;
            }

            // The stored field is the nested binding, not the included View. Its root is reached
            // through menu.getRoot().
            return new FragmentScenicBinding((RelativeLayout) rootView, infoEmpty, binding_menu,
                    menuScrollView, screenContainer, sessionsRecycler);
        }
        // The message names the first missing id in lookup order, in "package:id/name" form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
