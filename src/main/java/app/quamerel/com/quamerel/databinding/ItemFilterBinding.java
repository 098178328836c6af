/*
 * Typed access to the item_filter layout. Its LinearLayout root holds a checkbox with its
 * RelativeLayout container, three CardViews, two filter text views and two SliderComponent views.
 * inflate creates the tree, adds it to the parent if asked, then hands it to bind. bind resolves
 * the nine children by id in declaration order. The first child not found stops the lookups and
 * becomes a NullPointerException naming that id, so callers never receive a binding with a null
 * field.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.feature.common.filter.ui.SliderComponent;

public final class ItemFilterBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final RelativeLayout containerCheckbox;

  @NonNull
  public final CardView desplegableSimpleCard;

  @NonNull
  public final AppCompatTextView filterName;

  @NonNull
  public final AppCompatTextView filterSelected;

  /**
   * SliderComponent comes from the filter feature's UI package; the view found under this id must
   * be that type or a subclass, or the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final SliderComponent simpleSliderComponent;

  /**
   * A second slider, separate from simpleSliderComponent and resolved by its own id.
   */
  @NonNull
  public final SliderComponent simpleSliderComponentWithButton;

  @NonNull
  public final CardView sliderCardWithButton;

  @NonNull
  public final CardView sliderSimpleCard;

  /**
   * All ten references are stored as given; bind has already ruled out nulls before calling this.
   */
  private ItemFilterBinding(@NonNull LinearLayout rootView, @NonNull AppCompatCheckBox checkbox,
      @NonNull RelativeLayout containerCheckbox, @NonNull CardView desplegableSimpleCard,
      @NonNull AppCompatTextView filterName, @NonNull AppCompatTextView filterSelected,
      @NonNull SliderComponent simpleSliderComponent,
      @NonNull SliderComponent simpleSliderComponentWithButton,
      @NonNull CardView sliderCardWithButton, @NonNull CardView sliderSimpleCard) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.containerCheckbox = containerCheckbox;
    this.desplegableSimpleCard = desplegableSimpleCard;
    this.filterName = filterName;
    this.filterSelected = filterSelected;
    this.simpleSliderComponent = simpleSliderComponent;
    this.simpleSliderComponentWithButton = simpleSliderComponentWithButton;
    this.sliderCardWithButton = sliderCardWithButton;
    this.sliderSimpleCard = sliderSimpleCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false and attachment is done by hand so that bind always receives
    // the inflated root itself rather than the parent; parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.item_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id.
    int id;
    missingId: {
      // Lookups follow declaration order; for a layout missing both checkbox and filterName, the
      // error names only checkbox.
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.containerCheckbox;
      RelativeLayout containerCheckbox = rootView.findViewById(id);
      if (containerCheckbox == null) {
        break missingId;
      }

      id = R.id.desplegable_simple_card;
      CardView desplegableSimpleCard = rootView.findViewById(id);
      if (desplegableSimpleCard == null) {
        break missingId;
      }

      id = R.id.filterName;
      AppCompatTextView filterName = rootView.findViewById(id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filterSelected;
      AppCompatTextView filterSelected = rootView.findViewById(id);
      if (filterSelected == null) {
        break missingId;
      }

      id = R.id.simple_slider_component;
      SliderComponent simpleSliderComponent = rootView.findViewById(id);
      if (simpleSliderComponent == null) {
        break missingId;
      }

      id = R.id.simple_slider_component_with_button;
      SliderComponent simpleSliderComponentWithButton = rootView.findViewById(id);
      if (simpleSliderComponentWithButton == null) {
        break missingId;
      }

      id = R.id.slider_card_with_button;
      CardView sliderCardWithButton = rootView.findViewById(id);
      if (sliderCardWithButton == null) {
        break missingId;
      }

      id = R.id.slider_simple_card;
      CardView sliderSimpleCard = rootView.findViewById(id);
      if (sliderSimpleCard == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type raises ClassCastException before a
      // binding is made.
      return new ItemFilterBinding((LinearLayout) rootView, checkbox, containerCheckbox,
          desplegableSimpleCard, filterName, filterSelected, simpleSliderComponent,
          simpleSliderComponentWithButton, sliderCardWithButton, sliderSimpleCard);
    }
    // getResourceName yields the full resource name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
