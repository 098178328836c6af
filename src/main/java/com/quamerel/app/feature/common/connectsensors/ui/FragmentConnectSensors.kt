/*
 * Runs the screen where the user pairs workout sensors before a session, then hands off to the
 * session or free-training screen. onViewCreated sets up the header and sensor images, and
 * onActivityCreated lets displayUI pick one of five handled modes from
 * connectSensorsVM.uiDisplayType. Each mode starts its own scans, delayed Timer tasks and LiveData
 * observers. Status observers turn connection-state strings into each tile's connecting,
 * connected, disconnected or error look, and navigation observers call
 * navigateToOnDemandSessionOrFreeTraining once the required sensors report CONNECTED. The
 * TimerTask fields are shared with stopTimers, which both exit paths call, and the companion flags
 * hold back repeated Bluetooth and location prompts across instances.
 */
package com.quamerel.app.feature.common.connectsensors.ui

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentConnectSensorsBinding
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import com.common.ui.AdapterDialog
import com.common.ui.ConnectSensorDelegate
import com.common.ui.SensorSelectorAdapter
import com.common.ui.SensorUiModel
import com.common.ui.isVisible
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.boxing.sensors.ui.BoxingSensorsManager
import com.quamerel.app.feature.common.connectsensors.ui.data.SensorSuntoParams
import com.quamerel.app.feature.common.devices.data.DeviceParam
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.app.ui.base.navigation.ScreenResultReceiver
import com.quamerel.app.ui.base.navigation.delegateDialogResults
import com.quamerel.app.utils.ActivityUtils
import com.quamerel.bluetoothmodule.bluetooth.core.BLEDeviceManager
import com.quamerel.bluetoothmodule.bluetooth.datamodels.GenericSensor
import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorStates
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidSmartBike
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidTreadMill
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.User
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.viewBinding
import com.quamerel.utils.extensions.observe
import java.util.Timer
import java.util.TimerTask
import kotlin.concurrent.schedule
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Implements ConnectSensorDelegate so that both picker adapters, built below with connectSensor =
 * this, report a chosen or dismissed sensor back through onConnectSensor and onCloseDialog.
 */
