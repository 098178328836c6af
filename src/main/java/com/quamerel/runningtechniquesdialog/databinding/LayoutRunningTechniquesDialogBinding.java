/*
 * Declares the typed binding for R.layout.layout_running_techniques_dialog. It holds the OK
 * button, a text view, the total RatingBar and the root LinearLayoutCompat as final fields, plus
 * one bindable RatingTechniques variable whose setter a subclass implements to push the scores
 * into rating bars. Every static inflate or bind call ends in ViewDataBinding.inflateInternal or
 * bind with that layout id, and the shorter overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package com.quamerel.runningtechniquesdialog.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamerel.runningtechniquesdialog.R;
import com.quamerel.runningtechniquesdialog.RatingTechniques;

public abstract class LayoutRunningTechniquesDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton buttonOk;

  @NonNull
  public final AppCompatTextView dataViewer;

  @NonNull
  public final RatingBar ratingTotal;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  @Bindable
  protected RatingTechniques mRating;

  /**
   * The subclass passes the four views in after locating them, and they are stored once; arguments
   * must come in this parameter order.
   */
  protected LayoutRunningTechniquesDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatButton buttonOk, AppCompatTextView dataViewer,
      RatingBar ratingTotal, LinearLayoutCompat rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonOk = buttonOk;
    this.dataViewer = dataViewer;
    this.ratingTotal = ratingTotal;
    this.rootLayout = rootLayout;
  }

  public abstract void setRating(@Nullable RatingTechniques rating);

  @Nullable
  public RatingTechniques getRating() {
    return mRating;
  }

  /**
   * With attachToRoot false, a non-null root only supplies layout parameters; with true, the new
   * view is also added to root.
   */
  @NonNull
  public static LayoutRunningTechniquesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutRunningTechniquesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutRunningTechniquesDialogBinding>inflateInternal(inflater, R.layout.layout_running_techniques_dialog, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach.
   */
  @NonNull
  public static LayoutRunningTechniquesDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutRunningTechniquesDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutRunningTechniquesDialogBinding>inflateInternal(inflater, R.layout.layout_running_techniques_dialog, null, false, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  @NonNull
  public static LayoutRunningTechniquesDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static LayoutRunningTechniquesDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (LayoutRunningTechniquesDialogBinding)bind(component, view, R.layout.layout_running_techniques_dialog);
  }
}
