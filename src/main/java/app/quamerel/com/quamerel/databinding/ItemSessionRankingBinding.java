/*
 * Holds typed references to the views of the item_session_ranking layout, whose top view is a
 * FrameLayout. Callers either inflate the layout through one of the two inflate overloads or pass
 * an already inflated view to bind. Both routes end in bind, which looks up each child by id in a
 * fixed order and then hands them all to the private constructor. The instance only stores the
 * views it was given, so getRoot returns the same FrameLayout that was passed to bind.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;

public final class ItemSessionRankingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View dottedLine;

  @NonNull
  public final AppCompatTextView energyLabel;

  @NonNull
  public final View firstPlayerBackground;

  @NonNull
  public final AppCompatImageView ghostImage;

  @NonNull
  public final AppCompatTextView locationLabel;

  @NonNull
  public final AppCompatTextView nameLabel;

  @NonNull
  public final ImageViewCircle photoImage;

  @NonNull
  public final AppCompatTextView positionLabel;

  /**
   * A child LinearLayout found under the id root; it is a different view from rootView, which is
   * what getRoot returns.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View separatorLine;

  private ItemSessionRankingBinding(@NonNull FrameLayout rootView, @NonNull View dottedLine,
      @NonNull AppCompatTextView energyLabel, @NonNull View firstPlayerBackground,
      @NonNull AppCompatImageView ghostImage, @NonNull AppCompatTextView locationLabel,
      @NonNull AppCompatTextView nameLabel, @NonNull ImageViewCircle photoImage,
      @NonNull AppCompatTextView positionLabel, @NonNull LinearLayout root,
      @NonNull View separatorLine) {
    this.rootView = rootView;
    this.dottedLine = dottedLine;
    this.energyLabel = energyLabel;
    this.firstPlayerBackground = firstPlayerBackground;
    this.ghostImage = ghostImage;
    this.locationLabel = locationLabel;
    this.nameLabel = nameLabel;
    this.photoImage = photoImage;
    this.positionLabel = positionLabel;
    this.root = root;
    this.separatorLine = separatorLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionRankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionRankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching is requested, so the parent only
    // supplies layout params and the view is added by the explicit addView below. Calling with
    // attachToParent true and a null parent fails at that addView.
    View root = inflater.inflate(R.layout.item_session_ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionRankingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id it is about to look up before the lookup, so a break leaves id
    // naming the view that was missing. For example, if ghostImage is absent, the block is left
    // after firstPlayerBackground was found, with id equal to R.id.ghostImage.
    missingId: {
      id = R.id.dottedLine;
      View dottedLine = rootView.findViewById(id);
      if (dottedLine == null) {
        break missingId;
      }

      id = R.id.energyLabel;
      AppCompatTextView energyLabel = rootView.findViewById(id);
      if (energyLabel == null) {
        break missingId;
      }

      id = R.id.firstPlayerBackground;
      View firstPlayerBackground = rootView.findViewById(id);
      if (firstPlayerBackground == null) {
        break missingId;
      }

      id = R.id.ghostImage;
      AppCompatImageView ghostImage = rootView.findViewById(id);
      if (ghostImage == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      AppCompatTextView locationLabel = rootView.findViewById(id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      AppCompatTextView nameLabel = rootView.findViewById(id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.photoImage;
      ImageViewCircle photoImage = rootView.findViewById(id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.positionLabel;
      AppCompatTextView positionLabel = rootView.findViewById(id);
      if (positionLabel == null) {
        break missingId;
      }

      id = R.id.root;
      LinearLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      id = R.id.separatorLine;
      View separatorLine = rootView.findViewById(id);
      if (separatorLine == null) {
        break missingId;
      }

      // Reached only when all ten lookups found a view; the cast requires the view given to bind
      // to be a FrameLayout and throws ClassCastException otherwise.
      return new ItemSessionRankingBinding((FrameLayout) rootView, dottedLine, energyLabel,
          firstPlayerBackground, ghostImage, locationLabel, nameLabel, photoImage, positionLabel,
          root, separatorLine);
    }
    // Turns the numeric id left by the break into its resource name, so the exception message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
