// Stand-in for com.prolificinteractive.materialcalendarview.DayViewDecorator (material-calendarview
// 1.4.3), which is not usable here: its AAR needs the old Android support library.
package com.prolificinteractive.materialcalendarview;

/** Decides which days to decorate and how; see MaterialCalendarView#addDecorators. */
public interface DayViewDecorator {
    /** Whether {@link #decorate} should be applied to this day. */
    boolean shouldDecorate(CalendarDay day);

    /** Sets the decoration on the facade of a day for which shouldDecorate returned true. */
    void decorate(DayViewFacade view);
}
