/*
 * Unit-checks, under Robolectric with a plain Application, the rules the end-to-end sensor tests
 * rely on. These are how bike frames are read by DataRecived, how heart-rate bytes are parsed by
 * two readers, whether the GATT write queue in BleOperations keeps moving, which device names are
 * accepted, and which dialog RegisterDeviceUseCase gives for each server status. Each test builds
 * its inputs directly and calls the code under test without launching the app. The registration
 * test gives the use case a remote whose answer is reassigned between calls, so each call sees the
 * status and subscription set just before it.
 */
package com.quamerel.app.sensors

import android.app.Application
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import com.common.ui.R as CommonUi
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.app.feature.common.devices.domain.DeviceRemoteDataSource
import com.quamerel.app.feature.common.devices.domain.models.DialogActions
import com.quamerel.app.feature.common.devices.domain.usecase.RegisterDeviceUseCase
import com.quamerel.app.utils.Utils as AppUtils
import com.quamerel.bluetoothmodule.bluetooth.core.BLEHeartRateCommunication
import com.quamerel.bluetoothmodule.bluetooth.core.BleOperations
import com.quamerel.bluetoothmodule.bluetooth.datamodels.bike.AttributeId
import com.quamerel.bluetoothmodule.bluetooth.datamodels.bike.DataRecived
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidSmartBike
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidTreadMill
import com.quamerel.bluetoothmodule.bluetooth.utils.BluetoothCoreUtilsLegacy
import com.quamerel.entities.response.ResultRegisterBike
import com.quamerel.entities.response.ResultUnregisterBike
import com.quamerel.storage.AppDataManager
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowBluetoothGatt
import java.util.UUID

