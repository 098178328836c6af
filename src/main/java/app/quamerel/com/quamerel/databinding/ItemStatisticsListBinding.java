/*
 * Wraps the views of the item_statistics_list layout, rooted at a ConstraintLayout, in one object
 * with a field per view. Both inflate overloads end in bind. bind checks eleven ids one after
 * another, stops at the first that is not found and throws with its resource name. Otherwise it
 * builds the binding through the private constructor. The container field and getRoot refer to the
 * same root view, since bind reuses the root for container instead of looking it up.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class ItemStatisticsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat calendar;

  /**
   * Not looked up by id: bind fills it with the root view itself, so changes made through
   * container apply to the whole item.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView energy;

  @NonNull
  public final AppCompatTextView hourAndTime;

  @NonNull
  public final LinearLayoutCompat iconContainer;

  @NonNull
  public final AppCompatTextView lesson;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat3;

  @NonNull
  public final AppCompatTextView month;

  @NonNull
  public final AppCompatTextView monthDay;

  @NonNull
  public final ImageView sportItem;

  @NonNull
  public final AppCompatTextView trainer;

  @NonNull
  public final AppCompatTextView weekday;

  private ItemStatisticsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat calendar, @NonNull ConstraintLayout container,
      @NonNull AppCompatTextView energy, @NonNull AppCompatTextView hourAndTime,
      @NonNull LinearLayoutCompat iconContainer, @NonNull AppCompatTextView lesson,
      @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull AppCompatTextView month,
      @NonNull AppCompatTextView monthDay, @NonNull ImageView sportItem,
      @NonNull AppCompatTextView trainer, @NonNull AppCompatTextView weekday) {
    this.rootView = rootView;
    this.calendar = calendar;
    this.container = container;
    this.energy = energy;
    this.hourAndTime = hourAndTime;
    this.iconContainer = iconContainer;
    this.lesson = lesson;
    this.linearLayoutCompat3 = linearLayoutCompat3;
    this.month = month;
    this.monthDay = monthDay;
    this.sportItem = sportItem;
    this.trainer = trainer;
    this.weekday = weekday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so layout params from a parent are not applied at inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params; the view is added by addView below when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_statistics_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so when a lookup returns null the break leaves id holding that
    // view's id for the message below.
    missingId: {
      id = R.id.calendar;
      LinearLayoutCompat calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      // The root is taken as container without a findViewById call, so id is not updated and this
      // step cannot break out. A root that is not a ConstraintLayout throws ClassCastException
      // here, before the remaining lookups run.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.energy;
      AppCompatTextView energy = rootView.findViewById(id);
      if (energy == null) {
        break missingId;
      }

      id = R.id.hourAndTime;
      AppCompatTextView hourAndTime = rootView.findViewById(id);
      if (hourAndTime == null) {
        break missingId;
      }

      // The lookup uses the id icon_container while the field is named iconContainer; a change to
      // the id in the layout must be matched on this line.
      id = R.id.icon_container;
      LinearLayoutCompat iconContainer = rootView.findViewById(id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.lesson;
      AppCompatTextView lesson = rootView.findViewById(id);
      if (lesson == null) {
        break missingId;
      }

      id = R.id.linearLayoutCompat3;
      LinearLayoutCompat linearLayoutCompat3 = rootView.findViewById(id);
      if (linearLayoutCompat3 == null) {
        break missingId;
      }

      id = R.id.month;
      AppCompatTextView month = rootView.findViewById(id);
      if (month == null) {
        break missingId;
      }

      id = R.id.monthDay;
      AppCompatTextView monthDay = rootView.findViewById(id);
      if (monthDay == null) {
        break missingId;
      }

      id = R.id.sportItem;
      ImageView sportItem = rootView.findViewById(id);
      if (sportItem == null) {
        break missingId;
      }

      id = R.id.trainer;
      AppCompatTextView trainer = rootView.findViewById(id);
      if (trainer == null) {
        break missingId;
      }

      id = R.id.weekday;
      AppCompatTextView weekday = rootView.findViewById(id);
      if (weekday == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again for the rootView
      // field, which is the same object already passed as container.
      return new ItemStatisticsListBinding((ConstraintLayout) rootView, calendar, container, energy,
          hourAndTime, iconContainer, lesson, linearLayoutCompat3, month, monthDay, sportItem,
          trainer, weekday);
    }
    // Resolves the id recorded before the failed lookup to its resource name. For example, when
    // only weekday is absent, all earlier lookups pass, id ends as R.id.weekday, and that name
    // appears in the NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
