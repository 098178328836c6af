/*
 * Abstract binding for the right toolbar layout that holds its one text view and the view model
 * feeding it, and offers inflate and bind entry points. The subclass implements setViewmodel so
 * that storing a model also flags a rebind, while getViewmodel returns the stored field directly.
 * Inflate overloads go through inflateInternal with this layout's id, and bind overloads go
 * through the id-keyed lookup. Overloads without a component use DataBindingUtil's default.
 */
package com.pelvivio.volavaindicator.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.pelvivio.volavaindicator.R;
import com.pelvivio.volavaindicator.RightBarIndicatorViewModel;

/**
 * Binding for R.layout.right_toolbar_layout: the Quamerel points of the session.
 */
public abstract class RightToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView quamerelPointsTextView;

  /**
   * Its quamerelPointsText is shown in quamerelPointsTextView. Null clears the text.
   */
  @Bindable
  protected RightBarIndicatorViewModel mViewmodel;

  /**
   * _localFieldCount is the number of observable fields the subclass may register.
   * RightToolbarLayoutBindingImpl passes 1, for the LiveData it watches in slot 0.
   */
  protected RightToolbarLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView quamerelPointsTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quamerelPointsTextView = quamerelPointsTextView;
  }

  /**
   * The subclass stores the model, sets its dirty bit and requests a rebind.
   */
  public abstract void setViewmodel(@Nullable RightBarIndicatorViewModel viewmodel);

  @Nullable
  public RightBarIndicatorViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static RightToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RightToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is also added to root.
    return ViewDataBinding.<RightToolbarLayoutBinding>inflateInternal(inflater, R.layout.right_toolbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static RightToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RightToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RightToolbarLayoutBinding>inflateInternal(inflater, R.layout.right_toolbar_layout, null, false, component);
  }

  public static RightToolbarLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RightToolbarLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id picks the binder. The module's DataBinderMapperImpl builds
    // RightToolbarLayoutBindingImpl only when the view's tag is exactly
    // layout/right_toolbar_layout_0, and it throws for a null tag or any other tag.
    return (RightToolbarLayoutBinding)bind(component, view, R.layout.right_toolbar_layout);
  }
}
