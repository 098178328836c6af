package com.quamerel.app.bike

import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.github.michaelbull.result.Ok
import com.quamerel.app.AppRun
import com.quamerel.app.classes.click
import com.quamerel.app.feature.bike.trainning.ui.FreeTrainingFragment
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.app.feature.common.devices.domain.usecase.RegisterDeviceUseCase
import com.quamerel.app.sensors.BlePeripheral
import com.quamerel.app.sensors.QuamerelMachine
import com.quamerel.app.sensors.SensorsRun.await
import com.quamerel.app.sensors.SensorsRun.screenTexts
import com.quamerel.app.sensors.SensorsRun.tap
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.storage.SessionManager
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A free ride on the registered smart bike or treadmill: it is found and connected, its frames show
 * on the ride inside the window, and finishing a ride of over five minutes saves a training and opens its statistics.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreeTrainingJobTest {

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    @Test
    fun aFreeRideOfSixMinutesIsSaved() {
        val (riding, saved) = ride(bike(), "CYCLING", "90", minutes = 6)
        // The bike's raw resistance 50 goes through the resistance table to 34, as the ride showed.
        assertTrue("34" in riding)
        assertEquals(34, saved!!.get("aR").asInt)
        assertEquals(90, saved.get("aC").asInt)
    }

    @Test
    fun aFreeRideOfFourMinutesSavesNothing() {
        assertNull(ride(bike(), "CYCLING", "90", minutes = 4).second)
    }

    @Test
    fun aFreeRunUpASlopeShowsAndSavesThePowerOfThatSlope() {
        val treadmill = QuamerelMachine("C0:FF:EE:00:00:01", "XQ01A1B2C3D4")
        treadmill.values[0] = 105 // 10.5 km/h
        treadmill.values[1] = 3 // 3 % up
        treadmill.values[2] = 0 // steps
        val (running, saved) = ride(treadmill, "RUNNING", "10.5", minutes = 6)
        // 75 kg at 10.5 km/h: 214 W on the flat and 64 W more to climb 3 %.
        assertTrue(running.toString(), "278" in running)
        assertEquals(278, saved!!.get("avgPower").asDouble.toInt())
    }

    private fun bike() = QuamerelMachine("C0:FF:EE:00:00:02", "XQ02A1B2C3D4").apply {
        values[QuamerelMachine.RESISTANCE] = 50
        values[QuamerelMachine.RPM] = 90
    }

    /**
     * Rides the registered machine for that long (the ride's start is moved back) once the screen
     * shows the given value; returns what the ride showed and the training the server saved, if any.
     */
    private fun ride(machine: QuamerelMachine, sport: String, shows: String, minutes: Int): Pair<List<String>, JsonObject?> {
        BlePeripheral.phoneReady()
        AppRun.login(sport = sport)
        val before = trainings().size
        // The machine was registered on an earlier visit, through the app's own registration.
        val koin = GlobalContext.get()
        val registered = runBlocking {
            koin.get<RegisterDeviceUseCase>()(DeviceParam(koin.get<SessionManager>().getToken(), machine.name,
                macAddress = machine.address, sportType = sport, subscriptionType = 2))
        }
        assertTrue(registered is Ok)
        // A runner on the belt moves its step count on.
        val frame = { if (sport == "RUNNING") machine.values[2] = machine.values[2]!! + 3; machine.sendFrame() }
        val activity = AppRun.launch().get()
        val nav = { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id }
        await(activity, "the home screen with a profile", 15) { BaseFragment.userProfile != null && nav() == R.id.homeFragment }
        if (sport == "RUNNING") {
            AppRun.touch(activity.findViewById(R.id.toolbar_sports_layout))
            click(activity, "Running", R.id.background_linear)
            await(activity, "the running home") { nav() == R.id.homeFragment && "Hill Repeats" in screenTexts(activity) }
        }

        AppRun.touch(activity.findViewById(R.id.bottom_bar_free_training))
        await(activity, "the free ride screen") { nav() == R.id.sessionFreeFragment }
        // The machine advertises until the ride's scan has seen it.
        await(activity, "connect sensors") { machine.advertise(); nav() == R.id.connectSensorsFragment }
        await(activity, "the machine's handshake", 15) { machine.streaming }
        await(activity, "the machine connected") { frame(); machine.name in screenTexts(activity) }
        tap(activity, "Continue without sensors")
        await(activity, "the ride") { nav() == R.id.sessionFreeFragment }
        await(activity, "the machine's values on the ride") {
            frame()
            shows in AppRun.shownTexts(activity.window.decorView)
        }
        AppRun.idleUntil(3) { frame(); false }
        // What the rider sees: the values shown inside the window.
        val riding = AppRun.shownTexts(activity.window.decorView)
        println("Riding: $riding")
        AppRun.writePng(activity.window.decorView, File("target/free-ride-$sport.png"))

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first { it is FreeTrainingFragment } as Fragment
        moveRideStartBack(fragment, minutes)
        AppRun.touch(activity.findViewById(R.id.leaveButton))
        AppRun.idleUntil(1) { false }
        tap(activity, "Finish")
        if (minutes < 5) {
            await(activity, "the home screen") { nav() == R.id.homeFragment }
            assertEquals(before, trainings().size)
            return riding to null
        }
        await(activity, "the ride's statistics") { nav() == R.id.bikeStatisticsDetailFragment || nav() == R.id.treadmillStatisticsDetailFragment }
        assertEquals(before + 1, trainings().size)
        println("Saved: ${trainings().last()}")
        return riding to trainings().last()
    }

    /** Moves the start of the free ride back, as if the rider had been riding that many minutes. */
    private fun moveRideStartBack(fragment: Fragment, minutes: Int) {
        val lazy = FreeTrainingFragment::class.java.getDeclaredField("freeTrainingVM\$delegate").apply { isAccessible = true }.get(fragment) as Lazy<*>
        val vm = lazy.value!!
        val start = vm.javaClass.getDeclaredField("initFreeTrainingTimestamp").apply { isAccessible = true }
        start.setLong(vm, System.currentTimeMillis() - minutes * 60_000L)
    }

    /** The bodies of the trainings the stand-in server holds. */
    private fun trainings(): List<JsonObject> {
        val server = AppRun.server
        val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
        val list = store.javaClass.getDeclaredField("trainings").apply { isAccessible = true }.get(store) as List<*>
        return list.map { t -> t!!.javaClass.getDeclaredField("data").apply { isAccessible = true }.get(t) as JsonObject }
    }
}
