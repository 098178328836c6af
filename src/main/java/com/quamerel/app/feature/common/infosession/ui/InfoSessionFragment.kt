/*
 * Shows the details of one training session and decides what the play button does, from the
 * navigation arguments read in onActivityCreated. In calendar mode it fills the date, the attendee
 * count and a Chronometer whose ticks keep the button and colours in step with the session status.
 * Otherwise it shows the on-demand view through a ResumeHolder. Pressing play leads to login, to
 * an attend or leave toggle with an optional calendar reminder, straight to the active session, or
 * to a sensor search. That search is either a timed Bluetooth scan that may register a device, or
 * the boxing route, and both end on the connect-sensors screen or a subscription prompt. Calendar
 * mode rewrites the shared sport type and modality in sportManager, and going back restores the
 * values captured when the fragment was built.
 */
package com.quamerel.app.feature.common.infosession.ui

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.navigation.fragment.navArgs
import app.quamerel.com.quamerel.R
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import com.common.network.loadBlurUrl
import com.common.network.loadUrl
import com.common.ui.permissions.Permission
import com.common.ui.permissions.PermissionManager
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.calendar.domain.CalendarSession
import com.quamerel.app.feature.calendar.ui.addOrDeleteNotification
import com.quamerel.app.feature.common.infosession.InfoSessionViewModel
import com.quamerel.app.feature.common.infosession.ResumeHolder
import com.quamerel.app.feature.common.login.ui.RegisterVM
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.app.ui.home.session.ResumeViewModel
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.app.utils.ActivityUtils
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidSmartBike
import com.quamerel.bluetoothmodule.bluetooth.extensions.isValidTreadMill
import com.quamerel.entities.boxing.RepsInfo
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.InfoSession
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Response
import com.quamerel.entities.response.ResultRegisterBike
import com.quamerel.entities.response.Session
import com.quamerel.selectmodality.Modality
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe
import kotlinx.android.synthetic.main.fragment_info_session.view.*
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.math.absoluteValue

/**
 * Views are reached through the synthetic accessors on requireView(), so every helper that touches
 * views must run between onViewCreated and onDestroyView.
 */
class InfoSessionFragment : BaseFragment(R.layout.fragment_info_session) {
    companion object {
        const val FRAGMENT_NAME: String = "InfoSessionFragment"
        /**
         * Pattern for the calendar start date: full weekday name, two-digit day, full month name,
         * a dash, then 24-hour hours and minutes. It is formatted with the device's default
         * locale.
         */
        const val DATE_FORMAT = "EEEE dd MMMM - HH:mm"
    }

    /**
     * Must be set in onActivityCreated before any click handler runs. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sessionId: String
    private var fromWhichClass: String? = null
    /**
     * When true, the info session is requested for the current profile, the profile's session
     * total is increased, and the contestants container is hidden outside calendar mode.
     */
    private var resumeType = false
    /**
     * Selects calendar mode. It also makes play handle attendance before a session starts, and
     * makes onBackPressed restore the sport and modality.
     */
    private var comeFromCalendar = false
    /**
     * Nullable. Every navigation that needs it substitutes a default LiveSessionInfo() when it is
     * absent.
     */
    private var liveSessionInfo: LiveSessionInfo? = null
    private var session: Session? = null
    /**
     * Only set in calendar mode. Elsewhere it stays null, and getSessionStatus is called with
     * null.
     */
    private var calendarSessionInfo: CalendarSession? = null
    /**
     * Tracks whether the Chronometer is running, so startCounter and stopCounter are no-ops when
     * repeated.
     */
    private var isCounting = false
    /**
     * Last status applied by the tick listener. It starts as null, so the first tick always
     * applies the current status.
     */
    private var shownSessionStatus: Int? = null
    /**
     * Kept together with bluetoothScanTimer so showConnectSensorsScreen can cancel a pending scan
     * timeout.
     */
    private var bluetoothScannerTimer: TimerTask? = null
    private var bluetoothScanTimer: Timer? = null
    /**
     * Replaced in loadViewResume and stopped in onDestroyView.
     */
    private var resumeHolder: ResumeHolder? = null
    private var sessionData: SessionData? = null
    /**
     * Becomes HR_AND_QUAMEREL_SENSOR when the scan times out with more than one sensor listed.
     */
    private var sensorsStateDisplayUI: UIDisplayType = UIDisplayType.NONE
    internal lateinit var infoSession: InfoSession

    private val args: InfoSessionFragmentArgs by navArgs()
    /**
     * The fragment is held through a WeakReference, so this reference alone does not keep the
     * fragment reachable.
     */
    private val permissionManager: PermissionManager = PermissionManager(WeakReference(this))
    /**
     * Local mirror of the favourite flag. It is set from the session in initTexts and flipped as
     * soon as a favourite request is sent.
     */
    private var isFavourite = false
    private val infoSessionViewModel: InfoSessionViewModel by viewModel()
    /**
     * Defaults to CYCLING. It is replaced by the argument in calendar mode and is passed to
     * signUpUserToTheClass.
     */
    private var modality: Modality = Modality.CYCLING
    internal val viewModel: ResumeViewModel by viewModel()
    private val quamerelSensorViewModel: QuamerelSensorVM by inject()
    /**
     * Holds the scan state this fragment reads: fiveSecondsConsumed and bluetoothDeviceFound.
     * findQuamerelDevice resets it before each scan.
     */
    private val sharedSensorViewModel: SharedSensorsViewModel by inject()
    private val registerVM: RegisterVM by viewModel()
    private var savedInstanceStateNull = false
    /**
     * Both values are read when the instance is constructed, before calendar mode changes
     * sportManager, so onBackPressed can put them back.
     */
    private var lastSavedSport: String = sportManager.currentType
    private var lastSavedModality: String = sportManager.currentModality


