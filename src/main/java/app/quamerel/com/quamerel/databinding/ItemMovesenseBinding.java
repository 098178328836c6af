/*
 * Wraps the item_movesense layout, exposing its LinearLayoutCompat root and the tvSerial text
 * view. inflate builds the tree and passes it to bind. bind requires tvSerial to be present and
 * otherwise throws naming the missing ID.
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

public final class ItemMovesenseBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvSerial;

    private ItemMovesenseBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatTextView tvSerial) {
        this.rootView = rootView;
        this.tvSerial = tvSerial;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMovesenseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMovesenseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false stops the inflater from attaching but still lets it size layout params for parent.
        // Attachment, if asked for, happens on the next line and then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_movesense, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMovesenseBinding bind(@NonNull View rootView) {
        int id;
        // With a single lookup, the labeled block only routes to the failure path below: a missing
        // tvSerial breaks out with id still set to R.id.tvSerial.
        missingId: {
            id = R.id.tvSerial;
            AppCompatTextView tvSerial = (AppCompatTextView) rootView.findViewById(id);
            if (tvSerial == null) {
                break missingId;
            }

            // The root must itself be a LinearLayoutCompat, or this cast throws ClassCastException
            // rather than the missing-view error.
            return new ItemMovesenseBinding((LinearLayoutCompat) rootView, tvSerial);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