class FragmentConnectSensors :
    BaseFragment(R.layout.fragment_connect_sensors), ConnectSensorDelegate {

    //Injections
    private val args: FragmentConnectSensorsArgs by navArgs()
    /**
     * Koin receives the four navigation arguments positionally through parametersOf, so their
     * order has to match the order in which the ConnectSensorsVM definition reads them.
     * viewModel() scopes the instance to this fragment.
     */
    internal val connectSensorsVM: ConnectSensorsVM by viewModel {
        parametersOf(
            args.StringSessionId,
            args.StringSensorsStateDisplayUi,
            args.StringLiveSessionInfo,
            args.StringFromWhichScreen
        )
    }
    /**
     * Updates from this client are requested in onResume and removed in onPause with the same
     * locationCallback instance, which is what pairs the two calls.
     */
    private val fusedLocationClient: FusedLocationProviderClient by inject()
    /**
     * These are resolved with inject() rather than viewModel(), so their Koin definitions decide
     * how long they live and whether another screen sees the same instance. This fragment's
     * lifecycle does not decide that.
     */
    internal val quamerelSensorVM: QuamerelSensorVM by inject()
    internal val heartRateSensorViewModel: HeartRateSensorManager by inject()
    private val sharedSensorsViewModel: SharedSensorsViewModel by inject()
    internal val boxingSensorsManager: BoxingSensorsManager by inject()

    //DIALOG SENSORS
    private val resourceHeaderDialog =
        if (sportManager.currentType == "RUNNING") R.drawable.ic_treadmill_sensor_icon else R.drawable.bike_sensor_ic
    /**
     * Both adapters are built when the fragment is constructed and report back through
     * ConnectSensorDelegate. The Quamerel header icon uses the sport type read at that moment and
     * never changes.
     */
    internal val heartRateAdapterDialog =
        AdapterDialog(SensorSelectorAdapter(R.drawable.heart_icon_sensor, true, connectSensor = this))
    internal val quamerelSensorAdapterDialog =
        AdapterDialog(SensorSelectorAdapter(resourceHeaderDialog, false, connectSensor = this))
    /**
     * mapListToUiDisplaySensors always adds one blank entry before the real sensors, so a list
     * holding a single found sensor already has size 2.
     */
    internal val minimumBleDevicesToDisplayDialog = 2

    //Binding
    internal val connectSensorsFragmentBinding: FragmentConnectSensorsBinding by viewBinding(
        FragmentConnectSensorsBinding::bind
    )

    //Location objects
    private val locationCallback = object : LocationCallback() {}

    companion object {
        /**
         * Request code for the system Bluetooth-enable screen that initBLEModule starts.
         */
        private const val REQUEST_ENABLE_BT = 1000
        /**
         * Because these flags live in the companion, they outlive any single fragment instance.
         * Within one process the Bluetooth enable request and the location dialog are therefore
         * each shown at most once, even when the screen is left and opened again.
         */
        private var bluetoothToActivateAsked = false
        private var locationToActivateAsked = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Lets binding expressions observe LiveData against the view's lifecycle instead of the
        // fragment's.
        connectSensorsFragmentBinding.lifecycleOwner = viewLifecycleOwner
        (connectSensorsVM as? ScreenResultReceiver)?.let { delegateDialogResults(it) }
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).apply {
            hideActionBar()
            hideBottomBar()
        }
        // initHeader reads view!!, which is already set by the time onViewCreated runs.
        initHeader()
        setBackground()
        // The sport type is read once here, so a later change of sportManager.currentType does not
        // refresh the tile images.
        setImageSensors()
        analyticsHelper.logEvent(
            "sensors_open_menu",
            null
        )
    }

    /**
     * Runs after onViewCreated, so the binding, header and images already exist when displayUI
     * starts the mode's scans and observers. The click and register-list observers are attached
     * after that.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeBaseEvents(connectSensorsVM)
        if (!resourceUtils.isTablet()) changeOrientation(false)
        displayUI()
        setListeners()
        observeOnClickButtonSensors()
        observeRegisterList()
    }

    private fun observeRegisterList() {
        // launchWhenStarted on the view's lifecycleScope suspends the collection while the view is
        // below STARTED and cancels it when the view is destroyed.
        val boxingSensorsToRegister = boxingSensorsManager.boxingSensorsToRegister
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { RegisterListObserver(this@FragmentConnectSensors).observe(boxingSensorsToRegister) }
    }

    private fun setListeners() {
        // Passing true lets navigateToOnDemandSessionOrFreeTraining drop an HR sensor that is not
        // yet connected in HR_AND_QUAMEREL_SENSOR mode. It also lets openFreeTraining pass the tap
        // along.
        connectSensorsFragmentBinding.continueWithoutSensorsButton.setOnClickListener {
            navigateToOnDemandSessionOrFreeTraining(true)
            analyticStartClassWithoutSensor()
        }
        connectSensorsFragmentBinding.closeButton.setOnClickListener {
            onBackPressed()
        }
        connectSensorsFragmentBinding.getSensorsLink.setOnClickListener {
            // The free-training origin logs a plain event. Every other origin, including a null
            // fromWhichScreen, logs the class event with the session id, the duration as text and
            // an empty trainer_id.
            if (connectSensorsVM.fromWhichScreen != null && connectSensorsVM.fromWhichScreen == "FREE_SCREEN")
            analyticsHelper.logEvent(
                "sensors_shop_free_training",
                null
            )
             else analyticsHelper.firebaseAnalytics.logEvent(
                 "sensors_shop_class"
            ) {
                param("class_id", connectSensorsVM.sessionId)
                param("class_duration", "${connectSensorsVM.liveSessionInfo.duration}")
                param("trainer_id", "")
            }
            // ACTION_VIEW hands the address to whichever app handles it. With no attached
            // activity, the ?. call makes the tap do nothing beyond the analytics event.
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example/collections/bicicleta"))
            activity?.startActivity(intent)
        }
    }

    /**
     * isLiveSession is checked before isReemision. A session flagged as both therefore logs only
     * the live event, which also carries no trainer_id. A session flagged as neither counts as
     * on-demand.
     */
    private fun analyticStartClassWithoutSensor() {
        if (connectSensorsVM.liveSessionInfo.isLiveSession) {
            analyticsHelper.firebaseAnalytics.logEvent(
                "class_live_start_no_sensors"
            ) {
                param("class_id", connectSensorsVM.sessionId)
                param("class_duration", "${connectSensorsVM.liveSessionInfo.duration}")
            }
        } else if (connectSensorsVM.liveSessionInfo.isReemision) {
            analyticsHelper.firebaseAnalytics.logEvent(
                "class_reemission_start_no_sensors"
            ) {
                param("class_id", connectSensorsVM.sessionId)
                param("class_duration", "${connectSensorsVM.liveSessionInfo.duration}")
                param("trainer_id", "")
            }
        } else analyticsHelper.firebaseAnalytics.logEvent(
            "class_ondemand_start_no_sensors"
        ) {
            param("class_id", connectSensorsVM.sessionId)
            param("class_duration", "${connectSensorsVM.liveSessionInfo.duration}")
            param("trainer_id", "")
        }
    }

    /**
     * Each branch owns the whole setup for its mode: which tiles show, which scans start and which
     * observers attach. A type not listed falls into else, where nothing starts and no navigation
     * observer is attached, so nothing on this screen connects in that case.
     */
    private fun displayUI() {
        when (connectSensorsVM.uiDisplayType) {
            UIDisplayType.BOXING_SENSORS -> {
                displayBoxingSensors()
                initBoxingConnection()
                observeBoxingSensorsState()
                observeBoxingBatterySensors()
                observeBoxingSensorReconnection()
                observeBoxingDisconnection()
            }
            UIDisplayType.HR_AND_WITHOUT_SENSORS -> {
                // The HR manager is reset and initialised before its observers are attached below.
                // startScanHeartRate only schedules the scan, so scanning begins about 3000 ms
                // after this branch runs.
                heartRateSensorViewModel.resetStatus()
                heartRateSensorViewModel.initBluetoothHearRateService()
                startScanHeartRate()
                observeSuntoHrUI()
                displayHrAndWithoutSensors()
                observeHeartRateConnectionUI()
                observeHrSensorList()
                observeNavigationStateOnlyHR()
            }
            UIDisplayType.ONLY_HR -> {
                // Same HR setup as the branch above, but the continue button is hidden, so the
                // user cannot skip the heart-rate sensor here.
                displayOnlyHr()
                heartRateSensorViewModel.resetStatus()
                heartRateSensorViewModel.initBluetoothHearRateService()
                startScanHeartRate()
                observeSuntoHrUI()
                observeHeartRateConnectionUI()
                observeHrSensorList()
                observeNavigationStateOnlyHR()
            }
            UIDisplayType.HR_AND_QUAMEREL_SENSOR -> {
                // The only mode that also drives the quamerelSensor tile.
                // connectWithSensorIfStoredLocally schedules the saved sensor's connection before
                // the picker and navigation observers attach, and navigation waits for
                // allSensorConnected.
                heartRateSensorViewModel.resetStatus()
                heartRateSensorViewModel.initBluetoothHearRateService()
                startScanHeartRate()
                observeSuntoHrUI()
                observeHeartRateConnectionUI()
                connectWithSensorIfStoredLocally()
                observeHrSensorList()
                observeQuamerelSensorConnectionUI()
                observeNavigationStateHrAndQuamerelSensor()
            }
            UIDisplayType.ECG_SENSOR -> {
                // ECG reuses the boxing layout and manager: init and startSensorScan run first,
                // then setEcg. Only the heart-rate tile stays visible, and the continue button is
                // hidden.
                displayBoxingSensors()
                initEcgConnection()
                boxingSensorsManager.setEcg()
                connectSensorsFragmentBinding.continueWithoutSensorsButton.isVisible(false)
                connectSensorsFragmentBinding.boxingSensorsGloves.isVisible(false)
                connectSensorsFragmentBinding.boxingBagSensor.isVisible(false)
                connectSensorsFragmentBinding.boxingSensorsSeparator.isVisible(false)
                connectSensorsFragmentBinding.boxingHeartRateSensor.isVisible(true)
                observeEcgHr()
                observeBoxingBatterySensors()
            }
            else -> {
            }
        }
    }

    /**
     * Kept so that stopTimers can cancel the delayed scan when the screen is left within the 3000
     * ms.
     */
    private var startTimerHeartRateScan: TimerTask? = null
    private fun startScanHeartRate() {
        // Each call creates a new non-daemon Timer thread. The block runs on that thread, not the
        // main thread, 3000 ms after scheduling.
        startTimerHeartRateScan = Timer("Delay to start scanning heart rate", false).schedule(3000) {
            heartRateSensorViewModel.startScanHeartRateSensor()
        }
    }

    private fun displayHrAndWithoutSensors() {
        // Hides the quamerelSensor tile and its separator but keeps continue visible, so heart
        // rate can be skipped in this mode.
        connectSensorsFragmentBinding.quamerelSensorsSeparator.visibility = View.GONE
        connectSensorsFragmentBinding.quamerelSensor.visibility = View.GONE
        connectSensorsFragmentBinding.continueWithoutSensorsButton.visibility = View.VISIBLE
    }

    private fun displayOnlyHr() {
        // Unlike displayHrAndWithoutSensors, this also hides the continue button.
        connectSensorsFragmentBinding.continueWithoutSensorsButton.visibility = View.GONE
        connectSensorsFragmentBinding.quamerelSensor.visibility = View.GONE
        connectSensorsFragmentBinding.quamerelSensorsSeparator.visibility = View.GONE
    }

    private fun displayBoxingSensors() {
        // Swaps the whole quamerelSensors block for the boxing block.
        connectSensorsFragmentBinding.quamerelSensors.visibility = View.GONE
        connectSensorsFragmentBinding.boxingSensors.visibility = View.VISIBLE
        // Each tile gets three drawables, in the same argument order that setImageSensors uses for
        // the quamerelSensor tile.
        connectSensorsFragmentBinding.boxingLeftPunchSensor.setSensorImages(
            R.drawable.ic_boxing_left_punch_disconnected,
            R.drawable.ic_boxing_left_punch_connected,
            R.drawable.ic_boxing_left_punch_disconnected
        )
        connectSensorsFragmentBinding.boxingRightPunchSensor.setSensorImages(
            R.drawable.ic_boxing_right_punch_disconnected,
            R.drawable.ic_boxing_right_punch_connected,
            R.drawable.ic_boxing_left_punch_disconnected
        )
        connectSensorsFragmentBinding.boxingBagSensor.setSensorImages(
            R.drawable.ic_boxing_bag_sensor_disconnected,
            R.drawable.ic_boxing_bag_sensor_connected,
            R.drawable.ic_boxing_bag_sensor_disconnected
        )
        connectSensorsFragmentBinding.boxingHeartRateSensor.setSensorImages(
            R.drawable.ic_boxing_ecg_sensor_disconnected,
            R.drawable.ic_ecg_sensor_connected,
            R.drawable.ic_boxing_ecg_sensor_disconnected
        )
    }


    private fun initBoxingConnection() {
        // init runs before startSensorScan here and in initEcgConnection. The two methods are
        // identical; in the ECG mode displayUI calls setEcg afterwards.
        boxingSensorsManager.init()
        boxingSensorsManager.startSensorScan()
    }

    private fun initEcgConnection() {
        boxingSensorsManager.init()
        boxingSensorsManager.startSensorScan()
    }

    private fun initHeader() {
        // view!! throws before onCreateView or after onDestroyView. The only caller is
        // onViewCreated, where the view is set.
        view!!.findViewById<AppCompatImageView>(R.id.logo)
            .setImageResource(R.drawable.quamerel_logo)
        view!!.findViewById<AppCompatImageView>(R.id.separator)
            .setImageResource(com.common.ui.R.drawable.separator)
        view!!.findViewById<AppCompatTextView>(R.id.title)
            .setText(com.common.ui.R.string.connect_sensors_title_text)
    }

    private fun setBackground() {
        // The choice depends on isTablet, not on the current orientation: phones always get the
        // portrait background and tablets always get the landscape one.
        if (!resourceUtils.isTablet()) {
            connectSensorsFragmentBinding.bikeSensorsContainer.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_bike_portrait)
        } else {
            connectSensorsFragmentBinding.bikeSensorsContainer.background =
                ContextCompat.getDrawable(requireContext(), R.drawable.background_bike_landscape)
        }
    }

    /**
     * Sport types other than these three leave the Quamerel sensor images unchanged. ACTIVE uses one
     * image for every state.
     */
    private fun setImageSensors() {
        when (sportManager.currentType) {
            "RUNNING" -> {
                connectSensorsFragmentBinding.quamerelSensor.setSensorImages(
                    R.drawable.ic_treadmill_sensor_icon,
                    R.drawable.ic_treadmill_sensor_icon_connected,
                    R.drawable.ic_treadmill_sensor_icon_error
                )
            }
            "ACTIVE" -> {
                connectSensorsFragmentBinding.quamerelSensor.setSensorImages(
                    R.drawable.ic_active_sport_resource,
                    R.drawable.ic_active_sport_resource,
                    R.drawable.ic_active_sport_resource
                )
            }
            "CYCLING" -> {
                connectSensorsFragmentBinding.quamerelSensor.setSensorImages(
                    R.drawable.bike_sensor_ic,
                    R.drawable.ic_bike_connected_sensor,
                    com.common.ui.R.drawable.bike_error_sensor
                )
            }
        }
        // The heart-rate tile images are set for every sport, including sport types that none of
        // the cases above match.
        connectSensorsFragmentBinding.ecgSensor.setSensorImages(
            R.drawable.bike_ecg_ic,
            R.drawable.ic_ecg_sensor_connected,
            R.drawable.ecg_error_ic
        )
    }

    private fun observeOnClickButtonSensors() {
        // These tile flags act as one-shot events. A handler acts only on true and writes false
        // back, and that false emission then reaches the same handler, which ignores it.
        observe(this, connectSensorsFragmentBinding.quamerelSensor.quitSensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.quamerelSensor.quitSensorTapped.value = false
                quamerelSensorVM.disconnectSensor()
            }
        }

        // The ecgSensor tile shows whichever HR source is in use, but its quit tap disconnects
        // only through heartRateSensorViewModel.
        observe(this, connectSensorsFragmentBinding.ecgSensor.quitSensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.ecgSensor.quitSensorTapped.value = false
                heartRateSensorViewModel.disconnectHeartRate()
            }
        }

        observe(this, connectSensorsFragmentBinding.quamerelSensor.retrySensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.quamerelSensor.quitSensorTapped.value = false
                // reconnectQuamerelSensor shows the connecting look at once and starts the actual
                // retry 5000 ms later.
                reconnectQuamerelSensor()
                analyticsHelper.logEvent(
                    "sensors_bike_retry",
                    null
                )
            }
        }

        observe(this, connectSensorsFragmentBinding.ecgSensor.retrySensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.ecgSensor.quitSensorTapped.value = false
                reconnectHeartRate()
                analyticsHelper.logEvent(
                    "sensors_hr_retry",
                    null
                )
            }
        }
    }

    private fun observeHeartRateConnectionUI() {
        // BLE HR status and battery both go to the ecgSensor tile. observeSuntoHrUI writes to the
        // same tile, so the most recent emission from either source decides what it shows.
        observe(this, heartRateSensorViewModel.statusHeartRateConnection) {
            setHeartSensorStatusUI(it)
        }
        observe(this, heartRateSensorViewModel.batteryLevel) {
            connectSensorsFragmentBinding.ecgSensor.setBatteryLevel(it)
        }
    }

    private fun observeQuamerelSensorConnectionUI() {
        observe(this, quamerelSensorVM.statusQuamerelSensor) {
            setQuamerelSensorStatusUI(it)
        }
    }

    /**
     * AUTHENTICATED and CONNECTING both show as connecting. Any other string, including one that
     * matches none of the cases, shows as disconnected without an analytics event. A null sensor
     * name gives an empty label.
     */
    private fun setQuamerelSensorStatusUI(it: String) {
        when (it) {
            SensorStates.AUTHENTICATED -> connectSensorsFragmentBinding.quamerelSensor.setConnecting()
            SensorStates.CONNECTED -> {
                connectSensorsFragmentBinding.quamerelSensor.setConnected(quamerelSensorVM.currentSensorName.orEmpty())
                analyticsHelper.logEvent(
                    "sensors_bike_connected",
                    null
                )
            }
            SensorStates.DISCONNECTED -> {
                connectSensorsFragmentBinding.quamerelSensor.setDisconnected()
                analyticsHelper.logEvent(
                    "sensors_bike_disconnected",
                    null
                )
            }
            SensorStates.CONNECTING -> connectSensorsFragmentBinding.quamerelSensor.setConnecting()
            SensorStates.ERROR -> {
                connectSensorsFragmentBinding.quamerelSensor.setError()
                analyticsHelper.logEvent(
                    "sensors_bike_error",
                    null
                )
            }
            else -> connectSensorsFragmentBinding.quamerelSensor.setDisconnected()
        }
    }

    /**
     * Unlike the quamerelSensor mapping there is no else, so DISCOVERED and any unlisted string
     * leave the tile as it is. Reaching CONNECTED also stops the HR scan.
     */
    private fun setHeartSensorStatusUI(it: String) {
        Timber.d("#sensorLifeCycle estado conexion hr $it")
        when (it) {
            SensorStates.DISCONNECTED -> {
                connectSensorsFragmentBinding.ecgSensor.setDisconnected()
                analyticsHelper.logEvent(
                    "sensors_hr_disconnected",
                    null
                )
            }
            SensorStates.DISCOVERED -> {
            }
            SensorStates.CONNECTING -> {
                connectSensorsFragmentBinding.ecgSensor.setConnecting()
                analyticsHelper.logEvent(
                    "sensors_hr_connect",
                    null
                )
            }
            SensorStates.CONNECTED -> {
                connectSensorsFragmentBinding.ecgSensor.setConnected(
                    heartRateSensorViewModel.currentHeartRateSensor.deviceName.orEmpty()
                )
                heartRateSensorViewModel.stopScanHeartRate()
                analyticsHelper.logEvent(
                    "sensors_hr_connected",
                    null
                )
            }
            SensorStates.ERROR -> {
                connectSensorsFragmentBinding.ecgSensor.setError()
                analyticsHelper.logEvent(
                    "sensors_hr_error",
                    null
                )
            }
        }
    }

    private fun observeBoxingSensorsState() {
        // Starts the view model's countdown, which stopTimers stops again. The coroutine below
        // runs on the fragment's lifecycleScope, not the view's as in observeRegisterList.
        connectSensorsVM.timerManager.startCountDown()
        lifecycleScope.launchWhenStarted(observeBoxingSensorsState1(this))
        // These tiles use the sensors-package SensorStates, a different type from the
        // bluetooth-module SensorStates behind the HR and quamerelSensor tiles. A value outside
        // the four cases leaves the tile unchanged.
        observe(this, boxingSensorsManager.sensorUI().leftConnection) {
            when (it) {
                com.quamerel.sensors.movesense.SensorStates.CONNECTING -> {
                    connectSensorsFragmentBinding.boxingLeftPunchSensor.setConnecting()
                }
                com.quamerel.sensors.movesense.SensorStates.CONNECTED -> {
                    connectSensorsFragmentBinding.boxingLeftPunchSensor.setConnected(
                        boxingSensorsManager.leftSensorName()
                    )
                }
                com.quamerel.sensors.movesense.SensorStates.DISCONNECTED -> {
                    connectSensorsFragmentBinding.boxingLeftPunchSensor.setDisconnected()
                }
                com.quamerel.sensors.movesense.SensorStates.ERROR -> {
                    connectSensorsFragmentBinding.boxingLeftPunchSensor.setError()
                }
            }
        }

        observe(this, boxingSensorsManager.sensorUI().rightConnection) {
            when (it) {
                com.quamerel.sensors.movesense.SensorStates.CONNECTING -> {
                    connectSensorsFragmentBinding.boxingRightPunchSensor.setConnecting()
                }
                com.quamerel.sensors.movesense.SensorStates.CONNECTED -> {
                    connectSensorsFragmentBinding.boxingRightPunchSensor.setConnected(
                        boxingSensorsManager.rightSensorName()
                    )
                }
                com.quamerel.sensors.movesense.SensorStates.DISCONNECTED -> {
                    connectSensorsFragmentBinding.boxingRightPunchSensor.setDisconnected()
                }
                com.quamerel.sensors.movesense.SensorStates.ERROR -> {
                    connectSensorsFragmentBinding.boxingRightPunchSensor.setError()
                }
            }
        }

        observe(this, boxingSensorsManager.sensorUI().bagConnection) {
            when (it) {
                com.quamerel.sensors.movesense.SensorStates.CONNECTING -> {
                    connectSensorsFragmentBinding.boxingBagSensor.setConnecting()
                }
                com.quamerel.sensors.movesense.SensorStates.CONNECTED -> {
                    connectSensorsFragmentBinding.boxingBagSensor.setConnected(
                        boxingSensorsManager.bagSensorName()
                    )
                }
                com.quamerel.sensors.movesense.SensorStates.DISCONNECTED -> {
                    connectSensorsFragmentBinding.boxingBagSensor.setDisconnected()
                }
                com.quamerel.sensors.movesense.SensorStates.ERROR -> {
                    connectSensorsFragmentBinding.boxingBagSensor.setError()
                }
            }
        }

        // The heart-rate tile observer is shared with the ECG mode through observeEcgHr.
        observeHr()
    }

    private fun observeHr() {
        observe(this, boxingSensorsManager.sensorUI().heartConnection) {
            when (it) {
                com.quamerel.sensors.movesense.SensorStates.CONNECTING -> {
                    connectSensorsFragmentBinding.boxingHeartRateSensor.setConnecting()
                }
                com.quamerel.sensors.movesense.SensorStates.CONNECTED -> {
                    connectSensorsFragmentBinding.boxingHeartRateSensor.setConnected(
                        boxingSensorsManager.heartSensorName()
                    )
                }
                com.quamerel.sensors.movesense.SensorStates.DISCONNECTED -> {
                    connectSensorsFragmentBinding.boxingHeartRateSensor.setDisconnected()
                }
                com.quamerel.sensors.movesense.SensorStates.ERROR -> {
                    connectSensorsFragmentBinding.boxingHeartRateSensor.setError()
                }
            }
        }
    }

    private fun observeEcgHr() {
        // Same countdown start as the boxing mode, followed by the ECG coroutine and the shared
        // heart-rate tile observer.
        connectSensorsVM.timerManager.startCountDown()
        lifecycleScope.launchWhenStarted(observeEcgHr1(this))
        observeHr()
    }

    private fun observeSuntoHrUI() {
        // The sunto device drives the same ecgSensor tile as the BLE HR manager, using the
        // sensors-package states. The connected label reads suntoDevice().name at the moment of
        // connection.
        observe(this, connectSensorsVM.suntoDeviceConnection()) {
            when (it) {
                com.quamerel.sensors.movesense.SensorStates.CONNECTING -> {
                    connectSensorsFragmentBinding.ecgSensor.setConnecting()
                }
                com.quamerel.sensors.movesense.SensorStates.CONNECTED -> {
                    connectSensorsFragmentBinding.ecgSensor.setConnected(
                        connectSensorsVM.suntoDevice().name
                    )
                }
                com.quamerel.sensors.movesense.SensorStates.DISCONNECTED -> {
                    connectSensorsFragmentBinding.ecgSensor.setDisconnected()
                }
                com.quamerel.sensors.movesense.SensorStates.ERROR -> {
                    connectSensorsFragmentBinding.ecgSensor.setError()
                }
            }
        }

        // Sunto battery readings go to the same tile as the BLE HR battery readings.
        observe(this, connectSensorsVM.suntoDeviceBattery()) {
            connectSensorsFragmentBinding.ecgSensor.setBatteryLevel(it)
        }
    }

    private fun observeBoxingBatterySensors() {
        // One tile per position. Values go straight to setBatteryLevel with no range check here.
        observe(this, boxingSensorsManager.sensorUI().leftSensorBattery) {
            connectSensorsFragmentBinding.boxingLeftPunchSensor.setBatteryLevel(it)
        }
        observe(this, boxingSensorsManager.sensorUI().rightSensorBattery) {
            connectSensorsFragmentBinding.boxingRightPunchSensor.setBatteryLevel(it)
        }
        observe(this, boxingSensorsManager.sensorUI().bagSensorBattery) {
            connectSensorsFragmentBinding.boxingBagSensor.setBatteryLevel(it)
        }

        observe(this, boxingSensorsManager.sensorUI().heartRateSensorBattery) {
            connectSensorsFragmentBinding.boxingHeartRateSensor.setBatteryLevel(it)
        }
    }

    private fun observeBoxingSensorReconnection() {
        // A false result from reconnect shows the same busy-Bluetooth message that onBackPressed
        // uses. The retry event is logged either way.
        observe(this, connectSensorsFragmentBinding.boxingLeftPunchSensor.retrySensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.boxingRightPunchSensor.retrySensorTapped.value =
                    false
                if (!boxingSensorsManager.reconnect("VLV-LEFT")) {
                    connectSensorsVM.displayMessage(com.common.ui.R.string.connect_sensors_ble_operation_text)
                }
                analyticsHelper.logEvent(
                    "boxing_left_retry",
                    null
                )
            }
        }

        observe(this, connectSensorsFragmentBinding.boxingRightPunchSensor.retrySensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.boxingLeftPunchSensor.retrySensorTapped.value =
                    false
                if (!boxingSensorsManager.reconnect("VLV-RIGHT")) {
                    connectSensorsVM.displayMessage(com.common.ui.R.string.connect_sensors_ble_operation_text)
                }
                analyticsHelper.logEvent(
                    "boxing_right_retry",
                    null
                )
            }
        }

        observe(this, connectSensorsFragmentBinding.boxingBagSensor.retrySensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.boxingBagSensor.retrySensorTapped.value = false
                if (!boxingSensorsManager.reconnect("VLV-BAG")) {
                    connectSensorsVM.displayMessage(com.common.ui.R.string.connect_sensors_ble_operation_text)
                }
                analyticsHelper.logEvent(
                    "boxing_bag_retry",
                    null
                )
            }
        }

        observe(this, connectSensorsFragmentBinding.boxingHeartRateSensor.retrySensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.boxingHeartRateSensor.retrySensorTapped.value =
                    false
                if (!boxingSensorsManager.reconnect("VLV-HEART")) {
                    connectSensorsVM.displayMessage(com.common.ui.R.string.connect_sensors_ble_operation_text)
                }
                analyticsHelper.logEvent(
                    "boxing_hr_retry",
                    null
                )
            }
        }
    }

    private fun observeBoxingDisconnection() {
        // Quit taps pass the same device identifiers as the retry taps to disconnectDevice. They
        // read no result and log no analytics event.
        observe(this, connectSensorsFragmentBinding.boxingLeftPunchSensor.quitSensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.boxingRightPunchSensor.quitSensorTapped.value = false
                boxingSensorsManager.disconnectDevice("VLV-LEFT")
            }
        }

        observe(this, connectSensorsFragmentBinding.boxingRightPunchSensor.quitSensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.boxingLeftPunchSensor.quitSensorTapped.value = false
                boxingSensorsManager.disconnectDevice("VLV-RIGHT")
            }
        }

        observe(this, connectSensorsFragmentBinding.boxingBagSensor.quitSensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.boxingBagSensor.quitSensorTapped.value = false
                boxingSensorsManager.disconnectDevice("VLV-BAG")
            }
        }

        observe(this, connectSensorsFragmentBinding.boxingHeartRateSensor.quitSensorTapped) {
            if (it) {
                connectSensorsFragmentBinding.boxingHeartRateSensor.quitSensorTapped.value = false
                boxingSensorsManager.disconnectDevice("VLV-HEART")
            }
        }
    }

    override fun onResume() {
        // checkLocationPermission runs on every resume, so coming back from the system permission,
        // Bluetooth or location screens runs the BLE setup again. The companion flags stop the
        // prompts from repeating.
        super.onResume()
        checkLocationPermission()
        // Uses a default LocationRequest. onResume runs on the main thread, so Looper.myLooper()
        // delivers callbacks on the main looper.
        fusedLocationClient.requestLocationUpdates(
            LocationRequest(),
            locationCallback,
            Looper.myLooper()
        )
    }

    override fun onPause() {
        // Removal happens before super.onPause, mirroring the request that follows super.onResume.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        super.onPause()
        // Closes whatever dialog ActivityUtils currently holds, so none stays over the paused
        // screen.
        ActivityUtils.dismissDialog()
    }

    /**
     * While a Bluetooth operation is in progress, back is refused with a message and the sensors
     * are left as they are. Otherwise every sensor family is disconnected first. Then navigateBack
     * decides: true runs the default back handling and returns true, false goes home and returns
     * false.
     */
    override fun onBackPressed() =
        if (connectSensorsVM.bluetoothOperationInProgress()) {
            connectSensorsVM.displayMessage(com.common.ui.R.string.connect_sensors_ble_operation_text)
            false
        } else {
            disconnectSensors()
            if (connectSensorsVM.navigateBack()) {
                super.onBackPressed()
                true
            } else {
                connectSensorsVM.goToHome()
                false
            }
        }

    /**
     * Teardown comes before anything else: observers are removed on the UI thread, timers are
     * cancelled and scans are stopped. That teardown still happens when isValidUser rejects the
     * data and no navigation follows, leaving the screen with its scans stopped.
     */
    fun navigateToOnDemandSessionOrFreeTraining(continueButtonTapped: Boolean = false) {
        removeObservers()
        stopTimers()
        stopScan()
        //Navigate only when the user data is valid.
        if (connectSensorsVM.isValidUser(
                (sessionViewModel.userData.value as Profile?)?.toUser(),
                userProfile
            )
        ) {
            // Only SCENIC_SCREEN and HOME_SCREEN log an open event. FREE_SCREEN hands off to
            // openFreeTraining and returns, so it never reaches goToOnDemandSession. Any other
            // value, including null, continues without logging.
            when (connectSensorsVM.fromWhichScreen) {
                "SCENIC_SCREEN" -> {
                    analyticsHelper.firebaseAnalytics.logEvent(
                        "class_scenic_open"
                    ) {
                        param("class_id", connectSensorsVM.sessionId)
                        param("class_duration", "${connectSensorsVM.liveSessionInfo.duration}")
                    }
                }
                "HOME_SCREEN" -> {
                    analyticsHelper.firebaseAnalytics.logEvent(
                        "class_ondemand_open"
                    ) {
                        param("class_id", connectSensorsVM.sessionId)
                        param("class_duration", "${connectSensorsVM.liveSessionInfo.duration}")
                    }
                }
                "FREE_SCREEN" -> {
                    analyticsHelper.logEvent(
                        "sensors_connected_free_training",
                        null
                    )
                    openFreeTraining(continueButtonTapped)
                    return
                }
            }

            //If the HR sensor is neither connected nor connecting, navigate without it.
            if (connectSensorsVM.uiDisplayType == UIDisplayType.HR_AND_QUAMEREL_SENSOR &&
                heartRateSensorViewModel.statusHeartRateConnection.value != SensorStates.CONNECTED &&
                heartRateSensorViewModel.statusHeartRateConnection.value != SensorStates.CONNECTING &&
                continueButtonTapped
            ) {
                // The type drops to QUAMEREL_SENSOR_WITHOUT_HR only when the user tapped continue
                // and the HR sensor is neither CONNECTED nor CONNECTING. A null profile or user is
                // replaced by an empty default instead of blocking navigation.
                connectSensorsVM.goToOnDemandSession(
                    userProfile ?: Profile(),
                    UIDisplayType.QUAMEREL_SENSOR_WITHOUT_HR,
                    connectSensorsVM.liveSessionInfo,
                    (sessionViewModel.userData.value as Profile?)?.toUser() ?: User()
                )
            } else connectSensorsVM.goToOnDemandSession(
                userProfile ?: Profile(),
                connectSensorsVM.uiDisplayType,
                connectSensorsVM.liveSessionInfo,
                (sessionViewModel.userData.value as Profile?)?.toUser() ?: User()
            )
        }
    }

    /**
     * Passes uiDisplayType unchanged, with no drop to QUAMEREL_SENSOR_WITHOUT_HR as on the
     * on-demand path. The continue-tap flag is passed along, and a null profile or user is
     * replaced by an empty default.
     */
    private fun openFreeTraining(continueButtonTapped: Boolean) {
        analyticsHelper.logEvent(
            "sensors_connected_free_training",
            null
        )
        if (connectSensorsVM.isValidUser(
                (sessionViewModel.userData.value as Profile?)?.toUser(),
                userProfile
            )
        ) {
            connectSensorsVM.goToFreeTraining(
                continueButtonTapped,
                userProfile ?: Profile(),
                connectSensorsVM.uiDisplayType,
                connectSensorsVM.liveSessionInfo,
                (sessionViewModel.userData.value as Profile?)?.toUser() ?: User()
            )
        }
    }

    /**
     * Attached in the three modes that use the BLE HR manager. The observer object is given this
     * fragment.
     */
    private fun observeHrSensorList() =
        observe(this, heartRateSensorViewModel.sensors, HrSensorListObserver(this))

    /**
     * The Quamerel picker is fed only when no sensor is stored locally. This keeps it from competing
     * with the automatic connection above.
     */
    internal fun observeQuamerelSensorsList() {
        if (!quamerelSensorVM.thereAreAnySensorStoredLocally()) {
            observe(this, quamerelSensorVM.sensors, QuamerelSensorListObserver(this))
        }
    }

    /**
     * Cancelled by stopTimers, so a stored-sensor connection scheduled less than 1000 ms before
     * leaving never fires.
     */
    private var startTimerConnectQuamerelSensor: TimerTask? = null

    private fun connectWithSensorIfStoredLocally() {
        // Runs only when the stored name passes either the smart-bike or the treadmill check. Any
        // other name leaves the tile waiting for the picker.
        if (quamerelSensorVM.currentSensorName.isValidSmartBike() ||
            quamerelSensorVM.currentSensorName.isValidTreadMill()
        ) {
            // After a 1000 ms delay on a Timer thread, the HR scan is stopped before the Quamerel
            // connection starts. The flag set here marks the stored-sensor path in the view model.
            startTimerConnectQuamerelSensor =
                Timer("Delay to start connecting quamerel sensor", false).schedule(1000) {
                    connectSensorsVM.isThereAnySensorStoredLocally = true
                    heartRateSensorViewModel.stopScanHeartRate()
                    quamerelSensorVM.connectQuamerelSensor(quamerelSensorVM.macAddressSensor.orEmpty())
                }
        }
    }

    private fun observeNavigationStateOnlyHR() {
        // Each source has its own observer, but both re-read both statuses. For example, BLE HR
        // still CONNECTING while the sunto device turns CONNECTED still navigates.
        observe(this, heartRateSensorViewModel.statusHeartRateConnection) {
            if (heartRateSensorIsConnected()) {
                navigateToOnDemandSessionOrFreeTraining()
            }
        }
        observe(this, connectSensorsVM.suntoDeviceConnection()) {
            if (heartRateSensorIsConnected()) {
                navigateToOnDemandSessionOrFreeTraining()
            }
        }
    }

    private fun observeNavigationStateHrAndQuamerelSensor() {
        // Each source re-checks allSensorConnected, and navigation runs before the event is
        // logged. featured_id is empty when fromWhichScreen is null.
        observe(this, heartRateSensorViewModel.statusHeartRateConnection) {
            if (allSensorConnected()) {
                navigateToOnDemandSessionOrFreeTraining()
                analyticsHelper.firebaseAnalytics.logEvent(
                    "sensors_connected_class"
                ) {
                    param("class_id", connectSensorsVM.sessionId)
                    param(
                        "featured_id",
                        connectSensorsVM.fromWhichScreen ?: ""
                    )
                    param("class_duration", "${connectSensorsVM.liveSessionInfo.duration}")
                }
            }
        }
        observe(this, quamerelSensorVM.statusQuamerelSensor) {
            if (allSensorConnected()) {
                navigateToOnDemandSessionOrFreeTraining()
                analyticsHelper.firebaseAnalytics.logEvent(
                    "sensors_connected_class"
                ) {
                    param("class_id", connectSensorsVM.sessionId)
                    param(
                        "featured_id",
                        connectSensorsVM.fromWhichScreen ?: ""
                    )
                    param("class_duration", "${connectSensorsVM.liveSessionInfo.duration}")
                }
            }
        }

    }

    /**
     * Always puts a blank entry (empty name and MAC) ahead of the real sensors, so n sensors give
     * n + 1 items. For example, two found sensors give [blank, first, second]. A null deviceName
     * or macAdress becomes the text "null" through toString. Every entry starts with isConnected
     * false, and toList returns a read-only copy.
     */
    internal fun mapListToUiDisplaySensors(sensors: List<GenericSensor>): List<SensorUiModel> {
        val listSensors = mutableListOf<SensorUiModel>().apply {
            add(SensorUiModel(sensorDisplayName = "", macAddress = "", isConnected = false))
            addAll(sensors.map {
                SensorUiModel(
                    it.deviceName.toString(),
                    it.macAdress.toString(),
                    isConnected = false
                )
            })
        }
        return listSensors.toList()
    }

    /**
     * Either heart-rate source counts: the BLE HR manager or the Suunto device reporting CONNECTED.
     */
    private fun heartRateSensorIsConnected(): Boolean =
        heartRateSensorViewModel.statusHeartRateConnection.value == SensorStates.CONNECTED ||
            connectSensorsVM.suntoDeviceConnection().value == SensorStates.CONNECTED

    /**
     * The Quamerel sensor must be CONNECTED, plus a heart-rate source from either the BLE HR manager
     * or the Suunto device. For example, Quamerel CONNECTED with BLE HR CONNECTING and Suunto
     * CONNECTED gives true.
     */
    private fun allSensorConnected(): Boolean =
        quamerelSensorVM.statusQuamerelSensor.value == SensorStates.CONNECTED &&
                (heartRateSensorViewModel.statusHeartRateConnection.value == SensorStates.CONNECTED ||
                    connectSensorsVM.suntoDeviceConnection().value == SensorStates.CONNECTED)

    /**
     * For heart rate, Suunto devices are registered through the view model with a DeviceParam only
     * when the current sport supports them. Every other HR device connects over BLE. In both cases
     * the Quamerel sensor scan starts 3000 ms later.
     */
    override fun onConnectSensor(isHr: Boolean, macAddress: String, deviceName: String) {
        if (isHr) {
            if (sportManager.suntoHrAccelerationModalitiesCompatibility() &&
                with(Utils) { deviceName.isSuntoHrDevice() }
            ) {
                connectSensorsVM.registerSuuntoDevice(
                    DeviceParam(
                        authToken = sessionManager.getToken(),
                        idReference = with(Utils) { deviceName.toQuamerelDeviceApiFormat() },
                        macAddress = macAddress,
                        subscriptionType = subscriptionManager.currentType,
                        sportType = sportManager.currentType
                    )
                )
            } else {
                heartRateSensorViewModel.connectHeartRateSensor(deviceName, macAddress)
            }
            heartRateAdapterDialog.dismiss()
            // Stored so that stopTimers can cancel the follow-up scan if the screen is left before
            // the 3000 ms pass.
            timerQuamerelSensorsList = Timer("DELAY FOR DISPLAY NEXT DIALOG", false).schedule(3000) {
                quamerelSensorVM.startSensorScan()
            }
        } else {
            // The choice is stored on quamerelSensorVM before the connection starts, and only then
            // does the picker close.
            quamerelSensorVM.storeCurrentMacAddress(macAddress)
            quamerelSensorVM.storeCurrentSensorName(deviceName)
            quamerelSensorVM.connectQuamerelSensor(macAddress)
            quamerelSensorAdapterDialog.dismiss()
        }
    }

    /**
     * Closing the HR dialog without choosing still moves on to the Quamerel sensor scan after 3000
     * ms, the same as choosing one.
     */
    override fun onCloseDialog(isHr: Boolean) {
        // Each branch dismisses only its own picker. The Quamerel picker's close schedules nothing
        // further.
        if (isHr) {
            heartRateAdapterDialog.dismiss()
            //Time delay to show next dialog
            timerDelayForDisplayNextDialog =
                Timer("DELAY FOR DISPLAY NEXT DIALOG", false).schedule(3000) {
                    quamerelSensorVM.startSensorScan()
                }
        } else {
            quamerelSensorAdapterDialog.dismiss()
        }
    }

    /**
     * Pending timers are cancelled first, so no delayed scan or connection starts during teardown.
     * Then the HR scan, the shared reset, the boxing devices and finally the sunto device are
     * stopped in turn. The sunto disconnect uses suntoDevice()'s current MAC and name.
     */
    private fun disconnectSensors() {
        stopTimers()
        heartRateSensorViewModel.stopScanHeartRate()
        sharedSensorsViewModel.resetHeartRateAndSmartBikeBluetooth()
        boxingSensorsManager.stopScan()
        boxingSensorsManager.disconnectDevices()
        val sensorSuntoParams = SensorSuntoParams(
            macAddress = connectSensorsVM.suntoDevice().mac,
            name = connectSensorsVM.suntoDevice().name
        )
        connectSensorsVM.disconnectSuntoDevice(sensorSuntoParams)
    }

    private fun stopTimers() {
        // A handle stays null until its mode schedules it, so ?. skips modes that never started
        // one. cancel prevents a pending run but does not interrupt a block already running.
        startTimerHeartRateScan?.cancel()
        startTimerConnectQuamerelSensor?.cancel()
        timerQuamerelSensorsList?.cancel()
        timerDelayForDisplayNextDialog?.cancel()
        connectSensorsVM.timerManager.stopCountDown()
    }

    private fun removeObservers() {
        // runOnUiThread runs the task at once when already on the main thread and posts it
        // otherwise. With no attached activity nothing is removed.
        activity?.runOnUiThread(RemoveObserversTask(this))
    }

    private fun stopScan() {
        // Only the HR and quamerelSensor scans stop here. The boxing scan is stopped in
        // disconnectSensors.
        heartRateSensorViewModel.stopScanHeartRate()
        quamerelSensorVM.stopScan()
    }

    /**
     * Two separate handles for the same 3000 ms follow-up scan: onCloseDialog sets this one,
     * onConnectSensor the next one, and stopTimers cancels both.
     */
    private var timerDelayForDisplayNextDialog: TimerTask? = null
    private var timerQuamerelSensorsList: TimerTask? = null
    internal fun displayHeartRateDialog() {
        // The flag is set before show, so repeated list updates show the picker only once. Nothing
        // in this class clears it, so these methods do not reopen a picker after it is dismissed.
        if (!heartRateAdapterDialog.isAlreadyDisplayed) {
            heartRateAdapterDialog.apply {
                isAlreadyDisplayed = true
                show(this@FragmentConnectSensors.parentFragmentManager, "dialog_sensors_heart_rate")
            }
        }
    }

    internal fun displayQuamerelSensorDialog() {
        if (!quamerelSensorAdapterDialog.isAlreadyDisplayed) {
            quamerelSensorAdapterDialog.apply {
                isAlreadyDisplayed = true
                show(this@FragmentConnectSensors.parentFragmentManager, "dialog_quamerel_sensors")
            }
        }
    }


    private fun reconnectHeartRate() {
        // The tile shows connecting immediately, and ReconnectHeartRateTask runs on a new Timer
        // thread 5000 ms later.
        connectSensorsFragmentBinding.ecgSensor.setConnecting()
        Timer("DELAY FOR RECONNECT", false).schedule(ReconnectHeartRateTask(this), 5000)
    }

    private fun reconnectQuamerelSensor() {
        connectSensorsFragmentBinding.quamerelSensor.setConnecting()
        Timer("DELAY FOR RECONNECT", false).schedule(ReconnectQuamerelSensorTask(this), 5000)
    }

    /**
     * Example with Bluetooth and GPS both off on the first resume. The location check fails
     * because bluetoothToActivateAsked is still false, so the Bluetooth enable screen opens and
     * the flag is set. On the next onResume the flag is true, GPS is still off, and the location
     * dialog appears once. If Bluetooth was already on, both checks pass in a single call.
     */
    private fun initBLEModule() {
        //Init service
        if (!BLEDeviceManager.init(requireContext())) return

        //Bluetooth already enabled, no need to ask for it
        if (BLEDeviceManager.isEnabled) bluetoothToActivateAsked = true

        //Activate location if is not enable
        val locationManager = activity?.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // The location dialog waits until Bluetooth has been requested or found enabled, and it is
        // shown at most once. The cast above needs an attached activity, because a null result
        // fails the non-null cast.
        if (bluetoothToActivateAsked && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) &&
            !locationToActivateAsked
        ) {
            locationToActivateAsked = true
            // The positive button opens the system location settings screen. The user returns
            // through onResume, which runs this check again.
            dialog =
                CustomDialog.Builder()
                    .setTitle(resourceUtils.getStringFromResource(com.common.ui.R.string.dialog_location_enabled_title))
                    .setMessage(resourceUtils.getStringFromResource(com.common.ui.R.string.dialog_location_enabled_body))
                    .setNegativeVisibility(View.GONE)
                    .setPositiveButton(
                        resourceUtils.getStringFromResource(com.common.ui.R.string.common_button_activate)
                    ) {
                        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    }
                    .setNegativeButton(
                        resourceUtils.getStringFromResource(com.common.ui.R.string.common_button_cancel)
                    ) {
                    }
                    .setCancelable(false)
                    .build()
            dialog?.show(parentFragmentManager, "activate_location_dialog")
        }
        // The enable request is made once per process. REQUEST_ENABLE_BT identifies its result.
        if (!BLEDeviceManager.isEnabled && !bluetoothToActivateAsked) {
            bluetoothToActivateAsked = true
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(enableBtIntent, REQUEST_ENABLE_BT)
        }
    }

    private fun checkLocationPermission() {
        // Where isAboveMarshmallow holds, BLE setup waits for the location permission. Without it,
        // MainActivity shows a rationale or requests the permission, and nothing here waits for
        // the answer: the next onResume runs this check again.
        if (Utils.isAboveMarshmallow()) {
            if (resourceUtils.isLocationPermissionEnabled()) {
                initBLEModule()
            } else {
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) (activity as? MainActivity)?.displayRationale()
                else (activity as? MainActivity)?.requestLocationPermission()
            }
        } else initBLEModule()
    }
}