    /**
     * Runs once per fragment instance, before a view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
             savedInstanceStateNull = true
        }
        // Observers here are bound to the fragment's own lifecycle, not the view's, so they are
        // registered only once per instance.
        addObservers()
    }

    /**
     * Runs on every return to the foreground, which on first display is after onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showBottomNavigationBar()
    }

    /**
     * Hides the action bar and bottom bar, then attaches the click listeners, which need the view
     * to exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).apply {
            hideActionBar()
            hideBottomBar()
        }
        setListeners()
    }

    private fun addObservers() {
        // A true sign-up result flips the local attendance state and refreshes the button. False
        // is ignored.
        observe(this, viewModel.onSingUpUser) {
            if (it) updateSessionState()
        }
    }

    /**
     * Runs after onViewCreated, so the view helpers called here can use requireView() safely.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The session id is required. A missing key or a null argument bundle throws a
        // NullPointerException here.
        sessionId = this.arguments?.getString(getString(R.string.session_id))!!
        fromWhichClass = this.arguments?.getString(getString(R.string.from_which_screen), "")
        // The ?: false covers a null argument bundle, and getBoolean's own default covers a
        // missing key.
        resumeType = this.arguments?.getBoolean(getString(R.string.resume), false) ?: false
        // A missing key gives null. A value of another type makes the cast throw
        // ClassCastException.
        liveSessionInfo =
            this.arguments?.getSerializable(getString(R.string.live_session_info)) as LiveSessionInfo?
        session =
            this.arguments?.getSerializable(getString(R.string.session)) as Session?
        comeFromCalendar =
            this.arguments?.getBoolean(getString(R.string.comeFromCalendar), false) ?: false

        // The session data is read only for a logged-in user, so otherwise it stays null.
        if (sessionManager.isLogged()) {
            sessionData = this.arguments?.getParcelable(getString(R.string.session_data))
        }

        // The result comes back through infoSessionResult, which is observed a few lines below.
        if (resumeType) {
            viewModel.apply {
                getInfoSession(sessionId, sessionManager.profileID)
            }
            increaseTotalSessionInCurrentProfile()
        }

        // In calendar mode the modality argument is required. The cast to the non-null Modality
        // throws if the argument is absent.
        if (comeFromCalendar) {
            calendarSessionInfo =
                this.arguments?.getSerializable(getString(R.string.calendarSessionInfo)) as CalendarSession?
            modality = this.arguments?.getSerializable(getString(com.common.ui.R.string.common_modality_text)) as Modality
            // Sets the shared sport from the modality and then the modality itself, both by name.
            // onBackPressed reverts them.
            sportManager.setCurrentType(sportManager.getSportByModality(modality.name))
            sportManager.updateCurrentModality(modality.name)
            // A calendar session that is not live is flagged as a re-emission. This line and the
            // next do nothing when liveSessionInfo is null.
            if (calendarSessionInfo != null && !calendarSessionInfo!!.isLive) liveSessionInfo?.isReemision = true
            // With no calendar session, the live flag is set to false.
            liveSessionInfo?.isLiveSession = calendarSessionInfo?.isLive ?: false
            setScreenVisibilityAndDataFromCalendar()
        } else
            hideCalendarSessionViews()

        with(viewModel) {
            // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed.
            infoSessionResult.observe(viewLifecycleOwner, InfoSessionResultObserver(this@InfoSessionFragment))
        }
        // When a Session is also passed in calendar mode, its title, trainer line and images
        // replace those just set by setCalendarData.
        session?.let { initTexts(it) }
    }

    /**
     * Hides the views used only by calendar mode. trainingDate becomes INVISIBLE and keeps its
     * space, while the rest become GONE.
     */
    private fun hideCalendarSessionViews() {
        requireView().trainingDate.visibility = View.INVISIBLE
        requireView().calendar_info_session_session_description.visibility = View.GONE
        // The contestants container stays visible for non-resume entries, where initTexts fills
        // its count.
        if (resumeType) requireView().calendar_info_session_contendants_container.visibility = View.GONE
        requireView().calendar_info_session_counter_container.visibility = View.GONE
        requireView().calendar_info_session_notification_text.visibility = View.GONE
    }

    /**
     * Order matters: views are shown first, data and status are filled next, and only then does
     * the ticking start.
     */
    private fun setScreenVisibilityAndDataFromCalendar() {
        setCalendarViewVisibility()
        setCalendarData()
        sessionStatusManager()
    }

