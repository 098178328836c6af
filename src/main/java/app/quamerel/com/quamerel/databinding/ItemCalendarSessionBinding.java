/*
 * Declares the data-binding type for item_calendar_session: ten public view fields plus static
 * factories that inflate or bind that layout through ViewDataBinding. The class is abstract, so
 * the instances these factories return come from the data-binding machinery, which picks the
 * concrete class for the layout id. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() on to the overload that takes one. Every path therefore
 * ends in either ViewDataBinding.inflateInternal or ViewDataBinding.bind.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.quamerel.com.quamerel.R;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ItemCalendarSessionBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton attendButton;

  @NonNull
  public final LinearLayoutCompat calendarItemSessionRoot;

  @NonNull
  public final AppCompatImageView countImage;

  @NonNull
  public final AppCompatTextView countPeopleText;

  @NonNull
  public final AppCompatTextView infoSessionText;

  @NonNull
  public final LinearLayoutCompat separator;

  @NonNull
  public final AppCompatTextView separatorText;

  @NonNull
  public final AppCompatTextView timeText;

  @NonNull
  public final AppCompatTextView titleSessionText;

  @NonNull
  public final CircleImageView trainerImage;

  /**
   * Receives views already resolved by a subclass and forwards the component, the root and the
   * count of observed local fields to ViewDataBinding; the view fields are only assigned, not
   * checked for null.
   */
  protected ItemCalendarSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton attendButton, LinearLayoutCompat calendarItemSessionRoot,
      AppCompatImageView countImage, AppCompatTextView countPeopleText,
      AppCompatTextView infoSessionText, LinearLayoutCompat separator,
      AppCompatTextView separatorText, AppCompatTextView timeText, AppCompatTextView titleSessionText,
      CircleImageView trainerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.attendButton = attendButton;
    this.calendarItemSessionRoot = calendarItemSessionRoot;
    this.countImage = countImage;
    this.countPeopleText = countPeopleText;
    this.infoSessionText = infoSessionText;
    this.separator = separator;
    this.separatorText = separatorText;
    this.timeText = timeText;
    this.titleSessionText = titleSessionText;
    this.trainerImage = trainerImage;
  }

  @NonNull
  public static ItemCalendarSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default component, which is null unless one has been set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalendarSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.item_calendar_session into root, attaching according to
    // attachToRoot, and binds the result; the explicit type argument fixes the return type.
    return ViewDataBinding.<ItemCalendarSessionBinding>inflateInternal(inflater, R.layout.item_calendar_session, root, attachToRoot, component);
  }

  @NonNull
  public static ItemCalendarSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCalendarSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the item comes back detached and without parent layout
    // params.
    return ViewDataBinding.<ItemCalendarSessionBinding>inflateInternal(inflater, R.layout.item_calendar_session, null, false, component);
  }

  public static ItemCalendarSessionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCalendarSessionBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for view; the cast assumes that
    // binding is of this type.
    return (ItemCalendarSessionBinding)bind(component, view, R.layout.item_calendar_session);
  }
}
