/*
 * Checks three view-model rules behind the class screens and one rule of the calendar screen,
 * taking each object from the Koin graph and stopping Koin after every test. The sport-tile test
 * drives SelectModalityVM and reads back the same SessionManager that its SportManager writes to.
 * The library test sets the current modality, builds the filters, fetches and pages. The
 * count-on-me test puts two hand-written use cases into CalendarViewModel, and a captured var
 * switches one of them between refusing and accepting.
 */
package com.quamerel.app.classes

import android.view.View
import app.quamerel.com.quamerel.R
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.quamerel.app.AppRun
import com.quamerel.app.common.UseCase
import com.quamerel.app.feature.calendar.data.CountOnMeParams
import com.quamerel.app.feature.calendar.data.GetCalendarSessionsParams
import com.quamerel.app.feature.calendar.domain.CalendarSession
import com.quamerel.app.feature.calendar.ui.CalendarViewModel
import com.quamerel.app.feature.common.filter.viewmodel.LibraryViewModel
import com.quamerel.app.feature.common.selectsport.SelectModalityVM
import com.quamerel.app.feature.common.selectsport.quamerelModalities
import com.quamerel.entities.response.CountOnMeResponse
import com.common.network.ResultNetwork
import com.quamerel.selectmodality.Modality
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The rules the class jobs rest on: the sport table, the library query, count-on-me. */
@RunWith(RobolectricTestRunner::class)
class ClassesRulesTest {
    /**
     * Stops the global Koin context after each test, so no graph or its singletons outlive the
     * test that used them.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun everySportTileStoresItsOwnSportAndModality() {
        // The same SessionManager instance backs the SportManager and the assertions, so the
        // values read below are the ones each selection wrote.
        val sessionManager = GlobalContext.get().get<SessionManager>()
        val tiles = quamerelModalities()
        val vm = SelectModalityVM(SportManager(sessionManager), tiles)
        for (tile in tiles) {
            // Tiles are selected one after another, and each assertion message names the tile, so
            // a failure shows which tile stored the wrong sport or modality.
            vm.onNewModalitySelected(tile)
            assertEquals(tile.toString(), tile.sportType, sessionManager.sportType)
            assertEquals(tile.toString(), tile.modality, sessionManager.sportModality)
        }
        // Ten distinct modalities among the tiles: a duplicated modality shrinks the set and fails
        // here, even when every tile stores itself correctly.
        assertEquals(10, tiles.map { it.modality }.toSet().size)
    }

    @Test
    fun theLibraryQueryCarriesProfilePageModalityAndFiltersOfAnyCase() {
        val profileId = AppRun.login().id.orEmpty()
        // Set before addModalityIdInFilters runs; swapping the order would build the filters
        // before the modality changes.
        GlobalContext.get().get<SportManager>().updateCurrentModality("YOGA")
        val library = GlobalContext.get().get<LibraryViewModel>()
        library.updateFilter(hashMapOf<String, Any>("ProfileId" to profileId, "Language" to "en"))
        library.addModalityIdInFilters()
        // A copy of the current filter map is passed, so the query gets its own map, separate from
        // the one the LiveData holds.
        library.getSessions(HashMap(library.filterSessions.value!!))
        // The fetch completes asynchronously, so the test waits for a Success response; if none
        // arrives, the assertion fails.
        assertTrue(AppRun.idleUntil(10) { library.responseSessions.value is ResultNetwork.Success })
        val page = (library.responseSessions.value as ResultNetwork.Success).data
        assertEquals(listOf("Sunrise Yoga"), page.results.map { it.title })
        assertEquals(1, page.pageNumber)
        // The first page is numbered 1, and nextPage moves the counter to 2.
        library.nextPage()
        assertEquals(2, library.currentPage())
    }

    @Test
    fun countOnMeTogglesTheRowOnlyWhenTheServerAccepts() {
        val koin = GlobalContext.get()
        // Read by signUp on every call: false makes it answer with false and the message closed,
        // and true makes it answer with true and no message, so one view model sees both outcomes.
        var accepted = false
        val signUp = object : UseCase<CountOnMeParams, Result<CountOnMeResponse, String>> {
            override suspend fun invoke(params: CountOnMeParams): Result<CountOnMeResponse, String> =
                Ok(CountOnMeResponse(accepted, if (accepted) null else "closed"))
        }
        // Always returns the same single row with 3 people pointed, so the counts asserted below
        // start from 3.
        val list = object : UseCase<GetCalendarSessionsParams, Result<List<CalendarSession>, String>> {
            override suspend fun invoke(params: GetCalendarSessionsParams): Result<List<CalendarSession>, String> =
                Ok(listOf(CalendarSession(id = "c-cyc-01", peoplePointed = 3, isTop = true)))
        }
        // The first three dependencies come from Koin, and the last two are the use cases above.
        val vm = CalendarViewModel(koin.get(), koin.get(), koin.get(), list, signUp)
        vm.getCalendarSession(Modality.CYCLING)
        assertTrue(AppRun.idleUntil(5) { vm.calendarSessionsResponse.value != null })
        val row = vm.calendarSessionsResponse.value!!.listSession[0]
        vm.signUpUserToTheClass(row, 0)
        // Refused case: waits until the sign-up flag is off and a current session is set.
        assertTrue(AppRun.idleUntil(5) { vm.onSignUpUser.value == false && vm.currentSession.value != null })
        // The condition never holds, so the wait runs to its end, and any late change to the row
        // lands before the asserts.
        AppRun.idleUntil(1) { false }
        assertFalse(row.countOnMe)
        assertEquals(3, row.peoplePointed)
        // Flipping the var changes the next answer of the same signUp object. Once accepted, the
        // row turns on and its count goes from 3 to 4.
        accepted = true
        vm.signUpUserToTheClass(row, 0)
        assertTrue(AppRun.idleUntil(5) { row.countOnMe })
        assertEquals(4, row.peoplePointed)
    }

    @Test
    fun aFreeAccountCannotCountOnAClassFromTheCalendar() {
        // The free account logs in before the launch, so the calendar opens for it.
        AppRun.login("free@quamerel.test", "Free1234")
        val activity = launch()
        AppRun.touch(activity.findViewById<View>(R.id.calendar_button))
        assertTrue(AppRun.idleUntil(10) { shows(activity, "Subida al Tourmalet") })
        val attend = row(activity.window.decorView, "Subida al Tourmalet")!!.findViewById<View>(R.id.attendButton)
        // The row is found by its title, and for this account its attend button is disabled.
        assertFalse(attend.isEnabled)
    }
}
