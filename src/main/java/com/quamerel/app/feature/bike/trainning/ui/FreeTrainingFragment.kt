/*
 * Runs a free training session for running, cycling or active sports, and looks for a sensor first
 * when the display type from the navigation arguments calls for one. Once a session starts, a
 * TimerHelper calls onTimeChange on every tick. That tick stores the elapsed time in the sport's
 * session helper and pushes the metrics to the top and bottom panels. Between ticks, the sensor
 * delegate callbacks (cadence, resistance, speed, steps, slope) and the heart-rate observer write
 * into the same helpers. In search mode the code scans for a Quamerel device for a bounded window,
 * registers a single unknown device with the backend, and then opens the connect-sensors screen
 * with a display type that depends on the outcome. Leaving goes through a confirmation dialog that
 * stops the timers, detaches the delegates and, for running or cycling, saves the training.
 */
package com.quamerel.app.feature.bike.trainning.ui

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentFreeTrainingBinding
import com.lorvitix.connectsensors.viewmodel.SmartBikeMetricsDelegate
import com.lorvitix.connectsensors.viewmodel.TreadmillMetricsDelegate
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.lorvitix.connectsensors.viewmodel.UIDisplayType.BOXING_SENSORS
import com.lorvitix.connectsensors.viewmodel.UIDisplayType.HR_AND_QUAMEREL_SENSOR
import com.lorvitix.connectsensors.viewmodel.UIDisplayType.HR_AND_WITHOUT_SENSORS
import com.lorvitix.connectsensors.viewmodel.UIDisplayType.ONLY_HR
import com.lorvitix.connectsensors.viewmodel.UIDisplayType.QUAMEREL_SENSOR_WITHOUT_HR
import com.common.network.reverseVisibility
import com.common.network.setOnDoubleClickListener
import com.google.firebase.analytics.ktx.logEvent
import com.galrodex.treadmillclass.TreadmillClassTracingComponent
import com.quamerel.app.MainActivity
import com.quamerel.app.common.UIEventState
import com.quamerel.app.feature.bike.bikeclass.viewmodels.BikeSessionClassViewModel
import com.quamerel.app.feature.common.infosession.InfoSessionViewModel
import com.quamerel.app.feature.treadmill.treadmillclass.TreadmillSessionVM
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.app.ui.home.session.BikeSessionHelperData
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.app.ui.views.CyclingBasePanelView
import com.quamerel.app.ui.views.FreeTrainingTracingComponent
import com.quamerel.app.ui.views.TreadmillBasePanelView
import com.quamerel.app.utils.ActivityUtils
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidSmartBike
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidTreadMill
import com.quamerel.bluetoothmodule.common.getSecondsSinceNow
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Power
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Rhythm
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Speed
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Response
import com.quamerel.entities.response.ResultRegisterBike
import com.quamerel.utils.TimerHelper
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.viewBinding
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe
import java.util.Timer
import java.util.TimerTask
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * Implements the timer, panel and sensor-metrics listener interfaces, so one instance receives
 * time ticks, the exit and mirror buttons, and raw bike or treadmill values. The view models are
 * created lazily by Koin from the navigation arguments.
 */
