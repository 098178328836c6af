/*
 * Walks the registered-devices screen from the toolbar menu. It opens the screen, scans, registers
 * a bike through the link dialog and then unregisters it from its row. After each confirmation
 * dialog it checks the exact device list the server holds for the account. accountDevices reads
 * that list by reflection and ConnectSensorsJobTest uses it too, so the private field names store,
 * byEmail and devices on the server classes must stay in step with it.
 */
package com.quamerel.app.sensors

import android.view.View
import app.quamerel.com.quamerel.R
import com.quamerel.app.AppRun
import com.quamerel.app.sensors.SensorsRun.screenTexts
import com.quamerel.app.sensors.SensorsRun.tap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** Registered devices from the menu: the list, a scan, registering and unregistering a bike. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DevicesJobTest {

    @After
    fun tearDown() {
        org.koin.core.context.stopKoin()
    }

    @Test
    fun registerAndUnregisterABikeFromTheMenu() {
        BlePeripheral.phoneReady()
        val bike = QuamerelMachine("C0:FF:EE:00:00:E8", "XQ02B5C6D7E8")
        AppRun.login(sport = "CYCLING")
        val activity = AppRun.launch().get()
        // Waits up to 15 s for the more-options icon to be shown, because the touch that follows
        // needs the view on screen.
        AppRun.idleUntil(15) { activity.findViewById<View>(R.id.toolbar_more_options_icon)?.isShown == true }
        AppRun.touch(activity.findViewById<View>(R.id.toolbar_more_options_icon))
        AppRun.touch(activity.findViewById<View>(R.id.devicesButton))
        SensorsRun.await(activity, "the devices screen") { "Registered devices" in screenTexts(activity) }
        // Taken before any change, so the later asserts hold whatever the account already had
        // rather than assuming it starts empty.
        val before = accountDevices(AppRun.server, "demo@quamerel.test")

        tap(activity, "Scan")
        // Two idle seconds after Scan let the scan begin before the bike advertises.
        AppRun.idleUntil(2) { false }
        bike.advertise()
        SensorsRun.await(activity, "the bike in the scan list") { "XQ02B5C6D7E8" in screenTexts(activity) }
        tap(activity, "XQ02B5C6D7E8")
        SensorsRun.await(activity, "the link dialog") { "Link this device to your account?" in screenTexts(activity) }
        tap(activity, "Yes")
        SensorsRun.await(activity, "the registered dialog") { "Device registered" in screenTexts(activity) }
        // The two sides are compared as lists, so this also requires the new name to come after
        // the devices held before.
        assertEquals(before + "XQ02B5C6D7E8", accountDevices(AppRun.server, "demo@quamerel.test"))
        println("After registering: " + screenTexts(activity))
        AppRun.writePng(activity.window.decorView, File("target/devices-registered.png"))
        tap(activity, "OK")
        SensorsRun.await(activity, "the bike in the registered list") { "XQ02B5C6D7E8" in screenTexts(activity) }

        // single() fails if the name shows more than once; the unregister button is looked up
        // under the name view's parent, so it is the one in the same row.
        SensorsRun.withText(activity.window.decorView, "XQ02B5C6D7E8").single().let { name ->
            AppRun.touch((name.parent as View).findViewById<View>(R.id.unregister_button))
        }
        SensorsRun.await(activity, "the unlink dialog") { "Unlink this device from your account?" in screenTexts(activity) }
        tap(activity, "Yes")
        SensorsRun.await(activity, "the removed dialog") { "Device removed" in screenTexts(activity) }
        // After unlinking, the account must hold exactly what it held before the test.
        assertEquals(before, accountDevices(AppRun.server, "demo@quamerel.test"))
        tap(activity, "OK")
        // Checked after OK has closed the dialog, so the name must be gone from the list itself
        // and not just from a dialog.
        SensorsRun.await(activity, "the bike gone from the registered list") { "XQ02B5C6D7E8" !in screenTexts(activity) }
        println("After unregistering: " + screenTexts(activity))
    }

    /**
     * In a companion object so that other tests can call it as DevicesJobTest.accountDevices.
     */
    companion object {
    /** The device references the stand-in server holds for that account. */
    fun accountDevices(server: server.BackendServer, email: String): List<String> {
        // Reads private fields by reflection, one level at a time: store on the server, byEmail on
        // the store, then devices on the account.
        val store = server.javaClass.getDeclaredField("store").apply { isAccessible = true }.get(server)
        val byEmail = store.javaClass.getDeclaredField("byEmail").apply { isAccessible = true }.get(store) as Map<*, *>
        // The !! throws if no account is stored under this email, which fails the calling test at
        // once.
        val account = byEmail[email]!!
        return (account.javaClass.getDeclaredField("devices").apply { isAccessible = true }.get(account) as Set<*>).map { it.toString() }
    }
    }
}
