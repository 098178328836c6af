/*
 * Declares the binding type for cadence_indicator_layout and holds its eight views as final
 * fields, each set once in the constructor. The inflate overloads that take no component pass
 * DataBindingUtil.getDefaultComponent() to the overloads that do. Those overloads call
 * ViewDataBinding.inflateInternal with R.layout.cadence_indicator_layout. bind goes through
 * ViewDataBinding.bind with the same layout id, which the data binding library resolves through
 * its registered mappers, such as DataBinderMapperImpl, to a CadenceIndicatorLayoutBindingImpl.
 */
package com.galrodex.runningcadence.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrodex.runningcadence.R;
import com.galrodex.runningcadence.VerticalSegmentedSeekbar;

/**
 * Callers use this abstract type. Only CadenceIndicatorLayoutBindingImpl decides how the views are
 * found in the inflated hierarchy.
 */
public abstract class CadenceIndicatorLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView cadenceIndicatorBottomYellowText;

  @NonNull
  public final TextView cadenceIndicatorCurrentCadence;

  @NonNull
  public final Guideline cadenceIndicatorSliderBottomYellow;

  @NonNull
  public final Guideline cadenceIndicatorSliderTopYellow;

  @NonNull
  public final TextView cadenceIndicatorTitle;

  @NonNull
  public final TextView cadenceIndicatorTopYellowText;

  @NonNull
  public final TextView ppmlabel;

  @NonNull
  public final VerticalSegmentedSeekbar verticalCadenceSeekbarIndicator;

  /**
   * _localFieldCount is how many observable fields the subclass tracks.
   * CadenceIndicatorLayoutBindingImpl passes 0. The view arguments must arrive in this declared
   * order, because each one is stored straight into the field of the same name.
   */
  protected CadenceIndicatorLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cadenceIndicatorBottomYellowText,
      TextView cadenceIndicatorCurrentCadence, Guideline cadenceIndicatorSliderBottomYellow,
      Guideline cadenceIndicatorSliderTopYellow, TextView cadenceIndicatorTitle,
      TextView cadenceIndicatorTopYellowText, TextView ppmlabel,
      VerticalSegmentedSeekbar verticalCadenceSeekbarIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cadenceIndicatorBottomYellowText = cadenceIndicatorBottomYellowText;
    this.cadenceIndicatorCurrentCadence = cadenceIndicatorCurrentCadence;
    this.cadenceIndicatorSliderBottomYellow = cadenceIndicatorSliderBottomYellow;
    this.cadenceIndicatorSliderTopYellow = cadenceIndicatorSliderTopYellow;
    this.cadenceIndicatorTitle = cadenceIndicatorTitle;
    this.cadenceIndicatorTopYellowText = cadenceIndicatorTopYellowText;
    this.ppmlabel = ppmlabel;
    this.verticalCadenceSeekbarIndicator = verticalCadenceSeekbarIndicator;
  }

  /**
   * With attachToRoot true the inflated view is added to root. With false, root only supplies
   * layout parameters.
   */
  @NonNull
  public static CadenceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CadenceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CadenceIndicatorLayoutBinding>inflateInternal(inflater, R.layout.cadence_indicator_layout, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the layout's root gets no parent-based layout parameters and is
   * not attached anywhere.
   */
  @NonNull
  public static CadenceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CadenceIndicatorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CadenceIndicatorLayoutBinding>inflateInternal(inflater, R.layout.cadence_indicator_layout, null, false, component);
  }

  /**
   * A view without a tag throws RuntimeException, and a view with a different tag throws
   * IllegalArgumentException, both from DataBinderMapperImpl.getDataBinder.
   */
  public static CadenceIndicatorLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CadenceIndicatorLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the mapper returning this layout's binding for
    // R.layout.cadence_indicator_layout.
    return (CadenceIndicatorLayoutBinding)bind(component, view, R.layout.cadence_indicator_layout);
  }
}
