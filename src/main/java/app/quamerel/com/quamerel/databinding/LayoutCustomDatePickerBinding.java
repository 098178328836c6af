/*
 * Wraps layout_custom_date_picker, a LinearLayoutCompat root holding one SingleDateAndTimePicker
 * under the id birthdayInputPicker. inflate builds the tree and hands it to bind. bind requires
 * that picker to be present and throws a NullPointerException with its resource name if it is not.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

public final class LayoutCustomDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final SingleDateAndTimePicker birthdayInputPicker;

  private LayoutCustomDatePickerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull SingleDateAndTimePicker birthdayInputPicker) {
    this.rootView = rootView;
    this.birthdayInputPicker = birthdayInputPicker;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCustomDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the view is added by addView below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_custom_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCustomDatePickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // With a single lookup, a break here always means birthdayInputPicker was missing.
    missingId: {
      id = R.id.birthdayInputPicker;
      SingleDateAndTimePicker birthdayInputPicker = rootView.findViewById(id);
      if (birthdayInputPicker == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a LinearLayoutCompat.
      return new LayoutCustomDatePickerBinding((LinearLayoutCompat) rootView, birthdayInputPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
