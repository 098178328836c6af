// Stand-in for com.prolificinteractive.materialcalendarview.CalendarDay (material-calendarview
// 1.4.3), which is not usable here: its AAR needs the old Android support library. A plain
// year/month/day value. The month is 0-based (0 = January), as in 1.4.3.
// from(int, int, int) stores the three numbers as given, without checking or normalising them.
package com.prolificinteractive.materialcalendarview;

import java.util.Calendar;

public final class CalendarDay {
    /**
     * The month number of January. 0 as in 1.4.3; every conversion between CalendarDay and
     * java.util.Calendar in this package goes through it.
     */
    private static final int JANUARY = 0;

    private final int year;
    private final int month;
    private final int day;

    private CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /** A day from its year, 0-based month and day of the month. */
    public static CalendarDay from(int year, int month, int day) {
        return new CalendarDay(year, month, day);
    }

    /** The day of the given calendar's date (used by the calendar view for its own cells). */
    static CalendarDay from(Calendar calendar) {
        return fromCalendarFields(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    /** A day from java.util.Calendar field values (calendarMonth: Calendar.JANUARY == 0). */
    static CalendarDay fromCalendarFields(int year, int calendarMonth, int day) {
        return new CalendarDay(year, calendarMonth - Calendar.JANUARY + JANUARY, day);
    }

    static CalendarDay today() {
        return from(Calendar.getInstance());
    }

    public int getYear() {
        return year;
    }

    /** The 0-based month. */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** A lenient calendar at the start of this day (out-of-range fields roll over). */
    Calendar toCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - JANUARY + Calendar.JANUARY, day);
        return calendar;
    }

    /** Compares year, then month, then day, as stored. */
    int compareTo(CalendarDay other) {
        if (year != other.year) return year < other.year ? -1 : 1;
        if (month != other.month) return month < other.month ? -1 : 1;
        if (day != other.day) return day < other.day ? -1 : 1;
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CalendarDay)) return false;
        CalendarDay other = (CalendarDay) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        return (year * 10000) + (month * 100) + day;
    }

    @Override
    public String toString() {
        return "CalendarDay{" + year + "-" + month + "-" + day + "}";
    }
}
