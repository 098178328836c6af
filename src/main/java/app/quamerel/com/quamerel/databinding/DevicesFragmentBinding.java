/*
 * Abstract data-binding class for the devices screen layout. It holds the header, two device lists
 * with their titles and dividers, an empty-list text and a scan button, plus a bindable
 * DevicesViewModel. Instances come from the static inflate and bind overloads, which pass
 * R.layout.devices_fragment to ViewDataBinding so that the library builds the concrete subclass.
 * That subclass must implement setViewModel. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.quamerel.com.quamerel.R;

import com.quamerel.app.feature.common.devices.ui.DevicesViewModel;
import com.quamerel.app.ui.views.ButtonComponent;

public abstract class DevicesFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView detectedDevices;

  /**
   * Typed as plain View, so only View methods are available through this field.
   */
  @NonNull
  public final View devicesAvailableDivider;

  @NonNull
  public final TextView devicesAvailableTitle;

  @NonNull
  public final View devicesHeaderDivider;

  @NonNull
  public final LinearLayout devicesHeaderLayout;

  @NonNull
  public final TextView devicesRegisteredEmptyList;

  @NonNull
  public final TextView devicesRegisteredTitle;

  @NonNull
  public final RecyclerView registeredDevices;

  @NonNull
  public final ButtonComponent scanButton;

  @Bindable
  protected DevicesViewModel mViewModel;

  protected DevicesFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, RecyclerView detectedDevices, View devicesAvailableDivider,
      TextView devicesAvailableTitle, View devicesHeaderDivider, LinearLayout devicesHeaderLayout,
      TextView devicesRegisteredEmptyList, TextView devicesRegisteredTitle,
      RecyclerView registeredDevices, ButtonComponent scanButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.detectedDevices = detectedDevices;
    this.devicesAvailableDivider = devicesAvailableDivider;
    this.devicesAvailableTitle = devicesAvailableTitle;
    this.devicesHeaderDivider = devicesHeaderDivider;
    this.devicesHeaderLayout = devicesHeaderLayout;
    this.devicesRegisteredEmptyList = devicesRegisteredEmptyList;
    this.devicesRegisteredTitle = devicesRegisteredTitle;
    this.registeredDevices = registeredDevices;
    this.scanButton = scanButton;
  }

  /**
   * Left abstract, so every concrete subclass must supply how a new view model is stored and
   * applied.
   */
  public abstract void setViewModel(@Nullable DevicesViewModel viewModel);

  @Nullable
  public DevicesViewModel getViewModel() {
    // Returns null until a view model has been set, so callers must handle the unset case.
    return mViewModel;
  }

  @NonNull
  public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it also provides layout params for the inflated root; attaching
    // happens only when attachToRoot is true.
    return ViewDataBinding.<DevicesFragmentBinding>inflateInternal(inflater, R.layout.devices_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so layout params declared on the XML root are not applied.
    return ViewDataBinding.<DevicesFragmentBinding>inflateInternal(inflater, R.layout.devices_fragment, null, false, component);
  }

  @NonNull
  public static DevicesFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DevicesFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a devices_fragment layout, since the library selects
    // the binding class from that layout id.
    return (DevicesFragmentBinding)bind(component, view, R.layout.devices_fragment);
  }
}
