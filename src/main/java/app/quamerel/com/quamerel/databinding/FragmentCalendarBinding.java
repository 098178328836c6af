/*
 * Declares the typed handle for the fragment_calendar layout, one final field per view with an id
 * plus a bindable CalendarViewModel. Concrete subclasses fill the view fields from their own id
 * maps. Both inflate routes end in inflateInternal with R.layout.fragment_calendar, and both bind
 * routes resolve a binding for an existing view of that layout. The optional component argument
 * defaults to DataBindingUtil.getDefaultComponent() on the routes that omit it.
 */
package app.quamerel.com.quamerel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.quamerel.com.quamerel.R;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.quamerel.app.feature.calendar.ui.CalendarViewModel;
import com.quamerel.selectmodality.ModalitySelectorComponent;

public abstract class FragmentCalendarBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView btClose;

  /**
   * Filled only when the layout variant defines calendar_view: the portrait implementation passes
   * null here and the landscape one passes the inflated view.
   */
  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final LinearLayoutCompat layoutNotFound;

  @NonNull
  public final LinearLayoutCompat linearData;

  @NonNull
  public final ModalitySelectorComponent modalitySelector;

  @NonNull
  public final LinearLayoutCompat selector;

  @NonNull
  public final RecyclerView sessionsRecycler;

  @NonNull
  public final View view;

  /**
   * Set through setViewModel in the subclass and read back by getViewModel; it stays null until a
   * model is set.
   */
  @Bindable
  protected CalendarViewModel mViewModel;

  /**
   * Only stores the views handed over by a subclass, after the superclass has recorded the
   * component, root and local field count.
   */
  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btClose, MaterialCalendarView calendarView,
      LinearLayoutCompat layoutNotFound, LinearLayoutCompat linearData,
      ModalitySelectorComponent modalitySelector, LinearLayoutCompat selector,
      RecyclerView sessionsRecycler, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btClose = btClose;
    this.calendarView = calendarView;
    this.layoutNotFound = layoutNotFound;
    this.linearData = linearData;
    this.modalitySelector = modalitySelector;
    this.selector = selector;
    this.sessionsRecycler = sessionsRecycler;
    this.view = view;
  }

  /**
   * Each subclass decides what happens beyond storing the model; both calendar implementations
   * only assign the field.
   */
  public abstract void setViewModel(@Nullable CalendarViewModel viewModel);

  @Nullable
  public CalendarViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Same as the four-argument form with no parent, attachToRoot false and the default component.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Keeps the caller's parent and attach choice and only supplies the default component.
   */
  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate overload funnels into this call or the next one, so the layout id is fixed here.
   */
  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the caller must add the returned root view to a
    // parent.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  /**
   * The view must come from the fragment_calendar layout; the cast in the two-argument form
   * expects a binding of this type.
   */
  public static FragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
