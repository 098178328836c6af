/*
 * Builds the shared test driver StatsRun and the statistics screen tests that use it. login
 * empties the server's saved trainings and logs in. bike, running, box and active then post one
 * training each through the app's Koin services with the logged-in token and profile, returning
 * the training id. openStatistics picks the sport and opens the screen, and the remaining helpers
 * read texts, lay out lists and find charts. The tests check the cycling totals, the per-sport
 * counts of the ALL tab, zeros for a profile without trainings and the premium screen for a free
 * account.
 */
package com.quamerel.app.statistics

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.github.mikephil.charting.charts.BarChart
import com.quamerel.api.ActiveService
import com.quamerel.api.BoxingService
import com.quamerel.api.Service
import com.quamerel.api.TreadmillService
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.request.ActiveSessionData
import com.quamerel.entities.request.ActiveSessionValues
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.entities.request.BikeSessionValues
import com.quamerel.entities.request.BoxingSessionData
import com.quamerel.entities.boxing.SessionValues
import com.quamerel.entities.request.RunningAnalyticsRequest
import com.quamerel.entities.request.TreadmillSessionData
import com.quamerel.entities.request.TreadmillSessionValues
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import server.BackendServer
import androidx.navigation.findNavController

/** Logs in through the app's login view model, saves trainings through the app's services, opens statistics. */
object StatsRun {
    /**
     * The reified type picks the Koin definition, so call sites write koin<Service>(); a Koin
     * context must already be started.
     */
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    fun login(email: String = "demo@quamerel.test", password: String = "Demo1234", profileIndex: Int = 0) {
        // One server serves the whole test run: each test starts from no saved trainings.
        val store = BackendServer::class.java.getDeclaredField("store").apply { isAccessible = true }.get(AppRun.server)
        // Clears the trainings while holding the store's monitor, so it does not overlap other
        // code locking the same object.
        synchronized(store) { (store.javaClass.getDeclaredField("trainings").apply { isAccessible = true }.get(store) as MutableList<*>).clear() }
        AppRun.login(email, password, profileIndex)
    }

    /**
     * Read from SessionManager, so these only hold once login has run.
     */
    fun token() = koin<SessionManager>().token
    fun profile() = koin<SessionManager>().profileID

    /** Heart rates by second, as the bike class records them (key = seconds from the start). */
    fun bike(session: String, calories: Int, energy: Int, power: Int, distance: Double, heartRates: Map<Int, Int> = emptyMap()): String =
        runBlocking {
            // Turns each heart-rate sample into a value keyed by its second as text, e.g. 0 to 100
            // becomes "0" with 100 bpm; cadence 85, resistance 12 and the given power are fixed.
            // An empty map sends no values.
            val values = HashMap(heartRates.map { (t, bpm) -> "$t" to BikeSessionValues(3, bpm, 2, 85, 12, power, 0, 0.1) }.toMap())
            // runBlocking makes the suspend call synchronous; the !! calls throw if the response
            // has no body or no training id.
            koin<Service>().addNewBikeSession(token(), BikeSessionData(profile(), session, averagePower = power,
                totalCalories = calories, totalEnergy = energy, totalDistance = distance, averageHeartRate = 131,
                averageCadence = 85, averageSpeed = 28.5, averageResistance = 12, values = values)).body()!!.trainingId!!
        }

    /**
     * Two fixed samples, at 0 and 60 seconds, with fixed averages; only calories, distance and
     * technique vary.
     */
    fun running(session: String, calories: Int, distance: Double, technique: RunningAnalyticsRequest = RunningAnalyticsRequest()): String = runBlocking {
        koin<TreadmillService>().addNewTreadmillSession(token(), TreadmillSessionData(profile(), session, runAnalytics = technique, avgPower = 210.0,
            avgSpeed = 10.5, totalCalories = calories, avgHeartRate = 148, totalDistance = distance, totalEnergy = 160,
            avgRhythm = 5.7, totalSteps = 4800, values = hashMapOf("0" to TreadmillSessionValues(0, 200, 140, 0, 10.0, 0.0, 6.0),
                "60" to TreadmillSessionValues(12, 220, 156, 5, 11.0, 0.18, 5.5)))).body()!!.trainingId!!
    }

