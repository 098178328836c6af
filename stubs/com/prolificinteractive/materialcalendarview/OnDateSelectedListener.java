// Stand-in for com.prolificinteractive.materialcalendarview.OnDateSelectedListener
// (material-calendarview 1.4.3), which is not usable here: its AAR needs the old Android support
// library.
package com.prolificinteractive.materialcalendarview;

/** Told when the user taps an enabled day of a MaterialCalendarView. */
public interface OnDateSelectedListener {
    /**
     * @param widget the calendar view
     * @param date the tapped day (1-based month)
     * @param selected whether the day is now selected; always true here (single selection)
     */
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
