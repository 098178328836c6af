/*
 * Holds typed references to the views of the fragment_login layout, whose root is a ScrollView.
 * inflate builds the view tree and passes its root to bind. bind checks thirteen required ids one
 * after another and builds the holder only if all of them are found. Otherwise it reports the
 * first missing one by resource name in a NullPointerException. One of those ids, title, comes
 * from the com.common.ui R class instead of the app's own R.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.google.android.material.textfield.TextInputLayout;
import com.quamerel.app.ui.views.ButtonComponent;
import com.quamerel.app.ui.views.HeaderSeparatorComponent;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ButtonComponent buttonComponent;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final AppCompatEditText emailInput;

  /**
   * This field is typed only as View, so callers get no widget-specific methods on it.
   */
  @NonNull
  public final View greyLine;

  @NonNull
  public final LinearLayoutCompat groupRegister;

  @NonNull
  public final HeaderSeparatorComponent header;

  @NonNull
  public final TextView lRPassword;

  @NonNull
  public final TextView lRegisterLogin;

  @NonNull
  public final TextInputLayout passwordInput;

  @NonNull
  public final AppCompatEditText passwordText;

  @NonNull
  public final TextView termsButtonLogin;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The constructor is private, so bind is the only caller, and every field is non-null once set.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull ButtonComponent buttonComponent, @NonNull AppCompatImageView closeButton,
      @NonNull ConstraintLayout constraintLayout, @NonNull AppCompatEditText emailInput,
      @NonNull View greyLine, @NonNull LinearLayoutCompat groupRegister,
      @NonNull HeaderSeparatorComponent header, @NonNull TextView lRPassword,
      @NonNull TextView lRegisterLogin, @NonNull TextInputLayout passwordInput,
      @NonNull AppCompatEditText passwordText, @NonNull TextView termsButtonLogin,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.buttonComponent = buttonComponent;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.emailInput = emailInput;
    this.greyLine = greyLine;
    this.groupRegister = groupRegister;
    this.header = header;
    this.lRPassword = lRPassword;
    this.lRegisterLogin = lRegisterLogin;
    this.passwordInput = passwordInput;
    this.passwordText = passwordText;
    this.termsButtonLogin = termsButtonLogin;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below, so the inflater returns the new root itself and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // parent must not be null when this is true, because it is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // The ids are checked in the order below. The first one whose findViewById returns null stops
    // the block, and that id is the one reported.
    missingId: {
      id = R.id.buttonComponent;
      ButtonComponent buttonComponent = rootView.findViewById(id);
      if (buttonComponent == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.emailInput;
      AppCompatEditText emailInput = rootView.findViewById(id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.grey_line;
      View greyLine = rootView.findViewById(id);
      if (greyLine == null) {
        break missingId;
      }

      id = R.id.groupRegister;
      LinearLayoutCompat groupRegister = rootView.findViewById(id);
      if (groupRegister == null) {
        break missingId;
      }

      id = R.id.header;
      HeaderSeparatorComponent header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.l_r_password;
      TextView lRPassword = rootView.findViewById(id);
      if (lRPassword == null) {
        break missingId;
      }

      id = R.id.l_r_register_login;
      TextView lRegisterLogin = rootView.findViewById(id);
      if (lRegisterLogin == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputLayout passwordInput = rootView.findViewById(id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordText;
      AppCompatEditText passwordText = rootView.findViewById(id);
      if (passwordText == null) {
        break missingId;
      }

      id = R.id.terms_button_login;
      TextView termsButtonLogin = rootView.findViewById(id);
      if (termsButtonLogin == null) {
        break missingId;
      }

      // This id constant comes from the com.common.ui R class rather than the app's R.
      // findViewById and the error path handle it like any other id.
      id = com.common.ui.R.id.title;
      AppCompatTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all thirteen lookups
      // have passed.
      return new FragmentLoginBinding((ScrollView) rootView, buttonComponent, closeButton,
          constraintLayout, emailInput, greyLine, groupRegister, header, lRPassword, lRegisterLogin,
          passwordInput, passwordText, termsButtonLogin, title);
    }
    // Reached only after a break. The thrown message ends with the full resource name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
