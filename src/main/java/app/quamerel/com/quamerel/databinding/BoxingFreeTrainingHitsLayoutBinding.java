/*
 * Declares the typed holder for a boxing hit layout with six numbered punch indicators spread over
 * three row containers, built on the data binding library. Each inflate and bind overload ends in
 * a ViewDataBinding call that carries this layout's id. The concrete subclass created by the
 * library fills the fields. Overloads that take no component fall back to
 * DataBindingUtil.getDefaultComponent().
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

import com.velnevio.numberPunchIndicator.NumberPunchView;

/**
 * Abstract, so instances come only from the inflate and bind methods, which return the subclass
 * the library creates for this layout.
 */
public abstract class BoxingFreeTrainingHitsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout boxingFreeTrainingHitsContainer;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final NumberPunchView punchFive;

  @NonNull
  public final NumberPunchView punchFour;

  @NonNull
  public final NumberPunchView punchOne;

  @NonNull
  public final NumberPunchView punchSix;

  @NonNull
  public final NumberPunchView punchThree;

  @NonNull
  public final NumberPunchView punchTwo;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  /**
   * _localFieldCount goes to the base class, telling it how many observable fields it may track
   * for this layout.
   */
  protected BoxingFreeTrainingHitsLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout boxingFreeTrainingHitsContainer, LinearLayout firstRow,
      NumberPunchView punchFive, NumberPunchView punchFour, NumberPunchView punchOne,
      NumberPunchView punchSix, NumberPunchView punchThree, NumberPunchView punchTwo,
      LinearLayout secondRow, LinearLayout thirdRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.boxingFreeTrainingHitsContainer = boxingFreeTrainingHitsContainer;
    this.firstRow = firstRow;
    this.punchFive = punchFive;
    this.punchFour = punchFour;
    this.punchOne = punchOne;
    this.punchSix = punchSix;
    this.punchThree = punchThree;
    this.punchTwo = punchTwo;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
  }

  @NonNull
  public static BoxingFreeTrainingHitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the library's default component; with attachToRoot true, attaching is left to
    // inflateInternal rather than done here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoxingFreeTrainingHitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which layout to load and which binding class to return,
    // so the generic type must match this layout.
    return ViewDataBinding.<BoxingFreeTrainingHitsLayoutBinding>inflateInternal(inflater, R.layout.boxing_free_training_hits_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BoxingFreeTrainingHitsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument form with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BoxingFreeTrainingHitsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with a null parent, so the root gets no layout params from a parent.
    return ViewDataBinding.<BoxingFreeTrainingHitsLayoutBinding>inflateInternal(inflater, R.layout.boxing_free_training_hits_layout, null, false, component);
  }

  @NonNull
  public static BoxingFreeTrainingHitsLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BoxingFreeTrainingHitsLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only if view was inflated from this layout, since the base bind picks the
    // binding class from the layout id it is given.
    return (BoxingFreeTrainingHitsLayoutBinding)bind(component, view, R.layout.boxing_free_training_hits_layout);
  }
}