    /**
     * Every ride of this helper has 870 punches and one jab rep entry with the given count.
     */
    fun box(session: String, points: Int, calories: Int, reps: Int): String = runBlocking {
        koin<BoxingService>().addNewSession(token(), BoxingSessionData(profile(), session, averageHeartRate = 152,
            averagePunch = 41, totalCalories = calories, totalPunches = 870, totalEnergy = 200, totalPoints = points,
            reps = listOf(RepsInfo("jab", reps)), values = hashMapOf("0" to SessionValues(0, 0, 120, 0), "30" to SessionValues(4, 9, 160, 3)))).body()!!.trainingId!!
    }

    fun active(session: String, points: Int, calories: Int, reps: Int): String = runBlocking {
        // The reps go in as a single burpees entry.
        koin<ActiveService>().addNewTraining(token(), ActiveSessionData(profile(), session, avgHeartRate = 139,
            totalCalories = calories, totalPoints = points, reps = listOf(RepsInfo("burpees", reps)),
            values = hashMapOf("0" to ActiveSessionValues(0, 110, 0), "45" to ActiveSessionValues(6, 165, 8)))).body()!!.trainingId!!
    }

    /** Chooses the sport as the sport picker stores it, then taps the statistics button. */
    fun openStatistics(activity: MainActivity, modality: String) {
        // Must come before the tap, so the screen opens on this sport.
        koin<SportManager>().updateCurrentModality(modality)
        AppRun.touch(activity.findViewById(R.id.statistics_button))
        // The history icon appearing marks the statistics screen as shown; a timeout is not
        // reported.
        AppRun.idleUntil { activity.findViewById<View>(R.id.historyIcon) != null }
    }

    /**
     * The same value ids repeat in each sport's container, such as cyclingValues and
     * runningValues, so the lookup starts from the container.
     */
    fun text(root: View, container: Int, id: Int): String =
        root.findViewById<View>(container).findViewById<TextView>(id).text.toString()

    /** Lays the list out as the screen would and returns its rows. */
    fun rows(list: RecyclerView): List<View> {
        // Exactly 1080 px wide and at most 4000 px tall, so only rows that fit in that height are
        // created and returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    fun barChart(container: View): BarChart {
        // Depth-first; the first BarChart in child order wins.
        fun find(v: View): BarChart? = v as? BarChart ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // Throws if the container holds no BarChart.
        return find(container)!!
    }

    /** The plotted value of the chart's last day (the day's bars of every sport added up). */
    fun lastBar(root: View): Float {
        val set = barChart(root.findViewById(R.id.chartContent)).data.getDataSetByIndex(0)
        val entries = (0 until set.entryCount).map { set.getEntryForIndex(it) }
        // Bars share an x per day, so entries (5, 100), (5, 40) and (4, 70) give 140; an empty set
        // makes maxOf throw.
        val last = entries.maxOf { it.x }
        return entries.filter { it.x == last }.sumOf { it.y.toDouble() }.toFloat()
    }

    /** Two rides saved today (420 kcal, 340 energy, 28.5 km), then the statistics screen on cycling. */
    fun twoRidesToday(): View {
        val activity = AppRun.launch().get()
        AppRun.idleUntil(5) { false }
        login()
        // The two rides sum to 300 + 120 = 420 kcal, 250 + 90 = 340 energy and 20 + 8.5 = 28.5 km.
        bike("c-cyc-01", calories = 300, energy = 250, power = 180, distance = 20.0)
        bike("c-cyc-02", calories = 120, energy = 90, power = 140, distance = 8.5)
        openStatistics(activity, "CYCLING")
        val root = activity.window.decorView
        // Waits for the week total to show the sum; a timeout is left to the callers' assertions.
        AppRun.idleUntil(10) { text(root, R.id.cyclingValues, R.id.week_calories_value) == "420" }
        return root
    }

    /** Opens the first history row (newest first) of the statistics screen. */
    fun openFirstRow(root: View) {
        AppRun.touch(root.findViewById(R.id.historyIcon))
        val list = root.findViewById<RecyclerView>(R.id.historyRecycler)
        // Needs both adapter items and laid-out rows; otherwise check throws with "no history
        // rows".
        check(AppRun.idleUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }) { "no history rows" }
        // Touches child 0, the newest training.
        AppRun.touch(list.getChildAt(0))
    }
}

@RunWith(RobolectricTestRunner::class)
class StatisticsScreenTest {
    @After fun tearDown() { stopKoin() }

