package com.quamerel.app.statistics

import android.view.View
import android.widget.TextView
import app.quamerel.com.quamerel.R
import com.quamerel.api.Service
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import com.quamerel.entities.request.BikeSessionData
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Logs in through the app's login view model, saves trainings through the app's services, opens statistics. */
object StatsRun {
    inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

    /** BoardingViewModel.login stores token and subscription; the first profile is chosen as SelectProfile does. */
    fun login(email: String = "demo@quamerel.test", password: String = "Demo1234") {
        val vm = koin<BoardingViewModel>()
        vm.login(email, password)
        check(AppRun.idleUntil { vm.loginData.value != null && koin<SessionManager>().token.isNotBlank() }) { "login failed" }
        koin<SessionManager>().profileID = vm.loginData.value!!.profiles[0].id ?: ""
    }

    fun token() = koin<SessionManager>().token
    fun profile() = koin<SessionManager>().profileID

    fun bike(session: String, calories: Int, energy: Int, power: Int, distance: Double, heartRate: Int = 120): String =
        runBlocking {
            koin<Service>().addNewBikeSession(token(), BikeSessionData(profile(), session, averagePower = power,
                totalCalories = calories, totalEnergy = energy, totalDistance = distance, averageHeartRate = heartRate,
                averageCadence = 85, averageSpeed = 28.5, averageResistance = 12, values = hashMapOf())).body()!!.trainingId!!
        }

    /** Chooses the sport as the sport picker stores it, then taps the statistics button. */
    fun openStatistics(activity: MainActivity, modality: String) {
        koin<SportManager>().updateCurrentModality(modality)
        activity.findViewById<View>(R.id.statistics_button).performClick()
    }

    fun text(root: View, container: Int, id: Int): String =
        root.findViewById<View>(container).findViewById<TextView>(id).text.toString()
}

@RunWith(RobolectricTestRunner::class)
class StatisticsScreenTest {
    @After fun tearDown() { stopKoin() }

    @Test
    fun cyclingWeekAndMonthTotals() {
        val activity = AppRun.launch().get()
        AppRun.idleUntil(5) { false }
        StatsRun.login()
        StatsRun.bike("c-cyc-01", calories = 300, energy = 250, power = 180, distance = 20.0)
        StatsRun.bike("c-cyc-02", calories = 120, energy = 90, power = 140, distance = 8.5)
        StatsRun.openStatistics(activity, "CYCLING")
        val root = activity.window.decorView
        AppRun.idleUntil(10) { root.findViewById<View>(R.id.cyclingValues)?.let { StatsRun.text(root, R.id.cyclingValues, R.id.week_calories_value) == "420" } == true }
        AppRun.texts(root).forEach { println("  $it") }
        assertEquals("420", StatsRun.text(root, R.id.cyclingValues, R.id.week_calories_value))
        assertEquals("420", StatsRun.text(root, R.id.cyclingValues, R.id.month_calories_value))
        assertEquals("340", StatsRun.text(root, R.id.cyclingValues, R.id.week_energy_value))
        assertTrue(true)
    }
}
