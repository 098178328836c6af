/*
 * Wraps the item_session_category_preview layout: a LinearLayout root holding a category label, a
 * RecyclerView of sessions and a show-more area with its button. inflate builds the tree and
 * passes it to bind. bind checks the four children in a fixed order and throws on the first one
 * absent. This holder sets no adapter or layout manager on the recycler; it only exposes it.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class ItemSessionCategoryPreviewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as a plain View, so any widget with this ID is accepted, and callers must cast before
     * using subtype methods.
     */
    @NonNull
    public final View buttonShowMore;

    @NonNull
    public final AppCompatTextView categoryLabel;

    @NonNull
    public final RecyclerView sessionsRecycler;

    @NonNull
    public final LinearLayoutCompat showMoreLayout;

    private ItemSessionCategoryPreviewBinding(@NonNull LinearLayout rootView,
            @NonNull View buttonShowMore, @NonNull AppCompatTextView categoryLabel,
            @NonNull RecyclerView sessionsRecycler, @NonNull LinearLayoutCompat showMoreLayout) {
        this.rootView = rootView;
        this.buttonShowMore = buttonShowMore;
        this.categoryLabel = categoryLabel;
        this.sessionsRecycler = sessionsRecycler;
        this.showMoreLayout = showMoreLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionCategoryPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionCategoryPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent lends layout params only. When attachToParent is true it must be non-null for the
        // addView call.
        View root = inflater.inflate(R.layout.item_session_category_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSessionCategoryPreviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Unlike the other lookups, this one has no cast, so only absence can fail it, not a
            // wrong type.
            id = R.id.buttonShowMore;
            View buttonShowMore = rootView.findViewById(id);
            if (buttonShowMore == null) {
                break missingId;
            }

            id = R.id.categoryLabel;
            AppCompatTextView categoryLabel = (AppCompatTextView) rootView.findViewById(id);
            if (categoryLabel == null) {
                break missingId;
            }

            // Failures are reported in lookup order: buttonShowMore, categoryLabel,
            // sessionsRecycler, showMoreLayout. If the last two are both missing, the message
            // names sessionsRecycler.
            id = R.id.sessionsRecycler;
            RecyclerView sessionsRecycler = (RecyclerView) rootView.findViewById(id);
            if (sessionsRecycler == null) {
                break missingId;
            }

            id = R.id.showMoreLayout;
            LinearLayoutCompat showMoreLayout = (LinearLayoutCompat) rootView.findViewById(id);
            if (showMoreLayout == null) {
                break missingId;
            }

            // The root must be a LinearLayout. A wrong root type throws ClassCastException here,
            // after all four lookups have passed.
            return new ItemSessionCategoryPreviewBinding((LinearLayout) rootView, buttonShowMore,
                    categoryLabel, sessionsRecycler, showMoreLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