class FreeTrainingFragment : BaseFragment(R.layout.fragment_free_training),
    TimerHelper.OnTimeChange,
    FreeTrainingTracingComponent.FreeTrainingTracingListener,
    TreadmillClassTracingComponent.TreadmillClassTracingListener, SmartBikeMetricsDelegate,
    TreadmillMetricsDelegate {
    /**
     * Calls onTimeChange with this fragment as the listener. Its running state defines isPlaying,
     * which controls whether the elapsed time is written to the top menu.
     */
    private var sessionTimer: TimerHelper? = null
    /**
     * Created only for ACTIVE (calories) or CYCLING (bike metrics) in initFreeSession. For RUNNING
     * it stays null, so startTimer and releaseTimers skip it.
     */
    private var renderUITimer: TimerHelper? = null
    /**
     * Created only on the sensor branches of displayUI. Cancelling it in releaseTimers also ends
     * the java.util.Timer thread that runs the calorie task.
     */
    private var caloriesTimer: Timer? = null
    /**
     * Becomes true at the end of initFreeSession. After that, back asks for confirmation instead
     * of popping directly, and onResume hides the "are you ready" text.
     */
    private var sessionStarted = false
    private val args by navArgs<FreeTrainingFragmentArgs>()
    /**
     * The bike and treadmill view models are both built with the same arguments and an empty first
     * parameter. Only the one that matches currentSport is read or fed later. Internal visibility
     * lets other classes in the module reach them.
     */
    internal val bikeSessionViewModel: BikeSessionClassViewModel by viewModel {
        parametersOf("",
            args.stringSensorsStateDisplayUi,
            args.user,
            args.profile)
    }
    private val treadmillSessionVM: TreadmillSessionVM by viewModel {
        parametersOf("",
            args.stringSensorsStateDisplayUi,
            args.user,
            args.profile)
    }
    /**
     * Gets only the display-type string. Its sensorsStateDisplayUI value chooses the branch in
     * displayUI and the calorie source in the heart-rate paths.
     */
    private val freeTrainingVM: FreeTrainingVM by viewModel {
        parametersOf(args.stringSensorsStateDisplayUi)
    }
    /**
     * Used for the boxing-sensor lookup, for the sport check that picks the boxing display type,
     * and for clearing the stored Quamerel identifiers after a registration error.
     */
    internal val infoSessionViewModel: InfoSessionViewModel by viewModel()

    /**
     * View binding for fragment_free_training, through which all panels (topMenu, bottom menus,
     * groupUi, background) are reached. It is only usable while the view exists.
     */
    internal val freeTrainingFragment by viewBinding(FragmentFreeTrainingBinding::bind)
    /**
     * Read once when the fragment is constructed. It is compared against the literals "RUNNING",
     * "CYCLING", "ACTIVE" and "BOXING", so a sport change later is not seen by this instance.
     */
    private val currentSport = sportManager.currentType

    // Timestamp of the last cadence notification, in seconds
    private var lastCadenceUpdate = System.currentTimeMillis() / 1000.0
    /**
     * Sets up treadmill-only state. It runs after onViewCreated, so the view!! lookups in the
     * treadmill helpers find an existing view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = (activity as MainActivity)
        activity.hideActionBar()
        activity.hideBottomBar()
        activity.setCurrentTabFreeTraining()
        // For running, tapping the "user not detected" layout posts a presence use case to the
        // treadmill view model. Both treadmill bars start at zero, and the collapsed range values
        // are hidden.
        if (currentSport == "RUNNING") {
            freeTrainingFragment.bottomTreadmillMenu.findViewById<LinearLayout>(R.id.user_not_detected_layout).setOnClickListener {
                treadmillSessionVM.postPoseDisplayUserPresenceUseCase()
            }
            initTreadmillTopBar()
            initTreadmillBottomBar()
            hideTreadmillRangeValues()
        }
    }

    /**
     * Holds the scan-window task from findSmartBikeOrTreadmill so onDestroyView can cancel it. Its
     * overridden cancel also stops the owning Timer.
     */
    private var bluetoothScannerTimer: TimerTask? = null

    /**
     * initUI wires the controls before displayUI. displayUI may start the session at once or begin
     * a sensor search that later navigates away.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initUI()
        freeTrainingFragment.featuredLayout.setOnClickListener {
            navigator.goToExclusive(FreeTrainingFragmentDirections.actionSessionFreeFragmentToHomeFragment())
        }
        displayUI()
        // The cycling bottom panel gets the analytics helper and the flag true on every sport,
        // even when it stays hidden.
        freeTrainingFragment.bottomSmartBikeMenu.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu).setAnalyticsAndCurrentScreen(
            analyticsHelper,
            true)
    }

    /**
     * Registers this fragment as the metrics delegate only for RUNNING (treadmill) and CYCLING
     * (smart bike). ACTIVE and BOXING register nothing, so the update callbacks below never fire
     * for them.
     */
    private fun setDelegates() {
        when (currentSport) {
            "RUNNING" -> freeTrainingVM.quamerelSensorVM.setTreadmillDelegate(
                this)
            "CYCLING" -> freeTrainingVM.quamerelSensorVM.setSmartBikeMetricsDelegate(
                this)
        }
    }

    /**
     * Mirrors setDelegates with null, so the sensor view model stops calling back once
     * disconnectSensors has run.
     */
    private fun releaseDelegates() {
        when (currentSport) {
            "RUNNING" -> freeTrainingVM.quamerelSensorVM.setTreadmillDelegate(
                null)
            "CYCLING" -> freeTrainingVM.quamerelSensorVM.setSmartBikeMetricsDelegate(
                null)
        }
    }

    /**
     * groupUi is hidden first. ONLY_HR starts a heart-rate-only session. HR_AND_QUAMEREL_SENSOR
     * and QUAMEREL_SENSOR_WITHOUT_HR also start the calorie sources and the delegates. Any other
     * value starts a device search that ends in navigation rather than a session.
     */
    private fun displayUI() {
        view?.findViewById<ConstraintLayout>(R.id.groupUi)?.visibility = View.GONE
        when (freeTrainingVM.sensorsStateDisplayUI) {
            ONLY_HR -> {
                // Heart-rate-only sessions reduce the top menu to calories and both bottom panels
                // to the ECG view.
                initFreeSession()
                observeHeartRateSensor()
                (freeTrainingFragment.topMenu.showOnlyCalories())
                freeTrainingFragment.bottomSmartBikeMenu.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                    .showOnlyECG()
                freeTrainingFragment.bottomTreadmillMenu.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                    .showOnlyECG()
            }
            HR_AND_QUAMEREL_SENSOR, QUAMEREL_SENSOR_WITHOUT_HR -> {
                initFreeSession()
                observeHeartRateSensor()
                // Starts the periodic power-based calorie timer and adds one slope-based calorie
                // increment, and only then attaches the delegates that feed live values.
                computeCaloriesWithSmartBikePower()
                computeCaloriesWithTreadmillSlope()
                setDelegates()
                // Subscription types 0 and 1 hide energy and power on every panel. Other values
                // leave the panels as they are.
                when (sessionManager.subscriptionType) {
                    0,
                    1 -> {
                        freeTrainingFragment.topMenu.showAllButEnergy()
                        freeTrainingFragment.bottomSmartBikeMenu.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                            .showAllButPower()
                        freeTrainingFragment.bottomTreadmillMenu.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                            .showAllButPower()
                    }
                }
                // For ACTIVE, calories and heart rate are shown again after the subscription
                // trimming above.
                if (currentSport == "ACTIVE") {
                    freeTrainingFragment.topMenu.showCalories()
                    freeTrainingFragment.bottomSmartBikeMenu.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                        .showHeartRate()
                }
            }
            else -> {
                // Reads sportManager.currentType again rather than currentSport. Running and
                // cycling both start the same Quamerel scan, boxing looks for its bag sensor, and
                // other sports start no search.
                when (sportManager.currentType) {
                    "RUNNING" -> {
                        findSmartBikeOrTreadmill()
                    }
                    "CYCLING" -> {
                        findSmartBikeOrTreadmill()
                    }
                    "BOXING" -> {
                        findBoxingBagSensor()
                    }
                }
            }
        }
    }

    /**
     * The dialog is built once and reused. It is shown only when not already visible, so repeated
     * back presses do not stack dialogs. Finish stops the timers before leaving; Cancel hides the
     * system bars again.
     */
    private fun dialogLeaveSession() {
        if (dialog == null) {
            dialog = CustomDialog.Builder().setTitle(getString(com.common.ui.R.string.dialog_finish_session_title))
                .setMessage(getString(com.common.ui.R.string.dialog_finish_session_subtitle))
                .setPositiveButton(getString(com.common.ui.R.string.common_button_finish)) {
                    releaseTimers()
                    leaveSessionWhenOkDialog()
                }.setNegativeButton(getString(com.common.ui.R.string.common_button_cancel)) {
                    (activity as MainActivity).hideStatusAndBottomNavigationBar()
                }.build()
        }
        if (dialog != null && !dialog!!.isVisible) dialog!!.show(childFragmentManager,
            "dialog_finish_session")
    }

    /**
     * For RUNNING and CYCLING the method returns right after addTraining, so the back-stack pop
     * and the free_training_end analytics event run only for other sports.
     */
    private fun leaveSessionWhenOkDialog() {
        (activity as MainActivity).showBottomNavigationBar()
        disconnectSensors()
        when (currentSport) {
            "RUNNING" -> {
                addTraining()
                return
            }
            "CYCLING" -> {
                addTraining()
                return
            }
        }
        navController.popBackStack(R.id.homeFragment, false)
        analyticsHelper.firebaseAnalytics.logEvent(
            "free_training_end") {
            // The logged duration is whatever the top menu's free training time currently holds.
            param("class_duration", freeTrainingFragment.topMenu.getFreeTrainingTime())
        }
    }

    /**
     * Every sport other than CYCLING sends the treadmill session data. Cycling sends bike data
     * only when getRequestData carries a non-null bikeSessionData; otherwise nothing is saved. The
     * elapsed time is truncated to Int.
     */
    private fun addTraining() {
        if (currentSport != "CYCLING") {
            freeTrainingVM.addNewTraining(freeTrainingVM.getFreeTrainingElapsedTime().toInt(),
                treadmillSessionVM.sessionHelper.mapToTreadmillSessionData())
        } else {
            bikeSessionViewModel.sessionHelper.getRequestData().bikeSessionData?.let {
                freeTrainingVM.addNewBikeTraining(freeTrainingVM.getFreeTrainingElapsedTime().toInt(),
                    it)
            }
        }
    }

    /**
     * The leave button opens the same confirmation dialog as back. The double-tap handler acts
     * only when the listener reports show as true, and uses view!!, which is valid because initUI
     * runs from onViewCreated.
     */
    private fun initUI() {
        freeTrainingFragment.leaveButton.setOnClickListener { dialogLeaveSession() }
        // A double tap toggles the visibility of the session controls
        view!!.findViewById<View>(R.id.touchController).setOnDoubleClickListener({ show: Boolean ->
            if (show) {
                view!!.findViewById<ConstraintLayout>(R.id.groupUi).reverseVisibility()
            }
        })
    }

    /**
     * Stops every scan before navigating, so no scan result arrives after the screen is left. The
     * connect screen receives the display type, the "FREE_SCREEN" origin, an empty string, a new
     * SessionData, false and an empty LiveSessionInfo.
     */
    internal fun goToConnectSensorsScreen(uiDisplayType: UIDisplayType) {
        stopScan()
        if (infoSessionViewModel.isBoxingCurrentSport()) {
            navigateSafe(FreeTrainingFragmentDirections.actionSessionFreeFragmentToConnectSensorsFragment(
                uiDisplayType,
                "FREE_SCREEN",
                "",
                SessionData(),
                false,
                LiveSessionInfo()
            ))
        } else {
            navigateSafe(FreeTrainingFragmentDirections.actionSessionFreeFragmentToConnectSensorsFragment(
                uiDisplayType,
                "FREE_SCREEN",
                "",
                SessionData(),
                false,
                LiveSessionInfo()
            ))
        }
    }

    /**
     * Stops the heart-rate, Quamerel-sensor and info-session (boxing) scans in turn.
     */
    private fun stopScan() {
        freeTrainingVM.heartRateSensorViewModel.stopScanHeartRate()
        freeTrainingVM.quamerelSensorVM.stopScan()
        infoSessionViewModel.stopScan()
    }

    /**
     * Order matters. The sport branch may create renderUITimer, which must exist before startTimer
     * so that it is started too. sessionStarted is set before the timers start, and observeEvents
     * is registered last.
     */
    private fun initFreeSession() {
        val activity = (activity as MainActivity)
        // The static flag is set before hiding the bars, so MainActivity allows the bottom
        // navigation to stay hidden during the session.
        MainActivity.canHideBottomNavigationBar = true
        activity.hideStatusAndBottomNavigationBar()
        freeTrainingFragment.topMenu.addListener(this)
        freeTrainingFragment.logo.visibility = View.GONE
        freeTrainingVM.getFreeTraining(currentSport)
        when (currentSport) {
            "RUNNING" -> {
                freeTrainingFragment.bottomTreadmillMenu.visibility = View.VISIBLE
                freeTrainingFragment.topMenu.findViewById<RelativeLayout>(R.id.root_header)
                    .setBackgroundColor(resourceUtils.getColorFromResource(R.color.treadmill_background_top_menu_training))
                freeTrainingFragment.backgroundImageLandscape.setBackgroundResource(
                    R.drawable.treadmill_background_training)
                // The treadmill background is drawn at 65% opacity behind the panels.
                freeTrainingFragment.backgroundImageLandscape.alpha = 0.65f
            }
            "ACTIVE" -> {
                freeTrainingFragment.bottomSmartBikeMenu.visibility = View.VISIBLE
                freeTrainingFragment.backgroundImageLandscape.setBackgroundResource(R.drawable.treadmill_background_training)
                // ACTIVE gets a calorie-only refresher, because no sport delegate is registered
                // for it.
                renderCaloriesSensorValues()
            }
            "CYCLING" -> {
                freeTrainingFragment.bottomSmartBikeMenu.visibility = View.VISIBLE
                freeTrainingFragment.backgroundImageLandscape.setBackgroundResource(R.drawable.background_bike_landscape)
                renderSmartBikeSensorValues()
            }
        }
        changeOrientation(true)
        sessionStarted = true
        freeTrainingFragment.bottomLayout.visibility = View.GONE
        freeTrainingFragment.groupUi.visibility = View.VISIBLE
        freeTrainingFragment.topMenu.visibility = View.VISIBLE
        startTimer()
        observeEvents()
    }

    /**
     * NavigateWithBundle restores vertical orientation on phones, stops all timers and then
     * navigates. DialogErrorWithNavigation shows an error dialog that carries its own navigation
     * action. Every other event is ignored here, after the base events are observed.
     */
    private fun observeEvents() {
        super.observeBaseEvents(freeTrainingVM)
        observe(this, freeTrainingVM.events) { action ->
            when (action) {
                is UIEventState.NavigateWithBundle -> {
                    if (!resourceUtils.isTablet()) {
                        setVerticalOrientation()
                    }
                    releaseTimers()
                    navigateSafe(action.direction,
                        action.bundle)
                }
                is UIEventState.DialogErrorWithNavigation -> displayDialog(action.errorMessage,
                    action.navigationAction)
                else -> {}
            }
        }
    }

    /**
     * ACTIVE calories are read from the bike session helper at the Bluetooth refresh period. The
     * tick may come from a timer thread, so the update is posted to the UI thread and skipped if
     * the fragment has no activity.
     */
    private fun renderCaloriesSensorValues() {
        renderUITimer = TimerHelper(object : TimerHelper.OnTimeChange {
            override fun onTimeChange(time: Long) {
                activity?.runOnUiThread {
                    freeTrainingFragment.topMenu.setCalories(bikeSessionViewModel.sessionHelper.getCalories().toInt())
                }
            }
        }, SessionUtilities.refreshTimeBluetoothValuesUI())
    }


    /**
     * Tick of sessionTimer. The isAdded guard drops ticks after detachment, which makes
     * requireActivity safe here. RUNNING and CYCLING save the time into their helper before
     * rendering, so each frame includes the current tick. Other sports only update the time.
     */
    override fun onTimeChange(time: Long) {
        if (isAdded) {
            requireActivity().runOnUiThread {
                if (isPlaying) {
                    freeTrainingFragment.topMenu.setFreeTrainingTime(time.toFloat())
                }
                when (currentSport) {
                    "RUNNING" -> {
                        // The user-presence banner only makes sense when a Quamerel treadmill sensor
                        // is reporting; heart-rate-only sessions skip it.
                        if (HR_AND_QUAMEREL_SENSOR == freeTrainingVM.sensorsStateDisplayUI ||
                            QUAMEREL_SENSOR_WITHOUT_HR == freeTrainingVM.sensorsStateDisplayUI) {
                            // Passes the current presence and whether the five-minute presence
                            // popup should be posted. The second value controls which display
                            // branch is taken.
                            displayUserNotDetected(treadmillSessionVM.isUserOverTheTreadmill,
                                treadmillSessionVM.postPosePopupFiveMinutes())
                        }
                        treadmillSessionVM.sessionHelper.saveData(time = time)
                        renderTopTreadmillValues()
                        renderBottomTreadmillValues()
                    }
                    "CYCLING" -> {
                        bikeSessionViewModel.sessionHelper.saveData(time)
                        renderTopSmartBikeValues()
                        renderBottomSmartBikeMenuValues()
                    }
                }
            }
        }
    }

    /**
     * A second refresher for cycling at the Bluetooth refresh period, on top of the per-tick
     * rendering in onTimeChange. Each render method posts to the UI thread itself.
     */
    private fun renderSmartBikeSensorValues() {
        renderUITimer = TimerHelper(object : TimerHelper.OnTimeChange {
            override fun onTimeChange(time: Long) {
                renderBottomSmartBikeMenuValues()
                renderTopSmartBikeValues()
            }
        }, SessionUtilities.refreshTimeBluetoothValuesUI())
    }

    /**
     * Energy and calories come from the bike session helper, and distance is derived by the bike
     * view model from the same helper.
     */
    private fun renderTopSmartBikeValues() {
        activity?.runOnUiThread {
            freeTrainingFragment.topMenu.setEnergy(bikeSessionViewModel.sessionHelper.getDisplayEnergy())
            freeTrainingFragment.topMenu.setDistance(bikeSessionViewModel.getDistance(bikeSessionViewModel.sessionHelper))
            freeTrainingFragment.topMenu.setCalories(bikeSessionViewModel.sessionHelper.getCalories().toInt())
        }
    }

    /**
     * Cadence, resistance and power each read the shared bike session helper that the delegate
     * callbacks update.
     */
    private fun renderBottomSmartBikeMenuValues() {
        activity?.runOnUiThread {
            freeTrainingFragment.bottomSmartBikeMenu.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                .setCadence(bikeSessionViewModel.sessionHelper)
            freeTrainingFragment.bottomSmartBikeMenu.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                .setResistance(bikeSessionViewModel.sessionHelper)
            freeTrainingFragment.bottomSmartBikeMenu.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                .setPower(bikeSessionViewModel.sessionHelper)
        }
    }

    /**
     * Energy and distance come from the shared treadmill metrics. Calories come from the treadmill
     * helper, which both the heart-rate and slope paths add to.
     */
    private fun renderTopTreadmillValues() {
        activity?.runOnUiThread {
            freeTrainingFragment.topMenu.setEnergy(freeTrainingVM.treadmillMetrics.energy.totalEnergy.toInt())
            freeTrainingFragment.topMenu.setDistance(freeTrainingVM.treadmillMetrics.distance.totalDistance)
            freeTrainingFragment.topMenu.setCalories(treadmillSessionVM.sessionHelper.totalCalories.toInt())
        }
    }

    /**
     * Live speed, power and rhythm are shown only while the user is detected on the treadmill.
     * Otherwise the panel gets a default Speed and Power and a Rhythm whose three values are
     * POSITIVE_INFINITY, unlike the no-argument Rhythm used at startup.
     */
    private fun renderBottomTreadmillValues() {
        if (treadmillSessionVM.isUserOverTheTreadmill) {
            activity?.runOnUiThread {
                freeTrainingFragment.bottomTreadmillMenu.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                    ?.apply {
                        setSpeed(freeTrainingVM.treadmillMetrics.speed)
                        setPower(freeTrainingVM.treadmillMetrics.power)
                        setRhythm(freeTrainingVM.treadmillMetrics.rhythm)
                    }
            }
        } else {
            activity?.runOnUiThread {
                freeTrainingFragment.bottomTreadmillMenu.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                    ?.apply {
                        setSpeed(Speed())
                        setPower(Power())
                        setRhythm(Rhythm(Double.POSITIVE_INFINITY,
                            Double.POSITIVE_INFINITY,
                            Double.POSITIVE_INFINITY))
                    }
            }
        }
    }

    /**
     * Called from the leave dialog, from back before a session starts, from a navigation event and
     * from onDestroyView, so it can run more than once. java.util.Timer.cancel accepts repeated
     * calls.
     */
    private fun releaseTimers() {
        sessionTimer?.stop()
        renderUITimer?.stop()
        caloriesTimer?.cancel()
    }

    /**
     * Replaces sessionTimer with a new instance on each call. renderUITimer is started only if
     * initFreeSession created one.
     */
    private fun startTimer() {
        sessionTimer = TimerHelper(this)
        sessionTimer?.start()
        renderUITimer?.start()
    }

    private val isPlaying: Boolean
        get() = sessionTimer?.isRunning() ?: false

    /**
     * The Quamerel scan is stopped first in both cases. Returning true means back is always
     * consumed here; navigation happens only through popBackStack or the dialog.
     */
    override fun onBackPressed(): Boolean {
        freeTrainingVM.quamerelSensorVM.stopScan()
        if (sessionStarted) {
            dialogLeaveSession()
        } else {
            releaseTimers()
            navController.popBackStack()
        }
        return true
    }

    /**
     * When returning to a running session, the readiness text is hidden and the system bars are
     * hidden again.
     */
    override fun onResume() {
        super.onResume()
        if (sessionStarted) {
            freeTrainingFragment.areYouReadyTextView.visibility = View.GONE
            (activity as MainActivity).hideStatusAndBottomNavigationBar()
        }
    }

    /**
     * Resets the shared heart-rate and smart-bike Bluetooth state and its mutable flags, then
     * detaches the metrics delegate.
     */
    fun disconnectSensors() {
        freeTrainingVM.sharedSensorsViewModel.resetHeartRateAndSmartBikeBluetooth()
        freeTrainingVM.sharedSensorsViewModel.resetMutableVariables()
        releaseDelegates()
    }

    /**
     * Each heart-rate emission becomes a float, and updateBPMs returns the interval in minutes
     * that the calorie increments use. A missing profile means weight 0, isMale false and age 0.
     */
    private fun observeHeartRateSensor() {
        observe(this, freeTrainingVM.heartRateSensorViewModel.heartRateValue) { heartRate ->
            val heartRateNotNull = Utils.transformEmptyObservablesToFloat(heartRate)
            val intervalInMinutes =
                freeTrainingVM.heartRateManager.updateBPMs(bpm = heartRateNotNull,
                    weight = userProfile?.weight?.toFloat() ?: 0f,
                    isMale = userProfile?.isMale() ?: false,
                    age = userProfile?.age ?: 0)
            when (currentSport) {
                "RUNNING" -> {
                    treadmillSessionVM.sessionHelper.apply {
                        currentHeartRate = heartRateNotNull.toInt()
                        // For running, heart-rate calories apply only without treadmill data
                        // (ONLY_HR, HR_AND_WITHOUT_SENSORS) or while the user is off the belt.
                        // Otherwise calories come from the speed and slope path in updateSpeed.
                        if (freeTrainingVM.sensorsStateDisplayUI == ONLY_HR || freeTrainingVM.sensorsStateDisplayUI == HR_AND_WITHOUT_SENSORS
                            || !treadmillSessionVM.isUserOverTheTreadmill) {
                            treadmillSessionVM.computeCaloriesOnlyWithHR(bpms = heartRateNotNull,
                                intervalInMinutes,
                                this,
                                freeTrainingVM.heartRateManager)
                            freeTrainingFragment.topMenu.setCalories(totalCalories.toInt())
                        }
                    }
                    // The percentage uses the age from sessionViewModel userData (0 when absent)
                    // and the manager's latest hrValue. The panel also receives the raw value and
                    // the zone.
                    freeTrainingFragment.bottomTreadmillMenu.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                        .setBPM(freeTrainingVM.heartRateManager.calculatePercentatgeBMP(
                            sessionViewModel.userData.value?.age?.toFloat() ?: 0.0f,
                            freeTrainingVM.heartRateManager.HRInfo.hrValue
                        ).toInt(), freeTrainingVM.heartRateManager.HRInfo.hrValue.toInt(),
                            freeTrainingVM.heartRateManager.HRInfo.hrZone)
                }
                "CYCLING" -> {
                    // Cycling heart-rate calories are added before the helper's BPM update. For
                    // the power-based sensor types that call adds nothing, and only the BPM and
                    // panel change.
                    computeCaloriesOnlyWithHRForSmartBike(bpms = heartRateNotNull,
                        intervalInMinutes,
                        bikeSessionViewModel.sessionHelper)
                    bikeSessionViewModel.sessionHelper.updateBMP(heartRateNotNull, true)
                    freeTrainingFragment.bottomSmartBikeMenu.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                        .setBPM(freeTrainingVM.heartRateManager.calculatePercentatgeBMP(
                            sessionViewModel.userData.value?.age?.toFloat() ?: 0.0f,
                            freeTrainingVM.heartRateManager.HRInfo.hrValue
                        ).toInt(), freeTrainingVM.heartRateManager.HRInfo.hrValue.toInt(),
                            freeTrainingVM.heartRateManager.HRInfo.hrZone)
                }
            }
        }
    }

    /**
     * Adds to caloriesValue only for ONLY_HR or HR_AND_WITHOUT_SENSORS. Age comes from
     * sessionViewModel userData, while sex and weight come from userProfile.
     */
    private fun computeCaloriesOnlyWithHRForSmartBike(bpms: Float,
        intervalInMinutes: Float,
        sessionHelperData: BikeSessionHelperData) {
        if (freeTrainingVM.sensorsStateDisplayUI == ONLY_HR || freeTrainingVM.sensorsStateDisplayUI == HR_AND_WITHOUT_SENSORS) {
            sessionHelperData.caloriesValue += freeTrainingVM.heartRateManager.getCaloriesWithHRSensor(
                male = userProfile?.isMale() ?: false,
                bpms = bpms,
                weight = userProfile?.weight?.toFloat() ?: 0f,
                age = sessionViewModel.userData.value?.age?.toInt() ?: 0,
                intervalMinute = intervalInMinutes)
        }
    }

    /**
     * Adds one slope-based increment to the treadmill calories. The time is the seconds since the
     * last slope-calorie timestamp. It runs once from displayUI for every sport on the sensor
     * branch.
     */
    private fun computeCaloriesWithTreadmillSlope() {
        treadmillSessionVM.sessionHelper.totalCalories += freeTrainingVM.treadmillComputations.getTreadmillCaloriesWithSlope(
            weight = userProfile?.weight ?: 0,
            distance = freeTrainingVM.treadmillMetrics.distance.currentDistance,
            currentSpeed = freeTrainingVM.treadmillMetrics.speed.currentSpeed,
            slope = freeTrainingVM.treadmillMetrics.slope.currentSlope,
            time = treadmillSessionVM.lastCaloriesWithSlopeNotificationTimestamp.getSecondsSinceNow().toDouble()).toFloat()
    }

    /**
     * Timer.schedule with a period uses fixed-delay execution, starting immediately (delay 0), on
     * the Timer's own background thread.
     */
    private fun computeCaloriesWithSmartBikePower() {
        caloriesTimer = null
        caloriesTimer = Timer()
        // Recomputes the calories from the smart bike power every second
        caloriesTimer?.schedule(CaloriesTimerTask(this), 0, 1000)
    }

    /**
     * Exit from the top menu follows the same path as the system back button.
     */
    override fun onExitClick() {
        onBackPressed()
    }

    /**
     * Starts casting through MainActivity and logs free_training_mirroring with no parameters.
     */
    override fun onMirrorClick() {
        (activity as MainActivity).castToChromecast()
        analyticsHelper.logEvent("free_training_mirroring", null)
    }

    /**
     * Any dialog that ActivityUtils keeps open is dismissed whenever the fragment pauses.
     */
    override fun onPause() {
        super.onPause()
        ActivityUtils.dismissDialog()
    }

    /**
     * Stops the session timers and the pending scan-window task before the view is torn down.
     */
    override fun onDestroyView() {
        releaseTimers()
        bluetoothScannerTimer?.cancel()
        super.onDestroyView()
    }

    /**
     * A stored bag sensor that is still valid at the current time skips the scan. Otherwise a scan
     * runs with a progress indicator, and the first found value decides the route: true gives the
     * boxing type, and false or null gives ONLY_HR.
     */
    private fun findBoxingBagSensor() {
        if (infoSessionViewModel.existBoxingBagSensorStoredInLocalMemory(System.currentTimeMillis())) {
            goToConnectSensorsScreen(boxingUIDisplayType)
        } else {
            infoSessionViewModel.startScan()
            activity?.let { activity ->
                (activity as MainActivity).showProgress()
                observe(this,
                    infoSessionViewModel.boxingSensorIsFound) { isFound ->
                    activity.hideProgress()
                    goToConnectSensorsScreen(if (isFound == true) boxingUIDisplayType else ONLY_HR)
                }
            }
        }
    }

    /**
     * Always BOXING_SENSORS; used wherever the boxing sport needs its display type.
     */
    internal val boxingUIDisplayType: UIDisplayType
        get() = BOXING_SENSORS

    /**
     * If the subscription already holds a smart bike or treadmill valid now, the connect screen
     * opens directly. Otherwise the device is registered with the backend first.
     */
    private fun goToConnectSensorsOrRegisterDevice(name: String, macAddress: String) {
        if (subscriptionManager.existSmartBike(System.currentTimeMillis()) ||
            subscriptionManager.existTreadmill(System.currentTimeMillis())) {
            goToConnectSensorsScreen(HR_AND_QUAMEREL_SENSOR)
        } else {
            registerQuamerelDevice(name, macAddress)
        }
    }

    /**
     * When the registration view model rejects the name, the empty-id error dialog is shown and
     * nothing is observed. Otherwise the result is handled by RegisterQuamerelDeviceCallback,
     * which receives the same name and MAC.
     */
    internal fun registerQuamerelDevice(deviceName: String, macAddress: String) {
        if (!freeTrainingVM.registerVM.registerQuamerelDevice(deviceName)) {
            displayErrorWhenRegisterEmptyQuamerelDevice()
            return
        }
        observe(this,
            freeTrainingVM.registerVM.registerResult,
            RegisterQuamerelDeviceCallback(this, deviceName, macAddress))
    }

    /**
     * The branches are checked in order, so a non-empty error wins. A successful registration
     * saves the sensor and the trial subscription and then opens the connect screen, with the
     * boxing type when the current sport is boxing.
     */
    internal fun parseRegisterSmartBikeResponse(it: ResultRegisterBike,
        deviceName: String,
        macAddress: String) {
        when {
            // An error string takes precedence over any status, and it also clears the stored
            // Quamerel identifiers. A status matching none of the cases leaves the screen unchanged.
            !it.error.isNullOrEmpty() -> {
                infoSessionViewModel.deleteLocalQuamerelBluetoothIdentifiers()
                displayGenericErrorDialog()
            }
            it.status == Response.RegisterQuamerelDeviceEnum.CorrectlyRegistered.value -> {
                subscriptionManager.saveQuamerelSensor(deviceName, macAddress)
                subscriptionManager.updateTrialSubscription(it.subscription, it.renewalDate)
                if (infoSessionViewModel.isBoxingCurrentSport()) {
                    goToConnectSensorsScreen(boxingUIDisplayType)
                } else {
                    goToConnectSensorsScreen(HR_AND_QUAMEREL_SENSOR)
                }
            }
            // For NewDevice the trial subscription is updated before the sensor is saved, which is
            // the reverse of CorrectlyRegistered.
            it.status == Response.RegisterQuamerelDeviceEnum.NewDevice.value -> {
                subscriptionManager.updateTrialSubscription(it.subscription, it.renewalDate)
                subscriptionManager.saveQuamerelSensor(deviceName, macAddress)
                // Subscription types 0 and 1 show a success dialog whose OK navigates. Types 2 and
                // 3 navigate directly, and for boxing they also show the success dialog. Any other
                // type leaves the screen unchanged.
                when (subscriptionManager.currentType) {
                    0, 1 -> if (infoSessionViewModel.isBoxingCurrentSport()) {
                        newRegisterCorrectMessageFreeAndBasicUser(boxingUIDisplayType)
                    } else {
                        newRegisterCorrectMessageFreeAndBasicUser(HR_AND_QUAMEREL_SENSOR)
                    }
                    2, 3 -> if (infoSessionViewModel.isBoxingCurrentSport()) {
                        goToConnectSensorsScreen(boxingUIDisplayType)
                        newRegisterCorrectMessageBikeUser(boxingUIDisplayType)
                    } else {
                        goToConnectSensorsScreen(HR_AND_QUAMEREL_SENSOR)
                    }
                }
            }
            // Both refusal statuses show a dialog whose OK opens the connect screen in
            // heart-rate-only mode.
            it.status == Response.RegisterQuamerelDeviceEnum.Conflict.value -> {
                displayLimitQuamerelDevicesRegistered(ONLY_HR)
            }
            it.status == Response.RegisterQuamerelDeviceEnum.RegisteredOtherUser.value -> {
                displayAlreadyRegisteredWithOtherUser(ONLY_HR)
            }
        }
    }

    /**
     * Single-button dialog on the parent fragment manager under the tag free_register_bike. OK
     * opens the connect screen with the given type.
     */
    fun displayLimitQuamerelDevicesRegistered(uiDisplayType: UIDisplayType) {
        CustomDialog.Builder()
            .setTitle(resourceUtils.getStringFromResource(com.common.ui.R.string.common_device_max_devices_registered))
            .setPositiveButton(resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok)) { goToConnectSensorsScreen(uiDisplayType) }
            .setNegativeVisibility(View.GONE).build().show(parentFragmentManager, "free_register_bike")
    }

    /**
     * The title depends on the sport: treadmill text for RUNNING, boxing text for BOXING, bike
     * text for anything else. On OK, boxing always uses the boxing display type and ignores the
     * argument.
     */
    private fun displayAlreadyRegisteredWithOtherUser(uiDisplayType: UIDisplayType) {
        val stringId: Int = when (currentSport) {
            "RUNNING" -> {
                com.common.ui.R.string.common_device_treadmill_already_registered_other_account
            }
            "BOXING" -> {
                com.common.ui.R.string.common_device_boxing_already_registered_other_account
            }
            else -> {
                com.common.ui.R.string.common_device_bike_already_registered_other_account
            }
        }
        CustomDialog.Builder().setTitle(resourceUtils.getStringFromResource(stringId))
            .setPositiveButton(resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok)) {
                if (currentSport == "BOXING") goToConnectSensorsScreen(
                    boxingUIDisplayType) else goToConnectSensorsScreen(uiDisplayType)
            }.setNegativeVisibility(View.GONE)
            .build().show(parentFragmentManager, "free_register_bike")
    }

    /**
     * Success dialog with the plain register-ok title. OK opens the connect screen with the given
     * type.
     */
    private fun newRegisterCorrectMessageBikeUser(uiDisplayType: UIDisplayType) {
        CustomDialog.Builder()
            .setTitle(resourceUtils.getStringFromResource(com.common.ui.R.string.common_device_register_ok))
            .setPositiveButton(resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok)) { goToConnectSensorsScreen(uiDisplayType) }
            .setNegativeVisibility(View.GONE).build().show(parentFragmentManager, "free_register_bike")
    }

    /**
     * Uses the trial variant of the success title when the subscription type is bike.
     */
    private fun newRegisterCorrectMessageFreeAndBasicUser(uiDisplayType: UIDisplayType) {
        val stringId =
            if (subscriptionManager.isSubscriptionTypeBike()) com.common.ui.R.string.common_device_register_ok_trial else com.common.ui.R.string.common_device_register_ok
        CustomDialog.Builder()
            .setTitle(resourceUtils.getStringFromResource(stringId))
            .setPositiveButton(resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok)) { goToConnectSensorsScreen(uiDisplayType) }
            .setNegativeVisibility(View.GONE).build().show(parentFragmentManager, "free_register_bike")
    }

    /**
     * Resets the shared flags, starts the scan, shows progress and arms a one-shot window of
     * maxTimeToFindQuamerelDevice. A name match during the scan routes at once; otherwise the
     * window's end decides the route from the devices found.
     */
    private fun findSmartBikeOrTreadmill() {
        freeTrainingVM.sharedSensorsViewModel.resetMutableVariables()
        freeTrainingVM.quamerelSensorVM.startSensorScan()
        (requireActivity() as MainActivity).showProgress()
        // Non-daemon Timer, so its thread lives until it is cancelled. Both run and the overridden
        // cancel stop it.
        val timer = Timer("Bluetooth timer scan", false)
        // Signals the end of the scan window for the Quamerel device
        val task = object : TimerTask() {
            override fun run() {
                // postValue is used because run executes on the Timer thread, not the main thread.
                freeTrainingVM.sharedSensorsViewModel.fiveSecondsConsumed.postValue(true)
                timer.cancel()
            }

            // Cancelling through bluetoothScannerTimer, as onDestroyView does, also ends the Timer
            // thread, not just this task.
            override fun cancel(): Boolean {
                timer.cancel()
                return super.cancel()
            }
        }
        timer.schedule(task, SessionUtilities.maxTimeToFindQuamerelDevice())
        bluetoothScannerTimer = task

        // Acts only once the window has ended and no device has matched. Example: two devices in
        // the list lead to the connect screen with HR_AND_QUAMEREL_SENSOR. An empty or null list
        // leads to ONLY_HR, and exactly one device leads to registration.
        observe(this, freeTrainingVM.sharedSensorsViewModel.fiveSecondsConsumed) {
            if (it && !freeTrainingVM.sharedSensorsViewModel.bluetoothDeviceFound) {
                freeTrainingVM.quamerelSensorVM.sensors.value?.let { devices ->
                    when {
                        devices.size == 1 -> {
                            // A missing name or MAC becomes an empty string; registerQuamerelDevice
                            // then decides whether that name is acceptable and shows the empty-id
                            // error if not.
                            registerQuamerelDevice(devices.first().deviceName
                                ?: "", devices.first().macAdress ?: "")
                            return@let
                        }
                        devices.size > 1 -> {
                            goToConnectSensorsScreen(HR_AND_QUAMEREL_SENSOR)
                        }
                        else -> {
                            goToConnectSensorsScreen(ONLY_HR)
                        }
                    }
                } ?: goToConnectSensorsScreen(ONLY_HR)
            }
        }
        // Ignored once a device has been found. When the current sensor name is a valid treadmill
        // or smart-bike name, the first device whose name matches it case-insensitively sets the
        // found flag and is routed using the sensor view model's current name and MAC.
        observe(this, freeTrainingVM.quamerelSensorVM.sensors) { devices ->
            if (freeTrainingVM.sharedSensorsViewModel.bluetoothDeviceFound) return@observe
            when {
                freeTrainingVM.quamerelSensorVM.getCurrentSensorName().isValidTreadMill() -> {
                    devices.firstOrNull { device ->
                        device.deviceName?.equals(freeTrainingVM.quamerelSensorVM.getCurrentSensorName(),
                            true) == true
                    }?.let {
                        freeTrainingVM.sharedSensorsViewModel.bluetoothDeviceFound = true
                        goToConnectSensorsOrRegisterDevice(name = freeTrainingVM.quamerelSensorVM.getCurrentSensorName(),
                            macAddress = freeTrainingVM.quamerelSensorVM.getMacAddressSensor())
                    }
                }
                freeTrainingVM.quamerelSensorVM.getCurrentSensorName().isValidSmartBike() -> {
                    devices.firstOrNull { device ->
                        device.deviceName?.equals(freeTrainingVM.quamerelSensorVM.getCurrentSensorName(),
                            true) == true
                    }?.let {
                        freeTrainingVM.sharedSensorsViewModel.bluetoothDeviceFound = true
                        goToConnectSensorsOrRegisterDevice(name = freeTrainingVM.quamerelSensorVM.getCurrentSensorName(),
                            macAddress = freeTrainingVM.quamerelSensorVM.getMacAddressSensor())
                    }
                }
            }
        }
    }

    /**
     * Seconds since the previous cadence notification; the first one measures from when the
     * fragment was constructed. Example: calls at 100.0 s and 101.5 s give 1.5 s, which
     * getDistance combines with the cadence-derived speed before the total and the average are
     * updated.
     */
    override fun updateCurrentCadence(cadence: String) {
        val newLastCadenceUpdate = System.currentTimeMillis() / 1000.0
        val timeInSeconds = abs(newLastCadenceUpdate - lastCadenceUpdate)
        bikeSessionViewModel.updateCurrentCadence(Utils.transformEmptyObservablesToFloat(cadence),
            bikeSessionViewModel.sessionHelper)
        val speed = bikeSessionViewModel.sessionHelper.getCurrentSpeed(bikeSessionViewModel.sessionHelper.currentCadence.toFloat())
        bikeSessionViewModel.updateTotalDistance(currentDistance = bikeSessionViewModel.sessionHelper.getDistance(timeInSeconds,
            speed),
            bikeSessionViewModel.sessionHelper)
        bikeSessionViewModel.updateAverageSpeed(bikeSessionViewModel.sessionHelper, speed)
        lastCadenceUpdate = System.currentTimeMillis() / 1000.0
    }

    /**
     * The resistance string is converted to a float before the bike helper is updated.
     */
    override fun updateCurrentResistance(resistance: String) {
        bikeSessionViewModel.updateCurrentResistance(Utils.transformEmptyObservablesToFloat(resistance),
            bikeSessionViewModel.sessionHelper)
    }

    override fun updateCurrentPower(power: String) {
        bikeSessionViewModel.updateCurrentPower(bikeSessionViewModel.sessionHelper)
    }

    /**
     * Stores the new slope and stamps its time, which the slope-based calorie computations later
     * read.
     */
    override fun updateSlope(slope: String) {
        freeTrainingVM.treadmillComputations.updateSlope(slope)
        treadmillSessionVM.lastSlopeNotificationTimestamp = System.currentTimeMillis()
    }

    /**
     * Shown when the registration view model rejects the device name. OK only closes the dialog.
     */
    private fun displayErrorWhenRegisterEmptyQuamerelDevice() {
        CustomDialog.Builder()
            .setTitle(resourceUtils.getStringFromResource(com.common.ui.R.string.devices_register_empty_id_error))
            .setPositiveButton(resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok),
                View.OnClickListener { }).setNegativeVisibility(View.GONE)
            .build().show(parentFragmentManager, "free_register_bike")
    }

    /**
     * Registration errors use the treadmill text for RUNNING and the bike text for every other
     * sport. OK only closes the dialog.
     */
    private fun displayGenericErrorDialog() {
        val stringId: Int = when (currentSport) {
            "RUNNING" -> {
                com.common.ui.R.string.error_api_register_treadmill
            }
            else -> {
                com.common.ui.R.string.error_api_register_bike
            }
        }
        CustomDialog.Builder().setTitle(resourceUtils.getStringFromResource(stringId))
            .setPositiveButton(resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok),
                View.OnClickListener { }).setNegativeVisibility(View.GONE)
            .build().show(parentFragmentManager, "free_register_bike")
    }

    /**
     * The time differences are read before the four timestamps are refreshed at the end. Moving
     * the refresh earlier would make every difference near zero. Slope calories are added only
     * while the user is on the belt.
     */
    override fun updateSpeed(speed: String) {
        if (treadmillSessionVM.isUserOverTheTreadmill) {
            treadmillSessionVM.countValuesWithUserOverTheTreadmill(treadmillComputations = freeTrainingVM.treadmillComputations,
                currentSpeed = speed,
                treadmillMetrics = freeTrainingVM.treadmillMetrics,
                timeSpeedDiff = treadmillSessionVM.lastSpeedNotificationTimestamp.getSecondsSinceNow(),
                timePowerDiff = treadmillSessionVM.lastPowerNotificationTimestamp.getSecondsSinceNow())
            treadmillSessionVM.computeCaloriesWithSlope(sensorsStateDisplayUI = freeTrainingVM.sensorsStateDisplayUI,
                sessionHelper = treadmillSessionVM.sessionHelper,
                treadmillComputations = freeTrainingVM.treadmillComputations,
                treadmillMetrics = freeTrainingVM.treadmillMetrics,
                timeCaloriesDiff = treadmillSessionVM.lastCaloriesWithSlopeNotificationTimestamp.getSecondsSinceNow())
        } else {
            treadmillSessionVM.countValuesWhenUserIsNotOverTheTreadmill(speed,
                freeTrainingVM.treadmillMetrics)
        }
        treadmillSessionVM.storeSessionValues(sessionHelper = treadmillSessionVM.sessionHelper,
            heartRateManager = freeTrainingVM.heartRateManager,
            treadmillMetrics = freeTrainingVM.treadmillMetrics)
        treadmillSessionVM.lastPowerNotificationTimestamp = System.currentTimeMillis()
        treadmillSessionVM.lastCaloriesWithSlopeNotificationTimestamp = System.currentTimeMillis()
        treadmillSessionVM.lastEnergyNotificationTimestamp = System.currentTimeMillis()
        treadmillSessionVM.lastSpeedNotificationTimestamp = System.currentTimeMillis()
    }

    /**
     * steps must be an integer string, because toInt throws otherwise. The same string is then
     * used to recompute user presence.
     */
    override fun updateSteps(steps: String) {
        treadmillSessionVM.sessionHelper.totalSteps = steps.toInt()
        treadmillSessionVM.computeUserPresence(steps = steps,
            treadmillMetrics = freeTrainingVM.treadmillMetrics)
    }

    /**
     * When the presence popup is due, the banner is hidden and the bar colours reflect presence.
     * Otherwise an absent user shows the banner and a present user hides it.
     */
    private fun displayUserNotDetected(userInTreadmill: Boolean,
        displayPostUserNotDetectedMessage: Boolean) {
        requireActivity().runOnUiThread {
            if (displayPostUserNotDetectedMessage) {
                view?.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                    ?.hideNotUserDetected()
                if (userInTreadmill) {
                    view?.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                        ?.showUserDetectedBottomBarColors()
                } else {
                    view?.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                        ?.showNotUserDetectedBottomBarColors()
                }
            } else if (!userInTreadmill) {
                view?.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                    ?.showNotUserDetected()
            } else {
                view?.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                    ?.hideNotUserDetected()
            }
        }
    }

    /**
     * The safe call skips the reset when no class_header view is in the layout. Energy, distance
     * and calories start at zero.
     */
    private fun initTreadmillTopBar() {
        view?.findViewById<TreadmillClassTracingComponent>(R.id.class_header)?.apply {
            setEnergy(0.0)
            setDistance(0.0)
            setCalories(0)
        }
    }

    /**
     * BPM, percentage and zone start at 0, and speed, power and rhythm start from their default
     * objects.
     */
    private fun initTreadmillBottomBar() {
        view!!.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
            .setBPM(0, 0, 0)
        view?.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)?.apply {
            setSpeed(Speed())
            setPower(Power())
            setRhythm(Rhythm())
        }
    }

    /**
     * Collapses the heart-rate and speed range values on the treadmill panel at startup.
     */
    private fun hideTreadmillRangeValues() {
        view!!.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
            .hideHeartRangeCollapsedValues()
        view!!.findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
            .hideSpeedRangeCollapsedValues()
    }
}
