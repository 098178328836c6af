// Stand-in for com.prolificinteractive.materialcalendarview.DayViewFacade (material-calendarview
// 1.4.3), which is not usable here: its AAR needs the old Android support library. Collects what
// decorators set for a day; the calendar view then applies it to that day's cell. Only the
// selection drawable is supported.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;

public final class DayViewFacade {
    private Drawable selectionDrawable;

    DayViewFacade() {
    }

    /**
     * The drawable shown behind the day while it is the selected day (null: the calendar's
     * default selection circle).
     */
    public void setSelectionDrawable(Drawable drawable) {
        this.selectionDrawable = drawable;
    }

    Drawable getSelectionDrawable() {
        return selectionDrawable;
    }
}
