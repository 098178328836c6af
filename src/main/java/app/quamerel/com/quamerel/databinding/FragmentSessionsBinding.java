/*
 * Holds the three child views of the fragment_sessions layout, found once by id, so callers reach
 * them through public fields instead of repeated lookups. inflate builds the layout without
 * attaching it, optionally adds it to the parent, and then hands the result to bind. bind checks
 * each required id in turn and fails on the first view it cannot find. The root itself must be a
 * LinearLayoutCompat.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

/**
 * Binds fragment_sessions: the class library with its filter button and the empty-list text.
 */
public final class FragmentSessionsBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatImageView filterButton;

    @NonNull
    public final AppCompatTextView infoEmpty;

    @NonNull
    public final RecyclerView sessionsRecycler;

    private FragmentSessionsBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull AppCompatImageView filterButton, @NonNull AppCompatTextView infoEmpty,
            @NonNull RecyclerView sessionsRecycler) {
        this.rootView = rootView;
        this.filterButton = filterButton;
        this.infoEmpty = infoEmpty;
        this.sessionsRecycler = sessionsRecycler;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSessionsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // which is what bind expects. A true attachToParent therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_sessions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSessionsBinding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that after a break it still holds the id that was
        // not found, which the exception then names.
        int id;
        missingId: {
            id = R.id.filterButton;
            AppCompatImageView filterButton = (AppCompatImageView) rootView.findViewById(id);
            if (filterButton == null) {
                break missingId;
            }

            id = R.id.infoEmpty;
            AppCompatTextView infoEmpty = (AppCompatTextView) rootView.findViewById(id);
            if (infoEmpty == null) {
                break missingId;
            }

            id = R.id.sessionsRecycler;
            RecyclerView sessionsRecycler = (RecyclerView) rootView.findViewById(id);
            if (sessionsRecycler == null) {
                break missingId;
            }

            // A layout whose root is not a LinearLayoutCompat fails this cast with
            // ClassCastException.
            return new FragmentSessionsBinding((LinearLayoutCompat) rootView, filterButton,
                    infoEmpty, sessionsRecycler);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
