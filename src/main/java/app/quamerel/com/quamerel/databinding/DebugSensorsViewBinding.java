/*
 * Binds the sensor debug layout. inflate builds the layout and passes it to bind, which casts the
 * root and looks up five text views by id before calling the private constructor. A missing id
 * stops the lookups and raises an exception naming that resource. The root is exposed twice,
 * through getRoot and through debugView, and both refer to the same object.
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

public final class DebugSensorsViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Same object as rootView. bind casts the root itself rather than searching for a child, so the
   * layout's root plays this role.
   */
  @NonNull
  public final LinearLayoutCompat debugView;

  @NonNull
  public final AppCompatTextView debugViewStatusBagSensor;

  @NonNull
  public final AppCompatTextView debugViewStatusLeftSensor;

  @NonNull
  public final AppCompatTextView debugViewStatusRightSensor;

  @NonNull
  public final AppCompatTextView percentatgeLeftOutput;

  @NonNull
  public final AppCompatTextView percentatgeRightOutput;

  /**
   * Private, so instances only come from bind after every lookup has returned a view.
   */
  private DebugSensorsViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat debugView, @NonNull AppCompatTextView debugViewStatusBagSensor,
      @NonNull AppCompatTextView debugViewStatusLeftSensor,
      @NonNull AppCompatTextView debugViewStatusRightSensor,
      @NonNull AppCompatTextView percentatgeLeftOutput,
      @NonNull AppCompatTextView percentatgeRightOutput) {
    this.rootView = rootView;
    this.debugView = debugView;
    this.debugViewStatusBagSensor = debugViewStatusBagSensor;
    this.debugViewStatusLeftSensor = debugViewStatusLeftSensor;
    this.debugViewStatusRightSensor = debugViewStatusRightSensor;
    this.percentatgeLeftOutput = percentatgeLeftOutput;
    this.percentatgeRightOutput = percentatgeRightOutput;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static DebugSensorsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so layout params declared on the XML root are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugSensorsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps root as the inflated layout's own view; any attaching is done just below.
    View root = inflater.inflate(R.layout.debug_sensors_view, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugSensorsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup and outside the id tracking. A root of another type
      // throws ClassCastException, not the missing-view error.
      LinearLayoutCompat debugView = (LinearLayoutCompat) rootView;

      // id is updated before each lookup so that the exception names the view that failed.
      id = R.id.debug_view_status_bag_sensor;
      AppCompatTextView debugViewStatusBagSensor = rootView.findViewById(R.id.debug_view_status_bag_sensor);
      if (debugViewStatusBagSensor == null) {
        break missingId;
      }

      id = R.id.debug_view_status_left_sensor;
      AppCompatTextView debugViewStatusLeftSensor = rootView.findViewById(R.id.debug_view_status_left_sensor);
      if (debugViewStatusLeftSensor == null) {
        break missingId;
      }

      id = R.id.debug_view_status_right_sensor;
      AppCompatTextView debugViewStatusRightSensor = rootView.findViewById(R.id.debug_view_status_right_sensor);
      if (debugViewStatusRightSensor == null) {
        break missingId;
      }

      id = R.id.percentatge_left_output;
      AppCompatTextView percentatgeLeftOutput = rootView.findViewById(R.id.percentatge_left_output);
      if (percentatgeLeftOutput == null) {
        break missingId;
      }

      id = R.id.percentatge_right_output;
      AppCompatTextView percentatgeRightOutput = rootView.findViewById(R.id.percentatge_right_output);
      if (percentatgeRightOutput == null) {
        break missingId;
      }

      return new DebugSensorsViewBinding((LinearLayoutCompat) rootView, debugView,
          debugViewStatusBagSensor, debugViewStatusLeftSensor, debugViewStatusRightSensor,
          percentatgeLeftOutput, percentatgeRightOutput);
    }
    // Only reached through a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
