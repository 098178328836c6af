/*
 * Binds the menu layout: a LinearLayout root holding seven TextView buttons and a RecyclerView for
 * profiles, exposed as public final fields. Callers get an instance through inflate or bind.
 * inflate creates the view tree and passes it to bind, which looks up every child by id in field
 * order and builds the binding only if all eight are found.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class LayoutMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView ECGSensorButton;

  @NonNull
  public final TextView changePasswordButton;

  @NonNull
  public final TextView devicesButton;

  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView premiumButton;

  @NonNull
  public final TextView profilesButton;

  @NonNull
  public final RecyclerView profilesRecycler;

  @NonNull
  public final TextView termsButton;

  private LayoutMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView ECGSensorButton,
      @NonNull TextView changePasswordButton, @NonNull TextView devicesButton,
      @NonNull TextView logoutButton, @NonNull TextView premiumButton,
      @NonNull TextView profilesButton, @NonNull RecyclerView profilesRecycler,
      @NonNull TextView termsButton) {
    this.rootView = rootView;
    this.ECGSensorButton = ECGSensorButton;
    this.changePasswordButton = changePasswordButton;
    this.devicesButton = devicesButton;
    this.logoutButton = logoutButton;
    this.premiumButton = premiumButton;
    this.profilesButton = profilesButton;
    this.profilesRecycler = profilesRecycler;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params come from no container, and it stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the menu root, and the later addView
    // attaches it, so a true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.layout_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, and id still holds that view's resource id, so only the
    // first missing child is reported even when several are absent.
    missingId: {
      id = R.id.ECGSensorButton;
      TextView ECGSensorButton = rootView.findViewById(id);
      if (ECGSensorButton == null) {
        break missingId;
      }

      id = R.id.changePasswordButton;
      TextView changePasswordButton = rootView.findViewById(id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.devicesButton;
      TextView devicesButton = rootView.findViewById(id);
      if (devicesButton == null) {
        break missingId;
      }

      id = R.id.logoutButton;
      TextView logoutButton = rootView.findViewById(id);
      if (logoutButton == null) {
        break missingId;
      }

      id = R.id.premiumButton;
      TextView premiumButton = rootView.findViewById(id);
      if (premiumButton == null) {
        break missingId;
      }

      id = R.id.profilesButton;
      TextView profilesButton = rootView.findViewById(id);
      if (profilesButton == null) {
        break missingId;
      }

      // The resource name uses a double underscore, unlike the field it fills, and a layout edit
      // must keep this exact id or bind throws here.
      id = R.id.profiles__recycler;
      RecyclerView profilesRecycler = rootView.findViewById(id);
      if (profilesRecycler == null) {
        break missingId;
      }

      id = R.id.termsButton;
      TextView termsButton = rootView.findViewById(id);
      if (termsButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check, so a root of another type fails with
      // ClassCastException instead of the missing-view exception.
      return new LayoutMenuBinding((LinearLayout) rootView, ECGSensorButton, changePasswordButton,
          devicesButton, logoutButton, premiumButton, profilesButton, profilesRecycler,
          termsButton);
    }
    // getResourceName turns the int id into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
