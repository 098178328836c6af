package com.quamerel.app.utils

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * This class is used to decorate the given days with a custom selection background.
 */

class DayDecorator constructor(val background: Drawable, var dates: Collection<CalendarDay>?) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay?): Boolean
        = dates?.contains(day) ?: false
    override fun decorate(view: DayViewFacade?) {
        view?.setSelectionDrawable(background)
    }
}