    /**
     * On each Chronometer tick, the timer text is replaced with the absolute gap between now and
     * the start. For example, 90 seconds before the start and 90 seconds after it both give 90, so
     * the display counts down and then up.
     */
    private fun sessionStatusManager() {
        requireView().calendar_info_session_time.setOnChronometerTickListener {
            // Without a start time, the difference is measured against now and stays 0.
            val calendarDateTime = calendarSessionInfo?.timeStart ?: Date()
            val diffTime =
                Utils.getDifferenceInSecondsBetweenTwoDates(Date(), calendarDateTime).absoluteValue
            it.text = Utils.secondsToStringTimePanelFormatHoursMinutesSeconds(diffTime.toFloat())
            // The status is refreshed on any tick where it differs from the one last shown.
            val sessionStatus = viewModel.getSessionStatus(calendarSessionInfo)
            if (sessionStatus != shownSessionStatus) {
                shownSessionStatus = sessionStatus
                updateSessionStatus()
            }
        }
        // The tick listener only fires once the Chronometer has started.
        startCounter()
    }

    /**
     * Toggles this user's attendance locally after a successful sign-up. For example, 12 attendees
     * with countOnMe false become 13 with countOnMe true, and a second call reverts both.
     */
    private fun updateSessionState() {
        calendarSessionInfo?.let { session ->
            if (session.countOnMe) {
                session.countOnMe = false
                session.peoplePointed -= 1
            } else {
                session.countOnMe = true
                session.peoplePointed += 1
            }
            requireView().calendar_info_session_contendants.text = session.peoplePointed.toString()
        }
        // Runs even without a calendar session, so the button label follows the new countOnMe.
        updateSessionStatus()
    }

    private fun updateSessionStatus() {
        // 0: not started yet, 1: started, anything else: finished
        when (viewModel.getSessionStatus(calendarSessionInfo)) {
            0 -> sessionNotStartedStatus()
            1 -> sessionStartedStatus()
            else -> sessionFinishedStatus()
        }
    }

    /**
     * Copies the calendar session into the header views, then applies its current status.
     */
    private fun setCalendarData() {
        requireView().calendar_info_session_session_description.text = calendarSessionInfo?.description
        requireView().titleLabel.text = calendarSessionInfo?.title
        requireView().calendar_info_session_contendants.text = calendarSessionInfo?.peoplePointed.toString()
        // The start time is shifted by Utils.addOfssetGmtDate before formatting. With no start
        // time, trainingDate keeps its previous text.
        calendarSessionInfo?.let { session ->
            session.timeStart?.let { dateHourOfTheDay ->
                val dateFormat =
                    SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
                (Utils.addOfssetGmtDate(dateHourOfTheDay)).apply {
                    requireView().trainingDate.text = dateFormat.format(this)
                }
            }
            session.let {
                // Builds "T - 45 <minutes text>" when a trainer name T is present, otherwise "45
                // <minutes text>". The locale's flag emoji is appended, then the encore label on a
                // new line for encore sessions.
                val trainerTimeText = when (it.trainerName != null) {
                    true -> "${it.trainerName} - ${it.length} ${getString(com.common.ui.R.string.common_minutes_text)}"
                    false -> "${it.length} ${getString(com.common.ui.R.string.common_minutes_text)}"
                }.plus(
                    with(Utils) { it.locale.toFlagEmoji() }
                ).let { timeText ->
                    if (it.isEncore) {
                        timeText.plus(
                            "\n(${getString(com.common.ui.R.string.common_encore_text)})"
                        )
                    } else {
                        timeText
                    }
                }

                requireView().trainerTimeLabel.text = trainerTimeText
            }
        }
        // A missing URL is passed as an empty string.
        requireView().avatarImage.loadUrl(calendarSessionInfo?.trainerPhoto ?: "")
        requireView().findViewById<ImageView>(R.id.background).loadBlurUrl(calendarSessionInfo?.photo ?: "")
        updateSessionStatus()
    }

    /**
     * Before the start, play means attend or leave. A subscriptionType of 0 disables the button.
     */
    private fun sessionNotStartedStatus() {
        if (sessionManager.subscriptionType == 0) with(com.quamerel.app.utils.Utils) { requireView().playButton.disableButton() }
        calendarSessionInfo?.let {
            // A user already counted gets the leave label. Without a calendar session, the attend
            // label is shown.
            if (it.countOnMe)
                requireView().playButton.text = getString(com.common.ui.R.string.common_button_leave)
            else
                requireView().playButton.text = getString(com.common.ui.R.string.common_button_attend)
        } ?: run {
            requireView().playButton.text = getString(com.common.ui.R.string.common_button_attend)
        }
    }


    /**
     * Starting an already running counter is skipped through isCounting.
     */
    private fun startCounter() {
        if (!isCounting) {
            requireView().calendar_info_session_time.start()
            isCounting = true
        }
    }

    private fun stopCounter() {
        if (isCounting) {
            requireView().calendar_info_session_time.stop()
            isCounting = false
        }
    }

    /**
     * Shows play with its play label, and colours the start text and timer to mark a session
     * already under way.
     */
    private fun sessionStartedStatus() {
        requireView().playButton.visibility = View.VISIBLE
        requireView().calendar_info_session_notification_text.visibility = View.INVISIBLE
        requireView().playButton.text = getString(com.common.ui.R.string.info_session_button_play)
        val timerColor =
            resourceUtils.getColorFromResource(R.color.live_session_already_start_timer_color)
        requireView().calendar_start_text.apply {
            setTextColor(timerColor)
            setText(com.common.ui.R.string.common_session_started_at_text)
        }
        requireView().calendar_info_session_time.setTextColor(timerColor)
    }

