/*
 * Declares the data-binding contract for fragment_splash: the version TextView and a bindable
 * SplashViewModel variable. The concrete subclass implements setViewmodel and does the binding
 * work. inflate and bind delegate to ViewDataBinding with the default binding component, and the
 * concrete binding is found from the layout id.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quamerel.app.feature.splash.SplashViewModel;

import app.quamerel.com.quamerel.R;

/**
 * Data-binding base for fragment_splash: the splash screen shows the app version that its view
 * model gives.
 */
public abstract class FragmentSplashBinding extends ViewDataBinding {
  @NonNull
  public final TextView appVersion;

  /**
   * Written by the subclass setter and returned as is by getViewmodel, so it is null until a view
   * model is set.
   */
  @Bindable
  protected SplashViewModel mViewmodel;

  protected FragmentSplashBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appVersion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appVersion = appVersion;
  }

  public abstract void setViewmodel(@Nullable SplashViewModel viewmodel);

  @Nullable
  public SplashViewModel getViewmodel() {
    return mViewmodel;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentSplashBinding>inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View view) {
    return (FragmentSplashBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_splash);
  }
}
