/*
 * Holds typed references to the views of the fragment_info_session layout, including one nested
 * binding and one optional view. inflate builds the view tree and passes its root to bind. bind
 * checks each required id in a fixed order, wraps the type_resume view with
 * LayoutResumeBinding.bind, and creates the holder through the private constructor. If a required
 * view is absent, the first such id is named in a NullPointerException. containerInfo is the only
 * field that may be null, and the root must be a LinearLayoutCompat.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import app.quamerel.com.quamerel.R;

import com.common.ui.ImageViewCircle;

public final class FragmentInfoSessionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ImageViewCircle avatarImage;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView background;

  @NonNull
  public final TextView calendarInfoSessionContendants;

  @NonNull
  public final LinearLayout calendarInfoSessionContendantsContainer;

  @NonNull
  public final LinearLayout calendarInfoSessionCounterContainer;

  @NonNull
  public final TextView calendarInfoSessionNotificationText;

  @NonNull
  public final TextView calendarInfoSessionSessionDescription;

  @NonNull
  public final Chronometer calendarInfoSessionTime;

  @NonNull
  public final TextView calendarStartText;

  /**
   * bind stores whatever the lookup returns for this field without checking it, so callers must
   * test it for null before use.
   */
  @Nullable
  public final LinearLayoutCompat containerInfo;

  @NonNull
  public final AppCompatImageView favoriteButton;

  @NonNull
  public final AppCompatButton playButton;

  @NonNull
  public final AppCompatTextView titleLabel;

  @NonNull
  public final AppCompatTextView trainerTimeLabel;

  @NonNull
  public final AppCompatTextView trainingDate;

  /**
   * This field holds a nested binding rather than a view. bind builds it from the view found under
   * type_resume.
   */
  @NonNull
  public final LayoutResumeBinding typeResume;

  @NonNull
  public final AppCompatImageView viewedButton;

  /**
   * Only bind calls this constructor. Every argument except containerInfo has already passed a
   * null check there.
   */
  private FragmentInfoSessionBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ImageViewCircle avatarImage, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView background,
      @NonNull TextView calendarInfoSessionContendants,
      @NonNull LinearLayout calendarInfoSessionContendantsContainer,
      @NonNull LinearLayout calendarInfoSessionCounterContainer,
      @NonNull TextView calendarInfoSessionNotificationText,
      @NonNull TextView calendarInfoSessionSessionDescription,
      @NonNull Chronometer calendarInfoSessionTime, @NonNull TextView calendarStartText,
      @Nullable LinearLayoutCompat containerInfo, @NonNull AppCompatImageView favoriteButton,
      @NonNull AppCompatButton playButton, @NonNull AppCompatTextView titleLabel,
      @NonNull AppCompatTextView trainerTimeLabel, @NonNull AppCompatTextView trainingDate,
      @NonNull LayoutResumeBinding typeResume, @NonNull AppCompatImageView viewedButton) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.backButton = backButton;
    this.background = background;
    this.calendarInfoSessionContendants = calendarInfoSessionContendants;
    this.calendarInfoSessionContendantsContainer = calendarInfoSessionContendantsContainer;
    this.calendarInfoSessionCounterContainer = calendarInfoSessionCounterContainer;
    this.calendarInfoSessionNotificationText = calendarInfoSessionNotificationText;
    this.calendarInfoSessionSessionDescription = calendarInfoSessionSessionDescription;
    this.calendarInfoSessionTime = calendarInfoSessionTime;
    this.calendarStartText = calendarStartText;
    this.containerInfo = containerInfo;
    this.favoriteButton = favoriteButton;
    this.playButton = playButton;
    this.titleLabel = titleLabel;
    this.trainerTimeLabel = trainerTimeLabel;
    this.trainingDate = trainingDate;
    this.typeResume = typeResume;
    this.viewedButton = viewedButton;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInfoSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have nothing to build layout params from and
    // are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the inflated root. That is the view
    // bind expects, even when a parent is given.
    View root = inflater.inflate(R.layout.fragment_info_session, parent, false);
    // A non-null parent is required here, because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoSessionBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Each required lookup first sets id and then searches the whole tree under the root. A null
    // result breaks out of the block, and the rest of the views are never looked up.
    missingId: {
      id = R.id.avatar_image;
      ImageViewCircle avatarImage = rootView.findViewById(id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.backButton;
      AppCompatImageView backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.background;
      AppCompatImageView background = rootView.findViewById(id);
      if (background == null) {
        break missingId;
      }

      id = R.id.calendar_info_session_contendants;
      TextView calendarInfoSessionContendants = rootView.findViewById(id);
      if (calendarInfoSessionContendants == null) {
        break missingId;
      }

      id = R.id.calendar_info_session_contendants_container;
      LinearLayout calendarInfoSessionContendantsContainer = rootView.findViewById(id);
      if (calendarInfoSessionContendantsContainer == null) {
        break missingId;
      }

      id = R.id.calendar_info_session_counter_container;
      LinearLayout calendarInfoSessionCounterContainer = rootView.findViewById(id);
      if (calendarInfoSessionCounterContainer == null) {
        break missingId;
      }

      id = R.id.calendar_info_session_notification_text;
      TextView calendarInfoSessionNotificationText = rootView.findViewById(id);
      if (calendarInfoSessionNotificationText == null) {
        break missingId;
      }

      id = R.id.calendar_info_session_session_description;
      TextView calendarInfoSessionSessionDescription = rootView.findViewById(id);
      if (calendarInfoSessionSessionDescription == null) {
        break missingId;
      }

      id = R.id.calendar_info_session_time;
      Chronometer calendarInfoSessionTime = rootView.findViewById(id);
      if (calendarInfoSessionTime == null) {
        break missingId;
      }

      id = R.id.calendar_start_text;
      TextView calendarStartText = rootView.findViewById(id);
      if (calendarStartText == null) {
        break missingId;
      }

      // Optional view: may be absent from the layout.
      LinearLayoutCompat containerInfo = rootView.findViewById(R.id.containerInfo);

      // containerInfo's lookup does not set id, so id still holds calendar_start_text at this
      // point. It is reassigned here before the next required check, so the error message never
      // names the optional view.
      id = R.id.favoriteButton;
      AppCompatImageView favoriteButton = rootView.findViewById(id);
      if (favoriteButton == null) {
        break missingId;
      }

      id = R.id.playButton;
      AppCompatButton playButton = rootView.findViewById(id);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = rootView.findViewById(id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.trainer_time_label;
      AppCompatTextView trainerTimeLabel = rootView.findViewById(id);
      if (trainerTimeLabel == null) {
        break missingId;
      }

      id = R.id.training_date;
      AppCompatTextView trainingDate = rootView.findViewById(id);
      if (trainingDate == null) {
        break missingId;
      }

      id = R.id.type_resume;
      // The view is looked up as a plain View. The null check comes before
      // LayoutResumeBinding.bind, so that call never receives null.
      View typeResume = rootView.findViewById(id);
      if (typeResume == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what reaches the constructor and the typeResume
      // field.
      LayoutResumeBinding binding_typeResume = LayoutResumeBinding.bind(typeResume);

      id = R.id.viewedButton;
      AppCompatImageView viewedButton = rootView.findViewById(id);
      if (viewedButton == null) {
        break missingId;
      }

      // The cast only succeeds if the root is a LinearLayoutCompat. Any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentInfoSessionBinding((LinearLayoutCompat) rootView, avatarImage, backButton,
          background, calendarInfoSessionContendants, calendarInfoSessionContendantsContainer,
          calendarInfoSessionCounterContainer, calendarInfoSessionNotificationText,
          calendarInfoSessionSessionDescription, calendarInfoSessionTime, calendarStartText,
          containerInfo, favoriteButton, playButton, titleLabel, trainerTimeLabel, trainingDate,
          binding_typeResume, viewedButton);
    }
    // Reached only after a break. The message carries the resource name of the first required id
    // that was missing, in the order checked above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
