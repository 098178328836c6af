/*
 * Declares the binding type for layout_difficulty, with a public field for each of six views and
 * no variable fields. Its static inflate and bind methods do not construct it directly. They
 * delegate to ViewDataBinding and DataBindingUtil with the layout id, and those helpers supply the
 * concrete subclass that fills these fields. The overloads without a component argument pass
 * DataBindingUtil's default component to the deprecated overloads that take one.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

public abstract class LayoutDifficultyBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView difficultyLabel;

  @NonNull
  public final ConstraintLayout difficultyRoot;

  @NonNull
  public final Guideline guide;

  @NonNull
  public final LinearLayout layoutDifficultyLayout;

  @NonNull
  public final AppCompatImageView mask;

  @NonNull
  public final AppCompatButton saveButton;

  /**
   * Subclasses call this with the views already resolved; _localFieldCount is passed to
   * ViewDataBinding unchanged.
   */
  protected LayoutDifficultyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView difficultyLabel, ConstraintLayout difficultyRoot, Guideline guide,
      LinearLayout layoutDifficultyLayout, AppCompatImageView mask, AppCompatButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.difficultyLabel = difficultyLabel;
    this.difficultyRoot = difficultyRoot;
    this.guide = guide;
    this.layoutDifficultyLayout = layoutDifficultyLayout;
    this.mask = mask;
    this.saveButton = saveButton;
  }

  @NonNull
  public static LayoutDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.layout_difficulty with the given parent and attach flag;
    // the type argument makes the result this class.
    return ViewDataBinding.<LayoutDifficultyBinding>inflateInternal(inflater, R.layout.layout_difficulty, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDifficultyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDifficultyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<LayoutDifficultyBinding>inflateInternal(inflater, R.layout.layout_difficulty, null, false, component);
  }

  public static LayoutDifficultyBinding bind(@NonNull View view) {
    // Binds an existing view tree from layout_difficulty using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutDifficultyBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls ViewDataBinding's protected bind with the layout id; the cast requires the returned
    // binding to be a LayoutDifficultyBinding.
    return (LayoutDifficultyBinding)bind(component, view, R.layout.layout_difficulty);
  }
}
