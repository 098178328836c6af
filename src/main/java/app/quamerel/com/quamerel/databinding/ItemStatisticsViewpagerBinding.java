/*
 * Gives typed access to the five views of the item_statistics_viewpager layout, whose root is kept
 * as a plain View rather than a specific layout class. inflate and bind share one path. inflate
 * creates the tree unattached, optionally adds it to the parent, and calls bind. bind resolves the
 * five ids ending in _selected and constructs the binding only if all of them exist.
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

import com.common.ui.ImageViewCircle;

public final class ItemStatisticsViewpagerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView dateSelected;

  @NonNull
  public final AppCompatTextView energySelected;

  @NonNull
  public final AppCompatTextView lessonSelected;

  @NonNull
  public final ImageViewCircle photoSelected;

  @NonNull
  public final AppCompatTextView trainerSelected;

  private ItemStatisticsViewpagerBinding(@NonNull View rootView,
      @NonNull AppCompatTextView dateSelected, @NonNull AppCompatTextView energySelected,
      @NonNull AppCompatTextView lessonSelected, @NonNull ImageViewCircle photoSelected,
      @NonNull AppCompatTextView trainerSelected) {
    this.rootView = rootView;
    this.dateSelected = dateSelected;
    this.energySelected = energySelected;
    this.lessonSelected = lessonSelected;
    this.photoSelected = photoSelected;
    this.trainerSelected = trainerSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStatisticsViewpagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStatisticsViewpagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached even when attaching is requested; the parent only supplies layout
    // params, and addView below needs it non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_statistics_viewpager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStatisticsViewpagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first stores its id, so a null result leaves id naming the missing view for the
    // exception built after the block.
    missingId: {
      // The layout ids use underscores, such as date_selected, while the fields use camel case;
      // each lookup depends on the spelling in the layout.
      id = R.id.date_selected;
      AppCompatTextView dateSelected = rootView.findViewById(id);
      if (dateSelected == null) {
        break missingId;
      }

      id = R.id.energy_selected;
      AppCompatTextView energySelected = rootView.findViewById(id);
      if (energySelected == null) {
        break missingId;
      }

      id = R.id.lesson_selected;
      AppCompatTextView lessonSelected = rootView.findViewById(id);
      if (lessonSelected == null) {
        break missingId;
      }

      id = R.id.photo_selected;
      ImageViewCircle photoSelected = rootView.findViewById(id);
      if (photoSelected == null) {
        break missingId;
      }

      id = R.id.trainer_selected;
      AppCompatTextView trainerSelected = rootView.findViewById(id);
      if (trainerSelected == null) {
        break missingId;
      }

      // Passes rootView without a cast, so no ClassCastException can arise at this step.
      return new ItemStatisticsViewpagerBinding(rootView, dateSelected, energySelected,
          lessonSelected, photoSelected, trainerSelected);
    }
    // Converts the recorded id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
