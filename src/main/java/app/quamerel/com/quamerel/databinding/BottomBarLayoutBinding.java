/*
 * Binds a bottom bar holding three tabs for classes, free training and scenic. Each tab is made of
 * a container, an indicator view and a text view, and the classes and scenic tabs also carry a
 * divider view. inflate loads the layout and passes its root to bind. bind checks every child view
 * by id and fails on the first missing one with its resource name. It returns a holder whose
 * fields can all be used without null checks. The root must be a LinearLayout, since bind casts
 * it.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

/**
 * Every field is non-null once built, because bind throws before construction if any child is
 * missing.
 */
public final class BottomBarLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomBarClases;

  @NonNull
  public final View bottomBarClasesDivider;

  @NonNull
  public final View bottomBarClasesIndicator;

  @NonNull
  public final AppCompatTextView bottomBarClasesText;

  @NonNull
  public final LinearLayout bottomBarFreeTraining;

  @NonNull
  public final View bottomBarFreeTrainingIndicator;

  /**
   * Typed as a plain TextView, unlike the other two tab labels, so the layout only has to supply a
   * TextView or subclass here.
   */
  @NonNull
  public final TextView bottomBarFreeTrainingText;

  @NonNull
  public final LinearLayout bottomBarScenic;

  @NonNull
  public final View bottomBarScenicDivider;

  @NonNull
  public final View bottomBarScenicIndicator;

  @NonNull
  public final AppCompatTextView bottomBarScenicText;

  /**
   * Not a child view: bind fills it with the root itself, so it always equals getRoot().
   */
  @NonNull
  public final LinearLayout bottomBarTabsLayout;

  private BottomBarLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomBarClases, @NonNull View bottomBarClasesDivider,
      @NonNull View bottomBarClasesIndicator, @NonNull AppCompatTextView bottomBarClasesText,
      @NonNull LinearLayout bottomBarFreeTraining, @NonNull View bottomBarFreeTrainingIndicator,
      @NonNull TextView bottomBarFreeTrainingText, @NonNull LinearLayout bottomBarScenic,
      @NonNull View bottomBarScenicDivider, @NonNull View bottomBarScenicIndicator,
      @NonNull AppCompatTextView bottomBarScenicText,
      @NonNull LinearLayout bottomBarTabsLayout) {
    this.rootView = rootView;
    this.bottomBarClases = bottomBarClases;
    this.bottomBarClasesDivider = bottomBarClasesDivider;
    this.bottomBarClasesIndicator = bottomBarClasesIndicator;
    this.bottomBarClasesText = bottomBarClasesText;
    this.bottomBarFreeTraining = bottomBarFreeTraining;
    this.bottomBarFreeTrainingIndicator = bottomBarFreeTrainingIndicator;
    this.bottomBarFreeTrainingText = bottomBarFreeTrainingText;
    this.bottomBarScenic = bottomBarScenic;
    this.bottomBarScenicDivider = bottomBarScenicDivider;
    this.bottomBarScenicIndicator = bottomBarScenicIndicator;
    this.bottomBarScenicText = bottomBarScenicText;
    this.bottomBarTabsLayout = bottomBarTabsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the tree is created detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomBarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottom_bar_layout, parent, false);
    // The layout is inflated unattached and added by hand afterwards; attachToParent true with a
    // null parent makes addView fail.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomBarLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view for the message
    // built after this block.
    missingId: {
      id = R.id.bottom_bar_clases;
      LinearLayout bottomBarClases = rootView.findViewById(id);
      if (bottomBarClases == null) {
        break missingId;
      }

      id = R.id.bottom_bar_clases_divider;
      View bottomBarClasesDivider = rootView.findViewById(id);
      if (bottomBarClasesDivider == null) {
        break missingId;
      }

      id = R.id.bottom_bar_clases_indicator;
      View bottomBarClasesIndicator = rootView.findViewById(id);
      if (bottomBarClasesIndicator == null) {
        break missingId;
      }

      id = R.id.bottom_bar_clases_text;
      AppCompatTextView bottomBarClasesText = rootView.findViewById(id);
      if (bottomBarClasesText == null) {
        break missingId;
      }

      id = R.id.bottom_bar_free_training;
      LinearLayout bottomBarFreeTraining = rootView.findViewById(id);
      if (bottomBarFreeTraining == null) {
        break missingId;
      }

      id = R.id.bottom_bar_free_training_indicator;
      View bottomBarFreeTrainingIndicator = rootView.findViewById(id);
      if (bottomBarFreeTrainingIndicator == null) {
        break missingId;
      }

      id = R.id.bottom_bar_free_training_text;
      TextView bottomBarFreeTrainingText = rootView.findViewById(id);
      if (bottomBarFreeTrainingText == null) {
        break missingId;
      }

      id = R.id.bottom_bar_scenic;
      LinearLayout bottomBarScenic = rootView.findViewById(id);
      if (bottomBarScenic == null) {
        break missingId;
      }

      id = R.id.bottom_bar_scenic_divider;
      View bottomBarScenicDivider = rootView.findViewById(id);
      if (bottomBarScenicDivider == null) {
        break missingId;
      }

      id = R.id.bottom_bar_scenic_indicator;
      View bottomBarScenicIndicator = rootView.findViewById(id);
      if (bottomBarScenicIndicator == null) {
        break missingId;
      }

      id = R.id.bottom_bar_scenic_text;
      AppCompatTextView bottomBarScenicText = rootView.findViewById(id);
      if (bottomBarScenicText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException rather than the
      // missing-view exception.
      LinearLayout bottomBarTabsLayout = (LinearLayout) rootView;

      return new BottomBarLayoutBinding((LinearLayout) rootView, bottomBarClases,
          bottomBarClasesDivider, bottomBarClasesIndicator, bottomBarClasesText,
          bottomBarFreeTraining, bottomBarFreeTrainingIndicator, bottomBarFreeTrainingText,
          bottomBarScenic, bottomBarScenicDivider, bottomBarScenicIndicator, bottomBarScenicText,
          bottomBarTabsLayout);
    }
    // Reached only through a break; converts the int id into its resource name so the message
    // shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
