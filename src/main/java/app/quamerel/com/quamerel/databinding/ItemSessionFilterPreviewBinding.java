/*
 * Wraps the item_session_filter_preview layout, a ConstraintLayout root with five image views and
 * five text views of session details. inflate builds the tree and passes it to bind, which finds
 * all ten children in alphabetical ID order and fails on the first one absent. Each field is final
 * and set only by the private constructor, so a holder always refers to one complete tree; binding
 * another view means calling bind again. Its fields, lookups and error path match
 * ItemSessionPreviewBinding, differing only in which layout inflate reads.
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

public final class ItemSessionFilterPreviewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView background;

    @NonNull
    public final AppCompatTextView competitorsLabel;

    @NonNull
    public final AppCompatTextView dateLabel;

    @NonNull
    public final AppCompatTextView durationLabel;

    @NonNull
    public final AppCompatImageView favoriteButton;

    @NonNull
    public final AppCompatImageView filter;

    @NonNull
    public final AppCompatImageView ivUser;

    @NonNull
    public final AppCompatTextView titleLabel;

    @NonNull
    public final AppCompatTextView trainerNameLabel;

    @NonNull
    public final AppCompatImageView viewedButton;

    /**
     * Argument order must match bind's call exactly. Several neighbouring parameters share a type,
     * so swapping two image views or two labels would still compile yet put views in the wrong
     * fields.
     */
    private ItemSessionFilterPreviewBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView background, @NonNull AppCompatTextView competitorsLabel,
            @NonNull AppCompatTextView dateLabel, @NonNull AppCompatTextView durationLabel,
            @NonNull AppCompatImageView favoriteButton, @NonNull AppCompatImageView filter,
            @NonNull AppCompatImageView ivUser, @NonNull AppCompatTextView titleLabel,
            @NonNull AppCompatTextView trainerNameLabel, @NonNull AppCompatImageView viewedButton) {
        this.rootView = rootView;
        this.background = background;
        this.competitorsLabel = competitorsLabel;
        this.dateLabel = dateLabel;
        this.durationLabel = durationLabel;
        this.favoriteButton = favoriteButton;
        this.filter = filter;
        this.ivUser = ivUser;
        this.titleLabel = titleLabel;
        this.trainerNameLabel = trainerNameLabel;
        this.viewedButton = viewedButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSessionFilterPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionFilterPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only provides layout params here. With attachToParent true, a null parent makes
        // addView throw.
        View root = inflater.inflate(R.layout.item_session_filter_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSessionFilterPreviewBinding bind(@NonNull View rootView) {
        // id is reassigned before every lookup, so when a check breaks out, id holds the ID that
        // was not found. Later lookups are reached only if every earlier one succeeded.
        int id;
        missingId: {
            id = R.id.background;
            // Each cast assumes the layout declares that widget type. A different type under the
            // same ID throws ClassCastException instead of the missing-view error.
            AppCompatImageView background = (AppCompatImageView) rootView.findViewById(id);
            if (background == null) {
                break missingId;
            }

            id = R.id.competitorsLabel;
            AppCompatTextView competitorsLabel = (AppCompatTextView) rootView.findViewById(id);
            if (competitorsLabel == null) {
                break missingId;
            }

            id = R.id.dateLabel;
            AppCompatTextView dateLabel = (AppCompatTextView) rootView.findViewById(id);
            if (dateLabel == null) {
                break missingId;
            }

            id = R.id.durationLabel;
            AppCompatTextView durationLabel = (AppCompatTextView) rootView.findViewById(id);
            if (durationLabel == null) {
                break missingId;
            }

            id = R.id.favoriteButton;
            AppCompatImageView favoriteButton = (AppCompatImageView) rootView.findViewById(id);
            if (favoriteButton == null) {
                break missingId;
            }

            id = R.id.filter;
            AppCompatImageView filter = (AppCompatImageView) rootView.findViewById(id);
            if (filter == null) {
                break missingId;
            }

            id = R.id.ivUser;
            AppCompatImageView ivUser = (AppCompatImageView) rootView.findViewById(id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.titleLabel;
            AppCompatTextView titleLabel = (AppCompatTextView) rootView.findViewById(id);
            if (titleLabel == null) {
                break missingId;
            }

            id = R.id.trainerNameLabel;
            AppCompatTextView trainerNameLabel = (AppCompatTextView) rootView.findViewById(id);
            if (trainerNameLabel == null) {
                break missingId;
            }

            id = R.id.viewedButton;
            AppCompatImageView viewedButton = (AppCompatImageView) rootView.findViewById(id);
            if (viewedButton == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null, which is what makes the
            // @NonNull annotations on the fields hold.
            return new ItemSessionFilterPreviewBinding((ConstraintLayout) rootView, background,
                    competitorsLabel, dateLabel, durationLabel, favoriteButton, filter, ivUser,
                    titleLabel, trainerNameLabel, viewedButton);
        }
        // For example, a layout lacking ivUser passes the first six checks and breaks with id
        // equal to R.id.ivUser. The message then ends with its resolved name, such as
        // package:id/ivUser.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
