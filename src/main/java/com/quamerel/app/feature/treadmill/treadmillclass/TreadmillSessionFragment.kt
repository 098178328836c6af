/*
 * Runs a treadmill class session on screen, either as an on-demand video (prerecorded or scenic)
 * or as a live or remission stream. Treadmill sensor callbacks (updateSpeed, updateSteps,
 * updateSlope) and heart-rate observers write into treadmillMetrics, treadmillComputations and the
 * view model's session helper. onTimeChange takes a time value and does the periodic work:
 * reconnecting the treadmill, sending ranking, running the start countdown, advancing segments and
 * redrawing both panels. For live and remission sessions, three Firebase listeners (session info,
 * users, ranking) are added in onResume and onActivityCreated and removed in releaseFirebase.
 * Every exit goes through leaveSession, which releases video, sensors and listeners before it
 * navigates.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentTreadmillPrerecordedBinding
import com.lorvitix.bikeclass.CyclingClassTracingComponent
import com.lorvitix.bikeclass.FirebaseUserInfoClassDialog
import com.lorvitix.bikeclass.toSmartRunDialogData
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import com.lorvitix.connectsensors.viewmodel.TreadmillMetricsDelegate
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import com.common.network.setOnDoubleClickListener
import com.common.streaming.videostreaming.TimerManager
import com.common.streaming.videostreaming.VideoPlayerErrorState
import com.common.streaming.videostreaming.VideoStreamingVM
import com.common.streaming.videostreaming.firebase.InfoSessionFirebase
import com.common.streaming.videostreaming.firebase.RankingAverageValues
import com.common.ui.isVisible
import com.common.ui.R as CommonR
import com.google.android.exoplayer2.Player
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import com.galrodex.treadmillclass.TreadmillBasicClassTracingComponent
import com.galrodex.treadmillclass.TreadmillClassTracingComponent
import com.quamerel.algorithms.runningtechnique.RunningTechniqueResponse
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM
import com.quamerel.app.feature.common.connectsensors.ui.data.SensorSuntoParams
import com.quamerel.app.feature.common.login.data.orZero
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.app.ui.home.session.ranking.RankingView
import com.quamerel.app.ui.views.TreadmillBasePanelView
import com.quamerel.app.utils.SegmentGraphicTreadmill
import com.quamerel.bluetoothmodule.common.getSecondsSinceNow
import com.quamerel.bluetoothmodule.metrics.treadmill.TreadmillComputations
import com.quamerel.bluetoothmodule.metrics.treadmill.TreadmillMetrics
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Distance
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Energy
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Power
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Rhythm
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Speed
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.RankingFirebase
import com.quamerel.entities.response.Segment
import com.quamerel.entities.response.SessionSection
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserFirebase
import com.quamerel.entities.response.UserType
import com.quamerel.entities.response.isLiveSession
import com.quamerel.entities.response.isRemission
import com.quamerel.entities.response.startsInLessThanTwentyFourHours
import com.quamerel.runalert.RunAlertComponent
import com.quamerel.runningtechniquesdialog.RunningTechniquesDialog
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import com.quamerel.utils.extensions.viewBinding
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * The header components call onExitClick and onMirrorClick through the tracing listeners.
 * TreadmillMetricsDelegate delivers speed, steps and slope as strings once observeTreadmillMetrics
 * registers this fragment. The running-techniques dialog calls back into onActionAcceptButton.
 */
