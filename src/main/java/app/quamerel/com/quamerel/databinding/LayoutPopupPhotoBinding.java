/*
 * Binds the photo popup layout and exposes its two option text views over a LinearLayoutCompat
 * root. inflate builds the tree and passes it to bind, which requires both options and throws
 * naming the first one it cannot find.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class LayoutPopupPhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView option1;

  @NonNull
  public final AppCompatTextView option2;

  private LayoutPopupPhotoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView option1, @NonNull AppCompatTextView option2) {
    this.rootView = rootView;
    this.option1 = option1;
    this.option2 = option2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopupPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopupPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the view with addView after inflating with attach false keeps bind working on the
    // popup root rather than on the parent. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_popup_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopupPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.option1;
      AppCompatTextView option1 = rootView.findViewById(id);
      if (option1 == null) {
        break missingId;
      }

      id = R.id.option2;
      AppCompatTextView option2 = rootView.findViewById(id);
      if (option2 == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The root is cast to LinearLayoutCompat without
      // checking its type.
      return new LayoutPopupPhotoBinding((LinearLayoutCompat) rootView, option1, option2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
