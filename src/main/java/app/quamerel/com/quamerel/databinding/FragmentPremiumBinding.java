/*
 * Holds typed references to the views of the fragment_premium layout, whose root is a FrameLayout.
 * The inflate overloads build the view tree and hand its root to bind. bind checks fifteen
 * required ids in a fixed order and builds the holder through the private constructor only when
 * each one is found. The first id whose lookup returns null ends the checks and is named in a
 * NullPointerException.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class FragmentPremiumBinding implements ViewBinding {
  /**
   * getRoot returns this field. bind fills it by casting the root it receives to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView cancelPremiumButton;

  @NonNull
  public final AppCompatImageView closeButton;

  @NonNull
  public final AppCompatTextView description;

  /**
   * This FrameLayout is a child found by id, not the root, so it is a separate view from rootView.
   */
  @NonNull
  public final FrameLayout layoutInfoPayment;

  @NonNull
  public final LinearLayoutCompat layoutPaid;

  @NonNull
  public final AppCompatImageView logo;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatTextView renewalDateText;

  @NonNull
  public final AppCompatTextView renewalPriceText;

  @NonNull
  public final AppCompatButton startPremiumButton;

  @NonNull
  public final AppCompatTextView subscriptionPaidType;

  @NonNull
  public final AppCompatTextView subscriptionType;

  @NonNull
  public final AppCompatTextView title1;

  @NonNull
  public final TextView versionAndBuildNumber;

  @NonNull
  public final TextView warningMessage;

  /**
   * bind is the only caller. It passes each view after its null check, so none of the fifteen
   * child fields is ever null.
   */
  private FragmentPremiumBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView cancelPremiumButton, @NonNull AppCompatImageView closeButton,
      @NonNull AppCompatTextView description, @NonNull FrameLayout layoutInfoPayment,
      @NonNull LinearLayoutCompat layoutPaid, @NonNull AppCompatImageView logo,
      @NonNull AppCompatTextView priceText, @NonNull AppCompatTextView renewalDateText,
      @NonNull AppCompatTextView renewalPriceText, @NonNull AppCompatButton startPremiumButton,
      @NonNull AppCompatTextView subscriptionPaidType, @NonNull AppCompatTextView subscriptionType,
      @NonNull AppCompatTextView title1, @NonNull TextView versionAndBuildNumber,
      @NonNull TextView warningMessage) {
    this.rootView = rootView;
    this.cancelPremiumButton = cancelPremiumButton;
    this.closeButton = closeButton;
    this.description = description;
    this.layoutInfoPayment = layoutInfoPayment;
    this.layoutPaid = layoutPaid;
    this.logo = logo;
    this.priceText = priceText;
    this.renewalDateText = renewalDateText;
    this.renewalPriceText = renewalPriceText;
    this.startPremiumButton = startPremiumButton;
    this.subscriptionPaidType = subscriptionPaidType;
    this.subscriptionType = subscriptionType;
    this.title1 = title1;
    this.versionAndBuildNumber = versionAndBuildNumber;
    this.warningMessage = warningMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root's layout attributes are not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. That way the return value is the new root, even when a
    // parent is given for layout params.
    View root = inflater.inflate(R.layout.fragment_premium, parent, false);
    // This path calls addView on parent, so a parent is required whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPremiumBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each step records the id and then searches the root's whole subtree for it. A null result
    // jumps past the remaining steps to the error below.
    missingId: {
      id = R.id.cancelPremiumButton;
      AppCompatTextView cancelPremiumButton = rootView.findViewById(id);
      if (cancelPremiumButton == null) {
        break missingId;
      }

      id = R.id.closeButton;
      AppCompatImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.description;
      AppCompatTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.layoutInfoPayment;
      FrameLayout layoutInfoPayment = rootView.findViewById(id);
      if (layoutInfoPayment == null) {
        break missingId;
      }

      id = R.id.layoutPaid;
      LinearLayoutCompat layoutPaid = rootView.findViewById(id);
      if (layoutPaid == null) {
        break missingId;
      }

      id = R.id.logo;
      AppCompatImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      // Ids here use both underscore and camel-case names, like price_text next to
      // renewalDateText. Each constant must match the name in the layout exactly, or this lookup
      // returns null.
      id = R.id.price_text;
      AppCompatTextView priceText = rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.renewalDateText;
      AppCompatTextView renewalDateText = rootView.findViewById(id);
      if (renewalDateText == null) {
        break missingId;
      }

      id = R.id.renewalPriceText;
      AppCompatTextView renewalPriceText = rootView.findViewById(id);
      if (renewalPriceText == null) {
        break missingId;
      }

      id = R.id.startPremiumButton;
      AppCompatButton startPremiumButton = rootView.findViewById(id);
      if (startPremiumButton == null) {
        break missingId;
      }

      id = R.id.subscriptionPaidType;
      AppCompatTextView subscriptionPaidType = rootView.findViewById(id);
      if (subscriptionPaidType == null) {
        break missingId;
      }

      id = R.id.subscriptionType;
      AppCompatTextView subscriptionType = rootView.findViewById(id);
      if (subscriptionType == null) {
        break missingId;
      }

      id = R.id.title1;
      AppCompatTextView title1 = rootView.findViewById(id);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.versionAndBuildNumber;
      TextView versionAndBuildNumber = rootView.findViewById(id);
      if (versionAndBuildNumber == null) {
        break missingId;
      }

      id = R.id.warningMessage;
      TextView warningMessage = rootView.findViewById(id);
      if (warningMessage == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, after every
      // lookup has succeeded.
      return new FragmentPremiumBinding((FrameLayout) rootView, cancelPremiumButton, closeButton,
          description, layoutInfoPayment, layoutPaid, logo, priceText, renewalDateText,
          renewalPriceText, startPremiumButton, subscriptionPaidType, subscriptionType, title1,
          versionAndBuildNumber, warningMessage);
    }
    // Reached only after a break. getResourceName gives the full resource name of the first
    // missing id, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
