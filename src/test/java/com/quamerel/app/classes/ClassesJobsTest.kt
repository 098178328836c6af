package com.quamerel.app.classes

import android.Manifest
import android.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.quamerel.com.quamerel.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.player.ui.active.ActiveSessionFragment
import com.quamerel.storage.SessionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.quamerel.app.utils.DayDecorator
import com.quamerel.utils.Utils
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

internal fun launch(): MainActivity {
    // The outcome of `idleUntil` is not asserted here, so a launch that never reaches home still
    // returns the activity, and the caller's next wait is the one that fails.
    val activity = AppRun.launch().get()
    AppRun.idleUntil(10) { AppRun.texts(activity.window.decorView).size > 3 && destination(activity) == R.id.homeFragment }
    return activity
}

/**
 * Null when the nav controller has no current destination yet.
 */
internal fun destination(activity: MainActivity): Int? =
    activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

/**
 * The primary navigation fragment of the nav host's child manager is the fragment of the shown
 * destination; the rating test casts it to `ActiveSessionFragment`.
 */
internal fun current(activity: MainActivity): Fragment? =
    activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

internal fun texts(activity: MainActivity): List<String> = AppRun.texts(activity.window.decorView)

/** Whether a text on screen starts with the given one (class titles carry a flag after them). */
internal fun shows(activity: MainActivity, text: String): Boolean = texts(activity).any { it.startsWith(text) }

/** Taps a button of the screen and waits for the destination it leads to. */
internal fun open(activity: MainActivity, button: Int, to: Int) {
    AppRun.touch(activity.findViewById(button))
    // Fails the test when the destination is not reached within the 10-unit wait.
    assertTrue(AppRun.idleUntil(10) { destination(activity) == to })
}

/** A list of rows; the pages of the home's live carousel (a ViewPager2's own list) are not rows. */
private fun isList(view: Any?) = view is RecyclerView && view.parent !is ViewPager2

/** The innermost row of a RecyclerView on screen that shows the text. */
internal fun row(view: View, text: String): View? {
    // Children are searched before the view itself, so a match deeper in the tree wins. For a
    // section row that holds a horizontal list of cards, the card is returned, not the section.
    if (view is ViewGroup) for (i in 0 until view.childCount) row(view.getChildAt(i), text)?.let { return it }
    // Only a direct child of a list counts as a row. Matching uses `startsWith`, so a title
    // followed by a flag still matches.
    return if (isList(view.parent) && AppRun.texts(view).any { it.startsWith(text) }) view else null
}

/** The lists on screen. */
internal fun lists(view: View): List<RecyclerView> = (if (isList(view)) listOf(view as RecyclerView) else emptyList()) +
    (if (view is ViewGroup) (0 until view.childCount).flatMap { lists(view.getChildAt(it)) } else emptyList())

/** The row that shows the text, scrolling the lists on screen to it when it is not laid out. */
internal fun reveal(activity: MainActivity, text: String): View? {
    // First waits for the row to appear without scrolling, since the list data may still be
    // loading.
    AppRun.idleUntil(5) { row(activity.window.decorView, text) != null }
    // Lists are collected once, before scrolling, and walked in tree order. Each adapter position
    // is tried in turn until the row exists; lists that only appear after a scroll are not
    // searched.
    for (list in lists(activity.window.decorView)) for (i in 0 until (list.adapter?.itemCount ?: 0)) {
        // Checking before each scroll returns early when the row is already laid out.
        row(activity.window.decorView, text)?.let { return it }
        list.scrollToPosition(i)
        // A short wait lets the list lay out the position it was just scrolled to.
        AppRun.idleUntil(1) { row(activity.window.decorView, text) != null }
    }
    // May be null; `click` asserts on that and includes the screen's texts in the message.
    return row(activity.window.decorView, text)
}

/** Taps the row that shows the text, or the view with that id inside the row. */
internal fun click(activity: MainActivity, text: String, id: Int? = null) {
    val row = reveal(activity, text)
    assertTrue("row $text in ${texts(activity)}", row != null)
    // With an id, the tap goes to that view inside the row, such as a favourite or attend button.
    AppRun.touch(if (id == null) row!! else row!!.findViewById(id))
}

