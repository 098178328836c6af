/*
 * Wraps the item_select_profile layout: a ConstraintLayout root with an edit icon, a name text
 * view and a circular photo. inflate builds the tree and passes it to bind, which looks up the
 * three children in order and stops at the first that is absent. The root is stored twice, once as
 * the private rootView behind getRoot and once as the public recyclerViewItemProfile.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;

public final class ItemSelectProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView editIcon;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final ImageViewCircle photo;

    /**
     * The same object as rootView, not a separate child. bind fills it by casting the root instead
     * of by an ID lookup.
     */
    @NonNull
    public final ConstraintLayout recyclerViewItemProfile;

    private ItemSelectProfileBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView editIcon, @NonNull AppCompatTextView name,
            @NonNull ImageViewCircle photo,
            @NonNull ConstraintLayout recyclerViewItemProfile) {
        this.rootView = rootView;
        this.editIcon = editIcon;
        this.name = name;
        this.photo = photo;
        this.recyclerViewItemProfile = recyclerViewItemProfile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout params here. With attachToParent true it must be non-null
        // for the addView below.
        View root = inflater.inflate(R.layout.item_select_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectProfileBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run editIcon, name, photo, and id is updated before each one, so a break leaves
        // the ID of the first missing child. If editIcon and photo are both absent, only editIcon
        // is reported.
        missingId: {
            id = R.id.editIcon;
            AppCompatImageView editIcon = (AppCompatImageView) rootView.findViewById(id);
            if (editIcon == null) {
                break missingId;
            }

            id = R.id.name;
            AppCompatTextView name = (AppCompatTextView) rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            id = R.id.photo;
            ImageViewCircle photo = (ImageViewCircle) rootView.findViewById(id);
            if (photo == null) {
                break missingId;
            }

            // No ID check is needed because this is the root. A root of another type fails with
            // ClassCastException here.
            ConstraintLayout recyclerViewItem = (ConstraintLayout) rootView;

            return new ItemSelectProfileBinding((ConstraintLayout) rootView, editIcon, name, photo,
                    recyclerViewItem);
        }
        // getResourceName turns the numeric ID into a readable name for the message, such as
        // package:id/photo.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