    /**
     * Stops the Chronometer so no further ticks change the status, then hides play, the
     * notification text and the counter.
     */
    private fun sessionFinishedStatus() {
        stopCounter()
        requireView().playButton.visibility = View.INVISIBLE
        requireView().calendar_info_session_notification_text.visibility = View.INVISIBLE
        requireView().calendar_info_session_counter_container.visibility = View.INVISIBLE
    }


    /**
     * Hides the favourite, viewed and resume views and shows the date and back button for calendar
     * sessions.
     */
    private fun setCalendarViewVisibility() {
        requireView().favoriteButton.visibility = View.GONE
        requireView().viewedButton.visibility = View.INVISIBLE
        requireView().typeResume.visibility = View.GONE
        requireView().trainingDate.visibility = View.VISIBLE
        requireView().backButton.visibility = View.VISIBLE
    }

    /**
     * Play first checks login, then calendar attendance, then location permission, and only then
     * picks between the active session and the sensor search.
     */
    private fun setListeners() {
        requireView().playButton.setOnClickListener {
            if (sessionManager.isLogged()) {
                // The button is disabled for 700 ms to absorb repeated taps. The Handler posts
                // back to the thread running the click, which is the main thread.
                it.isEnabled = false
                Handler().postDelayed({ it.isEnabled = true }, 700)
                // True for any status other than 0, so a session that has started counts as well
                // as one that has finished.
                val sessionFinished =
                    viewModel.getSessionStatus(calendarSessionInfo) != 0
                // A calendar session that has not started toggles attendance instead of starting
                // anything.
                if (comeFromCalendar && !sessionFinished)
                    calendarSessionInfo?.let { navigateOrAddAnEvent(it) }
                else {
                    if (!ActivityUtils.permissionsGranted(activity as MainActivity)) {
                        ActivityUtils.showAskForLocationPermissionDialog(activity as MainActivity)
                    } else {
                        // With no user data loaded, the press does nothing beyond the brief
                        // disable.
                        sessionViewModel.userData.value?.let { profile ->
                            when (sportManager.currentModality) {
                                "YOGA", "STRETCHING", "MEDITATION" -> navigateSafe(
                                    this,
                                    InfoSessionFragmentDirections.actionInfoSessionFragmentToActiveSessionFragment(
                                        sessionId,
                                        profile,
                                        UIDisplayType.NONE,
                                        liveSessionInfo ?: LiveSessionInfo(),
                                        profile.toUser(),
                                        "INFO_SCREEN",
                                        arrayOf<RepsInfo>()))
                                else -> initFindSensorFlow()
                            }
                        }
                    }
                }
            } else {
                // A logged-out user is sent to login with the session attached, and the event is
                // logged.
                val bundle = bundleOf(getString(R.string.session) to session)
                navigateSafe(
                    this,
                    R.id.action_infoSessionFragment_to_loginFragment,
                    bundle)
                analyticsHelper.logEvent(
                    "class_ondemand_open_no_login",
                    null)
            }
        }

        initButtons()
    }

    /**
     * Subscription types 0 and 1 get the heart-rate-only layout, and all other types add the
     * device sensor.
     */
    private fun getBikeFoundSensorFlowUIDisplayType(): UIDisplayType {
        return when (subscriptionManager.currentType) {
            0 , 1 -> UIDisplayType.HR_AND_WITHOUT_SENSORS
            else -> UIDisplayType.HR_AND_QUAMEREL_SENSOR
        }
    }

    /**
     * Every subscription type yields HR_AND_WITHOUT_SENSORS.
     */
    private fun getBikeNotFoundSensorFlowUIDisplayType(): UIDisplayType {
        return when (subscriptionManager.currentType) {
            0 , 1 -> UIDisplayType.HR_AND_WITHOUT_SENSORS
            else -> UIDisplayType.HR_AND_WITHOUT_SENSORS
        }
    }

    /**
     * Types 0 and 1 get the heart-rate-only layout, and all other types get the boxing sensors.
     */
    private fun getBoxingUIDisplayType(): UIDisplayType {
        return when (subscriptionManager.currentType) {
            0 , 1 -> UIDisplayType.HR_AND_WITHOUT_SENSORS
            else -> UIDisplayType.BOXING_SENSORS
        }
    }