/** A GET on the backend stand-in with the app's token, e.g. api("Session/GetByFilter?Page=1"). */
internal fun api(path: String, gateway: String = "main"): JsonObject {
    // Reads the token the app stored at login, so this only works after `AppRun.login`.
    val token = GlobalContext.get().get<SessionManager>().token
    val c = URL(AppRun.server.baseUrl(gateway) + path).openConnection() as HttpURLConnection
    // The token is sent as the raw `Authorization` value.
    c.setRequestProperty("Authorization", token)
    // The response must be a JSON object; callers read its "data" member.
    return c.inputStream.reader().use { JsonParser.parseReader(it).asJsonObject }
}

@RunWith(RobolectricTestRunner::class)
class ClassesJobsTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun scenicListsTheSportsScenicClassesAndOpensOne() {
        // Login returns the profile; its id scopes the dashboard queries below.
        val profileId = AppRun.login().id.orEmpty()
        val activity = launch()
        AppRun.touch(activity.findViewById<View>(R.id.bottom_bar_scenic))
        assertTrue(AppRun.idleUntil(10) { shows(activity, "Costa Brava al amanecer") })
        // Newest first: Passo Giau was published a day ago, Costa Brava three.
        val shown = texts(activity)
        assertTrue(shown.indexOfFirst { it.startsWith("Dolomitas") } < shown.indexOfFirst { it.startsWith("Costa Brava") })
        // Taps the favourite button inside the Passo Giau row itself, not the one in the first row
        // found.
        AppRun.touch(row(activity.window.decorView, "Dolomitas: Passo Giau")!!.findViewById<View>(R.id.favoriteButton))
        // Polls the server until s-cyc-02 is a favourite; `first` throws if the class is missing
        // from the list.
        assertTrue(AppRun.idleUntil(10) {
            api("Dashboard/GetScenic?profileId=$profileId")["data"].asJsonArray
                .first { it.asJsonObject["id"].asString == "s-cyc-02" }.asJsonObject["favourite"].asBoolean
        })
        click(activity, "Costa Brava al amanecer")
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.infoSessionFragment })
        assertTrue(AppRun.idleUntil(5) { shows(activity, "Costa Brava al amanecer") })
    }

    @Test
    fun aFilterNarrowsTheLibraryAndTheNextPageLoads() {
        AppRun.login()
        val activity = launch()
        open(activity, R.id.filterButton, R.id.filterFragment)
        click(activity, "Language")
        // The latest alert dialog is the language picker that `click` just opened.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        val options = shadowOf(dialog).items.map { it.toString() }
        // Items are chosen by their label, so a change in their order does not affect the test.
        shadowOf(dialog).clickOnItem(options.indexOf("Español"))
        assertTrue(AppRun.idleUntil(5) { shows(activity, "Español") })
        open(activity, R.id.applyButton, R.id.libraryFragment)
        // Two a page: page 1 holds the two newest Spanish classes, the scroll listener asks page 2
        // for the third; the English one stays out.
        val recycler = activity.findViewById<RecyclerView>(R.id.sessionsRecycler)
        // A count of 3 shows the second page was appended to the first page's 2.
        assertTrue(AppRun.idleUntil(10) { recycler.adapter?.itemCount == 3 })
        assertTrue(texts(activity).toString(), listOf("Subida al Tourmalet", "Rodaje suave", "Ritmo y cadencia").all { shows(activity, it) })
        assertTrue(!shows(activity, "HIIT Intervals"))
    }

    @Test
    fun filtersAreChosenThenResetAndTheLibraryShowsEveryClass() {
        AppRun.login()
        val activity = launch()
        AppRun.touch(activity.findViewById<View>(R.id.filterButton))
        // The filter screen lists every one of these section labels.
        assertTrue(texts(activity).toString(), AppRun.idleUntil(10) {
            texts(activity).containsAll(listOf("Modality", "Trainer", "Type", "Language", "Music", "Duration", "Favoritos"))
        })
        click(activity, "Type")
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        // Picking "Principiantes" in the dialog shows as "Beginners" on the filter screen.
        shadowOf(dialog).clickOnItem(shadowOf(dialog).items.map { it.toString() }.indexOf("Principiantes"))
        assertTrue(AppRun.idleUntil(5) { shows(activity, "Beginners") })
        // The "Favoritos" row may sit below the fold, hence `reveal`; its checkbox id comes from
        // the common UI module.
        val favourites = reveal(activity, "Favoritos")!!.findViewById<CheckBox>(com.common.ui.R.id.checkbox)
        AppRun.touch(favourites)
        assertTrue(favourites.isChecked)
        AppRun.touch(activity.findViewById<View>(R.id.resetFilterButton))
        assertTrue(AppRun.idleUntil(5) { !shows(activity, "Beginners") })
        // Reset clears the favourites checkbox as well as the chosen type.
        assertFalse(reveal(activity, "Favoritos")!!.findViewById<CheckBox>(com.common.ui.R.id.checkbox).isChecked)
        AppRun.touch(activity.findViewById<View>(R.id.applyButton))
        // A lambda, because the library screen's views only exist after navigation; each poll
        // looks the recycler up again.
        val recycler = { activity.findViewById<RecyclerView>(R.id.sessionsRecycler) }
        // With no filters the library holds all 4 classes.
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.libraryFragment && recycler().adapter?.itemCount == 4 })
    }

    @Test
    fun choosingRunningStoresItAndHomeReloadsForIt() {
        AppRun.login()
        val activity = launch()
        open(activity, R.id.toolbar_sports_layout, R.id.selectSportFragment)
        click(activity, "Running", R.id.background_linear)
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.homeFragment })
        val sessionManager = GlobalContext.get().get<SessionManager>()
        // Choosing a sport stores both the sport type and the modality.
        assertEquals("RUNNING", sessionManager.sportType)
        assertEquals("RUNNING", sessionManager.sportModality)
        assertTrue(texts(activity).toString(), AppRun.idleUntil(10) { shows(activity, "Carrera continua 5K") })
    }

    @Test
    @Config(qualifiers = "sw800dp-w1280dp-h800dp-land")
    fun calendarMarksTheLiveDaysAndCountOnMeTogglesWithTheServer() {
        val profileId = AppRun.login().id.orEmpty()
        val activity = launch()
        AppRun.touch(activity.findViewById<View>(R.id.calendar_button))
        assertTrue(AppRun.idleUntil(10) { shows(activity, "Subida al Tourmalet") })
        // Every listed showing's day is marked, in the calendar's own (0-based) months.
        val shown = api("Dashboard/GetCalendarSessions?profileId=$profileId")["data"].asJsonArray.map {
            // The server's start time is parsed in the root locale, then shifted by
            // `Utils.addOfssetGmtDate` before its day is taken.
            val start = Utils.addOfssetGmtDate(SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).parse(it.asJsonObject["timeStart"].asString)!!)
            val day = Calendar.getInstance().apply { time = start }
            // `Calendar.MONTH` counts from 0, matching the calendar's own months.
            CalendarDay.from(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        }
        val calendarView = activity.findViewById<MaterialCalendarView>(R.id.calendar_view)
        // Reads the calendar view's private decorator list by reflection.
        val decorators = MaterialCalendarView::class.java.getDeclaredField("decorators").apply { isAccessible = true }
        // `single()` requires exactly one decorator. Comparing sets ignores the order of dates and
        // any day with two showings.
        val marked = ((decorators.get(calendarView) as List<*>).single() as DayDecorator).dates!!.toSet()
        assertEquals(shown.toSet(), marked)

        // The attend button toggles "count on me" for the class on the server.
        click(activity, "Subida al Tourmalet", R.id.attendButton)
        assertTrue(AppRun.idleUntil(10) {
            api("Dashboard/GetCalendarSessions?profileId=$profileId")["data"].asJsonArray
                .first { it.asJsonObject["id"].asString == "c-cyc-01" }.asJsonObject["countOnMe"].asBoolean
        })
        // The row's label follows the server state: "Leave" once attending, "Attend" after
        // leaving.
        assertTrue(AppRun.idleUntil(10) { "Leave" in AppRun.texts(row(activity.window.decorView, "Subida al Tourmalet")!!) })
        click(activity, "Subida al Tourmalet", R.id.attendButton)
        assertTrue(AppRun.idleUntil(10) { "Attend" in AppRun.texts(row(activity.window.decorView, "Subida al Tourmalet")!!) })
        // Checked once the label has turned back, so the server must already hold false.
        assertEquals(false, api("Dashboard/GetCalendarSessions?profileId=$profileId")["data"].asJsonArray
            .first { it.asJsonObject["id"].asString == "c-cyc-01" }.asJsonObject["countOnMe"].asBoolean)
    }

    @Test
    fun classInfoShowsTheClassTogglesItsFavouriteAndPlaysYogaWithoutSensors() {
        val profileId = AppRun.login().id.orEmpty()
        val activity = launch()
        AppRun.touch(activity.findViewById<View>(R.id.toolbar_sports_layout))
        click(activity, "Yoga", R.id.background_linear)
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.homeFragment && shows(activity, "Sunrise Yoga") })
        click(activity, "Sunrise Yoga")
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.infoSessionFragment })
        // The trainer's name and the 45-minute duration appear in one text.
        assertTrue(texts(activity).toString(), AppRun.idleUntil(5) { texts(activity).any { it.startsWith("In\u00e9s") && "45 minutes" in it } })
        // Sunrise Yoga is one of the demo profile's favourites: the button takes it out.
        val favourite = activity.findViewById<ImageView>(R.id.favoriteButton)
        assertTrue(favourite.isSelected)
        // Keeps the drawable state shown while selected, so the change can be checked by identity
        // after the toggle.
        val chosen = favourite.drawable.current
        AppRun.touch(favourite)
        // Polls the server's favourite filter until c-act-02 leaves it.
        assertTrue(AppRun.idleUntil(10) { !favouriteOnServer(profileId, "c-act-02") })
        // The heart shows the change: a class that is no favourite draws another shape.
        assertTrue(!favourite.isSelected && favourite.drawable.current !== chosen)
        AppRun.touch(favourite)
        // A second tap makes it a favourite again, leaving the demo profile's data as it was.
        assertTrue(AppRun.idleUntil(10) { favouriteOnServer(profileId, "c-act-02") })

        playYoga(activity)
    }

    /** Plays the open yoga class, as a device with location allowed and its bell sound does. */
    private fun playYoga(activity: MainActivity) {
        val app = RuntimeEnvironment.getApplication()
        // Grants location so the yoga player starts without asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Registers the bell sound with a 1000 ms duration, so the shadow media player can prepare
        // it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.campana_ring}"),
            ShadowMediaPlayer.MediaInfo(1000, 0))
        open(activity, R.id.playButton, R.id.activeSessionFragment)
    }

    @Test
    fun ratingAFinishedClassPostsTheTrainingAndOpensItsStatistics() {
        val profileId = AppRun.login().id.orEmpty()
        // The session count before the class; the save must raise it by one.
        val before = profilesOnServer().first { it.asJsonObject["id"].asString == profileId }.asJsonObject["totalSessions"].asInt
        val activity = launch()
        AppRun.touch(activity.findViewById<View>(R.id.toolbar_sports_layout))
        click(activity, "Yoga", R.id.background_linear)
        click(activity, "Sunrise Yoga")
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.infoSessionFragment })
        playYoga(activity)
        // The class's end, as the player reports it.
        (current(activity) as ActiveSessionFragment).navigateToInfoSession()
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.resumeSessionFragment })
        assertTrue(AppRun.shown(activity.findViewById(R.id.likeButton)) && AppRun.shown(activity.findViewById(R.id.notLikeButton)))
        AppRun.touch(activity.findViewById<View>(R.id.likeButton))
        // A like reveals the save button and the difficulty choice.
        assertTrue(AppRun.idleUntil(2) { AppRun.shown(activity.findViewById(R.id.saveButton)) && AppRun.shown(activity.findViewById(R.id.difficultyRoot)) })
        AppRun.touch(activity.findViewById<View>(R.id.saveButton))
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.activeStatisticsDetailFragment })
        val after = profilesOnServer().first { it.asJsonObject["id"].asString == profileId }.asJsonObject["totalSessions"].asInt
        // Saving the rating posts one training to the profile.
        assertEquals(before + 1, after)
    }

    /**
     * Reads every profile from the main gateway.
     */
    private fun profilesOnServer() = api("Profile/Get")["data"].asJsonArray

    /**
     * Only page 1 of the active gateway's favourite filter is checked for the class id.
     */
    private fun favouriteOnServer(profileId: String, classId: String): Boolean =
        api("Session/Modality/GetByFilter?ProfileId=$profileId&Page=1&favourite=true", "active")["data"]
            .asJsonObject["results"].asJsonArray.any { it.asJsonObject["id"].asString == classId }
}
