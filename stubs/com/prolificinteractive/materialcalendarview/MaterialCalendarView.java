// Stand-in for com.prolificinteractive.materialcalendarview.MaterialCalendarView
// (material-calendarview 1.4.3), which is not usable here: its AAR needs the old Android support
// library. A vertical LinearLayout with a header (previous arrow, month title, next arrow), a row
// of weekday names and a 6 x 7 grid of day cells for the shown month. It keeps one selected day,
// tells the OnDateSelectedListener when an enabled day is tapped, disables days outside the
// minimum/maximum dates set through state().edit()...commit(), and applies DayViewDecorators
// (their selection drawable is drawn behind the day while it is selected). No XML attributes,
// multiple/range selection, week mode, swiping, animations or saved instance state.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MaterialCalendarView extends LinearLayout {
    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final DayView[] cells = new DayView[ROWS * COLUMNS];
    /** The selection drawable each cell got from the decorators (null: default). */
    private final Drawable[] cellSelectionDrawables = new Drawable[ROWS * COLUMNS];
    private final TextView previousButton;
    private final TextView titleView;
    private final TextView nextButton;
    private final Drawable defaultSelectionDrawable;
    /**
     * Taken from the locale once, in the constructor; the library can change it through
     * state().edit(), but this stub cannot.
     */
    private final int firstDayOfWeek;

    /** First day of the shown month, as a normalised calendar. */
    private final Calendar shownMonth;
    private CalendarDay selectedDate;
    private OnDateSelectedListener onDateSelectedListener;
    private State state = new State(null, null);

    public MaterialCalendarView(Context context) {
        this(context, null);
    }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        firstDayOfWeek = Calendar.getInstance().getFirstDayOfWeek();
        defaultSelectionDrawable = createDefaultSelectionDrawable(context);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        int headerHeight = Math.round(48 * density);
        previousButton = createArrow(context, "\u2039", "Previous month");
        previousButton.setOnClickListener(v -> goToMonth(-1));
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        nextButton = createArrow(context, "\u203A", "Next month");
        nextButton.setOnClickListener(v -> goToMonth(1));
        header.addView(previousButton, new LayoutParams(headerHeight, headerHeight));
        header.addView(titleView, new LayoutParams(0, headerHeight, 1f));
        header.addView(nextButton, new LayoutParams(headerHeight, headerHeight));
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout weekdays = new LinearLayout(context);
        weekdays.setOrientation(HORIZONTAL);
        String[] names = DateFormatSymbols.getInstance(Locale.getDefault()).getShortWeekdays();
        int rowHeight = Math.round(40 * density);
        for (int column = 0; column < COLUMNS; column++) {
            int dayOfWeek = (firstDayOfWeek - 1 + column) % 7 + 1;
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            name.setText(names[dayOfWeek]);
            weekdays.addView(name, new LayoutParams(0, rowHeight, 1f));
        }
        addView(weekdays, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        int cellHeight = Math.round(44 * density);
        for (int row = 0; row < ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (int column = 0; column < COLUMNS; column++) {
                DayView cell = new DayView(context);
                cells[row * COLUMNS + column] = cell;
                cell.setOnClickListener(v -> onDayClicked((DayView) v));
                rowLayout.addView(cell, new LayoutParams(0, cellHeight, 1f));
            }
            addView(rowLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        shownMonth = Calendar.getInstance();
        shownMonth.clear();
        Calendar now = Calendar.getInstance();
        shownMonth.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), 1);
        showMonth();
    }

    /** Called with the tapped day each time the user taps an enabled day. */
    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /** The current minimum/maximum dates; change them with state().edit()...commit(). */
    public State state() {
        return state;
    }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator == null) {
            return;
        }
        decorators.add(decorator);
        invalidateDecorators();
    }

    /** Adds the given decorators; null entries are skipped. */
    public void addDecorators(DayViewDecorator... decorators) {
        if (decorators == null) {
            return;
        }
        for (DayViewDecorator decorator : decorators) {
            if (decorator != null) {
                this.decorators.add(decorator);
            }
        }
        invalidateDecorators();
    }

    public void removeDecorators() {
        decorators.clear();
        invalidateDecorators();
    }

    /** Asks every decorator again about every shown day and redraws the days. */
    public void invalidateDecorators() {
        for (int i = 0; i < cells.length; i++) {
            CalendarDay day = cells[i].day;
            Drawable selection = null;
            if (day != null) {
                DayViewFacade facade = new DayViewFacade();
                for (DayViewDecorator decorator : decorators) {
                    if (decorator.shouldDecorate(day)) {
                        decorator.decorate(facade);
                    }
                }
                selection = facade.getSelectionDrawable();
            }
            cellSelectionDrawables[i] = selection;
        }
        bindCells();
    }

    /** The minimum and maximum dates of a MaterialCalendarView (null: unbounded). */
    public class State {
        final CalendarDay minimumDate;
        final CalendarDay maximumDate;

        State(CalendarDay minimumDate, CalendarDay maximumDate) {
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        /** A builder starting from this state; its commit() applies it to the calendar. */
        public StateBuilder edit() {
            return new StateBuilder(minimumDate, maximumDate);
        }
    }

    /** Changes the calendar's state when commit() is called. */
    public class StateBuilder {
        private CalendarDay minimumDate;
        private CalendarDay maximumDate;

        StateBuilder(CalendarDay minimumDate, CalendarDay maximumDate) {
            this.minimumDate = minimumDate;
            this.maximumDate = maximumDate;
        }

        /** Days before this one are disabled (null: no minimum). */
        public StateBuilder setMinimumDate(CalendarDay date) {
            this.minimumDate = date;
            return this;
        }

        /** Days after this one are disabled (null: no maximum). */
        public StateBuilder setMaximumDate(CalendarDay date) {
            this.maximumDate = date;
            return this;
        }

        public void commit() {
            applyState(new State(minimumDate, maximumDate));
        }
    }

    // ---- internals ----

    private void applyState(State newState) {
        state = newState;
        if (selectedDate != null && !isInRange(selectedDate)) {
            selectedDate = null;
        }
        // Keep the shown month inside the range: move to the minimum's or maximum's month.
        if (newState.minimumDate != null
                && lastDayOf(shownMonth).compareTo(newState.minimumDate) < 0) {
            setShownMonth(newState.minimumDate.toCalendar());
        } else if (newState.maximumDate != null
                && firstDayOf(shownMonth).compareTo(newState.maximumDate) > 0) {
            setShownMonth(newState.maximumDate.toCalendar());
        }
        showMonth();
    }

    private void setShownMonth(Calendar date) {
        int year = date.get(Calendar.YEAR);
        int month = date.get(Calendar.MONTH);
        shownMonth.clear();
        shownMonth.set(year, month, 1);
    }

    private void goToMonth(int delta) {
        Calendar target = (Calendar) shownMonth.clone();
        target.add(Calendar.MONTH, delta);
        if (!canShow(target)) {
            return;
        }
        setShownMonth(target);
        showMonth();
    }

    /** Whether the month has at least one day inside the minimum/maximum range. */
    private boolean canShow(Calendar month) {
        return (state.minimumDate == null || lastDayOf(month).compareTo(state.minimumDate) >= 0)
                && (state.maximumDate == null
                || firstDayOf(month).compareTo(state.maximumDate) <= 0);
    }

    private static CalendarDay firstDayOf(Calendar month) {
        return CalendarDay.fromCalendarFields(month.get(Calendar.YEAR), month.get(Calendar.MONTH),
                1);
    }

    private static CalendarDay lastDayOf(Calendar month) {
        return CalendarDay.fromCalendarFields(month.get(Calendar.YEAR),
                month.get(Calendar.MONTH), month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private boolean isInRange(CalendarDay day) {
        return (state.minimumDate == null || day.compareTo(state.minimumDate) >= 0)
                && (state.maximumDate == null || day.compareTo(state.maximumDate) <= 0);
    }

    /** Lays the shown month's days into the cells, then decorates and binds them. */
    private void showMonth() {
        titleView.setText(new SimpleDateFormat("LLLL yyyy", Locale.getDefault())
                .format(shownMonth.getTime()));
        Calendar previous = (Calendar) shownMonth.clone();
        previous.add(Calendar.MONTH, -1);
        Calendar next = (Calendar) shownMonth.clone();
        next.add(Calendar.MONTH, 1);
        setArrowEnabled(previousButton, canShow(previous));
        setArrowEnabled(nextButton, canShow(next));

        int offset = (shownMonth.get(Calendar.DAY_OF_WEEK) - firstDayOfWeek + 7) % 7;
        int daysInMonth = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        int year = shownMonth.get(Calendar.YEAR);
        int month = shownMonth.get(Calendar.MONTH);
        for (int i = 0; i < cells.length; i++) {
            int dayOfMonth = i - offset + 1;
            cells[i].day = dayOfMonth >= 1 && dayOfMonth <= daysInMonth
                    ? CalendarDay.fromCalendarFields(year, month, dayOfMonth) : null;
        }
        invalidateDecorators();
    }

    private void bindCells() {
        CalendarDay today = CalendarDay.today();
        for (int i = 0; i < cells.length; i++) {
            DayView cell = cells[i];
            CalendarDay day = cell.day;
            if (day == null) {
                cell.setText("");
                cell.setVisibility(INVISIBLE);
                cell.setClickable(false);
                cell.setIndicator(null);
                continue;
            }
            boolean enabled = isInRange(day);
            boolean selected = day.equals(selectedDate);
            cell.setVisibility(VISIBLE);
            cell.setText(String.valueOf(day.getDay()));
            cell.setEnabled(enabled);
            cell.setClickable(enabled);
            cell.setTypeface(day.equals(today) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            cell.setTextColor(selected ? Color.WHITE : cell.defaultTextColor);
            cell.setAlpha(enabled ? 1f : 0.35f);
            cell.setSelected(selected);
            Drawable selection = cellSelectionDrawables[i] != null
                    ? cellSelectionDrawables[i] : defaultSelectionDrawable;
            cell.setIndicator(selected ? copyOf(selection) : null);
        }
    }

    private void onDayClicked(DayView cell) {
        CalendarDay day = cell.day;
        if (day == null || !isInRange(day)) {
            return;
        }
        selectedDate = day;
        bindCells();
        if (onDateSelectedListener != null) {
            onDateSelectedListener.onDateSelected(this, day, true);
        }
    }

    private static Drawable copyOf(Drawable drawable) {
        Drawable.ConstantState constantState = drawable.getConstantState();
        return constantState != null ? constantState.newDrawable().mutate() : drawable;
    }

    private static Drawable createDefaultSelectionDrawable(Context context) {
        int color = Color.GRAY;
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            color = value.data;
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        return circle;
    }

    private static TextView createArrow(Context context, String text, String description) {
        TextView arrow = new TextView(context);
        arrow.setText(text);
        arrow.setContentDescription(description);
        arrow.setGravity(Gravity.CENTER);
        arrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        return arrow;
    }

    private static void setArrowEnabled(TextView arrow, boolean enabled) {
        arrow.setEnabled(enabled);
        arrow.setClickable(enabled);
        arrow.setAlpha(enabled ? 1f : 0.3f);
    }

    /** One day cell: the day number, with the selection indicator drawn as a centred circle. */
    private static final class DayView extends TextView {
        CalendarDay day;
        final int defaultTextColor;
        private Drawable indicator;

        DayView(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            defaultTextColor = getCurrentTextColor();
        }

        void setIndicator(Drawable indicator) {
            this.indicator = indicator;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (indicator != null) {
                int width = getWidth();
                int height = getHeight();
                int size = Math.min(width, height) - Math.round(4 * getResources()
                        .getDisplayMetrics().density);
                if (size > 0) {
                    int left = (width - size) / 2;
                    int top = (height - size) / 2;
                    indicator.setBounds(left, top, left + size, top + size);
                    indicator.draw(canvas);
                }
            }
            super.onDraw(canvas);
        }
    }
}