    /**
     * Starts a Bluetooth search from a clean shared state. A direct match on the current sensor
     * name ends it early. Otherwise the timeout decides from whatever the sensors list holds.
     */
    private fun findQuamerelDevice() {
        sharedSensorViewModel.apply {
            resetHeartRateAndSmartBikeBluetooth()
            resetMutableVariables()
        }
        quamerelSensorViewModel.startSensorScan()
        (requireActivity() as MainActivity).apply {
            showProgress()
        }

        // The timer runs on its own thread, so the flag is set with postValue. The timer ends
        // once its task has run, or earlier when cancelled in showConnectSensorsScreen.
        val scanTimer = Timer("Bluetooth timer scan", false)
        val scanTimeoutTask = kotlin.concurrent.timerTask {
            sharedSensorViewModel.fiveSecondsConsumed.postValue(true)
            scanTimer.cancel()
        }
        scanTimer.schedule(
            scanTimeoutTask,
            SessionUtilities.maxTimeToFindQuamerelDevice())
        bluetoothScannerTimer = scanTimeoutTask
        bluetoothScanTimer = scanTimer

        // Drops observers on this flag owned by this fragment from an earlier scan, so a repeated
        // scan does not react twice when the timeout fires.
        sharedSensorViewModel.fiveSecondsConsumed.removeObservers(this)
        observe(this, sharedSensorViewModel.fiveSecondsConsumed) {
            // Acts only when the timeout flag is true and the sensors observer has not already
            // claimed a device.
            if (it && !sharedSensorViewModel.bluetoothDeviceFound) {
                when {
                    // A list never filled leads to the heart-rate-only connect screen.
                    quamerelSensorViewModel.sensors.value == null -> {
                        quamerelSensorViewModel.stopScan()
                        showConnectSensorsScreen(sessionId, UIDisplayType.ONLY_HR)
                    }
                    // Exactly one sensor is registered directly.
                    quamerelSensorViewModel.sensors.value?.size == 1 -> {
                        quamerelSensorViewModel.stopScan()
                        // A missing name or MAC address is passed as an empty string. If
                        // registerVM.registerQuamerelDevice returns false, the empty-id error dialog
                        // is shown.
                        val bluetoothDevice = quamerelSensorViewModel.sensors.value!![0]
                        registerQuamerelDevice(bluetoothDevice.deviceName ?: "", bluetoothDevice.macAdress ?: "")
                    }
                    // Several sensors skip registration and go to the found flow with the
                    // device-sensor layout.
                    quamerelSensorViewModel.sensors.value!!.size > 1 -> {
                        quamerelSensorViewModel.stopScan()
                        sensorsStateDisplayUI = UIDisplayType.HR_AND_QUAMEREL_SENSOR
                        sensorFoundFlow()
                    }
                    else -> {
                        // This branch is reached only by an empty list.
                        quamerelSensorViewModel.stopScan()
                        notFoundSensorFlow()
                    }
                }
            }

        }

        // Claims a device as soon as the list holds an entry whose name matches currentSensorName,
        // ignoring case. This only applies when that name is a valid treadmill or smart bike.
        observe(this, quamerelSensorViewModel.sensors) { sensors ->
            if (!sharedSensorViewModel.bluetoothDeviceFound) {
                if (quamerelSensorViewModel.currentSensorName.isValidTreadMill() ||
                    quamerelSensorViewModel.currentSensorName.isValidSmartBike()) {
                    val quamerelSensor = sensors.firstOrNull {
                        it.deviceName.equals(quamerelSensorViewModel.currentSensorName, true)
                    }
                    quamerelSensor?.let {
                        quamerelSensorViewModel.stopScan()
                        // Setting this flag makes the timeout observer do nothing when it fires
                        // later.
                        sharedSensorViewModel.bluetoothDeviceFound = true
                        // The view model's current name and MAC are passed, not the matched
                        // entry's fields.
                        goToConnectSensorsOrRegisterDevice(
                            quamerelSensorViewModel.currentSensorName,
                            quamerelSensorViewModel.macAddressSensor
                        )
                    }
                }
            }
        }

    }

    /**
     * A device is registered only when the account has neither a smart bike nor a treadmill at the
     * current time. Otherwise it goes straight to the connect flow.
     */
    private fun goToConnectSensorsOrRegisterDevice(deviceName: String, macAddress: String) {
        if (!subscriptionManager.existSmartBike(System.currentTimeMillis()) && !subscriptionManager.existTreadmill(System.currentTimeMillis())) {
            registerQuamerelDevice(deviceName, macAddress)
        } else {
            sensorFoundFlow()
        }
    }

    /**
     * Subscription type 0 is sent to the premium screen, and every other type to the connect
     * screen.
     */
    private fun notFoundSensorFlow() {
        if (subscriptionManager.currentType != 0) {
            showConnectSensorsScreen(sessionId, getBikeNotFoundSensorFlowUIDisplayType())
        } else {
            navigateSafe(this, R.id.action_infoSessionFragment_to_premiumFragment)
        }
    }

    /**
     * Subscription type 0 gets the subscription dialog instead of the connect screen.
     */
    private fun sensorFoundFlow() {
        if (subscriptionManager.currentType != 0) {
            showConnectSensorsScreen(sessionId, getBikeFoundSensorFlowUIDisplayType())
        } else {
            displayNeedActiveSubscriptionToContinue()
        }
    }

    /**
     * When registerVM.registerQuamerelDevice returns false, the empty-id dialog is shown and
     * nothing is observed. Each call that passes registers another observer on registerResult.
     */
    private fun registerQuamerelDevice(deviceName: String, macAddress: String) {
        if (!registerVM.registerQuamerelDevice(deviceName)) {
            displayErrorWhenRegisterEmptyDevice()
            return
        }
        observe(this, registerVM.registerResult, RegisterQuamerelDeviceCallback(this, deviceName, macAddress))
    }

