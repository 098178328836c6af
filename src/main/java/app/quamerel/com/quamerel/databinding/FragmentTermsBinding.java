/*
 * Gives typed access to the views of the terms layout, whose root must be a LinearLayoutCompat.
 * inflate builds the tree from R.layout.fragment_terms and passes it to bind. bind finds the close
 * button, the two radio buttons and their group, a separator image and the terms text, failing
 * with an exception if any of them is absent.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class FragmentTermsBinding implements ViewBinding {
  /**
   * Same object that was passed to bind, cast to LinearLayoutCompat there, so getRoot can return
   * it with that narrower type.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final RadioButton privacyButton;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatImageView separator;

  @NonNull
  public final AppCompatTextView terms;

  @NonNull
  public final RadioButton termsButton;

  private FragmentTermsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView closeButton, @NonNull RadioButton privacyButton,
      @NonNull RadioGroup radioGroup, @NonNull AppCompatImageView separator,
      @NonNull AppCompatTextView terms, @NonNull RadioButton termsButton) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.privacyButton = privacyButton;
    this.radioGroup = radioGroup;
    this.separator = separator;
    this.terms = terms;
    this.termsButton = termsButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the explicit addView below controls attaching; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_terms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup here is required; the first null breaks out of the block, leaving id set to
    // that view's ID for the error message.
    missingId: {
      id = R.id.close_button;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.privacy_button;
      RadioButton privacyButton = rootView.findViewById(id);
      if (privacyButton == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = rootView.findViewById(id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.separator;
      AppCompatImageView separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.terms;
      AppCompatTextView terms = rootView.findViewById(id);
      if (terms == null) {
        break missingId;
      }

      id = R.id.terms_button;
      RadioButton termsButton = rootView.findViewById(id);
      if (termsButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the given tree is not a
      // LinearLayoutCompat, even when all child views were found.
      return new FragmentTermsBinding((LinearLayoutCompat) rootView, closeButton, privacyButton,
          radioGroup, separator, terms, termsButton);
    }
    // Turns the failing ID into its resource name, for example one ending in id/terms_button when
    // that view is absent, so the exception identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
