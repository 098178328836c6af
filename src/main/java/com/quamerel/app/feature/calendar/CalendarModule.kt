/*
 * Koin module that wires the calendar feature. The ViewModel resolves five dependencies, and the
 * two use cases and the data source are built anew for each request.
 */
package com.quamerel.app.feature.calendar

import com.quamerel.app.feature.calendar.data.CalendarDataSourceImpl
import com.quamerel.app.feature.calendar.domain.CalendarDataSource
import com.quamerel.app.feature.calendar.domain.GetCalendarSessionsUseCase
import com.quamerel.app.feature.calendar.domain.SignUpUserToTheClassUseCase
import com.quamerel.app.feature.calendar.ui.CalendarViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

var calendarModule = module {

    viewModel {
        CalendarViewModel(
            get(),
            get(),
            get(),
            get<GetCalendarSessionsUseCase>(),
            get<SignUpUserToTheClassUseCase>()
        )
    }

    factory { GetCalendarSessionsUseCase(get()) }

    factory { SignUpUserToTheClassUseCase(get()) }

    // Bound to the CalendarDataSource interface, so lookups of that type receive this
    // implementation.
    factory<CalendarDataSource> { CalendarDataSourceImpl(get(), get(), get(), get(), get()) }
}
