/*
 * Declares the data-binding contract for the sample dialog: typed references to its close image,
 * negative button, positive ButtonComponent, subtitle and title, plus six bindable variables for
 * texts and click listeners. The setters are abstract, so writing a variable goes through a
 * subclass that records the change and schedules a rebind. The getters only read the protected
 * fields. The static inflate and bind overloads go through ViewDataBinding with this layout's id
 * and, unless given one, the default binding component.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.ui.views.ButtonComponent;

public abstract class LayoutSampleDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final AppCompatButton buttonNegative;

  @NonNull
  public final ButtonComponent buttonPositive;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The four Integer variables are boxed so they can stay null until set. The implementation
   * unboxes them to int before handing them to setText.
   */
  @Bindable
  protected Integer mTitleDialog;

  @Bindable
  protected Integer mDescription;

  @Bindable
  protected Integer mPositiveButtonText;

  @Bindable
  protected Integer mNegativeButtonText;

  /**
   * Listeners for the two action buttons. A null value is passed on to setOnClickListener
   * unchanged.
   */
  @Bindable
  protected View.OnClickListener mOnPositive;

  @Bindable
  protected View.OnClickListener mOnNegative;

  protected LayoutSampleDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView buttonClose, AppCompatButton buttonNegative,
      ButtonComponent buttonPositive, AppCompatTextView subtitle, AppCompatTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonClose = buttonClose;
    this.buttonNegative = buttonNegative;
    this.buttonPositive = buttonPositive;
    this.subtitle = subtitle;
    this.title = title;
  }

  /**
   * An implementation must store the value in mTitleDialog, because getTitleDialog reads that
   * field directly. The same pairing holds for each setter and getter below.
   */
  public abstract void setTitleDialog(@Nullable Integer titleDialog);

  @Nullable
  public Integer getTitleDialog() {
    return mTitleDialog;
  }

  public abstract void setDescription(@Nullable Integer description);

  @Nullable
  public Integer getDescription() {
    return mDescription;
  }

  public abstract void setPositiveButtonText(@Nullable Integer positiveButtonText);

  @Nullable
  public Integer getPositiveButtonText() {
    return mPositiveButtonText;
  }

  public abstract void setNegativeButtonText(@Nullable Integer negativeButtonText);

  @Nullable
  public Integer getNegativeButtonText() {
    return mNegativeButtonText;
  }

  public abstract void setOnPositive(@Nullable View.OnClickListener onPositive);

  @Nullable
  public View.OnClickListener getOnPositive() {
    return mOnPositive;
  }

  public abstract void setOnNegative(@Nullable View.OnClickListener onNegative);

  @Nullable
  public View.OnClickListener getOnNegative() {
    return mOnNegative;
  }

  @NonNull
  public static LayoutSampleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Fetches the default component from DataBindingUtil and lets the deprecated overload do the
    // inflating.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSampleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // inflateInternal inflates layout_sample_dialog and returns its binding. Whether the root
    // joins parent follows attachToParent.
    return ViewDataBinding.<LayoutSampleDialogBinding>inflateInternal(inflater, R.layout.layout_sample_dialog, parent, attachToParent, component);
  }

  @NonNull
  public static LayoutSampleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSampleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutSampleDialogBinding>inflateInternal(inflater, R.layout.layout_sample_dialog, null, false, component);
  }

  public static LayoutSampleDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSampleDialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_sample_dialog, because bind looks up the
    // binding by that layout id.
    return (LayoutSampleDialogBinding)bind(component, view, R.layout.layout_sample_dialog);
  }
}
