/*
 * Drives the home screen from a MainActivity launch, checking navigation, the dashboard's
 * categories and order, the favourites filter, the library for each category, the update prompt,
 * the live banner and the back key. Two helpers read the nav host's primary fragment and a
 * non-empty dashboard adapter, and startHome waits until both show home; most tests begin there.
 * Tests that change shared state undo it: tearDown clears AppStore.publishedVersion and stops
 * Koin, and a finally block removes the favourite that one test adds. Several waits use a
 * condition that never holds, so the run idles to its bound and pending fetches settle within the
 * test that started them.
 */
package com.quamerel.app.home

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.quamerel.com.quamerel.R
import appstore.AppStore
import com.google.gson.JsonParser
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.app.classes.destination
import com.quamerel.app.feature.common.filter.viewmodel.LibraryViewModel
import com.quamerel.app.sensors.BlePeripheral
import com.quamerel.app.ui.home.DashboardAdapter
import com.quamerel.app.ui.home.HomeFragment
import com.quamerel.app.ui.home.SessionPreviewAdapter
import com.quamerel.api.Service
import com.quamerel.entities.request.Favourite
import com.quamerel.entities.response.GroupSession
import com.quamerel.entities.response.Session
import com.quamerel.storage.SessionManager
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import com.quamerel.storage.AppDataManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The start issue's jobs, from the launcher with the backend stand-in up. */
@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * Runs after every test, resetting the published version that the update test sets, so other
     * tests see none.
     */
    @After
    fun tearDown() {
        AppStore.publishedVersion = null
        stopKoin()
    }

    /**
     * The fragment shown in the nav host, taken as the primary navigation fragment of the host's
     * child manager; null while the host is absent.
     */
    private fun MainActivity.current(): Fragment? =
        supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.primaryNavigationFragment

    /**
     * Null when the recycler is missing, holds another adapter or has no items, so a non-null
     * result means the dashboard has rows.
     */
    private fun MainActivity.dashboard(): DashboardAdapter? =
        (findViewById<RecyclerView>(R.id.sessionsRecycler)?.adapter as? DashboardAdapter)?.takeIf { it.itemCount > 0 }

    /**
     * Each call launches a new activity and waits for home with a filled dashboard; a timeout
     * fails with the message home not shown.
     */
    private fun startHome(): MainActivity {
        val activity = AppRun.launch().get()
        assertTrue("home not shown", AppRun.idleUntil(20) { activity.current() is HomeFragment && activity.dashboard() != null })
        return activity
    }

    @Test
    fun startsThroughSplashToHomeWithBarsAndMenuHidden() {
        val activity = AppRun.launch().get()
        // Checked right after the launch, before any idling, while the first destination is still
        // the splash screen.
        assertEquals("SplashFragment", activity.current()?.javaClass?.simpleName)
        assertTrue(AppRun.idleUntil(40) { activity.current() is HomeFragment })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.quamerel_portrait_toolbar).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_bar_include).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.menu).visibility)
    }

    @Test
    fun eachToolbarAndBottomBarControlOpensItsScreen() {
        // Bluetooth, location and permissions are set up first, because the free-training screen
        // at the end starts a device search.
        BlePeripheral.phoneReady()
        AppRun.login(sport = "CYCLING")
        val activity = startHome()
        // Touches a control and waits for the navigation destination to become the given screen;
        // the control's resource entry name labels any failure.
        fun opens(control: Int, screen: Int) {
            AppRun.touch(activity.findViewById(control))
            assertTrue(activity.resources.getResourceEntryName(control), AppRun.idleUntil(10) { destination(activity) == screen })
        }
        opens(R.id.bottom_bar_scenic, R.id.scenicFragment)
        // On scenic the menu icon opens the activity's menu, whose entries open their screens.
        AppRun.touch(activity.findViewById(R.id.toolbar_more_options_icon))
        opens(R.id.changePasswordButton, R.id.changePasswordFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        // The classes tab returns to home before the toolbar and home buttons are tried; each
        // opens its screen and is left with back.
        opens(R.id.bottom_bar_clases, R.id.homeFragment)
        opens(R.id.toolbar_sports_layout, R.id.selectSportFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        opens(R.id.statistics_button, R.id.statisticsFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        opens(R.id.calendar_button, R.id.calendarFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        AppRun.touch(activity.findViewById(R.id.toolbar_more_options_icon))
        // The menu opened here must show the devices entry before the profile button closes it.
        assertTrue(AppRun.shown(activity.findViewById(R.id.devicesButton)))
        // The profile button opens and closes the same menu for a user who is logged in.
        AppRun.touch(activity.findViewById(R.id.toolbar_profile_button_layout))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.menu).visibility)
        opens(R.id.bottom_bar_free_training, R.id.sessionFreeFragment)
        // Left again, so that its device search ends with this test.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.homeFragment })
    }

    @Test
    fun homeListsTheCategoriesAndClassesOfTheSeed() {
        val activity = startHome()
        // The seed is read from the test resources, so the titles compared below come from the
        // same catalogue file.
        val seed = JsonParser.parseString(javaClass.getResource("/server/catalogue.json")!!.readText()).asJsonObject
        val categories = seed.getAsJsonArray("categories").map { it.asJsonObject.get("title").asString }
        val shown = activity.dashboard()!!.groups
        assertTrue(shown.isNotEmpty())
        // Each shown category must be one of the seed's categories, and its title is the failure
        // message.
        shown.forEach { assertTrue(it.title, it.title in categories) }
        val classTitles = seed.getAsJsonArray("classes").map { it.asJsonObject.get("title").asString }
        // Every class in every shown group must be a seed class, but not every seed class has to
        // be shown.
        assertTrue(shown.flatMap { it.items }.all { it.title in classTitles })
        // Lets the rows bind before the first category's title is looked for among the screen's
        // texts.
        AppRun.idleUntil(2) { false }
        assertTrue(AppRun.texts(activity.window.decorView).contains(shown.first().title))
    }

    @Test
    fun sortToggleReordersTheClasses() {
        val activity = startHome()
        // True only when the ids of every group are already in the given order. For example, items
        // that are not done, not done and done must put the two not-done items first, with the
        // later timeStart first between them. sortedWith is stable, so ties keep their order and
        // never fail the check.
        fun sortedBy(order: Comparator<Session>) =
            activity.dashboard()!!.groups.all { g -> g.items.map { it.id } == g.items.sortedWith(order).map { it.id } }
        // Recent: the classes not done first, each part newest first; popular: most competitors first.
        val recent = compareBy<Session> { it.sessionDone }.thenByDescending { it.timeStart }
        // Popular puts competitors, in descending order, between done and start time. Two not-done
        // classes with 5 and 9 competitors put the 9 first, whatever their start times.
        val popular = compareBy<Session> { it.sessionDone }.thenByDescending { it.competitors }.thenByDescending { it.timeStart }
        assertTrue(AppRun.idleUntil(20) { sortedBy(recent) })
        AppRun.touch(activity.findViewById(R.id.popular_option_button))
        // Requires the order to no longer be the recent one, so the seed must hold a group where
        // the two orders differ.
        assertTrue(AppRun.idleUntil(20) { !sortedBy(recent) && sortedBy(popular) })
        AppRun.touch(activity.findViewById(R.id.recent_option_button))
        assertTrue(AppRun.idleUntil(20) { sortedBy(recent) })
        // The tap's refetch finishes within this test, not in the next one.
        AppRun.idleUntil(2) { false }
    }

    @Test
    fun favouritesListEachCategoryOnce() {
        // The profile id and the token are needed by the service calls that add and later remove
        // the extra favourite.
        val profile = AppRun.login(sport = "CYCLING")
        // A second favourite in Las mejor valoradas, beside the seed's c-cyc-01.
        val service = GlobalContext.get().get<Service>()
        val token = GlobalContext.get().get<SessionManager>().getToken()
        // Added before home starts, so the dashboard that startHome loads can already include it.
        runBlocking { service.addFavourite(token, Favourite(profile.id!!, "c-cyc-03")) }
        // The finally block removes the favourite even when an assertion fails, so later tests do
        // not inherit it.
        try {
            val activity = startHome()
            val filter = activity.findViewById<View>(R.id.favoriteButton)
            // The size is recorded before the touch so the test can check that the control keeps
            // it.
            val size = filter.width to filter.height
            AppRun.touch(filter)
            // Reads the adapter's private listItems field by reflection on each call, so every
            // wait sees the current list.
            val listed = { DashboardAdapter::class.java.getDeclaredField("listItems").apply { isAccessible = true }
                .get(activity.dashboard()) as List<GroupSession> }
            assertTrue(AppRun.idleUntil(10) { listed().any { it.title == "Las mejor valoradas" } })
            val titles = listed().map { it.title }
            // Each category title appears once: a title listed twice makes the distinct list
            // shorter than the full one.
            assertEquals(titles.distinct(), titles)
            // Every listed group holds at least one favourite class.
            assertTrue(listed().all { group -> group.items.any { it.favourite } })
            // The control keeps its size; touched again, the filter is off and all classes are listed.
            assertEquals(size, filter.width to filter.height)
            AppRun.touch(filter)
            // With the filter off, some listed class is not a favourite.
            assertTrue(AppRun.idleUntil(10) { listed().flatMap { it.items }.any { !it.favourite } })
        } finally {
            runBlocking { service.removeFavourite(token, Favourite(profile.id!!, "c-cyc-03")) }
        }
    }

    @Test
    fun eachCategorysAllOpensTheLibraryWithExactlyItsClasses() {
        AppRun.login(sport = "CYCLING")
        val activity = startHome()
        // Captured once, with the ids sorted, so every round compares against home's first
        // dashboard.
        val groups = activity.dashboard()!!.groups.map { group -> group.title to group.items.map { it.id }.sorted() }
        // More than one category, so the loop also covers the return to home and a second touch.
        assertTrue(groups.size > 1)
        groups.forEachIndexed { index, (title, ids) ->
            // Scrolled to the category, as a user does further down the list.
            val rows = activity.findViewById<RecyclerView>(R.id.sessionsRecycler)
            rows.scrollToPosition(index)
            // The holder exists only once the recycler has laid out that position.
            assertTrue(AppRun.idleUntil(5) { rows.findViewHolderForAdapterPosition(index) != null })
            val row = rows.findViewHolderForAdapterPosition(index)!!.itemView
            assertEquals(title, row.findViewById<TextView>(R.id.categoryLabel).text.toString())
            // Kept so the wait at the end of the round can tell a reloaded dashboard, which is a
            // different groups object, from this one.
            val shown = activity.dashboard()!!.groups
            AppRun.touch(row.findViewById(R.id.buttonShowMore))
            // The library screen uses the same sessionsRecycler id with a SessionPreviewAdapter,
            // so this stays null while home's adapter is still in place.
            val library = { (activity.findViewById<RecyclerView>(R.id.sessionsRecycler).adapter as? SessionPreviewAdapter)?.listItems?.map { it.id }?.sorted() }
            // The first wait passes as soon as the ids match. The idle and second check below fail
            // if a later page adds classes.
            assertTrue(title, AppRun.idleUntil(10) { library() == ids })
            // Every page has arrived: the list holds no more than the category.
            AppRun.idleUntil(2) { false }
            assertEquals(title, ids, library())
            // The start's profiles reload (MainActivity.setProfilesList) may set the same profile again:
            // the query keeps its pages, so no second page 1 races the next page.
            val filter = GlobalContext.get().get<LibraryViewModel>()
            val page = filter.currentPage()
            // Sets userData to its own value; LiveData notifies observers anyway, so the page
            // counter is checked not to reset.
            activity.sessionViewModel.userData.value = activity.sessionViewModel.userData.value
            assertEquals(title, page, filter.currentPage())
            activity.onBackPressedDispatcher.onBackPressed()
            // Home reloads its dashboard on resume, and a reload that lands during a touch cancels it:
            // the next round touches once the reloaded dashboard is shown.
            assertTrue(AppRun.idleUntil(10) { activity.current() is HomeFragment && activity.dashboard()?.groups.let { it != null && it !== shown } })
        }
    }

    @Test
    fun updatePromptShowsForANewerVersionAndNotAgainWithinThreeDays() {
        // A published version far above the installed one, so the prompt is expected.
        AppStore.publishedVersion = "99.0.0"
        val first = startHome()
        // The prompt is found by its tag, play_store, in the fragment manager of the current
        // fragment.
        assertTrue(AppRun.idleUntil(5) { first.current()?.parentFragmentManager?.findFragmentByTag("play_store") != null })
        // Showing the prompt stores a date, and an empty stored value fails the test.
        val stored = AppDataManager(RuntimeEnvironment.getApplication()).getLastDateUpdated()
        assertTrue(stored.isNotEmpty())
        first.finish()

        // A second launch within the same test, so well inside three days: no prompt appears, and
        // the stored date stays as it was.
        val again = startHome()
        AppRun.idleUntil(3) { false }
        assertNull(again.current()?.parentFragmentManager?.findFragmentByTag("play_store"))
        assertEquals(stored, AppDataManager(RuntimeEnvironment.getApplication()).getLastDateUpdated())
    }

    @Test
    fun noUpdatePromptWhenTheStoreHasTheInstalledVersion() {
        // No newer version is published here, and the idle below gives any prompt time to appear
        // before the checks.
        val activity = startHome()
        AppRun.idleUntil(3) { false }
        assertNull(activity.current()?.parentFragmentManager?.findFragmentByTag("play_store"))
        assertEquals("", AppDataManager(RuntimeEnvironment.getApplication()).getLastDateUpdated())
    }

    @Test
    fun theLiveBannerOpensTheClassCountdownWhichStopsOnceLeft() {
        val activity = startHome()
        val pager = activity.findViewById<ViewPager2>(R.id.carousel_viewpager)
        // ViewPager2's first child is its inner RecyclerView, whose first child is the first
        // banner page; touching it opens the live class.
        AppRun.touch((pager.getChildAt(0) as RecyclerView).getChildAt(0))
        assertTrue(AppRun.idleUntil(10) { destination(activity) == R.id.infoSessionFragment })
        val countdown = activity.current()!!.requireView().findViewById<View>(R.id.typeResume).findViewById<TextView>(R.id.remaining_time)
        val first = countdown.text.toString()
        // The countdown text must change within the wait, which shows that it ticks.
        assertTrue(AppRun.idleUntil(5) { countdown.text.toString() != first })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(AppRun.idleUntil(10) { activity.current() is HomeFragment })
        // The view reference outlives the screen, and its text after leaving is the baseline for
        // the check below.
        val shown = countdown.text.toString()
        // The countdown of the screen left behind ticks no more.
        assertFalse(AppRun.idleUntil(3) { countdown.text.toString() != shown })
    }

    @Test
    fun backTwiceLeavesTheHomeScreen() {
        val activity = startHome()
        // The first back keeps the activity and shows a toast, and only the second finishes it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        assertNotNull(ShadowToast.getTextOfLatestToast())
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }
}
