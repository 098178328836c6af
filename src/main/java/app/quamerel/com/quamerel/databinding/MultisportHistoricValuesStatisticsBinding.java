/*
 * Gives typed access to the views of the multisport_historic_values_statistics layout. inflate
 * builds the layout, can add it to a parent and passes the root to bind, which finds three text
 * views by id in a fixed order. If any of them is missing, bind throws a NullPointerException
 * naming that id, so any binding it returns holds non-null views. The values field is not looked
 * up: it is the root itself.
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

public final class MultisportHistoricValuesStatisticsBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView monthSessionsValue;

  @NonNull
  public final LinearLayoutCompat values;

  @NonNull
  public final AppCompatTextView weekRhythmValue;

  @NonNull
  public final AppCompatTextView weekSessionsValue;

  private MultisportHistoricValuesStatisticsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView monthSessionsValue, @NonNull LinearLayoutCompat values,
      @NonNull AppCompatTextView weekRhythmValue, @NonNull AppCompatTextView weekSessionsValue) {
    this.rootView = rootView;
    this.monthSessionsValue = monthSessionsValue;
    this.values = values;
    this.weekRhythmValue = weekRhythmValue;
    this.weekSessionsValue = weekSessionsValue;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MultisportHistoricValuesStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is built with no parent, so it is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultisportHistoricValuesStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the root layout params suited to the parent while
    // keeping the returned view as the root rather than the parent.
    View root = inflater.inflate(R.layout.multisport_historic_values_statistics, parent, false);
    // attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultisportHistoricValuesStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each search so that a break leaves it naming the missing view. Success
    // returns from inside the block.
    missingId: {
      id = R.id.month_sessions_value;
      AppCompatTextView monthSessionsValue = (AppCompatTextView) rootView.findViewById(id);
      if (monthSessionsValue == null) {
        break missingId;
      }

      // values and getRoot() return the same object; the cast fails if the layout root is not a
      // LinearLayoutCompat.
      LinearLayoutCompat values = (LinearLayoutCompat) rootView;

      id = R.id.week_rhythm_value;
      AppCompatTextView weekRhythmValue = (AppCompatTextView) rootView.findViewById(id);
      if (weekRhythmValue == null) {
        break missingId;
      }

      id = R.id.week_sessions_value;
      AppCompatTextView weekSessionsValue = (AppCompatTextView) rootView.findViewById(id);
      if (weekSessionsValue == null) {
        break missingId;
      }

      return new MultisportHistoricValuesStatisticsBinding((LinearLayoutCompat) rootView,
          monthSessionsValue, values, weekRhythmValue, weekSessionsValue);
    }
    // The numeric id becomes its readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
