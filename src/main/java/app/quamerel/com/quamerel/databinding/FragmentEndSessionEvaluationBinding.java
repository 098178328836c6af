/*
 * Declares the typed view fields and the view-model slot for the end-of-session evaluation screen,
 * leaving setViewModel abstract for a concrete binding to implement. The static inflate and bind
 * methods all go through ViewDataBinding's inflateInternal or bind with this screen's layout, and
 * callers that pass no component get DataBindingUtil's default. Two fields are bindings of
 * included layouts, one for evaluation and one for difficulty, and the constructor registers both
 * as contained in this binding.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;
import com.quamerel.app.feature.common.sessionResume.ui.SessionResumeViewModel;

public abstract class FragmentEndSessionEvaluationBinding extends ViewDataBinding {
  @NonNull
  public final ImageViewCircle avatarImage;

  @NonNull
  public final ImageViewCircle endSessionAvatar;

  @NonNull
  public final View endSessionBackground;

  @NonNull
  public final LayoutDifficultyBinding endSessionDifficultyLayout;

  @NonNull
  public final AppCompatImageView endSessionDoneCheck;

  @NonNull
  public final LayoutValuateBinding endSessionEvaluateLayout;

  @NonNull
  public final View endSessionFavoriteButton;

  @NonNull
  public final View endSessionTitle;

  @NonNull
  public final View endSessionTrainerTimeLabel;

  /**
   * Holds the view model last passed to setViewModel; it is read during binding, and getViewModel
   * returns null until one is set.
   */
  @Bindable
  protected SessionResumeViewModel mViewModel;

  protected FragmentEndSessionEvaluationBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageViewCircle avatarImage, ImageViewCircle endSessionAvatar,
      View endSessionBackground, LayoutDifficultyBinding endSessionDifficultyLayout,
      AppCompatImageView endSessionDoneCheck, LayoutValuateBinding endSessionEvaluateLayout,
      View endSessionFavoriteButton, View endSessionTitle, View endSessionTrainerTimeLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.endSessionAvatar = endSessionAvatar;
    this.endSessionBackground = endSessionBackground;
    this.endSessionDifficultyLayout = endSessionDifficultyLayout;
    // Registering each included binding as contained ties its rebinds to this binding instead of
    // letting it run on its own.
    setContainedBinding(this.endSessionDifficultyLayout);
    this.endSessionDoneCheck = endSessionDoneCheck;
    this.endSessionEvaluateLayout = endSessionEvaluateLayout;
    setContainedBinding(this.endSessionEvaluateLayout);
    this.endSessionFavoriteButton = endSessionFavoriteButton;
    this.endSessionTitle = endSessionTitle;
    this.endSessionTrainerTimeLabel = endSessionTrainerTimeLabel;
  }

  /**
   * Implementations store the model and request a rebind; with null, the next binding pass reads
   * no session data.
   */
  public abstract void setViewModel(@Nullable SessionResumeViewModel viewModel);

  @Nullable
  public SessionResumeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentEndSessionEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndSessionEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds the matching binding; with attachToRoot true
    // the inflated view is added to root.
    return ViewDataBinding.<FragmentEndSessionEvaluationBinding>inflateInternal(inflater, R.layout.fragment_end_session_evaluation, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEndSessionEvaluationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEndSessionEvaluationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentEndSessionEvaluationBinding>inflateInternal(inflater, R.layout.fragment_end_session_evaluation, null, false, component);
  }

  public static FragmentEndSessionEvaluationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEndSessionEvaluationBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of the fragment_end_session_evaluation layout; the cast assumes
    // bind returns this binding type for it.
    return (FragmentEndSessionEvaluationBinding)bind(component, view, R.layout.fragment_end_session_evaluation);
  }
}
