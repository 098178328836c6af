/*
 * Wraps the item_session_preview layout: a ConstraintLayout root with five image views and five
 * text labels for title, trainer, date, duration and competitors. inflate creates the tree and
 * feeds it to bind. bind searches the ten children in a fixed order, builds the holder only when
 * all are found, and otherwise throws naming the first missing ID. The structure matches
 * ItemSessionFilterPreviewBinding and only the layout resource differs, so each layout must
 * declare every ID its binding looks up, with the widget type its cast expects.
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

public final class ItemSessionPreviewBinding implements ViewBinding {
    /**
     * Private and reached through getRoot, which returns it as a ConstraintLayout. It is the same
     * object bind received.
     */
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
     * Parameters are positional, and neighbours of the same type can be swapped without a compile
     * error. Any edit here must keep bind's argument list in the same order.
     */
    private ItemSessionPreviewBinding(@NonNull ConstraintLayout rootView,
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
    public static ItemSessionPreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSessionPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater size layout params for that parent without
        // attaching it. The explicit addView below then requires a non-null parent.
        View root = inflater.inflate(R.layout.item_session_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSessionPreviewBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block replaces nested ifs: every failed check jumps straight to the error
        // code after the block, with id naming the view just searched.
        missingId: {
            id = R.id.background;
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

            // This is the last check. Passing it means all ten views exist and the constructor
            // below receives no nulls.
            id = R.id.viewedButton;
            AppCompatImageView viewedButton = (AppCompatImageView) rootView.findViewById(id);
            if (viewedButton == null) {
                break missingId;
            }

            return new ItemSessionPreviewBinding((ConstraintLayout) rootView, background,
                    competitorsLabel, dateLabel, durationLabel, favoriteButton, filter, ivUser,
                    titleLabel, trainerNameLabel, viewedButton);
        }
        // If, say, only titleLabel is missing, the first seven checks pass, id is R.id.titleLabel
        // at the break, and the NullPointerException message ends with that resource's name.
        // getResourceName itself throws Resources.NotFoundException if the ID cannot be resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
