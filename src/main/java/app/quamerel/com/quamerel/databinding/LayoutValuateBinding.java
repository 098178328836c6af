/*
 * Abstract data-binding base for layout_valuate, holding its outer layout and the like and
 * not-like button layouts as typed fields. No subclass is built here directly: every inflate and
 * bind overload hands R.layout.layout_valuate to ViewDataBinding, which creates the concrete
 * subclass. The overloads without a component argument fill in DataBindingUtil's default
 * component, and the deprecated overloads take a component explicitly.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

public abstract class LayoutValuateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutEvaluateLayout;

  @NonNull
  public final LinearLayout likeButton;

  @NonNull
  public final LinearLayout notLikeButton;

  /**
   * Subclasses pass the three views already mapped from the tree; _localFieldCount is forwarded to
   * ViewDataBinding, which sizes its observed-field tracking from it.
   */
  protected LayoutValuateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutEvaluateLayout, LinearLayout likeButton, LinearLayout notLikeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutEvaluateLayout = layoutEvaluateLayout;
    this.likeButton = likeButton;
    this.notLikeButton = notLikeButton;
  }

  @NonNull
  public static LayoutValuateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the application-wide default component; the deprecated overload below does the
    // inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutValuateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen together inside inflateInternal, keyed by this layout id.
    return ViewDataBinding.<LayoutValuateBinding>inflateInternal(inflater, R.layout.layout_valuate, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutValuateBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: the overload it calls inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutValuateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach give a root with no parent layout params, matching the
    // non-data-binding inflate calls elsewhere.
    return ViewDataBinding.<LayoutValuateBinding>inflateInternal(inflater, R.layout.layout_valuate, null, false, component);
  }

  @NonNull
  public static LayoutValuateBinding bind(@NonNull View view) {
    // Binds an existing view tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @Nullable
  public static LayoutValuateBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the library can build the binding that matches this layout for the
    // given view.
    return ViewDataBinding.<LayoutValuateBinding>bind(component, view, R.layout.layout_valuate);
  }
}
