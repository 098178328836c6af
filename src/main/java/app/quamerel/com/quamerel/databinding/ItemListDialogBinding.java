/*
 * Wraps the item_list_dialog layout, whose top view is itself the only text view, so no child
 * lookups are needed. inflate creates the view and passes it to bind, which casts it and stores
 * the same object in both fields.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class ItemListDialogBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView text;

    private ItemListDialogBinding(@NonNull AppCompatTextView rootView,
            @NonNull AppCompatTextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemListDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_list_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemListDialogBinding bind(@NonNull View rootView) {
        // No findViewById call runs here to fail on a null root, and a cast of null would pass
        // silently, so null is rejected explicitly.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // text and the root are one object, so changes made through either field affect the same
        // view. A root of another type throws ClassCastException here.
        AppCompatTextView text = (AppCompatTextView) rootView;

        return new ItemListDialogBinding((AppCompatTextView) rootView, text);
    }
}
