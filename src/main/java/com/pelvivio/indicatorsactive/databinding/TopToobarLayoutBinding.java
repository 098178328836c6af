/*
 * Declares typed references to the eight id'd views of the top toolbar layout, plus the static
 * entry points that create a binding for it. Each inflate overload ends in inflateInternal with
 * this layout's id, and each bind overload ends in the id-keyed bind, so the registered data
 * binding mapper builds the concrete object. Overloads without a component pass DataBindingUtil's
 * default one. The view fields are assigned once in the constructor and never change.
 */
package com.pelvivio.indicatorsactive.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivio.indicatorsactive.R;

/**
 * Binding for R.layout.top_toobar_layout: the exercise and class timers with their progress
 * bars, the action titles, and the mirror and exit buttons.
 */
public abstract class TopToobarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView actionTitleSecond;

  @NonNull
  public final AppCompatTextView actionTitleTextView;

  @NonNull
  public final ProgressBar classProgressBarView;

  @NonNull
  public final AppCompatTextView classRemainingTextView;

  @NonNull
  public final ProgressBar exerciseProgressBarView;

  @NonNull
  public final AppCompatImageView exitImage;

  @NonNull
  public final AppCompatImageView mirrorImage;

  @NonNull
  public final AppCompatTextView remainingTextView;

  /**
   * _localFieldCount is the number of observable fields the subclass can register.
   * TopToobarLayoutBindingImpl passes 0, so nothing is watched.
   */
  protected TopToobarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView actionTitleSecond, AppCompatTextView actionTitleTextView,
      ProgressBar classProgressBarView, AppCompatTextView classRemainingTextView,
      ProgressBar exerciseProgressBarView, AppCompatImageView exitImage,
      AppCompatImageView mirrorImage, AppCompatTextView remainingTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionTitleSecond = actionTitleSecond;
    this.actionTitleTextView = actionTitleTextView;
    this.classProgressBarView = classProgressBarView;
    this.classRemainingTextView = classRemainingTextView;
    this.exerciseProgressBarView = exerciseProgressBarView;
    this.exitImage = exitImage;
    this.mirrorImage = mirrorImage;
    this.remainingTextView = remainingTextView;
  }

  @NonNull
  public static TopToobarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Callers that have no custom binding component get the default one here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopToobarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and resolves it to a binding of this type. When
    // attachToRoot is true, the view is also added to root.
    return ViewDataBinding.<TopToobarLayoutBinding>inflateInternal(inflater, R.layout.top_toobar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TopToobarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopToobarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false creates the view detached, and no parent layout params are applied.
    return ViewDataBinding.<TopToobarLayoutBinding>inflateInternal(inflater, R.layout.top_toobar_layout, null, false, component);
  }

  public static TopToobarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopToobarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The generic bind returns a ViewDataBinding chosen by the layout id, and the cast narrows it
    // to this type. A null result casts to null.
    return (TopToobarLayoutBinding)bind(component, view, R.layout.top_toobar_layout);
  }
}
