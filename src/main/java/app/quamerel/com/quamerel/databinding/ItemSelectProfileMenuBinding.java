/*
 * Wraps the item_select_profile_menu layout, exposing a name text view and a circular photo inside
 * a LinearLayoutCompat root. inflate builds the tree and passes it to bind, which requires both
 * children and throws naming the first one absent. The root appears twice: behind getRoot and as
 * the public linearLayoutCompat field.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;

public final class ItemSelectProfileMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * Refers to the root view itself rather than a nested child.
     */
    @NonNull
    public final LinearLayoutCompat linearLayoutCompat;

    @NonNull
    public final AppCompatTextView name;

    @NonNull
    public final ImageViewCircle photo;

    private ItemSelectProfileMenuBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatTextView name,
            @NonNull ImageViewCircle photo) {
        this.rootView = rootView;
        this.linearLayoutCompat = linearLayoutCompat;
        this.name = name;
        this.photo = photo;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSelectProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but false attaches nothing yet while letting the parent shape
        // the layout params. attachToParent true then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_select_profile_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectProfileMenuBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before id is first assigned, so a root of the wrong type ends in
            // ClassCastException, never in the missing-ID branch.
            LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) rootView;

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

            return new ItemSelectProfileMenuBinding((LinearLayoutCompat) rootView,
                    linearLayoutCompat, name, photo);
        }
        // If name exists but photo does not, id still holds R.id.photo here and the message names
        // it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
