/*
 * Exposes the five views of boxing_top_toobar_layout and its two bindable variables, isVisible and
 * elapsedTime. It builds instances by inflating the layout or by binding an existing view. The
 * setters are abstract: the concrete subclass stores the value in the protected field, marks it
 * dirty and schedules a rebind, while the getters here only read the field back. The inflate and
 * bind overloads without a component forward DataBindingUtil's default component, with this layout
 * id, to ViewDataBinding's inflateInternal or bind.
 */
package com.velnevio.freetrainingtopbar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.velnevio.freetrainingtopbar.R;

/**
 * Binding for R.layout.boxing_top_toobar_layout: the elapsed time, the newtons image and label,
 * and the mirror and exit buttons.
 */
public abstract class BoxingTopToobarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView elapsedTimeTextView;

  @NonNull
  public final AppCompatImageView exitImage;

  @NonNull
  public final AppCompatImageView mirrorImage;

  @NonNull
  public final AppCompatImageView newtonsImage;

  @NonNull
  public final AppCompatTextView newtonsTitleTextView;

  /**
   * Shows the newtons image and label. Null is bound as false.
   */
  @Bindable
  protected Boolean mIsVisible;

  /**
   * Text of the elapsed time view. Null clears it.
   */
  @Bindable
  protected String mElapsedTime;

  /**
   * Arguments follow field order (time text, exit, mirror, newtons image, newtons title); three of
   * them share the AppCompatImageView type, so a swapped pair still compiles and binds the wrong
   * view.
   */
  protected BoxingTopToobarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView elapsedTimeTextView, AppCompatImageView exitImage,
      AppCompatImageView mirrorImage, AppCompatImageView newtonsImage,
      AppCompatTextView newtonsTitleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.elapsedTimeTextView = elapsedTimeTextView;
    this.exitImage = exitImage;
    this.mirrorImage = mirrorImage;
    this.newtonsImage = newtonsImage;
    this.newtonsTitleTextView = newtonsTitleTextView;
  }

  /**
   * Views only update through this setter, since it marks the variable dirty and requests a
   * rebind; writing mIsVisible directly does neither.
   */
  public abstract void setIsVisible(@Nullable Boolean isVisible);

  @Nullable
  public Boolean getIsVisible() {
    // Returns the last value set, even before a rebind has applied it to the views.
    return mIsVisible;
  }

  public abstract void setElapsedTime(@Nullable String elapsedTime);

  @Nullable
  public String getElapsedTime() {
    return mElapsedTime;
  }

  @NonNull
  public static BoxingTopToobarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root only supplies layout params unless attachToRoot is true, in which case the inflated
    // view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoxingTopToobarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BoxingTopToobarLayoutBinding>inflateInternal(inflater, R.layout.boxing_top_toobar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BoxingTopToobarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoxingTopToobarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached view, which the caller must add to a
    // hierarchy through getRoot().
    return ViewDataBinding.<BoxingTopToobarLayoutBinding>inflateInternal(inflater, R.layout.boxing_top_toobar_layout, null, false, component);
  }

  public static BoxingTopToobarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoxingTopToobarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated boxing_top_toobar_layout, because the lookup is
    // keyed by this layout id and the result is cast to this type.
    return (BoxingTopToobarLayoutBinding)bind(component, view, R.layout.boxing_top_toobar_layout);
  }
}