    /**
     * Handles the registration response. A non-empty error clears the local Bluetooth identifiers
     * and shows the generic dialog. A status value matching none of the four cases does nothing.
     */
    internal fun parseRegisteQuamerelDeviceResponse(
        it: ResultRegisterBike,
        deviceName: String,
        macAddress: String
    ) {
        if (it.error.isNullOrEmpty()) {
            when (it.status) {
                // Both success cases store the device and update the trial subscription before
                // reading currentType, so later checks see the updated type.
                Response.RegisterQuamerelDeviceEnum.CorrectlyRegistered.value -> {
                    saveQuamerelDevice(deviceName, macAddress, System.currentTimeMillis())
                    subscriptionManager.updateTrialSubscription(it.subscription, it.renewalDate)
                    correctRegisterFlow()
                }
                Response.RegisterQuamerelDeviceEnum.NewDevice.value -> {
                    saveQuamerelDevice(deviceName, macAddress, System.currentTimeMillis())
                    subscriptionManager.updateTrialSubscription(it.subscription, it.renewalDate)
                    // Types outside 0 to 3 get no dialog and go no further.
                    when (subscriptionManager.currentType) {
                        0 , 1 -> newRegisterCorrectMessageFreeAndBasicUser()
                        2 , 3 -> newRegisterCorrectMessageBikeUser()
                    }
                }
                Response.RegisterQuamerelDeviceEnum.Conflict.value -> displayLimitQuamerelDevicesRegistered()
                Response.RegisterQuamerelDeviceEnum.RegisteredOtherUser.value -> displayAlreadyRegisteredWithOtherUser()
            }
        } else {
            infoSessionViewModel.deleteLocalQuamerelBluetoothIdentifiers()
            displayGenericErrorDialog()
        }
    }

    /**
     * Only the name and MAC are stored.
     */
    private fun saveQuamerelDevice(deviceName: String, macAddress: String, expyrationTime: Long) {
        subscriptionManager.saveQuamerelSensor(deviceName, macAddress)
    }

