/*
 * Declares the abstract data binding for the item_modality_selector layout. It holds the row's
 * three views as public fields, and its static inflate and bind methods create or find the
 * binding. The inflate overloads without a component argument pass DataBindingUtil's default
 * component to their deprecated component-taking overloads, which inflate the layout. The bind
 * methods attach a binding to a view that has already been inflated.
 */
package com.quamerel.selectmodality.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamerel.selectmodality.R;

/**
 * Binding for R.layout.item_modality_selector: one modality with its icon and name.
 */
public abstract class ItemModalitySelectorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundLinear;

  @NonNull
  public final AppCompatImageView modalityImage;

  @NonNull
  public final AppCompatTextView modalityText;

  /**
   * The _localFieldCount argument is the number of observable fields the subclass watches;
   * ItemModalitySelectorBindingImpl passes 0.
   */
  protected ItemModalitySelectorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundLinear, AppCompatImageView modalityImage,
      AppCompatTextView modalityText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLinear = backgroundLinear;
    this.modalityImage = modalityImage;
    this.modalityText = modalityText;
  }

  @NonNull
  public static ItemModalitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModalitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, root receives the inflated layout; with false, root only supplies
    // layout parameters.
    return ViewDataBinding.<ItemModalitySelectorBinding>inflateInternal(inflater, R.layout.item_modality_selector, root, attachToRoot, component);
  }

  @NonNull
  public static ItemModalitySelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemModalitySelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the view comes back detached and without
    // layout parameters from a parent.
    return ViewDataBinding.<ItemModalitySelectorBinding>inflateInternal(inflater, R.layout.item_modality_selector, null, false, component);
  }

  public static ItemModalitySelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemModalitySelectorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding lookup for this layout id; in DataBinderMapperImpl that
    // returns an ItemModalitySelectorBindingImpl, and throws when the view's tag is not
    // layout/item_modality_selector_0.
    return (ItemModalitySelectorBinding)bind(component, view, R.layout.item_modality_selector);
  }
}
