package com.quamerel.app.bike

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.github.michaelbull.result.Ok
import com.quamerel.app.AppRun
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
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * A free ride on the registered smart bike: it is found and connected, its frames show on the ride,
 * and finishing a ride of over five minutes saves a training and opens its statistics.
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
        assertEquals(1, ride(minutes = 6))
    }

    @Test
    fun aFreeRideOfFourMinutesSavesNothing() {
        assertEquals(0, ride(minutes = 4))
    }

    /** Rides for that long (the ride's start is moved back) and returns how many trainings the server saved. */
    private fun ride(minutes: Int): Int {
        BlePeripheral.phoneReady()
        val bike = QuamerelMachine("C0:FF:EE:00:00:02", "XQ02A1B2C3D4")
        bike.values[QuamerelMachine.RESISTANCE] = 50
        bike.values[QuamerelMachine.RPM] = 90
        AppRun.login(sport = "CYCLING")
        val before = trainings().size
        // The bike was registered on an earlier visit, through the app's own registration.
        val koin = GlobalContext.get()
        val registered = runBlocking {
            koin.get<RegisterDeviceUseCase>()(DeviceParam(koin.get<SessionManager>().getToken(), "XQ02A1B2C3D4",
                macAddress = bike.address, sportType = "CYCLING", subscriptionType = 2))
        }
        assertTrue(registered is Ok)
        val activity = AppRun.launch().get()
        val nav = { Navigation.findNavController(activity, R.id.nav_host_fragment).currentDestination?.id }
        await(activity, "the home screen with a profile", 15) { BaseFragment.userProfile != null && nav() == R.id.homeFragment }

        activity.findViewById<View>(R.id.toolbar_free_training).performClick()
        await(activity, "the free ride screen") { nav() == R.id.sessionFreeFragment }
        AppRun.idleUntil(1) { false }
        bike.advertise()
        await(activity, "connect sensors") { nav() == R.id.connectSensorsFragment }
        await(activity, "the bike handshake", 15) { bike.streaming }
        await(activity, "the bike connected") { bike.sendFrame(); "XQ02A1B2C3D4" in screenTexts(activity) }
        tap(activity, "Continue without sensors")
        await(activity, "the ride") { nav() == R.id.sessionFreeFragment }
        await(activity, "the bike's cadence on the ride") {
            bike.sendFrame()
            "90" in screenTexts(activity)
        }
        val riding = screenTexts(activity)
        println("Riding: $riding")
        AppRun.writePng(activity.window.decorView, File("target/free-ride.png"))

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.first { it is FreeTrainingFragment } as Fragment
        moveRideStartBack(fragment, minutes)
        activity.findViewById<View>(R.id.leaveButton).performClick()
        AppRun.idleUntil(1) { false }
        tap(activity, "Finish")
        if (minutes >= 5) {
            await(activity, "the ride's statistics") { nav() == R.id.bikeStatisticsDetailFragment }
            val saved = trainings().last()
            println("Saved: $saved")
            // The bike's raw resistance 50 goes through the resistance table to 34, as the ride showed.
            assertTrue("34" in riding)
            assertEquals(34, saved.get("aR").asInt)
            assertEquals(90, saved.get("aC").asInt)
        } else {
            await(activity, "the home screen") { nav() == R.id.homeFragment }
        }
        return trainings().size - before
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
