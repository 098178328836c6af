/*
 * Wraps the item_free_training_counter layout so callers reach its views through typed fields.
 * Either inflate overload creates the view tree and hands it to bind, which finds each required
 * child and builds the holder. bind also accepts a view inflated elsewhere. Every field is final
 * and points into the tree that getRoot returns.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class ItemFreeTrainingCounterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView iconPunch;

    @NonNull
    public final AppCompatTextView punchCounterText;

    /**
     * A child LinearLayout found by the ID root. It is not the object getRoot returns, which is
     * the RelativeLayout kept in rootView.
     */
    @NonNull
    public final LinearLayout root;

    private ItemFreeTrainingCounterBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView iconPunch, @NonNull AppCompatTextView punchCounterText,
            @NonNull LinearLayout root) {
        this.rootView = rootView;
        this.iconPunch = iconPunch;
        this.punchCounterText = punchCounterText;
        this.root = root;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemFreeTrainingCounterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFreeTrainingCounterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build matching layout params, and false stops
        // it attaching. The check below attaches explicitly, so with attachToParent true, parent
        // must be non-null or addView throws.
        View root = inflater.inflate(R.layout.item_free_training_counter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFreeTrainingCounterBinding bind(@NonNull View rootView) {
        // id holds the last ID looked up, so after a break it names the first child that was
        // missing.
        int id;
        missingId: {
            id = R.id.iconPunch;
            AppCompatTextView iconPunch = (AppCompatTextView) rootView.findViewById(id);
            if (iconPunch == null) {
                break missingId;
            }

            id = R.id.punchCounterText;
            AppCompatTextView punchCounterText = (AppCompatTextView) rootView.findViewById(id);
            if (punchCounterText == null) {
                break missingId;
            }

            id = R.id.root;
            LinearLayout root = (LinearLayout) rootView.findViewById(id);
            if (root == null) {
                break missingId;
            }

            return new ItemFreeTrainingCounterBinding((RelativeLayout) rootView, iconPunch,
                    punchCounterText, root);
        }
        // Reached only through a break. For example, if iconPunch is found but punchCounterText is
        // not, id still holds R.id.punchCounterText and the message ends with its resolved name,
        // such as package:id/punchCounterText.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