    /**
     * Pressing OK continues with newRegisterBikeFlow. Every dialog here uses the same
     * "free_register_bike" tag.
     */
    private fun newRegisterCorrectMessageBikeUser() {
        CustomDialog.Builder()
            .setTitle(
                resourceUtils.getStringFromResource(com.common.ui.R.string.common_device_register_ok)
            )
            .setPositiveButton(
                resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok),
                {
                    newRegisterBikeFlow()
                })
            .setNegativeVisibility(View.GONE)
            .build()
            .show(parentFragmentManager, "free_register_bike")
    }

    private fun newRegisterCorrectMessageFreeAndBasicUser() {
        // The trial wording is used when the subscription, already updated by the response, is a
        // bike type.
        val titleId = if (subscriptionManager.isSubscriptionTypeBike()) com.common.ui.R.string.common_device_register_ok_trial
        else com.common.ui.R.string.common_device_register_ok
        CustomDialog.Builder()
            .setTitle(
                resourceUtils.getStringFromResource(titleId)
            )
            .setPositiveButton(
                resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok),
                {
                    newRegisterBikeFlow()
                })
            .setNegativeVisibility(View.GONE)
            .build()
            .show(parentFragmentManager, "free_register_bike")
    }

    /**
     * Boxing gets the boxing layout, and every other sport gets the device-sensor layout.
     * Subscription type 0 gets the subscription dialog.
     */
    private fun newRegisterBikeFlow() {
        when {
            subscriptionManager.currentType != 0 -> {
                when (sportManager.currentType) {
                    "RUNNING" -> {
                        showConnectSensorsScreen(sessionId, getBikeFoundSensorFlowUIDisplayType())
                    }
                    "BOXING" -> {
                        showConnectSensorsScreen(sessionId, getBoxingUIDisplayType())
                    }
                    "CYCLING", "ACTIVE" -> {
                        showConnectSensorsScreen(sessionId, getBikeFoundSensorFlowUIDisplayType())
                    }
                    else -> {
                        showConnectSensorsScreen(sessionId, getBikeFoundSensorFlowUIDisplayType())
                    }
                }
            }
            else -> displayNeedActiveSubscriptionToContinue()
        }
    }

    private fun correctRegisterFlow() {
        when {
            subscriptionManager.currentType != 0 -> {
                // For boxing, the connect screen is opened directly with an empty SessionData and
                // the boxing layout. It does not go through showConnectSensorsScreen, so the scan
                // timers are not cancelled here.
                if (sportManager.currentType.equals("BOXING", true)) {
                    val sessionData = SessionData()
                    navigateSafe(
                        this,
                        InfoSessionFragmentDirections.actionInfoSessionFragmentToConnectSensorsFragment(
                            "INFO_SCREEN",
                            sessionId,
                            sessionData,
                            false,
                            liveSessionInfo ?: LiveSessionInfo(),
                            getBoxingUIDisplayType()))
                } else {
                    showConnectSensorsScreen(sessionId, getBikeFoundSensorFlowUIDisplayType())
                }
            }
            else -> displayNeedActiveSubscriptionToContinue()
        }
    }

    /**
     * Builds the trainer line the same way as setCalendarData, then fills the images and the
     * favourite and viewed states from the session.
     */
    internal fun initTexts(session: Session) {
        requireView().titleLabel.text = session.title
        requireView().trainerTimeLabel.text = when (session.trainerName != null) {
            true -> "${session.trainerName} - ${session.length} ${getString(com.common.ui.R.string.common_minutes_text)}"
            false -> "${session.length} ${getString(com.common.ui.R.string.common_minutes_text)}"
        }.plus(with(Utils) { session.locale.toFlagEmoji() }).let {
            if (session.isEncore) {
                it.plus(
                    "\n(${getString(com.common.ui.R.string.common_encore_text)})"
                )
            } else {
                it
            }
        }

        if (!comeFromCalendar) {
            loadViewResume(session)
            // Plain on-demand sessions show the competitor count, while encore or live sessions
            // show the number of people signed up.
            if (!session.isEncore && !session.isLive)
                requireView().calendar_info_session_contendants.text =
                    session.competitors.toString()
            else
                requireView().calendar_info_session_contendants.text =
                    session.peoplePointed.toString()
        }

        requireView().avatarImage.loadUrl(session.trainerPhoto ?: "")
        requireView().findViewById<ImageView>(R.id.background).loadBlurUrl(session.photo ?: "")
        requireView().favoriteButton.isSelected = session.favourite
        requireView().viewedButton.isSelected = session.sessionDone
        isFavourite = session.favourite
    }

    /**
     * Shows back, resume and play, then builds a fresh holder for the session.
     */
    private fun loadViewResume(session: Session) {
        requireView().backButton.visibility = View.VISIBLE
        requireView().typeResume.visibility = View.VISIBLE
        requireView().playButton.visibility = View.VISIBLE
        // The holder fills typeResume from its constructor; the one it replaces stops its timer.
        resumeHolder?.stop()
        resumeHolder = ResumeHolder(
            requireView().typeResume,
            session,
            liveSessionInfo,
            requireActivity(),
            resourceUtils
        )
    }

    /**
     * The dialog is kept in dialog, and Accept leads to the home screen.
     */
    private fun displayNeedActiveSubscriptionToContinue() {
        dialog = CustomDialog.Builder()
            .setTitle(getString(com.common.ui.R.string.common_subscription_text))
            .setMessage(getString(com.common.ui.R.string.dialog_need_subscription_subtitle))
            .setNegativeVisibility(View.GONE)
            .setPositiveButton(
                getString(com.common.ui.R.string.common_button_accept), {
                    navigateSafe(this, InfoSessionFragmentDirections.actionInfoSessionFragmentToHomeFragment())
                }
            ).build()
        dialog?.show(parentFragmentManager, "free_register_bike")
    }

    /**
     * Boxing skips the Bluetooth scan and goes straight to the view model's boxing route.
     */
    private fun initFindSensorFlow() {
        when (sportManager.currentModality) {
            "BOXING" -> {
                infoSessionViewModel.goToConnectSensorsScreenBoxing(sessionId, liveSessionInfo, getBoxingUIDisplayType())
            }
            else -> findQuamerelDevice()
        }
    }

    /**
     * Cancelling both the task and the timer first stops a pending timeout from posting
     * fiveSecondsConsumed after leaving. With no user data, nothing is navigated.
     */
    private fun showConnectSensorsScreen(idSession: String, sensorUIDisplayType: UIDisplayType) {
        bluetoothScannerTimer?.cancel()
        bluetoothScanTimer?.cancel()
        if (sessionViewModel.userData.value != null) {
            when (sportManager.currentModality) {
                "BOXING" -> {
                    infoSessionViewModel.goToConnectSensorsScreenBoxing(idSession, liveSessionInfo, sensorUIDisplayType)
                }
                else -> {
                    val sessionData = SessionData()
                    navigateSafe(
                        this,
                        InfoSessionFragmentDirections.actionInfoSessionFragmentToConnectSensorsFragment(
                            "INFO_SCREEN",
                            idSession,
                            sessionData,
                            false,
                            liveSessionInfo ?: LiveSessionInfo(),
                            sensorUIDisplayType))
                }
            }
        }
    }

    private fun goToSession() {
        sportManager.setLastCalendarSport(null)
        val bundle = when (liveSessionInfo != null) {
            true -> bundleOf(
                getString(R.string.session_id) to sessionId,
                getString(R.string.live_session_info) to liveSessionInfo,
                getString(R.string.sensors_state_display_ui) to sensorsStateDisplayUI
            )
            false -> bundleOf(getString(R.string.session_id) to sessionId)
        }

        when (sportManager.currentType) {
            "RUNNING" -> navigateSafe(
                this,
                R.id.action_infoSessionFragment_to_running_sessionFragment,
                bundle)
            "CYCLING" -> navigateSafe(
                this,
                R.id.action_infoSessionFragment_to_sessionFragment,
                bundle)
        }
    }

    private fun initButtons() {
        // Back runs onBackPressed first, so calendar mode restores the sport before the close
        // event is logged.
        requireView().backButton.setOnClickListener {
            onBackPressed()
            analyticsHelper.logEvent("class_description_close", null)
        }
        requireView().favoriteButton.setOnClickListener {
            if (sessionManager.isLogged()) {
                // The state flips as soon as the request is sent, without waiting for its result.
                if (isFavourite) {
                    sessionViewModel.removeFavourite(sessionManager.profileID, sessionId)
                    analyticsHelper.logEvent("favorite_off_class_description", null)
                } else {
                    sessionViewModel.addFavourite(sessionManager.profileID, sessionId)
                    analyticsHelper.logEvent("favorite_on_class_description", null)
                }
                isFavourite = !isFavourite
                requireView().favoriteButton.isSelected = isFavourite
            } else {
                // A logged-out user is sent to login with the session attached.
                val bundle = bundleOf(getString(R.string.session) to session)
                navigateSafe(
                    this,
                    R.id.action_infoSessionFragment_to_loginFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Only calendar mode puts back the sport type and modality captured at construction, then it
     * defers to the base handling.
     */
    override fun onBackPressed(): Boolean {
        if (comeFromCalendar) {
            sportManager.apply {
                setCurrentType(lastSavedSport)
                updateCurrentModality(lastSavedModality)
            }
        }
        return super.onBackPressed()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the holder's timer so it does not outlive the view.
        resumeHolder?.stop()
    }

    override fun onPause() {
        super.onPause()
        // Any dialog shown through ActivityUtils is dismissed when the fragment pauses.
        ActivityUtils.dismissDialog()
    }

    private fun displayAlreadyRegisteredWithOtherUser() {
        // The title is chosen by sport: RUNNING gets the treadmill text, BOXING the boxing text,
        // and anything else the bike text.
        val titleId = when (sportManager.currentType) {
            "RUNNING" -> com.common.ui.R.string.common_device_treadmill_already_registered_other_account
            "BOXING" -> com.common.ui.R.string.common_device_boxing_already_registered_other_account
            else -> com.common.ui.R.string.common_device_bike_already_registered_other_account
        }
        CustomDialog.Builder()
            .setTitle(
                resourceUtils.getStringFromResource(titleId)
            )
            .setPositiveButton(
                resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok),
                {
                    // OK continues to the connect screen with the heart-rate-only layout, or to
                    // the subscription dialog for type 0.
                    when {
                        subscriptionManager.currentType != 0 -> showConnectSensorsScreen(sessionId, getBikeNotFoundSensorFlowUIDisplayType())
                        else -> displayNeedActiveSubscriptionToContinue()
                    }
                })
            .setNegativeVisibility(View.GONE)
            .build()
            .show(parentFragmentManager, "free_register_bike")
    }

    private fun displayLimitQuamerelDevicesRegistered() {
        // Pressing OK follows the same path as the already-registered dialog.
        val title = resourceUtils.getStringFromResource(com.common.ui.R.string.common_device_max_devices_registered)
        CustomDialog.Builder()
            .setTitle(
                    title
            )
            .setPositiveButton(
                resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok),
                {
                    when {
                        subscriptionManager.currentType != 0 -> showConnectSensorsScreen(sessionId, getBikeNotFoundSensorFlowUIDisplayType())
                        else -> displayNeedActiveSubscriptionToContinue()
                    }
                })
            .setNegativeVisibility(View.GONE)
            .build()
            .show(parentFragmentManager, "free_register_bike")
    }

    private fun displayErrorWhenRegisterEmptyDevice() {
        // Shown when registerVM refuses the device. OK only closes it.
        val title = resourceUtils.getStringFromResource(com.common.ui.R.string.devices_register_empty_id_error)
        CustomDialog.Builder()
            .setTitle(
                    title
            )
            .setPositiveButton(
                resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok),
                { })
            .setNegativeVisibility(View.GONE)
            .build()
            .show(parentFragmentManager, "free_register_bike")
    }

    private fun displayGenericErrorDialog() {
        // Shown after a response with an error, once the local identifiers have been cleared. OK
        // only closes it.
        val title = resourceUtils.getStringFromResource(com.common.ui.R.string.error_api_register_bike)
        CustomDialog.Builder()
            .setTitle(title)
            .setPositiveButton(
                resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok),
                { }
            )
            .setNegativeVisibility(View.GONE)
            .build()
            .show(parentFragmentManager, "free_register_bike")
    }

    /**
     * Subscription type 0 opens the premium screen. Types 1 to 3 set or remove a calendar reminder
     * and sign up, and any other type does nothing.
     */
    private fun navigateOrAddAnEvent(session: CalendarSession) {
        when (sessionManager.subscriptionType) {
            0 -> { viewModel.goToPremiumScreen() }
            1, 2, 3 -> {
                this.context?.let { context ->
                    if (permissionManager.hasAllPermission(this, Permission.calendar))
                        // countOnMe is still the value before this press, because it is only
                        // flipped once the sign-up result arrives.
                        viewModel.addOrDeleteNotification(session,
                            resourceUtils.getStringFromResource(com.common.ui.R.string.calendar_remainder_event_title),
                            resourceUtils.getStringFromResource(com.common.ui.R.string.calendar_remainder_event_description),
                            context.contentResolver,
                            sportManager.lastCalendarSport ?: sportManager.currentModality,
                            sessionManager.getProfileName(),
                            session.countOnMe
                        )
                    else
                        askCalendarPermission(session, context)

                    // Sign-up is sent whether or not calendar permission is granted. With no
                    // context, neither step runs.
                    viewModel.signUpUserToTheClass(session, modality)
                }
            }
        }
    }

    private fun askCalendarPermission(
        session: CalendarSession,
        context: Context
    ) {
        // Captured before the request, because the permission callback can run after
        // updateSessionState has flipped countOnMe. The reminder must follow the state at the
        // moment of the press.
        val countOnMe = session.countOnMe
        permissionManager.request(Permission.calendar)
            .rationale(resourceUtils.getStringFromResource(com.common.ui.R.string.calendar_dialog_permissions_text))
            .checkPermission { allGranted ->
                if (allGranted)
                    viewModel.addOrDeleteNotification(
                        session,
                        resourceUtils.getStringFromResource(com.common.ui.R.string.calendar_remainder_event_title),
                        resourceUtils.getStringFromResource(com.common.ui.R.string.calendar_remainder_event_description),
                        context.contentResolver,
                        sportManager.lastCalendarSport ?: sportManager.currentModality,
                        sessionManager.getProfileName(),
                        countOnMe
                    )
            }
    }
}
