/*
 * Builds and holds one statistics row: inflate turns the all_historic_values_statistics layout
 * into views, bind finds the session-count text and the sport image under the root, and the object
 * keeps both references plus the root. Both inflate overloads end in bind, so the same
 * missing-view check applies whichever entry point a caller uses.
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
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class AllHistoricValuesStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView numSessionsValue;

  @NonNull
  public final AppCompatImageView sportImage;

  private AllHistoricValuesStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView numSessionsValue, @NonNull AppCompatImageView sportImage) {
    this.rootView = rootView;
    this.numSessionsValue = numSessionsValue;
    this.sportImage = sportImage;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AllHistoricValuesStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllHistoricValuesStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params that suit the
    // parent but is not added yet. When attachToParent is true, parent must be non-null, because
    // addView is then called on it directly.
    View root = inflater.inflate(R.layout.all_historic_values_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllHistoricValuesStatisticsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named.
    int id;
    // A break leaves this labeled block, skips the constructor and reaches the throw with id still
    // set to the lookup that failed. For example, if num_sessions_value is found but sportImage is
    // not, the message names sportImage.
    missingId: {
      id = R.id.num_sessions_value;
      AppCompatTextView numSessionsValue = rootView.findViewById(id);
      if (numSessionsValue == null) {
        break missingId;
      }

      id = R.id.sportImage;
      AppCompatImageView sportImage = rootView.findViewById(id);
      if (sportImage == null) {
        break missingId;
      }

      // The root must itself be a LinearLayoutCompat. Any other root type fails this cast with a
      // ClassCastException, not the missing-view exception.
      return new AllHistoricValuesStatisticsBinding((LinearLayoutCompat) rootView, numSessionsValue,
          sportImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
