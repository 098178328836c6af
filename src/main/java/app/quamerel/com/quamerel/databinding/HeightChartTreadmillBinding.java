/*
 * Typed view holder for the height_chart_treadmill layout: a ConstraintLayout root with a
 * LineChart, two TextView labels and a bottomLine looked up as a plain View. bind walks
 * bottomLine, lineChart, remainingLabel and sectionTimeLabel in that order. The first lookup that
 * returns null ends the block and becomes a NullPointerException carrying that id's name. Both
 * inflate overloads funnel into bind after any requested attachment.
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

public final class HeightChartTreadmillBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods, and any view class carrying
   * this id satisfies the lookup.
   */
  @NonNull
  public final View bottomLine;

  @NonNull
  public final LineChart lineChart;

  @NonNull
  public final TextView remainingLabel;

  @NonNull
  public final TextView sectionTimeLabel;

  private HeightChartTreadmillBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomLine, @NonNull LineChart lineChart, @NonNull TextView remainingLabel,
      @NonNull TextView sectionTimeLabel) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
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
  public static HeightChartTreadmillBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeightChartTreadmillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation and is added to by hand below, so it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.height_chart_treadmill, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeightChartTreadmillBinding bind(@NonNull View rootView) {
    // Any missing view jumps out of the block to the error below, with its id.
    int id;
    missingId: {
      // bottomLine is checked first, so a layout missing it and later views reports only
      // bottomLine.
      id = R.id.bottomLine;
      View bottomLine = rootView.findViewById(id);
      if (bottomLine == null) {
        break missingId;
      }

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

      id = R.id.section_time_label;
      TextView sectionTimeLabel = rootView.findViewById(id);
      if (sectionTimeLabel == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type raises ClassCastException
      // before a binding exists.
      return new HeightChartTreadmillBinding((ConstraintLayout) rootView, bottomLine, lineChart,
          remainingLabel, sectionTimeLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
