/*
 * Wraps the view tree of layout_session_calories in typed, non-null references, so callers can
 * reach its header, arrow, body, bpm, kcal and zone labels and the five zone images without
 * searching by id. Both inflate overloads end in bind, and callers may also hand an existing tree
 * to bind directly. bind resolves every required child in a fixed order. It either returns a fully
 * populated binding or throws, so a returned instance never holds a null field.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

public final class LayoutSessionCaloriesBinding implements ViewBinding {
  /**
   * Top-level view of the layout; getRoot hands this out, and bind sets it to the very view it was
   * given.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final LinearLayoutCompat body;

  @NonNull
  public final AppCompatTextView bpmLabel;

  @NonNull
  public final AppCompatTextView bpmPercentLabel;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final AppCompatTextView kcalLabel;

  /**
   * Same object as rootView, exposed under the layout's own id name; bind fills both from one cast
   * of the same view.
   */
  @NonNull
  public final LinearLayoutCompat root;

  /**
   * zone1 to zone5 are five separate image views looked up one by one; no array ties them
   * together, so code that walks the zones must name each field.
   */
  @NonNull
  public final AppCompatImageView zone1;

  @NonNull
  public final AppCompatImageView zone2;

  @NonNull
  public final AppCompatImageView zone3;

  @NonNull
  public final AppCompatImageView zone4;

  @NonNull
  public final AppCompatImageView zone5;

  @NonNull
  public final AppCompatTextView zoneLabel;

  /**
   * Private so instances only come from bind, which has already checked that every argument was
   * found in the tree.
   */
  private LayoutSessionCaloriesBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView arrow, @NonNull LinearLayoutCompat body,
      @NonNull AppCompatTextView bpmLabel, @NonNull AppCompatTextView bpmPercentLabel,
      @NonNull FrameLayout header, @NonNull AppCompatTextView kcalLabel,
      @NonNull LinearLayoutCompat root, @NonNull AppCompatImageView zone1,
      @NonNull AppCompatImageView zone2, @NonNull AppCompatImageView zone3,
      @NonNull AppCompatImageView zone4, @NonNull AppCompatImageView zone5,
      @NonNull AppCompatTextView zoneLabel) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.body = body;
    this.bpmLabel = bpmLabel;
    this.bpmPercentLabel = bpmPercentLabel;
    this.header = header;
    this.kcalLabel = kcalLabel;
    this.root = root;
    this.zone1 = zone1;
    this.zone2 = zone2;
    this.zone3 = zone3;
    this.zone4 = zone4;
    this.zone5 = zone5;
    this.zoneLabel = zoneLabel;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSessionCaloriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSessionCaloriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so inflation can build layout params for it; attaching happens in
    // the explicit addView below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.layout_session_calories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSessionCaloriesBinding bind(@NonNull View rootView) {
    // Set just before every lookup, so after a break it still holds the id whose lookup returned
    // null.
    int id;
    // Each failed lookup breaks out to the throw after this block, and reaching the return means
    // every view was found. Checks run in field order, so if both bpmLabel and zone3 are absent,
    // the error names bpmLabel.
    missingId: {
      id = R.id.arrow;
      AppCompatImageView arrow = rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.body;
      LinearLayoutCompat body = rootView.findViewById(id);
      if (body == null) {
        break missingId;
      }

      id = R.id.bpmLabel;
      AppCompatTextView bpmLabel = rootView.findViewById(id);
      if (bpmLabel == null) {
        break missingId;
      }

      id = R.id.bpmPercentLabel;
      AppCompatTextView bpmPercentLabel = rootView.findViewById(id);
      if (bpmPercentLabel == null) {
        break missingId;
      }

      id = R.id.header;
      FrameLayout header = rootView.findViewById(id);
      if (header == null) {
        break missingId;
      }

      id = R.id.kcalLabel;
      AppCompatTextView kcalLabel = rootView.findViewById(id);
      if (kcalLabel == null) {
        break missingId;
      }

      // The root is not searched for; rootView itself is cast, which throws ClassCastException if
      // the top of the tree is not a LinearLayoutCompat.
      LinearLayoutCompat root = (LinearLayoutCompat) rootView;

      id = R.id.zone1;
      AppCompatImageView zone1 = rootView.findViewById(id);
      if (zone1 == null) {
        break missingId;
      }

      id = R.id.zone2;
      AppCompatImageView zone2 = rootView.findViewById(id);
      if (zone2 == null) {
        break missingId;
      }

      id = R.id.zone3;
      AppCompatImageView zone3 = rootView.findViewById(id);
      if (zone3 == null) {
        break missingId;
      }

      id = R.id.zone4;
      AppCompatImageView zone4 = rootView.findViewById(id);
      if (zone4 == null) {
        break missingId;
      }

      id = R.id.zone5;
      AppCompatImageView zone5 = rootView.findViewById(id);
      if (zone5 == null) {
        break missingId;
      }

      id = R.id.zoneLabel;
      AppCompatTextView zoneLabel = rootView.findViewById(id);
      if (zoneLabel == null) {
        break missingId;
      }

      return new LayoutSessionCaloriesBinding((LinearLayoutCompat) rootView, arrow, body, bpmLabel,
          bpmPercentLabel, header, kcalLabel, root, zone1, zone2, zone3, zone4, zone5, zoneLabel);
    }
    // getResourceName turns the numeric id back into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
