/*
 * Binds layout_session_ranking, whose root is a ConstraintLayout holding a ranking header, icons,
 * a RecyclerView and two views typed only as View. The view found under R.id.arrow is turned into
 * a nested LeaderboardRightComponentBinding, so callers reach that included layout's views through
 * the arrow field. Either inflate call ends in bind, which resolves every required id in a fixed
 * order. The first id that is missing stops the lookup and raises a NullPointerException with that
 * id's resource name. When all ids are found, bind returns a binding with every field set.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class LayoutSessionRankingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a view but the binding of the included layout found under R.id.arrow; its views are
   * reached through this object, not searched for in rootView.
   */
  @NonNull
  public final LeaderboardRightComponentBinding arrow;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView focusIcon;

  @NonNull
  public final ConstraintLayout headerRanking;

  @NonNull
  public final LinearLayout ranking;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Same instance as rootView, kept under the layout's own id name.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView standingsTextView;

  /**
   * Typed only as View, as is usersCountLabel, so callers must cast before using anything specific
   * to the actual widget.
   */
  @NonNull
  public final View totalParticipantsIcon;

  @NonNull
  public final View usersCountLabel;

  private LayoutSessionRankingBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeaderboardRightComponentBinding arrow, @NonNull AppCompatImageView arrowIcon,
      @NonNull AppCompatImageView focusIcon, @NonNull ConstraintLayout headerRanking,
      @NonNull LinearLayout ranking, @NonNull RecyclerView recycler,
      @NonNull ConstraintLayout root, @NonNull AppCompatTextView standingsTextView,
      @NonNull View totalParticipantsIcon, @NonNull View usersCountLabel) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrowIcon = arrowIcon;
    this.focusIcon = focusIcon;
    this.headerRanking = headerRanking;
    this.ranking = ranking;
    this.recycler = recycler;
    this.root = root;
    this.standingsTextView = standingsTextView;
    this.totalParticipantsIcon = totalParticipantsIcon;
    this.usersCountLabel = usersCountLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSessionRankingBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached tree with no parent to size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSessionRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only; attaching is done explicitly below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_session_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSessionRankingBinding bind(@NonNull View rootView) {
    // Always holds the id of the current lookup, so the throw after a break names the missing
    // view.
    int id;
    missingId: {
      id = R.id.arrow;
      // The included layout's root is first fetched as a plain View, then handed to
      // LeaderboardRightComponentBinding.bind, which builds the nested binding before any later id
      // here is checked.
      View arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }
      LeaderboardRightComponentBinding binding_arrow = LeaderboardRightComponentBinding.bind(arrow);

      // These resource ids use snake_case (arrow_icon, focus_icon, header_ranking) while the
      // fields are camelCase, so a renamed id in the layout must be matched here by the R.id
      // constant, not by the field name.
      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = rootView.findViewById(id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.focus_icon;
      AppCompatImageView focusIcon = rootView.findViewById(id);
      if (focusIcon == null) {
        break missingId;
      }

      id = R.id.header_ranking;
      ConstraintLayout headerRanking = rootView.findViewById(id);
      if (headerRanking == null) {
        break missingId;
      }

      id = R.id.ranking;
      LinearLayout ranking = rootView.findViewById(id);
      if (ranking == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // rootView is cast rather than searched, throwing ClassCastException if the top view is not
      // a ConstraintLayout.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.standingsTextView;
      AppCompatTextView standingsTextView = rootView.findViewById(id);
      if (standingsTextView == null) {
        break missingId;
      }

      id = R.id.totalParticipantsIcon;
      View totalParticipantsIcon = rootView.findViewById(id);
      if (totalParticipantsIcon == null) {
        break missingId;
      }

      id = R.id.usersCountLabel;
      View usersCountLabel = rootView.findViewById(id);
      if (usersCountLabel == null) {
        break missingId;
      }

      // The nested binding, not the raw arrow view, is stored in the arrow field.
      return new LayoutSessionRankingBinding((ConstraintLayout) rootView, binding_arrow, arrowIcon,
          focusIcon, headerRanking, ranking, recycler, root, standingsTextView, totalParticipantsIcon,
          usersCountLabel);
    }
    // Reached only via a break; getResourceName turns the recorded id into its readable name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
