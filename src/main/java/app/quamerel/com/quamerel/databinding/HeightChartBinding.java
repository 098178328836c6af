/*
 * Gives typed access to the height_chart layout: a ConstraintLayout root with a LineChart and two
 * TextView labels. Both inflate overloads route to bind. bind resolves the three children by id in
 * order, stops at the first one not found and throws with its name, so a returned binding never
 * has a null field.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.github.mikephil.charting.charts.LineChart;

public final class HeightChartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView remainingLabel;

  @NonNull
  public final TextView sectionTimeLabel;

  private HeightChartBinding(@NonNull ConstraintLayout rootView, @NonNull LineChart lineChart,
      @NonNull TextView remainingLabel, @NonNull TextView sectionTimeLabel) {
    this.rootView = rootView;
    this.lineChart = lineChart;
    this.remainingLabel = remainingLabel;
    this.sectionTimeLabel = sectionTimeLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeightChartBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand after inflation, so the same bind path serves both cases; parent
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.height_chart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeightChartBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id.
    int id;
    missingId: {
      id = R.id.lineChart;
      LineChart lineChart = rootView.findViewById(id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.remainingLabel;
      TextView remainingLabel = rootView.findViewById(id);
      if (remainingLabel == null) {
        break missingId;
      }

      // Checked last, so if both labels are absent the error names remainingLabel, not this one.
      id = R.id.section_time_label;
      TextView sectionTimeLabel = rootView.findViewById(id);
      if (sectionTimeLabel == null) {
        break missingId;
      }

      return new HeightChartBinding((ConstraintLayout) rootView, lineChart, remainingLabel,
          sectionTimeLabel);
    }
    // getResourceName resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
