package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

/**
 * Data binding for live_session_banner. The bindable image sets the trainer picture, and isStarted
 * picks the text before the timer and the colours of that text and the chronometer.
 */
public abstract class LiveSessionBannerBinding extends ViewDataBinding {
  /**
   * The banner container.
   */
  @NonNull
  public final LinearLayout banner;

  /**
   * The first column.
   */
  @NonNull
  public final FrameLayout firstColumn;

  /**
   * The first row.
   */
  @NonNull
  public final LinearLayout firstRow;

  /**
   * The text shown before the timer, adapts if the session is started or not.
   */
  @NonNull
  public final TextView liveSessionBeginsIn;

  @NonNull
  public final TextView liveSessionData;

  /**
   * The live session description.
   */
  @NonNull
  public final TextView liveSessionDescription;

  /**
   * The live session duration.
   */
  @NonNull
  public final TextView liveSessionDuration;

  /**
   * The live session title.
   */
  @NonNull
  public final TextView liveSessionTitle;

  /**
   * The trainer name.
   */
  @NonNull
  public final TextView liveSessionTrainerName;

  /**
   * The chronometer for the remaining seconds.
   */
  @NonNull
  public final Chronometer nextLiveSessionSecondsRemaining;

  /**
   * The trainer image.
   */
  @NonNull
  public final ImageView profileTrainerBigImage;

  /**
   * The second column.
   */
  @NonNull
  public final ConstraintLayout secondColumn;

  /**
   * Written only through setImage. It may be null.
   */
  @Bindable
  protected String mImage;

  /**
   * Boxed so it can be null. A null value is read as false when bindings run, so the banner shows
   * the not-started state.
   */
  @Bindable
  protected Boolean mIsStarted;

  /**
   * _localFieldCount is the number of observed fields. The implementation passes 0 because neither
   * variable is an observable object.
   */
  protected LiveSessionBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout banner, FrameLayout firstColumn, LinearLayout firstRow,
      TextView liveSessionBeginsIn, TextView liveSessionData, TextView liveSessionDescription,
      TextView liveSessionDuration, TextView liveSessionTitle, TextView liveSessionTrainerName,
      Chronometer nextLiveSessionSecondsRemaining, ImageView profileTrainerBigImage,
      ConstraintLayout secondColumn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.firstColumn = firstColumn;
    this.firstRow = firstRow;
    this.liveSessionBeginsIn = liveSessionBeginsIn;
    this.liveSessionData = liveSessionData;
    this.liveSessionDescription = liveSessionDescription;
    this.liveSessionDuration = liveSessionDuration;
    this.liveSessionTitle = liveSessionTitle;
    this.liveSessionTrainerName = liveSessionTrainerName;
    this.nextLiveSessionSecondsRemaining = nextLiveSessionSecondsRemaining;
    this.profileTrainerBigImage = profileTrainerBigImage;
    this.secondColumn = secondColumn;
  }

  /**
   * Abstract because the implementation must also mark the binding dirty and schedule a rebind.
   * Assigning mImage directly would leave the views unchanged.
   */
  public abstract void setImage(@Nullable String image);

  @Nullable
  public String getImage() {
    return mImage;
  }

  /**
   * Same rule as setImage: go through this setter, not mIsStarted, or the text and colours are not
   * refreshed.
   */
  public abstract void setIsStarted(@Nullable Boolean isStarted);

  @Nullable
  public Boolean getIsStarted() {
    return mIsStarted;
  }

  /**
   * Inflates the view hierarchy represented by this binding within {@code root}.
   * View hierarchy is then attached to {@code root} when {@code attachToRoot} is {@code true}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the views.
   * @param root the ViewGroup to which view hierarchy is attached when {@code attachToRoot} is
   *             {@code true}.
   * @param attachToRoot when {@code true}, view hierarchy is attached to {@code root}; Otherwise,
   *                     view hierarchy is not attached.
   * @return binding instance for the inflated views.
   */
  @NonNull
  public static LiveSessionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy represented by this binding within {@code root}.
   * View hierarchy is then attached to {@code root} when {@code attachToRoot} is {@code true}.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the views.
   * @param root the ViewGroup to which view hierarchy is attached when {@code attachToRoot} is
   *             {@code true}.
   * @param attachToRoot when {@code true}, view hierarchy is attached to {@code root}; Otherwise,
   *                     view hierarchy is not attached.
   * @param component the data binding component to use.
   * @return binding instance for the inflated views.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static LiveSessionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through inflateInternal so that the binding class registered for
    // live_session_banner is the one returned.
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_session_banner, root, attachToRoot, component);
  }

  /**
   * Inflates the view hierarchy represented by this binding without attaching it to a parent.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the views.
   * @return binding instance for the inflated views.
   */
  @NonNull
  public static LiveSessionBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Not attached to any parent. The caller adds the root view where needed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the view hierarchy represented by this binding without attaching it to a parent.
   *
   * @param inflater the {@link LayoutInflater} used to inflate the views.
   * @param component the data binding component to use.
   * @return binding instance for the inflated views.
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static LiveSessionBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.live_session_banner, null, false, component);
  }

  /**
   * Binds to the view hierarchy represented by this binding.
   *
   * @param view the root view of the view hierarchy tree that is bound to.
   * @return binding instance for the view hierarchy root.
   */
  @NonNull
  public static LiveSessionBannerBinding bind(@NonNull View view) {
    // Same default component as the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to the view hierarchy represented by this binding.
   *
   * @param view the root view of the view hierarchy tree that is bound to.
   * @param component the data binding component to use.
   * @return binding instance for the view hierarchy root.
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  @NonNull
  public static LiveSessionBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a live_session_banner layout.
    LiveSessionBannerBinding binding = (LiveSessionBannerBinding)bind(component, view, R.layout.live_session_banner);
    return binding;
  }
}