    @Test
    fun cyclingWeekAndMonthTotals() {
        val root = StatsRun.twoRidesToday()
        // Prints every screen text to the test output; nothing is asserted on it.
        AppRun.texts(root).forEach { println("  $it") }
        assertEquals("420", StatsRun.text(root, R.id.cyclingValues, R.id.week_calories_value))
        assertEquals("420", StatsRun.text(root, R.id.cyclingValues, R.id.month_calories_value))
        assertEquals("340", StatsRun.text(root, R.id.cyclingValues, R.id.week_energy_value))
        assertEquals("340", StatsRun.text(root, R.id.cyclingValues, R.id.month_energy_value))
        assertEquals("28.5", StatsRun.text(root, R.id.cyclingValues, R.id.month_distance_value))
        // Looked up from the root, so this reads the first week_sessions_value in the view tree.
        assertEquals("2", root.findViewById<TextView>(R.id.week_sessions_value).text.toString())
    }

    @Test
    fun allTabCountsEachSport() {
        val activity = AppRun.launch().get()
        AppRun.idleUntil(5) { false }
        StatsRun.login()
        StatsRun.bike("c-cyc-01", 300, 250, 180, 20.0)
        StatsRun.bike("c-cyc-03", 200, 150, 170, 12.0)
        StatsRun.running("c-run-01", 410, 5.2)
        StatsRun.box("c-box-01", 450, 310, 12)
        StatsRun.active("c-act-03", 180, 220, 30)
        StatsRun.openStatistics(activity, "CYCLING")
        val root = activity.window.decorView
        AppRun.idleUntil(5) { false }
        // Switches to the ALL tab, whose list holds one row per sport.
        AppRun.touch(root.findViewById(R.id.all_layout))
        val list = root.findViewById<RecyclerView>(R.id.allValues)
        AppRun.idleUntil(10) { (list.adapter?.itemCount ?: 0) >= 5 }
        // Gives the rows extra time to bind their counts.
        AppRun.idleUntil(2) { false }
        val counts = StatsRun.rows(list).map { it.findViewById<TextView>(R.id.num_sessions_value).text.toString() }
        println("ALL rows: $counts")
        // Rows are ordered by id: ALL (0), cycling (1), then running, boxing and cardio HIIT.
        assertEquals("5", counts[0])
        assertEquals("2", counts[1])
        // Sports without trainings show "0", so dropping those leaves one training each for
        // running, boxing and HIIT.
        assertEquals(listOf("1", "1", "1"), counts.drop(2).filter { it != "0" })
    }

    @Test
    fun profileWithoutTrainingsShowsZeros() {
        val activity = AppRun.launch().get()
        AppRun.idleUntil(5) { false }
        // The second profile; login has also cleared every saved training.
        StatsRun.login(profileIndex = 1)
        StatsRun.openStatistics(activity, "RUNNING")
        val root = activity.window.decorView
        // The day label filling in marks the screen as loaded.
        AppRun.idleUntil(10) { (root.findViewById<TextView>(R.id.daysInGraph)?.text ?: "").isNotEmpty() }
        assertEquals("0", StatsRun.text(root, R.id.runningValues, R.id.week_calories_value))
        assertEquals("0", StatsRun.text(root, R.id.runningValues, R.id.month_calories_value))
        assertEquals("0", root.findViewById<TextView>(R.id.month_sessions_value).text.toString())
        AppRun.touch(root.findViewById(R.id.historyIcon))
        AppRun.idleUntil(2) { false }
        // The adapter must be set even when it holds no rows.
        assertEquals(0, root.findViewById<RecyclerView>(R.id.historyRecycler).adapter!!.itemCount)
    }

    @Test
    fun freeAccountIsSentToPremium() {
        val activity = AppRun.launch().get()
        AppRun.idleUntil(5) { false }
        StatsRun.login("free@quamerel.test", "Free1234")
        // Taps directly rather than through openStatistics, whose wait for the history icon would
        // not be met here.
        AppRun.touch(activity.findViewById(R.id.statistics_button))
        AppRun.idleUntil(3) { false }
        // A free account ends on the premium destination instead of statistics.
        assertEquals(R.id.premiumFragment, activity.findNavController(R.id.nav_host_fragment).currentDestination?.id)
    }
}
