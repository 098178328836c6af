/*
 * Gives typed access to the four views of the item_selection_sport layout. It builds instances
 * either by inflating that layout or by binding a view that is already inflated. The overloads
 * without a component pass DataBindingUtil's default component to their component-taking twins.
 * Those twins hand this layout id to ViewDataBinding's inflateInternal or bind, which look up the
 * binding for it. The view fields are final and set once in the constructor, so a binding always
 * refers to the views it was built with.
 */
package com.quamerel.selectsport.databinding;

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

import com.quamerel.selectsport.R;

/**
 * Binding for R.layout.item_selection_sport: one sport with its background image, icon and
 * name.
 */
public abstract class ItemSelectionSportBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout backgroundLinear;

  @NonNull
  public final AppCompatImageView selectSportBackgroundImage;

  @NonNull
  public final AppCompatImageView sportImageView;

  @NonNull
  public final AppCompatTextView sportName;

  /**
   * Called by the concrete subclass with views it has already located; _localFieldCount is the
   * number of observable fields that subclass tracks and goes straight to ViewDataBinding.
   */
  protected ItemSelectionSportBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout backgroundLinear, AppCompatImageView selectSportBackgroundImage,
      AppCompatImageView sportImageView, AppCompatTextView sportName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backgroundLinear = backgroundLinear;
    this.selectSportBackgroundImage = selectSportBackgroundImage;
    this.sportImageView = sportImageView;
    this.sportName = sportName;
  }

  @NonNull
  public static ItemSelectionSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root is only the parent used for layout params, and attachToRoot decides whether the
    // inflated view is also added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectionSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectionSportBinding>inflateInternal(inflater, R.layout.item_selection_sport, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectionSportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectionSportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached view with no parent layout params,
    // so the caller must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<ItemSelectionSportBinding>inflateInternal(inflater, R.layout.item_selection_sport, null, false, component);
  }

  public static ItemSelectionSportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectionSportBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_selection_sport layout, because the lookup is
    // keyed by this layout id and the result is cast to this type.
    return (ItemSelectionSportBinding)bind(component, view, R.layout.item_selection_sport);
  }
}