/** The rules the sensor jobs rest on: frames, heart-rate values, device names, registration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SensorRulesTest {

    @Test
    fun bikeFramesGiveTheirRecordsOnlyForInputOrOutputMethods() {
        // Output frame (0x80): POWER 250 (UINT16), RPM 90 (UINT16), RESISTANCE 50 (UINT8).
        val output = DataRecived("AA0F0180" + "040100FA" + "0402005A" + "020332")
        // method is true for this output frame.
        assertTrue(output.method)
        // Records come back in the order they sit in the frame, each paired with its value as a
        // decimal string.
        assertEquals(listOf(AttributeId.POWER to "250", AttributeId.RPM to "90", AttributeId.RESISTANCE to "50"),
            output.returnSensorData().map { it.attribute to it.value })
        // A method byte of 0x00 counts as well; 0x01 does not.
        assertTrue(DataRecived("AA080100" + "020332").method)
        assertFalse(DataRecived("AA080101" + "020332").method)
        // An attribute index beyond the known ones ends the frame there.
        assertEquals(listOf(AttributeId.RPM), DataRecived("AA0C0180" + "0402005A" + "041F0001").returnSensorData().map { it.attribute })
    }

    @Test
    fun heartRateMeasurementsReadTheFlagsByteFor8And16Bits() {
        // Flags 0x00 has bit 0 clear, so the rate is the single byte after the flags.
        assertEquals(72, BLEHeartRateCommunication.parseHeartRate(byteArrayOf(0x00, 72)))
        // Flags 0x01 has bit 0 set, so the rate is a little-endian UINT16: 0x2C + 0x01 × 256 =
        // 300.
        assertEquals(300, BLEHeartRateCommunication.parseHeartRate(byteArrayOf(0x01, 0x2C, 0x01)))
        // A 16-bit flag followed by only one value byte gives null rather than a partial value.
        assertNull(BLEHeartRateCommunication.parseHeartRate(byteArrayOf(0x01, 0x2C)))
        // The legacy reader takes the format from the value's flags byte, not from the
        // characteristic's properties (notify, 0x10, has bit 0 clear).
        val characteristic = BluetoothGattCharacteristic(UUID.fromString("00002a37-0000-1000-8000-00805f9b34fb"),
            BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0)
        characteristic.value = byteArrayOf(0x01, 0x2C, 0x01)
        // The legacy reader returns a Double, compared here with zero tolerance.
        assertEquals(300.0, BluetoothCoreUtilsLegacy().extractHeartRate(characteristic), 0.0)
        characteristic.value = byteArrayOf(0x00, 72)
        assertEquals(72.0, BluetoothCoreUtilsLegacy().extractHeartRate(characteristic), 0.0)
    }

    @Test
    fun aQueuedGattOperationThatSendsNothingLetsTheNextOneRun() {
        // A shadow GATT on a remote device from BlePeripheral's adapter, with an empty callback,
        // so the queue has a connection object to write through.
        val gatt = ShadowBluetoothGatt.newInstance(BlePeripheral.adapter().getRemoteDevice("C0:FF:EE:00:00:02"))
        shadowOf(gatt).setGattCallback(object : BluetoothGattCallback() {})
        val operations = BleOperations()
        val command = BlePeripheral.characteristic(QuamerelMachine.COMMAND, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE)
        // No characteristic: nothing is sent, so no GATT callback will ever move the queue on.
        operations.queueWriteDataToCharacteristic(BlePeripheral.adapter(), gatt, null, byteArrayOf(1))
        // If the empty first operation still held the queue, this write would not run and
        // command.value would never become the second payload.
        operations.queueWriteDataToCharacteristic(BlePeripheral.adapter(), gatt, command, byteArrayOf(2))
        assertArrayEquals(byteArrayOf(2), command.value)
    }

    @Test
    fun deviceNamesAreTwelveCharactersWithTheirPrefix() {
        // Bike names pass with XQ02 and treadmill names with XQ01. Only twelve characters are
        // accepted: eleven and thirteen both fail, as does XQ03.
        assertTrue("XQ02A1B2C3D4".isValidSmartBike())
        assertFalse("XQ02A1B2C3D4".isValidTreadMill())
        assertTrue("XQ01A1B2C3D4".isValidTreadMill())
        assertFalse("XQ02A1B2C3D".isValidSmartBike())
        assertFalse("XQ02A1B2C3D45".isValidSmartBike())
        assertFalse("XQ03A1B2C3D4".isValidSmartBike())
        // The name check used below is an extension declared inside Utils, so with(AppUtils)
        // brings it into scope. The two VLV- names pass and a plain band name fails.
        with(AppUtils) {
            assertTrue("VLV-HEART 200830000123".quamerelDevice())
            assertTrue("VLV-BAG 1".quamerelDevice())
            assertFalse("HRM 4711".quamerelDevice())
        }
    }

    @Test
    fun registrationStatusesGiveTheirDialogs() {
        // Real session, sport and subscription managers on the Robolectric application, with the
        // current sport set to CYCLING before the use case runs.
        val context = RuntimeEnvironment.getApplication()
        val session = SessionManager(context)
        val sports = SportManager(session)
        val subscriptions = SubscriptionManager(context, session, AppDataManager(context), sports)
        sports.updateCurrentType("CYCLING")
        // answer is a var captured by the remote below, so reassigning it changes what the next
        // call returns.
        var answer = ResultRegisterBike(status = 1, email = "a@b.c", subscription = 2)
        val remote = object : DeviceRemoteDataSource {
            override suspend fun findRegisteredDevices(token: String): Result<ResultRegisterBike, String> = Ok(answer)
            override suspend fun registerDevice(token: String, idReference: String): Result<ResultRegisterBike, String> = Ok(answer)
            override suspend fun unregisterDevice(token: String, idReference: String): Result<ResultUnregisterBike, String> =
                Ok(ResultUnregisterBike(true, null))
        }
        val useCase = RegisterDeviceUseCase(remote, subscriptions)
        // Runs the suspend use case to completion and casts the result to Ok; an Err would make
        // the cast throw and fail the test.
        fun register(name: String) = runBlocking {
            (useCase(DeviceParam("t", name, macAddress = "C0:FF:EE:00:00:02", sportType = "CYCLING",
                subscriptionType = 2)) as Ok).value.dialog
        }

        // 1, a new device on a premium account: registered, stored, and the bike screen comes next.
        register("XQ02A1B2C3D4").let {
            assertEquals(CommonUi.string.common_device_register_ok, it.dialogTitle)
            assertEquals(UIDisplayType.HR_AND_QUAMEREL_SENSOR, it.uiDisplayType)
        }
        // A successful registration also stores the bike's name and MAC address in the session.
        assertEquals("XQ02A1B2C3D4", session.currentRegisteredBikeID)
        assertEquals("C0:FF:EE:00:00:02", session.currentBikeMacAddress)
        // 1 on a free account: registered, then the subscription is asked for.
        answer = answer.copy(subscription = 0)
        assertEquals(DialogActions.displayNeedSubscription, register("XQ02A1B2C3D4").okDialogAction)
        // 2: the seven-device limit.
        answer = answer.copy(status = 2, subscription = 2)
        assertEquals(CommonUi.string.common_device_max_devices_registered, register("XQ02A1B2C3D4").dialogTitle)
        // 3: someone else's device, told apart by its name.
        answer = answer.copy(status = 3)
        // The same status gives a different title for a bike name, a treadmill name and a heart
        // sensor name.
        assertEquals(CommonUi.string.common_device_bike_already_registered_other_account, register("XQ02A1B2C3D4").dialogTitle)
        assertEquals(CommonUi.string.common_device_treadmill_already_registered_other_account, register("XQ01A1B2C3D4").dialogTitle)
        assertEquals(CommonUi.string.common_device_pulse_already_registered_other_account, register("VLV-HEART-200830000123").dialogTitle)
        // 0 on a free account: already registered, but the subscription is needed.
        answer = answer.copy(status = 0, subscription = 0)
        // subscription goes back to 0 here, because the previous step left it at 2.
        register("XQ02A1B2C3D4").let {
            assertEquals(CommonUi.string.common_subscription_text, it.dialogTitle)
            // The OK action goes home, where status 1 on a free account led to the subscription
            // prompt instead.
            assertEquals(DialogActions.goHome, it.okDialogAction)
        }
    }
}