class TreadmillSessionFragment : BaseFragment(R.layout.fragment_treadmill_prerecorded),
    CyclingClassTracingComponent.ClassTracingListener,
    TreadmillClassTracingComponent.TreadmillClassTracingListener,
    TreadmillBasicClassTracingComponent.TreadmillClassTracingListener, TreadmillMetricsDelegate,
    RunningTechniquesDialog.DialogAction {

    /**
     * The navigation arguments carry the session id, the sensor display state, the user, the
     * profile and the live session info. Both view models are built from these values.
     */
    private val args by navArgs<TreadmillSessionFragmentArgs>()

    internal val binding by viewBinding(FragmentTreadmillPrerecordedBinding::bind)
    private val heartRateSensorViewModel by inject<HeartRateSensorManager>()
    private val quamerelSensorVM by inject<QuamerelSensorVM>()
    private val sharedSensorsViewModel by inject<SharedSensorsViewModel>()

    /**
     * Koin passes these four values to the view model factory in the order they are listed here.
     */
    internal val treadmillSessionVM: TreadmillSessionVM by viewModel {
        parametersOf(
            args.StringSessionId,
            args.StringSensorsStateDisplayUi,
            args.user,
            args.profile
        )
    }
    /**
     * The live session info given here is what the isLiveSession and isRemission checks across
     * this fragment read from.
     */
    internal val videoStreamingVM: VideoStreamingVM by viewModel { parametersOf(args.StringLiveSessionInfo) }
    private val firebaseSessionVM: FirebaseSessionVM by viewModel()
    internal val sessionClassTimer: TimerManager by inject()

    /**
     * Returns the same list object that usersFirebase clears and refills, so a caller holding it
     * sees later Firebase updates.
     */
    fun getUsersList() = usersList
    /**
     * usersFirebase fills this list. rankingFirebase searches it by userId to attach live metrics
     * to each entry.
     */
    private val usersList = arrayListOf<User>()
    /**
     * Holds the last on-demand video position, set only in configurePrerecordedSessionSegments. A
     * ranking selection uses it to look up the other user's data at that moment.
     */
    private var lastTime: Long = 0

    /**
     * Lazy, so the view model is asked for the database only when a listener path is first built.
     */
    private val database by lazy {
        treadmillSessionVM.getFirebaseDatabase()
    }

    /**
     * treadmillComputations is built on this same TreadmillMetrics instance. Both fields must be
     * replaced together, as resetBluetoothMetrics does.
     */
    private var treadmillMetrics: TreadmillMetrics = TreadmillMetrics()
    private var treadmillComputations = TreadmillComputations(treadmillMetrics)
    /**
     * Describes the user chosen in the ranking view. The selection observer sets these fields, and
     * the ranking listener and the on-demand tick refresh them so an open classDialog shows
     * current numbers.
     */
    private var otherUserData: SessionSection? = null
    private var otherUserInfo: User? = null
    private var otherUserIdSelected: String = ""
    private var classDialog: FirebaseUserInfoClassDialog? = null
    /**
     * Class end time in seconds, taken from the last segment in startSession. While it is null,
     * setClassAndExerciseCurrentTime updates nothing.
     */
    private var classTime: Float? = null
    /**
     * Start and end of the current segment. The remaining-segment time and the basic header's
     * exercise bar are based on these.
     */
    private var exerciseStart: Float? = null
    private var exerciseEnd: Float? = null
    /**
     * X scale the bottom bar was last collapsed to. It stays at 0.75 until collapseBottomBar
     * computes a value from the real view widths, and expandBottomBarView animates back from it.
     */
    private var collapsedScale = 0.75f

    /**
     * Re-adds the Firebase info listener on every resume and, for live or remission sessions,
     * restarts playback. A player already in STATE_ENDED on resume means the stream finished while
     * paused, so the end-of-session flow runs instead.
     */
    override fun onResume() {
        super.onResume()
        observeVideoStateInfo()
        if (treadmillSessionVM.isLiveOrRemission()) {
            // With a null player, playbackState is null, which is not equal to STATE_ENDED. The
            // first branch is taken and the null-safe assignment does nothing.
            if (treadmillSessionVM.videoStreamingVM.videoPlayer.player?.playbackState != Player.STATE_ENDED) {
                treadmillSessionVM.videoStreamingVM.videoPlayer.player?.playWhenReady = true
            } else if (treadmillSessionVM.videoStreamingVM.videoPlayer.player?.playbackState == Player.STATE_ENDED) {
                showEndSession()
            }
        }
        //Validating to play
        videoStreamingVM.videoPlayer.player?.run {
            // The play icon appears only for on-demand sessions that are not playing. Live and
            // remission sessions never show it.
            requireView().findViewById<ImageView>(R.id.playIcon)
                .isVisible(!isPlaying && !treadmillSessionVM.isLiveOrRemission())
        }
        hideToolBars()
        // Runs after playback is resumed so the segments refetch compares against the timestamp
        // saved in onPause.
        reloadLiveSession()
    }

    /**
     * Builds the base UI first, then copies user and subscription data into the view model before
     * login or the segment fetch starts. Observers are attached next, so their results land on an
     * initialized screen.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        displayUI()
        treadmillSessionVM.userId = sessionManager.userId
        treadmillSessionVM.subscriptionType = sessionManager.subscriptionType.toString()
        // For basic subscribers this logs in first. For everyone else it fetches segments
        // directly, and SessionResponseObserver handles the segments either way.
        autoLoginOnlyForBasicUsers(subscriptionManager, sessionManager)
        // On-demand sessions attach the sensor observers here. Live and remission sessions attach
        // them in the branch further down.
        if (videoStreamingVM.isPrerecordedSession() || videoStreamingVM.isScenicSession()) {
            observeHeartRateMetrics()
            observeTreadmillMetrics()
        }
        observeFirebaseLiveSession()
        // Loads a bell sound from raw resources into the streaming view model's media player.
        videoStreamingVM.mediaPlayer = MediaPlayer.create(requireContext(), R.raw.campana_ring)
        // Tapping the user-not-detected banner posts a user-presence request to the view model.
        requireView().findViewById<LinearLayout>(R.id.user_not_detected_layout).setOnClickListener {
            treadmillSessionVM.postPoseDisplayUserPresenceUseCase()
        }
        observeRanking()
        observeLiveData()
        collectClassTimer()
        // Live and remission sessions take their ranking from Firebase listeners. On-demand
        // sessions instead load users and timed ranking sections from the view model, then request
        // the full ranking with the session token.
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            observeHeartRateMetrics()
            observeTreadmillMetrics()
        } else {
            observe(this, treadmillSessionVM.videoSession, { resp: PreRecordedSession ->
                val user = treadmillSessionVM.user
                addRankingUsers(user, resp)
                binding.rankingView.addData(resp.data)
            })
            observe(
                this,
                treadmillSessionVM.userRankingData,
                { data: Map<String, HashMap<String, SessionSection>> ->
                    binding.rankingView.updateData(data)
                })
            treadmillSessionVM.getUserRanking(sessionManager.token)
        }
        // Maps the player's error or end states onto the overlay. Any other state leaves the
        // overlay as it is.
        observe(this, videoStreamingVM.videoPlayerState, { videoPlayerState ->
            when (videoPlayerState) {
                VideoPlayerErrorState.HideErrorAlertLiveSession -> hideErrorAlertLiveSession()
                VideoPlayerErrorState.ShowEndSession -> showEndSession()
                VideoPlayerErrorState.ShowErrorAlertSession -> showErrorAlertSession()
                VideoPlayerErrorState.ShowLoadingAlertLiveSession -> showLoadingAlertLiveSession()
                else -> {
                }
            }
        })

        // Each running-technique result is written to the debug views. When step cadence is
        // active, the alert limit is raised and the four KPIs are sent; sendAlertKpis shows them
        // only while the video plays and the user is on the belt.
        observe(this, treadmillSessionVM.dataProcessRunning) { data ->
            displayDebugLogs(data)
            if (treadmillSessionVM.showStepsPerMinute) {
                binding.runAlert.increaseMaxAlerts()
                sendAlertKpis(
                    RunAlertComponent.AlertType.SYMMETRY,
                    data.runningMetrics.footSymmetry
                )
                sendAlertKpis(
                    RunAlertComponent.AlertType.BRAKING,
                    data.runningKpis.brakeSpeed
                )
                sendAlertKpis(
                    RunAlertComponent.AlertType.BOUNCING,
                    data.runningKpis.bouncing
                )
                sendAlertKpis(
                    RunAlertComponent.AlertType.IMPACT,
                    data.runningKpis.bodyImpact
                )
            }
        }
        // Cadence from the view model's steps-per-minute stream goes straight to the cadence bar.
        observe(this, treadmillSessionVM.stepsPerMinute) { steps ->
            binding.runningCadence.setCadence(steps)
        }
        observeFirebaseRemoteConfig()
    }

    /**
     * launchWhenStarted suspends the remote-config observer whenever the fragment drops below
     * STARTED.
     */
    private fun observeFirebaseRemoteConfig() {
        lifecycleScope.launchWhenStarted {
            RemoteConfigObserver(this@TreadmillSessionFragment).observe()
        }
    }

    /**
     * Builds two text blocks of metrics and KPIs with two decimals each. It then hides all three
     * debug views, so the text is set but not shown.
     */
    private fun displayDebugLogs(data: RunningTechniqueResponse) {
        binding.logAlgoritmo.text = "Metricas \n" +
                " ppm: ${Utils.displayAsTwoDecimal(data.runningMetrics.ppms)} \n" +
                "brake_speed:${Utils.displayAsTwoDecimal(data.runningMetrics.brakeSpeed)} \n" +
                "bouncing: :${Utils.displayAsTwoDecimal(data.runningMetrics.bouncing)} \n" +
                "body_impact: ${Utils.displayAsTwoDecimal(data.runningMetrics.bodyImpact)} \n" +
                "foot_symmetry:  ${Utils.displayAsTwoDecimal(data.runningMetrics.footSymmetry)} \n" +
                "global:  ${Utils.displayAsTwoDecimal(data.runningMetrics.global)} \n"
        binding.logAlgoritmo2.text = "Kpis \n ppm: " +

                "${Utils.displayAsTwoDecimal(data.runningKpis.ppms)} \n" +
                "brake_speed: ${Utils.displayAsTwoDecimal(data.runningKpis.brakeSpeed)} \n" +
                "bouncing: ${Utils.displayAsTwoDecimal(data.runningKpis.bouncing)} \n" +
                "body_impact:  ${Utils.displayAsTwoDecimal(data.runningKpis.bodyImpact)} \n" +
                "foot_symetry:  ${Utils.displayAsTwoDecimal(data.runningKpis.footSymmetry)} \n"

        binding.logAlgoritmo.isVisible(false)
        binding.logAlgoritmo2.isVisible(false)
        binding.logAlgoritmo3.isVisible(false)


    }

    /**
     * Alerts show only while the video plays and the user is on the treadmill. The current belt
     * speed is passed along with the alert type and value.
     */
    private fun sendAlertKpis(typeAlert: RunAlertComponent.AlertType, value: Double) {
        if (treadmillSessionVM.isVideoPlayerPlaying() && treadmillSessionVM.isUserOverTheTreadmill)
            binding.runAlert.showAlert(typeAlert, value, treadmillSessionVM.actualSpeedForPPM)
    }

    /**
     * Called from onCreateView, before the view is inflated, so the view model has the live
     * session info and profile id before any observer or listener reads them.
     */
    private fun bindAdditionalData() {
        treadmillSessionVM.videoStreamingVM.liveSessionInfo = args.StringLiveSessionInfo
        treadmillSessionVM.profileId = args.profile.id.orEmpty()
    }

    /**
     * Collapse toggles are ignored until the ranking view's first-time flag is cleared.
     * setBottomBarInitSize clears that flag.
     */
    private fun observeRanking() {

        observe(
            this,
            requireView().findViewById<RankingView>(R.id.rankingView).isCollapsedView
        ) {
            if (!requireView().findViewById<RankingView>(R.id.rankingView).isFirstTime())
                isCollapsedView(it)
        }
        // On each ranking selection a new dialog is built. Live and remission sessions use the
        // other user's User record, which mapFirebaseInfoToUser keeps updated. On-demand sessions
        // use the SessionSection at lastTime. If the chosen source is null, classDialog keeps
        // whatever dialog was built before.
        observe(
            this,
            requireView().findViewById<RankingView>(R.id.rankingView).adapter.userSelected
        ) { userSelectedValues ->
            otherUserIdSelected = userSelectedValues.userId
            otherUserInfo = requireView().findViewById<RankingView>(R.id.rankingView)
                ?.getOtherUserInfo(userSelectedValues.userId)
            otherUserData = requireView().findViewById<RankingView>(R.id.rankingView)
                ?.getOtherUserData(lastTime, otherUserIdSelected)

            when {
                videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission() -> {
                    otherUserInfo?.let {
                        classDialog = FirebaseUserInfoClassDialog.Builder()
                            .buildTreadmillDialog(it.toSmartRunDialogData())
                    }
                }
                else -> {
                    otherUserData?.let {
                        classDialog = FirebaseUserInfoClassDialog.Builder()
                            .buildTreadmillDialog(it.toSmartRunDialogData())
                    }
                }

            }

            // Name, city and photo always come from otherUserInfo, even in on-demand mode where
            // the statistics come from otherUserData.
            classDialog?.setInfo(
                otherUserInfo?.userName,
                otherUserInfo?.city,
                otherUserInfo?.photoUrl
            )
            classDialog?.setFragmentName(FRAGMENT_NAME)
            classDialog?.show(parentFragmentManager, "dialog_user_statistics")
        }
    }

    /**
     * Starts the class timer collector when the fragment reaches STARTED. The collector receives
     * this fragment to work on.
     */
    private fun collectClassTimer() {
        lifecycleScope.launchWhenStarted {
            TreadmillSessionFragmentClassTimerCollector(this@TreadmillSessionFragment).collectClassTimer()
        }
    }

    /**
     * Does nothing beyond showing or hiding the bar unless the Sunto heart-rate device is
     * connected. In step-cadence mode the zone intervals follow the current speed and steps.
     * Otherwise cadence is reset to 0, and any speed whose integer part is 0 (for example 0.4)
     * hides the indicator. Every other case shows the no-cadence state.
     */
    internal fun displayCadence() {
        showCadenceBar()
        if (treadmillSessionVM.isSuntoHrConnected()) {
            if (treadmillSessionVM.showStepsPerMinute) {
                binding.runningCadence.updateRunningZoneIntervals(
                    treadmillSessionVM.actualSpeedForPPM,
                    treadmillSessionVM.stepsPerMinute.value.orZero()
                )
                binding.runningCadence.setMidSegmentSpeed(treadmillSessionVM.actualSpeedForPPM)
            } else {
                treadmillSessionVM.sessionHelper.currentCadence = 0
                when {
                    treadmillSessionVM.actualSpeedForPPM.toInt() == 0 -> {
                        binding.runningCadence.hideCadenceIndicator()
                        binding.runningCadence.setCadence(0)
                    }
                    !treadmillSessionVM.isVideoPlayerPlaying() -> binding.runningCadence.setNoCadence()
                    treadmillSessionVM.actualSpeedForPPM < 7.5 -> binding.runningCadence.setNoCadence()
                    else -> binding.runningCadence.setNoCadence()
                }
            }
        }
    }

    /**
     * Segment results and login results go to their own observer objects. Raw Sunto acceleration
     * samples are handed to the view model's processData as they arrive.
     */
    private fun observeLiveData() {
        observe(
            this,
            videoStreamingVM.sectionsResult,
            SessionResponseObserver(this),
        )
        observe(
            this,
            treadmillSessionVM.loginResult,
            LoginResponseObserver(this),
        )

        observe(this, treadmillSessionVM.suntoAcceleration()) { data ->
            treadmillSessionVM.processData(data)
        }
    }

    /**
     * The self user is added with its birthday converted by stringToDate and marked TYPE_REAL.
     * selfUser gets a second, separate copy built the same way.
     */
    private fun addRankingUsers(user: User, resp: PreRecordedSession) {
        binding.rankingView.addUsers(
            user.copy(
                birthday = with(Utils) { user.birthday.stringToDate() },
                userId = user.userId,
                type = UserType.TYPE_REAL
            ), resp.users
        )
        binding.rankingView.selfUser =
            user.copy(
                birthday = with(Utils) { user.birthday.stringToDate() },
                userId = user.userId,
                type = UserType.TYPE_REAL
            )
    }

    /**
     * Subscription type 1 logs in with the stored token, email and password and shows a progress
     * indicator. LoginResponseObserver handles the result. Other types skip login and request
     * segments with the stored profile id.
     */
    private fun autoLoginOnlyForBasicUsers(
        subscriptionManager: SubscriptionManager,
        sessionManager: SessionManager
    ) {
        when (subscriptionManager.currentType) {
            1 -> {
                (activity as MainActivity?)?.showProgress()
                treadmillSessionVM.login(
                    sessionManager.token,
                    sessionManager.email,
                    sessionManager.password
                )
            }
            else -> {
                videoStreamingVM.getSegments(treadmillSessionVM.sessionId, sessionManager.profileID)
            }
        }
    }

    /**
     * Registers this fragment as the treadmill delegate so the speed, steps and slope callbacks
     * start. When Bluetooth is off it returns without registering, and no treadmill values arrive.
     */
    private fun observeTreadmillMetrics() {
        if (!Utils.isBlutoothEnabled()) {
            return
        }

        quamerelSensorVM.setTreadmillDelegate(
            this
        )
    }

    /**
     * Reconnects with the stored MAC address only when the sensor reports a disconnect or an error
     * and the display type includes the treadmill sensor. onTimeChange calls this every
     * reconnectionInterval ticks.
     */
    private fun reconnectTreadmill() {
        if (isTreadmillDisconnected() && isTreadmillAvailable()) {
            quamerelSensorVM.connectQuamerelSensor(quamerelSensorVM.macAddressSensor)
        }
    }

    private fun isTreadmillDisconnected(): Boolean {
        return quamerelSensorVM.isDisconnected() || quamerelSensorVM.connectionError()
    }

    /**
     * True only for the two display types that include the treadmill sensor, with or without heart
     * rate.
     */
    private fun isTreadmillAvailable() =
        treadmillSessionVM.sensorsStateDisplayUI == UIDisplayType.HR_AND_QUAMEREL_SENSOR ||
                treadmillSessionVM.sensorsStateDisplayUI == UIDisplayType.QUAMEREL_SENSOR_WITHOUT_HR

    /**
     * Called from onPause. Once the fragment is back and the timer ticks again, reconnectTreadmill
     * brings the sensor back.
     */
    private fun disconnectTreadmill() {
        if (isTreadmillAvailable()) {
            quamerelSensorVM.disconnectSensor()
        }
    }

    /**
     * Two heart-rate sources feed processHR: the generic heart-rate sensor and the Sunto device. A
     * Sunto reading also re-evaluates cadence-bar visibility.
     */
    private fun observeHeartRateMetrics() {

        if (!Utils.isBlutoothEnabled()) {
            return
        }
        observe(this, heartRateSensorViewModel.heartRateValue) { processHR(it) }

        observe(this, treadmillSessionVM.suntoHR()) {
            showCadenceBar()
            processHR(it.hr)
        }
    }

    /**
     * Turns the bpm string into a float and passes it to the heart-rate manager with the profile's
     * weight, sex and age (0, false and 0 when there is no profile). Calories come from heart rate
     * alone in basic mode or when the user is off the belt. Otherwise updateSpeed computes them
     * from slope. Averages, current rate, percentage and zone then go to the session helper and
     * bottom panel.
     */
    private fun processHR(bpm: String) {
        val currentHeart: Float = Utils.transformEmptyObservablesToFloat(bpm)
        val sessionHelper: TreadmillSessionHelperData = treadmillSessionVM.sessionHelper
        val bpmValue: Float = treadmillSessionVM.heartRateManager.updateBPMs(
            currentHeart,
            userProfile?.weight?.toFloat() ?: 0f,
            userProfile?.isMale() ?: false, userProfile?.age.orZero()
        )
        if (treadmillSessionVM.basicDisplayCondition || !treadmillSessionVM.isUserOverTheTreadmill) {
            treadmillSessionVM.computeCaloriesOnlyWithHR(
                currentHeart,
                bpmValue,
                sessionHelper,
                treadmillSessionVM.heartRateManager
            )
        }

        sessionHelper.averageHeartRateSession =
            treadmillSessionVM.heartRateManager.hrInfo.hrAverage.toInt()
        sessionHelper.currentHeartRate = currentHeart.toInt()

        val percentAgeHR: Int = treadmillSessionVM.heartRateManager.calculatePercentatgeBMP(
            userProfile?.age.orZero().toFloat(),
            treadmillSessionVM.heartRateManager.hrInfo.hrValue
        ).toInt()

        requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
            ?.setBPM(
                percentAgeHR,
                treadmillSessionVM.heartRateManager.hrInfo.hrValue.toInt(),
                treadmillSessionVM.heartRateManager.hrInfo.hrZone
            )
        setCaloriesOnlyHRSensor()
    }

    /**
     * Only the basic header shows calories driven by heart rate. The full header gets its calories
     * in renderTopValues.
     */
    private fun setCaloriesOnlyHRSensor() {
        if (treadmillSessionVM.basicDisplayCondition) {
            binding.classBasicSubscriptionHeader.setCalories(treadmillSessionVM.sessionHelper.totalCalories.toInt())
        }
    }

    /**
     * Takes the class duration from the end of the last segment and shows it in both headers. The
     * start runnable is posted to the main looper, so it runs after the current message. Nothing
     * happens when segmentSession is null.
     */
    internal fun startSession() {

        val segments = treadmillSessionVM.segmentSession

        segments?.run {
            val lastSegment = SessionUtilities.lastSegment(segments)
            if (lastSegment != null) {
                binding.classHeader.setClassTime(lastSegment.endAt.toFloat())
                binding.classBasicSubscriptionHeader.setClassTime(lastSegment.endAt.toFloat())
                classTime = lastSegment.endAt.toFloat()
            }
            // Inside run, this is the segment session, so the fragment has to be named explicitly.
            Handler(Looper.getMainLooper()).post(SessionStartRunnable(segments, this@TreadmillSessionFragment))
        }
    }

    /**
     * bindAdditionalData must run before super inflates the view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        bindAdditionalData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * The session screen is locked to landscape. navigateToInfoSessionFragment switches back to
     * portrait.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        changeOrientation(isLandscape = true)

        initUI()
    }

    /**
     * Only live and remission sessions listen to the Firebase users and ranking nodes.
     */
    private fun observeFirebaseLiveSession() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            processFirebaseVideo()

        }
    }

    /**
     * After a resume, a live session refetches segments if the Firebase timestamp moved more than
     * 5 units from the one saved at pause. For example, paused at 100 and now at 108 gives a
     * difference of 8, so it refetches. At 103 it does not.
     */
    private fun reloadLiveSession() {
        if (treadmillSessionVM.isLive() && abs(treadmillSessionVM.onPauseTimeStampFirebase - treadmillSessionVM.actualLiveFirebaseTimeStamp) > 5) {
            videoStreamingVM.getSegments(
                treadmillSessionVM.sessionId, treadmillSessionVM.profileId
            )
        }
    }

    /**
     * Listens to the session info node. Every change updates the stored Firebase timestamps. A
     * started session (state 1) advances segments, ranking values, leaderboard energy and song
     * logging from the Firebase clock instead of the local player.
     */
    private val firebaseVideoTimer = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val infoSessionFirebase: InfoSessionFirebase =
                dataSnapshot.getValue(InfoSessionFirebase::class.java) ?: return

            firebaseSessionVM.updateFirebaseLiveSessionTimeStamp(infoSessionFirebase.timestamp)
            treadmillSessionVM.actualLiveFirebaseTimeStamp = infoSessionFirebase.timestamp.toInt()
            // Session state: 1 started, 2 finished, 3 closed
            if (infoSessionFirebase.state == 1) {
                Timber.d("#firebase started${firebaseSessionVM.firebaseLiveSessionTimeStamp}")
                // When the live video has just begun, segments are fetched once, the API counters
                // are increased, and the Firebase timestamp becomes the start time.
                if (firebaseSessionVM.liveVideoJustBegin(treadmillSessionVM.isLive())) {
                    videoStreamingVM.videoControl.apiCalls++
                    videoStreamingVM.getSegments(
                        treadmillSessionVM.sessionId,
                        treadmillSessionVM.profile.id.orEmpty()
                    )
                    firebaseSessionVM.initFirebaseApiCall++
                    treadmillSessionVM.startTime = infoSessionFirebase.timestamp
                }
                liveSessionStreaming()
                // A live session reads the timestamp with delay applied. The other session type
                // that registers this listener reads the raw Firebase timestamp.
                if (treadmillSessionVM.isLive()) {
                    configureLiveSessionSegments(firebaseSessionVM.firebaseLiveSessionTimeStampWithDelay)
                } else {
                    configureLiveSessionSegments(firebaseSessionVM.firebaseLiveSessionTimeStamp.toInt())
                }

                // Ranking values build up on every started-state update. sendRanking writes them
                // and resets them.
                accumulateRankingValues()
                saveCurrentVideoData(infoSessionFirebase.timestamp)
                saveLeaderBoardUserEnergy(
                    infoSessionFirebase.timestamp,
                    treadmillSessionVM.user.userId,
                    treadmillSessionVM.sessionHelper.getTotalEnergy().toInt()
                )
                if (treadmillSessionVM.canCountSongTime) {
                    treadmillSessionVM.registerListenSong(infoSessionFirebase.timestamp)
                }
            } else if (infoSessionFirebase.state == 3) {
                showEndSession()
                Timber.d("#firebase Close${firebaseSessionVM.firebaseLiveSessionTimeStamp}")
            } else if (infoSessionFirebase.state == 2) {
                showEndSession()
                Timber.d("#firebase Finish${firebaseSessionVM.firebaseLiveSessionTimeStamp}")
            }
        }

        // Cancellation is ignored, and the listener stays attached until releaseFirebase.
        override fun onCancelled(error: DatabaseError) {
        }
    }

    /**
     * Rebuilds usersList from the users node, a map of per-user maps. Missing fields default to an
     * empty string or 0L. Each stored field must have the type it is cast to. The ranking view and
     * the save-if-missing check then use the rebuilt list.
     */
    private val usersFirebase: ValueEventListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.value != null) {
                val usersHashmap = dataSnapshot.value as HashMap<String, Any>
                usersList.clear()
                for ((_, value) in usersHashmap) { //Returned as HashMap<String,Object>
                    val user = value as HashMap<String, Any>

                    val userId = user["userId"] ?: ""
                    val userName = user["name"] ?: ""
                    val gender = user["gender"] ?: ""
                    val photoUrl = user["photoUrl"] ?: ""
                    val city = user["city"] ?: ""
                    val birthday = user["birthday"] ?: ""
                    val totalSessions = user["totalSessions"] ?: 0L
                    val age = user["age"] ?: 0L

                    usersList.add(
                        UserFirebase(
                            userId as String,
                            userName as String,
                            gender as String,
                            photoUrl as String,
                            city as String,
                            birthday as String,
                            age as Long,
                            totalSessions as Long
                        ).toUser()
                    )
                }
                // Marks the signed-in user's entry in the Firebase list as TYPE_REAL before the
                // list goes to the ranking view.
                val currentUser = usersList.firstOrNull { user ->
                    user.userId == treadmillSessionVM.user.userId
                }
                currentUser?.type = UserType.TYPE_REAL
                binding.rankingView.addUsersFirebase(
                    treadmillSessionVM.getUserForRanking(),
                    usersList
                )
                videoStreamingVM.saveUserIfNotInTheFirebaseDB(
                    treadmillSessionVM.user,
                    treadmillSessionVM.profile,
                    usersList,
                    database.reference.child(
                        with(Utils) { treadmillSessionVM.sessionId.firebaseUsersTreadmillPathBySessionId() }
                    )
                )
            } else {
                // An empty node passes usersList as it stands, without clearing it, so the current
                // user can be written as the first entry.
                videoStreamingVM.saveUserIfNotInTheFirebaseDB(
                    treadmillSessionVM.user,
                    treadmillSessionVM.profile,
                    usersList,
                    database.reference.child(
                        with(Utils) { treadmillSessionVM.sessionId.firebaseUsersTreadmillPathBySessionId() }
                    )
                )
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    /**
     * Each ranking entry is matched to a usersList entry by userId, and its live numbers are
     * copied onto that User. The dialog is refreshed if that user is the one selected. When the
     * current user appears in any entry, a flag is set that lets onTimeChange start sending
     * ranking. Without it, the current user's ranking node is initialized.
     */
    private val rankingFirebase = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.value != null) {
                val rankingMap = dataSnapshot.value as HashMap<String, Any>
                for ((_, value) in rankingMap) { //Returned as HashMap<String,Object>
                    val firebaseValues = value as HashMap<String, Any>
                    val user = usersList.firstOrNull { user ->
                        user.userId == firebaseValues["userId"] as String
                    }
                    user?.run {
                        mapFirebaseInfoToUser(this, firebaseValues)
                        // Refreshes the open dialog from otherUserInfo, which is the same User
                        // object just updated when it came from usersList.
                        if (otherUserIdSelected == userId) {
                            otherUserInfo?.let {
                                classDialog?.setData(it.toSmartRunDialogData())
                            }
                        }
                    }
                    if (firebaseValues["userId"] == treadmillSessionVM.user.userId) {
                        // This flag is only ever set to true here, so after the first match it
                        // stays set for the rest of the session.
                        videoStreamingVM.existUserInFirebaseRankingNode = true
                    }
                }
                // This check runs once, after every entry has been visited.
                if (!videoStreamingVM.existUserInFirebaseRankingNode) { //First user in the node
                    videoStreamingVM.initializeRanking(
                        treadmillSessionVM.user,
                        database.reference.child(
                            with(Utils) { treadmillSessionVM.sessionId.firebaseRankingTreadmillPathBySessionId() }
                        )
                    )
                }
            } else {
                // An empty ranking node means no one has a ranking yet, so the current user's
                // entry is created.
                videoStreamingVM.initializeRanking(
                    treadmillSessionVM.user,
                    database.reference.child(
                        with(Utils) { treadmillSessionVM.sessionId.firebaseRankingTreadmillPathBySessionId() }
                    )
                )
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {}
    }

    /**
     * The confirmation dialog is built once and reused. It is shown only when it is not already
     * visible, so repeated back presses do not stack copies. Finishing leaves the session,
     * restores the bottom navigation and cancels any ranking download. Cancelling hides the system
     * bars again.
     */
    private fun dialogLeaveSession() {
        if (dialog == null) {
            dialog = CustomDialog.Builder()
                .setTitle(resourceUtils.getStringFromResource(CommonR.string.dialog_finish_session_title))
                .setMessage(resourceUtils.getStringFromResource(CommonR.string.dialog_finish_session_subtitle))
                .setPositiveButton(
                    resourceUtils.getStringFromResource(CommonR.string.common_button_finish),
                    {
                        leaveSession()
                        dialog?.dismiss()
                        (activity as MainActivity).showBottomNavigationBar()
                        treadmillSessionVM.cancelDownloadRanking()
                    })
                .setNegativeButton(
                    resourceUtils.getStringFromResource(CommonR.string.common_button_cancel),
                    {
                        (activity as MainActivity).hideStatusAndBottomNavigationBar()
                    }).build()
        }

        if (dialog?.isVisible == false) {
            dialog?.show(parentFragmentManager, "dialog_finish_session")
        }
    }

    /**
     * Stops video and the class timer, disconnects sensors and removes Firebase listeners before
     * deciding where to go. A session the Firebase view model judges valid (by type, current time
     * and time since joining live) goes to the rating dialog or the resume screen. Any other
     * session goes straight home.
     */
    private fun leaveSession() {
        stopAndDestroyVideo()
        disconnectSensors()
        releaseFirebase()
        with(treadmillSessionVM.sessionHelper) {
            if (firebaseSessionVM.isValidTreadmillSession(
                    videoStreamingVM.liveSessionInfo.isLiveSession(),
                    videoStreamingVM.liveSessionInfo.isRemission(),
                    this.currentTime,
                    firebaseSessionVM.timeSinceEntryIntoLive
                )
            ) {
                if (treadmillSessionVM.showDialogRating()) {
                    showDialogRating()
                } else {
                    navigateToInfoSessionFragment()
                }
            } else {
                navigator.goToExclusive(
                    TreadmillSessionFragmentDirections.actionTreadmillToHomeFragment()
                )
            }
        }
    }

    /**
     * Builds the running-technique summary from the alert totals and the cadence bar's time on the
     * belt and per-zone seconds. It then opens the dialog, whose accept button leads to the resume
     * screen through onActionAcceptButton.
     */
    private fun showDialogRating() {
        treadmillSessionVM.computeRunningAnalyticsResume(
            binding.runAlert.totalSessionMetrics,
            binding.runningCadence.timeOverTheTreadmill().toLong(),
            binding.runningCadence.getOptimalZoneSeconds().toLong(),
            binding.runningCadence.getNormalZoneSeconds().toLong(),
            binding.runningCadence.getOtherZoneSeconds().toLong()
        )

        with(
            RunningTechniquesDialog.Builder().buildDataDialog(
                treadmillSessionVM.resumeRunningTechniques,
                fullScreenDialog = true
            )
        ) {
            setActionListener(this@TreadmillSessionFragment)
            setFragmentName("running")
            show(
                this@TreadmillSessionFragment.parentFragmentManager,
                "running"
            )
        }
    }

    /**
     * Clearing the treadmill delegate stops further speed, steps and slope callbacks into this
     * fragment. The Sunto device is disconnected by its MAC address and name.
     */
    private fun disconnectSensors() {
        sharedSensorsViewModel.resetHeartRateAndSmartBikeBluetooth()
        sharedSensorsViewModel.resetMutableVariables()
        quamerelSensorVM.setTreadmillDelegate(null)
        treadmillSessionVM.disconnectSuntoDevice(
            SensorSuntoParams(
                treadmillSessionVM.suntoDevice().mac, treadmillSessionVM.suntoDevice().name
            )
        )
    }

    /**
     * Returns to portrait and passes the mapped session data, running-technique summary, session
     * id, profile id and live info to the resume screen.
     */
    private fun navigateToInfoSessionFragment() {
        changeOrientation(isLandscape = false)
        navigator.goToExclusive(
            TreadmillSessionFragmentDirections.actionTreadmillSessionToResumeSessionFragment(
                treadmillSessionVM.sessionHelper.mapToRequestData(
                    treadmillSessionVM.resumeRunningTechniques
                ),
                treadmillSessionVM.sessionId,
                treadmillSessionVM.profile.id.orEmpty(),
                videoStreamingVM.liveSessionInfo
            )
        )
    }

    /**
     * A double tap on the touch overlay runs the visibility toggle callback.
     */
    private fun initUI() {
        initHeaderMenu()
        requireView().findViewById<View>(R.id.touchController)
            .setOnDoubleClickListener(VisibilityToggleCallback(this@TreadmillSessionFragment))
    }

    /**
     * Subscription type 1 uses the basic header and everyone else the full header. The visible
     * header gets this fragment as its listener.
     */
    private fun initHeaderMenu() {
        when (subscriptionManager.currentType) {
            1 -> {
                binding.classBasicSubscriptionHeader.visibility = View.VISIBLE
                binding.classHeader.visibility = View.GONE
                binding.classBasicSubscriptionHeader.addListener(this)
            }
            else -> {
                binding.classHeader.visibility = View.VISIBLE
                binding.classBasicSubscriptionHeader.visibility = View.GONE
                binding.classHeader.addListener(this)
            }
        }
    }

    /**
     * Computes the seconds between now and the session start. A null start date uses now for both
     * dates. The result is written to the countdown label on the UI thread and returned as an Int
     * so onTimeChange can end the countdown.
     */
    private fun showCountDownLiveSession(): Int {
        val sessionDuration = Utils.getDifferenceInSecondsBetweenTwoDates(
            Date(),
            videoStreamingVM.liveSessionInfo.sessionStartDate ?: Date()
        )
        activity?.runOnUiThread {
            binding.remainingTime.setText(
                Utils.secondsToStringTimePanelFormatHoursMinutesSeconds(
                    sessionDuration.toFloat()
                )
            )
        }
        videoStreamingVM.liveStreamingCountDown++
        return sessionDuration.toInt()
    }

    /**
     * Returns at once when the fragment is not attached. Otherwise it runs every periodic step in
     * a fixed order: reconnection, ranking, countdown, user detection, streaming position, then
     * both panels.
     */
    internal fun onTimeChange(time: Long) {
        if (!isAdded) {
            return
        }
        // With an interval of 5, reconnection is tried when time is 0, 5, 10 and so on.
        if (time % reconnectionInterval == 0L) {
            reconnectTreadmill()
        }
        if (videoStreamingVM.existUserInFirebaseRankingNode) sendRanking()
        if (treadmillSessionVM.noStartedLiveOrRemission()) {
            // When the countdown reaches 1 or less, the banner is hidden and every metric is
            // zeroed, so values gathered before the start are not counted in the class.
            if (showCountDownLiveSession() <= 1) {
                videoStreamingVM.liveStreamingCountDown = 0
                hideCountDownLiveSession()
                resetBottomBar()
                resetMetricsUpperBar()
                resetBluetoothMetrics()
            }
        }
        // The basic display has no user-detection banner or colors.
        if (!treadmillSessionVM.basicDisplayCondition) {
            displayUserNotDetected(
                treadmillSessionVM.isUserOverTheTreadmill,
                treadmillSessionVM.postPosePopupFiveMinutes()
            )
        }
        prerecordedSessionStreaming()
        liveSessionStreaming()
        renderBottomValues()
        renderTopValues()
    }

    /**
     * Runs only for on-demand sessions while the video plays. The class time is the player
     * position in seconds minus the segments' lead-in. For example, 95,000 ms with secondsToStart
     * 15 gives 80. That time drives segments, saved data and song logging.
     */
    private fun prerecordedSessionStreaming() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) return
        activity?.runOnUiThread {
            with(videoStreamingVM) {
                if (videoStreamingVM.isPlaying()) {
                    treadmillSessionVM.videoStreamingVM.sessionCounter++
                    videoStreamingVM.videoPlayer.player?.let { exoPlayer ->
                        videoStreamingVM.videoControl.preSessionRecordedCounterStreaming += 1000
                        val currentVideoTime =
                            (exoPlayer.currentPosition / 1000) - (treadmillSessionVM.segmentSession?.secondsToStart
                                ?: 0)
                        treadmillSessionVM.sessionHelper.currentTime = currentVideoTime
                        configurePrerecordedSessionSegments(currentVideoTime)
                        saveCurrentVideoData(currentVideoTime)
                        treadmillSessionVM.registerListenSong(currentVideoTime)
                    }
                }
            }
        }
    }

    /**
     * Shows the class and segment countdowns as minus-prefixed mm:ss values. For example, a class
     * end of 1800 and a current time of 600 show the formatted 1200 seconds. The segment countdown
     * uses exerciseEnd minus the current time, or 0 when exerciseEnd is null.
     */
    private fun setClassAndExerciseCurrentTime(classCurrentTime: Double) {
        classTime?.let { classEndTime ->
            binding.heightChart.updateRemainingTime(
                classCurrentTime,
                "-" + Utils.secondsToStringTimePanelFormatMinutesSeconds((classEndTime - classCurrentTime).toFloat())
            )
            // The basic header receives the class end, current time and exercise bounds on every
            // call.
            if (treadmillSessionVM.basicDisplayCondition) {
                binding.classBasicSubscriptionHeader.setClassTime(classEndTime)
                binding.classBasicSubscriptionHeader.setClassAndExerciceCurrentTime(classCurrentTime.toFloat())
                binding.classBasicSubscriptionHeader.setExerciceTime(
                    exerciseStart,
                    exerciseEnd
                )
            }

            binding.heightChart.updateSegmentTime(
                "-" + Utils.secondsToStringTimePanelFormatMinutesSeconds(
                    (exerciseEnd?.minus(
                        classCurrentTime
                    ))?.toFloat() ?: 0f
                )
            )
        }
    }

    /**
     * Each of these overlay helpers posts to the UI thread because Firebase and timer callbacks
     * may call them.
     */
    private fun hideCountDownLiveSession() {
        activity?.runOnUiThread {
            requireView().findViewById<LinearLayout>(R.id.live_session_view)
                ?.visibility =
                View.GONE
        }
    }

    private fun hideErrorAlertLiveSession() {
        activity?.runOnUiThread {
            val mainLinearLayout =
                requireView().findViewById<LinearLayout>(R.id.live_session_error_info)
            mainLinearLayout?.visibility = View.GONE
        }
    }

    private fun showErrorAlertSession() {
        activity?.runOnUiThread {
            val mainLinearLayout =
                requireView().findViewById<LinearLayout>(R.id.live_session_error_info)
            mainLinearLayout?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.message_info_error)
                ?.text = resourceUtils.getStringFromResource(CommonR.string.live_session_error)
        }
    }

    private fun showLoadingAlertLiveSession() {
        activity?.runOnUiThread {
            val mainLinearLayout =
                requireView().findViewById<LinearLayout>(R.id.live_session_error_info)
            mainLinearLayout?.visibility = View.VISIBLE
            requireView().findViewById<AppCompatTextView>(R.id.message_info_error)
                ?.text = resourceUtils.getStringFromResource(CommonR.string.live_session_loading)
        }
    }

    /**
     * Resets the stored Firebase timestamp to 0 and picks the live or on-demand end message. Then
     * it shows the message and runs leaveSession.
     */
    private fun showEndSession() {
        firebaseSessionVM.updateFirebaseLiveSessionTimeStamp(0)
        when {
            videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission() -> displayEndSessionAndNavigateToResumeSession(
                CommonR.string.live_session_end_live_stream
            )
            else -> displayEndSessionAndNavigateToResumeSession(CommonR.string.video_session_on_demand_finished)
        }
    }

    private fun displayEndSessionAndNavigateToResumeSession(messageToDisplay: Int) {
        binding.liveSessionErrorInfo.visibility = View.VISIBLE
        binding.messageInfoError.text = resourceUtils.getStringFromResource(messageToDisplay)
        leaveSession()
    }


    /**
     * Runs only for live and remission sessions while the video plays. The session time comes from
     * actualVideoPosition, which configureLiveSessionSegments sets from the Firebase timestamp.
     * The player is then moved to the Firebase position, and the class is marked as started.
     */
    private fun liveSessionStreaming() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            activity?.runOnUiThread {
                with(videoStreamingVM) {
                    if (videoStreamingVM.isPlaying()) {
                        treadmillSessionVM.videoStreamingVM.sessionCounter++
                        firebaseSessionVM.timeSinceEntryIntoLive++
                        treadmillSessionVM.sessionHelper.currentTime =
                            videoStreamingVM.videoControl.actualVideoPosition
                        seekToCorrectVideoPositionInRemission(
                            firebaseSessionVM.firebaseLiveSessionTimeStamp
                        )
                        videoStreamingVM.liveSessionInfo.alreadyStartClass = true
                    }
                }
            }
        }
    }

    /**
     * Stores session data for the given position. The caller chooses the clock: video seconds on
     * demand, the Firebase timestamp live.
     */
    private fun saveCurrentVideoData(videoPosition: Long) {
        treadmillSessionVM.sessionHelper.saveData(videoPosition)
    }

    /**
     * Releases the player and stops the class timer, so onTimeChange gets no more ticks from it.
     */
    private fun stopAndDestroyVideo() {
        videoStreamingVM.releaseVideoPlayer()
        sessionClassTimer.stopClassTimer()
    }

    /**
     * Removes the three listeners from the same paths they were added on. Only live and remission
     * sessions ever add them. Called from both leaveSession and onDestroyView.
     */
    private fun releaseFirebase() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            database.reference.child(
                with(Utils) { treadmillSessionVM.sessionId.firebaseInfoSessionTreadmillPathBySessionId() }
            ).removeEventListener(firebaseVideoTimer)
            database.reference.child(
                with(Utils) { treadmillSessionVM.sessionId.firebaseUsersTreadmillPathBySessionId() }
            ).removeEventListener(usersFirebase)
            database.reference.child(
                with(Utils) { treadmillSessionVM.sessionId.firebaseRankingTreadmillPathBySessionId() }
            ).removeEventListener(rankingFirebase)
        }
    }

    /**
     * Removing before adding keeps each onResume from attaching a second copy of the info
     * listener.
     */
    private fun observeVideoStateInfo() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            val liveSessionInfoPath =
                with(Utils) { treadmillSessionVM.sessionId.firebaseInfoSessionTreadmillPathBySessionId() }
            database.reference.child(liveSessionInfoPath)
                .removeEventListener(
                    firebaseVideoTimer
                )
            database.reference.child(liveSessionInfoPath)
                .addValueEventListener(firebaseVideoTimer)
            showBannerTimeRemainingToStart()
        }
    }

    /**
     * The countdown banner and class timer start only when the session begins within twenty-four
     * hours of now. A null start date is replaced with now.
     */
    private fun showBannerTimeRemainingToStart() {
        if (videoStreamingVM.liveSessionInfo.startsInLessThanTwentyFourHours(
                Date(),
                videoStreamingVM.liveSessionInfo.sessionStartDate ?: Date()
            )
        ) {
            binding.liveSessionView.visibility = View.VISIBLE
            sessionClassTimer.startClassTimer()
        }
    }

    /**
     * Uses the same remove-then-add pattern as the info listener, so repeated calls leave one
     * listener on each node.
     */
    private fun processFirebaseVideo() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            val usersPath =
                with(Utils) { treadmillSessionVM.sessionId.firebaseUsersTreadmillPathBySessionId() }
            val rankingPath =
                with(Utils) { treadmillSessionVM.sessionId.firebaseRankingTreadmillPathBySessionId() }
            with(database) {
                reference.child(usersPath).removeEventListener(usersFirebase)
                reference.child(usersPath).addValueEventListener(usersFirebase)
                reference.child(rankingPath).removeEventListener(rankingFirebase)
                reference.child(rankingPath).addValueEventListener(rankingFirebase)
            }
        }
    }

    /**
     * Places a live session at the Firebase timestamp. It records the position, finds the class
     * length and current segment, and updates the countdowns and target ranges. For example, a
     * segment from 300 to 600 at timestamp 450 leaves 150 of 300 seconds. Nothing past the
     * position update happens when no segment contains the timestamp.
     */
    fun configureLiveSessionSegments(timestamp: Int) {
        val segmentSession = treadmillSessionVM.segmentSession
        segmentSession?.run {
            videoStreamingVM.videoControl.actualVideoPosition = timestamp.toLong()
            val totalLiveSessionTime = SessionUtilities.getClassDurationByLastSegmentInfo(this)
            val diffInTotalCurrent: Long =
                abs(totalLiveSessionTime - timestamp)
            val currentSegment = SessionUtilities.currentSegment(this, timestamp.toLong())
            currentSegment?.run {
                val diffInSegmentCurrent = (this.endAt.toFloat()) - (timestamp.toFloat())
                val segmentTime =
                    abs((this.endAt) - (this.startAt))
                treadmillSessionVM.actualSegment = this
                if (treadmillSessionVM.basicDisplayCondition) {
                    binding.classBasicSubscriptionHeader.setLiveExcerciseRemainingTime(
                        diffInSegmentCurrent.toInt(),
                        segmentTime.toInt()
                    )
                    binding.classBasicSubscriptionHeader.setLiveTotalRemainingTime(
                        timestamp,
                        diffInTotalCurrent.toFloat(),
                        totalLiveSessionTime.toInt()
                    )
                }
                // Target ranges and exercise bounds are set before setClassAndExerciseCurrentTime,
                // which reads exerciseEnd.
                renderRangeValues(this)
                exerciseStart = this.startAt.toFloat()
                exerciseEnd = this.endAt.toFloat()
                setClassAndExerciseCurrentTime(timestamp.toDouble())
            }
        }
    }

    /**
     * The speed range comes straight from the segment. The heart-rate range is the segment's
     * working area converted to a percentage by the heart-rate manager.
     */
    private fun renderRangeValues(it: Segment) {
        requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
            ?.setSpeedRange(it.startSpeed, it.endSpeed)
        requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
            ?.setHeartRateRange(
                treadmillSessionVM.heartRateManager.workingAreaNumberToPercent(
                    it.workingArea
                )
            )
    }

    /**
     * Leaderboard energy and lastTime are updated on every on-demand tick, even when no segment
     * matches. Inside a segment, the segment becomes current and the headers and ranges are
     * redrawn. The selected user's data at this position is then fetched and pushed into an open
     * dialog.
     */
    private fun configurePrerecordedSessionSegments(videoPosition: Long) {
        saveLeaderBoardUserEnergy(
            videoPosition,
            treadmillSessionVM.user.userId,
            treadmillSessionVM.sessionHelper.getTotalEnergy().toInt()
        )
        lastTime = videoPosition
        val segmentSession = treadmillSessionVM.segmentSession
        segmentSession?.run {
            SessionUtilities.currentSegment(this, videoPosition)?.run {
                treadmillSessionVM.actualSegment = this
                exerciseStart = this.startAt.toFloat()
                exerciseEnd = this.endAt.toFloat()
                renderRangeValues(this)
                if (treadmillSessionVM.basicDisplayCondition) {
                    binding.classBasicSubscriptionHeader.setExerciceTime(
                        this.startAt.toFloat(),
                        this.endAt.toFloat()
                    )
                    binding.classBasicSubscriptionHeader.setClassAndExerciceCurrentTime(
                        videoPosition.toFloat()
                    )
                }
                setClassAndExerciseCurrentTime(videoPosition.toDouble())
                otherUserData =
                    binding.rankingView.getOtherUserData(videoPosition, otherUserIdSelected)
                otherUserData?.let {
                    classDialog?.setData(it.toSmartRunDialogData())
                }
            }
        }
    }

    /**
     * Pausing the player is posted to the current thread's looper instead of done directly. The
     * last live timestamp saved here is what reloadLiveSession compares against in onResume.
     */
    override fun onPause() {
        super.onPause()
        if (videoStreamingVM.isPlaying()) {
            Handler().post { videoStreamingVM.videoPlayer.player?.playWhenReady = false }
        }
        treadmillSessionVM.updateLastLiveTimeStamp()
        disconnectTreadmill()
    }

    /**
     * Firebase listeners are removed before the view goes away so no callback touches a missing
     * binding.
     */
    override fun onDestroyView() {
        releaseFirebase()
        super.onDestroyView()
    }

    /**
     * Shows the leave dialog and sends the song log. Leaving happens only if the user confirms in
     * the dialog.
     */
    override fun onBackPressed(): Boolean {
        dialogLeaveSession()
        treadmillSessionVM.sendSongLog()
        return false
    }

    /**
     * Tags the running averages with the user id, name and latest Firebase timestamp.
     * sumUpRankingValues then adds the current sample, weighted by whether the user is on the
     * belt.
     */
    private fun accumulateRankingValues() {
        treadmillSessionVM.sessionHelper.run {
            rankingAverageValues.userId = treadmillSessionVM.user.userId
            rankingAverageValues.userName = userProfile?.toUser()?.userName.orEmpty()
            rankingAverageValues.lastFirebaseTimestamp =
                firebaseSessionVM.firebaseLiveSessionTimeStamp.toInt()
            this.sumUpRankingValues(treadmillSessionVM.isUserOverTheTreadmill)
        }
    }

    /**
     * Both callers pass the user id as the second argument, userType.
     */
    private fun saveLeaderBoardUserEnergy(
        videoPosition: Long,
        userType: String,
        totalEnergy: Int
    ) {
        binding.rankingView.updateLeaderBoard(
            videoPosition,
            userType,
            totalEnergy,
            sportManager.currentType
        )
    }

    /**
     * Zeroes calories, energy and distance in the session helper when the live countdown ends.
     */
    private fun resetMetricsUpperBar() {
        with(treadmillSessionVM.sessionHelper) {
            totalCalories = 0.0f
            setEnergy(Energy(0.0, 0.0, 0))
            setDistance(Distance(0.0, 0.0, 0))
        }
    }

    /**
     * Feeding 0 bpm resets the heart-rate manager's current value. Speed, power and rhythm go back
     * to their defaults.
     */
    private fun resetBottomBar() {
        with(treadmillSessionVM.sessionHelper) {
            treadmillSessionVM.heartRateManager.updateBPMs(
                0f, userProfile?.weight?.toFloat() ?: 0f,
                userProfile?.isMale() ?: false, userProfile?.age.orZero()
            )
            setSpeed(Speed(), treadmillSessionVM.showStepsPerMinute)
            setPower(Power(), treadmillSessionVM.showStepsPerMinute)
            setRhythm(Rhythm())
        }
    }

    /**
     * Values gathered before this call do not carry into the fresh pair.
     */
    private fun resetBluetoothMetrics() {
        // Computations and metrics are replaced as a pair. The new computations are built on the
        // new treadmillMetrics so both refer to the same object.
        treadmillMetrics = TreadmillMetrics()
        treadmillComputations = TreadmillComputations(treadmillMetrics)
    }

    /**
     * Writes ranking to Firebase no more often than canSendFirebaseRankingInfo allows for the
     * current wall time. After each write, the averages start again from an empty
     * RankingAverageValues and the send time is recorded.
     */
    private fun sendRanking() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            val sessionHelper = treadmillSessionVM.sessionHelper
            if (firebaseSessionVM.canSendFirebaseRankingInfo(System.currentTimeMillis())) {
                updateRanking()
                sessionHelper.rankingAverageValues = RankingAverageValues()
                firebaseSessionVM.setLastRankingUpdate(System.currentTimeMillis())
            }
        }
    }

    /**
     * Copies live numbers onto the User in key order. A missing key becomes the text "null", which
     * throws NumberFormatException. Fields set before the failing key keep their new values and
     * later fields keep their old ones. For example, a missing "dist" updates energy only.
     */
    private fun mapFirebaseInfoToUser(user: User, values: HashMap<String, Any>) {
        try {
            user.energy = values["data"].toString().toFloat().roundToInt()
            user.distance = values["dist"].toString().toDouble()
            user.cadence = values["cad"].toString().toDouble()
            user.power = values["pot"].toString().toDouble()
            user.speed = values["speed"].toString().toDouble()
            user.resistance = values["res"].toString().toDouble().roundToInt()
            user.calories = values["cal"].toString().toDouble().roundToInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    /**
     * Leaving from the header runs the same path as the back key.
     */
    override fun onExitClick() {
        onBackPressed()
    }

    override fun onMirrorClick() {
        (activity as MainActivity).castToChromecast()
    }

    /**
     * Widens the bar to the group's layout width, then animates the x scale from the last
     * collapsed value back to 1.
     */
    private fun expandBottomBarView() {
        binding.bottomMenuTreadmillLinearContainer.layoutParams.width =
            requireView().findViewById<ConstraintLayout>(R.id.groupUi).layoutParams.width
        // The scale starts from the value the last collapse animation ended at.
        scaleView(binding.bottomMenuTreadmillLinearContainer, collapsedScale, 1.0f)
    }

    /**
     * Sets the bar to the group width minus the ranking width plus 85 padding units converted to
     * pixels. It then clears the ranking view's first-time flag so later toggles animate instead.
     */
    private fun setBottomBarInitSize() {
        val layoutParams =
            requireView().findViewById<LinearLayout>(R.id.bottom_menu_treadmill_linear_container).layoutParams
        layoutParams.width =
            (requireView().findViewById<ConstraintLayout>(R.id.groupUi).width - binding.rankingView.width) + Utils.fromPaddingToPx(
                requireView().findViewById(R.id.bottom_menu_treadmill_linear_container),
                85
            )
        binding.rankingView.setIsFirstTime(false)
    }

    /**
     * Scales the bar down by the share of the group width taken by the ranking view minus the
     * padding. For example, a group 2000 px wide, a ranking 600 px wide and padding of 100 px
     * leave 500 px, which is 25%, so the scale is 0.75.
     */
    private fun collapseBottomBar() {
        val restView = (requireView().findViewById<RankingView>(R.id.rankingView).width - Utils.fromPaddingToPx(
            requireView().findViewById(R.id.bottom_menu_treadmill_linear_container),
            85
        ))
        val percentage = restView * 100.0 / requireView().findViewById<ConstraintLayout>(
            R.id.groupUi
        ).width
        val percentageScale = percentage.toFloat() / 100
        collapsedScale = 1 - percentageScale
        scaleView(
            requireView().findViewById(R.id.bottom_menu_treadmill_linear_container),
            1.0f,
            collapsedScale
        )
    }

    /**
     * true expands the bar. Otherwise the first layout sets the initial width, and later calls
     * collapse it.
     */
    private fun isCollapsedView(value: Boolean) {
        activity?.runOnUiThread {
            when {
                value -> expandBottomBarView()
                binding.rankingView.isFirstTime() -> setBottomBarInitSize()
                else -> collapseBottomBar()
            }
        }
    }

    /**
     * The pivot is the left edge at the bottom, so the bar shrinks toward its left side over 300
     * ms. The height does not change.
     */
    private fun scaleView(v: View, startScale: Float, endScale: Float) {
        val anim: Animation = ScaleAnimation(
            startScale, endScale,  // Start and end values for the X axis scaling
            1f, 1f,  // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF, 0f,  // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF, 1f
        ) // Pivot point of Y scaling
        anim.fillAfter = true // Needed to keep the result of the animation
        anim.duration = 300
        v.startAnimation(anim)
    }

    /**
     * Zeroes both panels, then switches to the heart-rate-only layout for display types without
     * the treadmill sensor. A basic subscription gets the same layout. When both conditions hold,
     * the listener is added and the layout applied twice.
     */
    private fun displayUI() {
        initTopBar()
        initBottomBar()
        when (treadmillSessionVM.sensorsStateDisplayUI) {
            UIDisplayType.HR_AND_QUAMEREL_SENSOR, UIDisplayType.QUAMEREL_SENSOR_WITHOUT_HR -> {
            }
            UIDisplayType.ONLY_HR, UIDisplayType.HR_AND_WITHOUT_SENSORS -> {
                requireView().findViewById<TreadmillBasicClassTracingComponent>(R.id.class_basic_subscription_header)
                    ?.addListener(this)
                displayOnlyHeartRateAndCalories()
            }
            else -> {
            }
        }

        if (subscriptionManager.currentType == 1) {
            requireView().findViewById<TreadmillBasicClassTracingComponent>(R.id.class_basic_subscription_header)
                ?.addListener(this)
            displayOnlyHeartRateAndCalories()
        }
    }

    /**
     * Writes the current average values under the ranking node at the user id. Nothing is written
     * while userProfile is null.
     */
    private fun updateRanking() {
        val rankingPath =
            with(Utils) { treadmillSessionVM.sessionId.firebaseRankingTreadmillPathBySessionId() }
        val databaseReference = database.reference.child(rankingPath)
        userProfile?.run {
            val rankingValues: RankingFirebase =
                treadmillSessionVM.sessionHelper.rankingAverageValues.mapToRankingFirebaseValues()
            databaseReference.child(this.toUser().userId).setValue(rankingValues)
        }
    }

    /**
     * Hides ranking, full header and segment chart, shows the basic header, and limits the bottom
     * panel to the heart-rate view.
     */
    private fun displayOnlyHeartRateAndCalories() {
        binding.rankingView.visibility = View.GONE
        requireView().findViewById<TreadmillClassTracingComponent>(R.id.class_header)?.visibility =
            View.GONE
        requireView().findViewById<SegmentGraphicTreadmill>(R.id.heightChart)?.visibility =
            View.GONE
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        requireView().findViewById<TreadmillClassTracingComponent>(R.id.class_header)
            ?.layoutParams = layoutParams
        requireView().findViewById<TreadmillBasicClassTracingComponent>(R.id.class_basic_subscription_header)?.visibility =
            View.VISIBLE
        requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
            ?.showOnlyECG()

    }

    /**
     * The speed string is in tenths, so "85" becomes 8.5. On the belt, metrics and slope-based
     * calories are computed using seconds since the previous notification. Off the belt, the other
     * counter runs. Values are stored either way, then all four timestamps are set to now, so the
     * next call's elapsed times start from this one.
     */
    override fun updateSpeed(speed: String) {
        treadmillSessionVM.actualSpeedForPPM = speed.toDouble() / 10
        binding.runAlert.updateSpeedForDetectAcceleration(treadmillSessionVM.actualSpeedForPPM)
        if (treadmillSessionVM.isUserOverTheTreadmill) {
            treadmillSessionVM.countValuesWithUserOverTheTreadmill(
                treadmillComputations,
                speed,
                treadmillMetrics,
                treadmillSessionVM.lastSpeedNotificationTimestamp.getSecondsSinceNow(),
                treadmillSessionVM.lastPowerNotificationTimestamp.getSecondsSinceNow()
            )

            treadmillSessionVM.computeCaloriesWithSlope(
                treadmillSessionVM.sensorsStateDisplayUI,
                treadmillSessionVM.sessionHelper,
                treadmillComputations,
                treadmillMetrics,
                treadmillSessionVM.lastCaloriesWithSlopeNotificationTimestamp.getSecondsSinceNow()
            )
        } else {
            treadmillSessionVM.countValuesWhenUserIsNotOverTheTreadmill(speed, treadmillMetrics)
        }
        treadmillSessionVM.storeSessionValues(
            treadmillSessionVM.sessionHelper,
            treadmillSessionVM.heartRateManager,
            treadmillMetrics
        )
        treadmillSessionVM.lastPowerNotificationTimestamp = System.currentTimeMillis()
        treadmillSessionVM.lastCaloriesWithSlopeNotificationTimestamp = System.currentTimeMillis()
        treadmillSessionVM.lastEnergyNotificationTimestamp = System.currentTimeMillis()
        treadmillSessionVM.lastSpeedNotificationTimestamp = System.currentTimeMillis()

    }

    /**
     * The basic header shows calories only. The full header shows energy and distance from this
     * fragment's treadmill metrics, and calories from the session helper.
     */
    private fun renderTopValues() {
        activity?.runOnUiThread {
            when (subscriptionManager.currentType) {
                1 -> {
                    binding.classBasicSubscriptionHeader.setCalories(treadmillSessionVM.sessionHelper.totalCalories.toInt())
                }
                else -> {
                    binding.classHeader.setEnergy(treadmillMetrics.energy.totalEnergy)
                    binding.classHeader.setDistance(treadmillMetrics.distance.totalDistance)
                    binding.classHeader.setCalories(treadmillSessionVM.sessionHelper.totalCalories.toInt())
                }
            }
        }
    }

    /**
     * On the belt, the panel shows the live speed, power and rhythm. Off the belt, it shows
     * default speed and power and a rhythm of three infinities.
     */
    private fun renderBottomValues() {
        if (treadmillSessionVM.isUserOverTheTreadmill) {
            activity?.runOnUiThread {
                requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                    ?.apply {
                        setSpeed(treadmillMetrics.speed)
                        setPower(treadmillMetrics.power)
                        setRhythm(treadmillMetrics.rhythm)
                    }
            }
        } else {
            activity?.runOnUiThread {
                requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                    ?.apply {
                        setSpeed(Speed())
                        setPower(Power())
                        setRhythm(
                            Rhythm(
                                Double.POSITIVE_INFINITY,
                                Double.POSITIVE_INFINITY,
                                Double.POSITIVE_INFINITY
                            )
                        )
                    }
            }
        }
    }

    /**
     * Starting values for the full header, set from displayUI before any metric arrives.
     */
    private fun initTopBar() {
        with(binding.classHeader) {
            setEnergy(0.0)
            setDistance(0.0)
            setCalories(0)
        }
    }

    /**
     * Starting values for the bottom panel, set from displayUI before any metric arrives.
     */
    private fun initBottomBar() {
        requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)?.apply {
            setBPM(0, 0, 0)
            setSpeed(Speed())
            setPower(Power())
            setRhythm(Rhythm())
        }
    }

    /**
     * Stores the total steps as an Int, then passes the same string to the view model's
     * user-presence computation.
     */
    override fun updateSteps(steps: String) {
        with(treadmillSessionVM.sessionHelper) {
            totalSteps = steps.toInt()
        }

        treadmillSessionVM.computeUserPresence(steps, treadmillMetrics)
    }

    /**
     * When the five-minute flag is set, the banner is hidden and only the panel colors show
     * presence. Otherwise the banner is shown when the user is off the belt and hidden when on it.
     */
    private fun displayUserNotDetected(
        isUserInTreadmill: Boolean,
        postUserNotDetectedMessage: Boolean
    ) {
        activity?.runOnUiThread {
            if (postUserNotDetectedMessage) {
                requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                    ?.hideNotUserDetected()
                if (isUserInTreadmill) {
                    requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                        ?.showUserDetectedBottomBarColors()
                } else {
                    requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                        ?.showNotUserDetectedBottomBarColors()
                }
            } else {
                if (!isUserInTreadmill) {
                    requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                        ?.showNotUserDetected()
                } else {
                    requireView().findViewById<TreadmillBasePanelView>(R.id.treadmill_bottom_bar)
                        ?.hideNotUserDetected()
                }
            }
        }
    }

    /**
     * Only updateSlope sets the slope timestamp. updateSpeed sets the other four.
     */
    override fun updateSlope(slope: String) {
        treadmillComputations.updateSlope(slope)
        treadmillSessionVM.lastSlopeNotificationTimestamp = System.currentTimeMillis()
    }

    /**
     * Accepting the running-techniques dialog opens the resume screen.
     */
    override fun onActionAcceptButton() {
        navigateToInfoSessionFragment()
    }

    /**
     * The cadence bar is visible only outside the basic display, with the Sunto heart-rate device
     * connected, and outside full-screen mode.
     */
    internal fun showCadenceBar() {
        binding.runningCadence.isVisible(
            !treadmillSessionVM.basicDisplayCondition && treadmillSessionVM.isSuntoHrConnected()
                    && !treadmillSessionVM.fullScreenMode
        )
    }

    companion object {
        const val MIN_VALUE_KPIS = 0.0
        const val MAX_VALUE_KPIS = 1.0
        /**
         * Passed to the user statistics dialog as the fragment name.
         */
        const val FRAGMENT_NAME = "TreadmillSessionFragment"
        /**
         * onTimeChange uses this as a modulus to decide when to try reconnecting.
         */
        const val reconnectionInterval = 5L
    }
}
