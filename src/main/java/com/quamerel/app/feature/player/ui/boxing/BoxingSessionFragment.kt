/*
 * Runs the screen for a boxing video session. It feeds heart-rate and acceleration streams into
 * rep counting and punch detection, and shows the resulting metrics on three toolbar components
 * built over the player view. It also keeps a ranking view in step with the session. The view
 * model is built lazily from a shared Koin scope using the navigation arguments, and holds the
 * session state; the fragment mostly routes observed values between it, the punch detector and the
 * views. The video position observer and, for live or remission sessions, a Firebase live-info
 * listener both advance elapsed time, leaderboard points and exercise configuration. onDestroyView
 * disconnects sensors and closes the scope.
 */
package com.quamerel.app.feature.player.ui.boxing

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.navArgs

import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentBoxingSessionBinding

import com.pelvivio.calories.LeftBarIndicatorComponent
import com.pelvivio.toolbar.TopToolbar
import com.pelvivio.toolbar.TopToolbarComponent
import com.velnevio.indicator.BottomBarComponent
import com.velnevio.userinfoclassdialog.BoxingUserInfoClassDialog
import com.velnevio.userinfoclassdialog.toBoxingDialogData
import com.common.network.exceptions.BaseException
import com.common.network.isInvisibleOrGone
import com.common.network.reverseVisibility
import com.common.network.setOnDoubleClickListener
import com.common.streaming.videostreaming.VideoPlayerErrorState
import com.common.streaming.videostreaming.firebase.InfoSessionFirebase
import com.common.ui.isVisible
import com.example.punchdetection.tensorflow.PunchCallback
import com.example.punchdetection.tensorflow.PunchDetection
import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.quamerel.algorithms.repcounting.DataRaw
import com.quamerel.app.MainActivity
import com.quamerel.app.common.FirebaseConfig
import com.quamerel.app.feature.player.ui.base.BaseQuamerelPlayerView
import com.quamerel.app.feature.player.ui.base.fragment.BaseSession
import com.quamerel.app.feature.player.ui.base.fragment.BaseSessionFragment
import com.quamerel.entities.response.LoginResponse
import com.quamerel.entities.response.SessionSection
import com.quamerel.entities.response.UserType
import com.quamerel.sensors.movesense.MoveSenseDataAcceleration
import com.quamerel.sensors.movesense.MovesenseSensorInfo
import com.quamerel.sensors.movesense.SensorStates
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import com.quamerel.utils.extensions.viewBinding

import kotlin.math.roundToInt

import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

import timber.log.Timber

/**
 * The fragment is its own toolbar button listener and punch callback, so PunchDetection reports
 * punches back into rightPunchDetected and leftPunchDetected below.
 */
class BoxingSessionFragment : BaseSessionFragment(R.layout.fragment_boxing_session),
    BaseSession,
    TopToolbar.ButtonsListener,
    PunchCallback {

    /**
     * getOrCreateScope returns the scope already open under this id if there is one, so any
     * fragment created before onDestroyView closes it gets the same scope and the same instances
     * from it.
     */
    private val boxingScope =
        KoinJavaComponent.getKoin().getOrCreateScope("BoxingScopeId", named("BoxingScope"))

    /**
     * Built once, under a lock, on first use. It passes the session id, user, profile and sensor
     * display state from the navigation arguments as Koin parameters, so the fragment's arguments
     * must already be set when it is first read.
     */
    internal val viewModel: BoxingSessionViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        boxingScope.get(
            clazz = BoxingSessionViewModel::class, parameters = {
                parametersOf(
                    args.StringSessionId, args.user, args.profile, args.StringSensorsStateDisplayUi
                )
            })
    }

    /**
     * Creating the detector reads viewModel.punchInference, so the first sensor sample that
     * reaches it also forces the view model to be built if it does not exist yet.
     */
    private val punchDetection: PunchDetection by lazy {
        PunchDetection(
            callback = this,
            punchInference = viewModel.punchInference
        )
    }

    private val args: BoxingSessionFragmentArgs by navArgs()

    private val binding: FragmentBoxingSessionBinding by viewBinding(FragmentBoxingSessionBinding::bind)

    /**
     * RESET_VALUE is written back into each combo flag once it has been handled; NOT_VISIBLE is
     * simply the negation of IS_VISIBLE.
     */
    companion object {
        const val RESET_VALUE = false
        const val IS_VISIBLE = true
        const val NOT_VISIBLE = !IS_VISIBLE
        const val FRAGMENT_NAME = "BoxingSessionFragment"
    }

    /**
     * Looks up exercise parameters first, then takes one of two paths by session kind. Live or
     * remission sessions either show the countdown banner, when startsInLessThanTwentyFourHours is
     * true, or register the profile in Firebase. Other sessions fill the ranking view from the
     * recorded session. The observers registered after that apply to both paths.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.findExerciseParam()
        if (viewModel.isLiveOrRemission()) {
            if (viewModel.startsInLessThanTwentyFourHours()) {
                showBannerTimeRemainingToStart()
            } else {
                viewModel.initUserFirebase(viewModel.profileId)
            }
        } else {
            // Each emitted session reloads the ranking with the current user plus the session's
            // users, then sets selfUser and adds the session data.
            observe(this, viewModel.videoSession) { session ->
                binding.rankingView.addUsers(
                    self = viewModel.getUserForRanking(),
                    users = session.users
                )
                binding.rankingView.selfUser = viewModel.getUserForRanking()
                binding.rankingView.addData(session.data)
            }

            // The segment ranking map is handed to the ranking view exactly as emitted.
            observe(
                this,
                viewModel.userRankingData
            ) { segmentUsersRanking: Map<String, HashMap<String, SessionSection>> ->
                binding.rankingView.updateData(segmentUsersRanking)
            }
        }
        observeReactiveData()

        observe(this, viewModel.remainingTime) { time ->
            binding.remainingTime.text = time
        }

        // Runs on every position update, in this order: elapsed time, the current user's
        // leaderboard entry with current points, stored video data, combo for the position,
        // optional bell, toolbar indicators, exercise configuration and the song listening log.
        observe(this, viewModel.currentPositionVideo) { position ->
            viewModel.updateElapsedTime()
            binding.rankingView.updateLeaderBoard(
                timePosition = position,
                userId = viewModel.profileId,
                rankingValue = viewModel.currentPoints(),
                currentSport = sportManager.currentType
            )
            viewModel.saveCurrentVideoData(position)
            viewModel.setCombo(position)
            if (viewModel.displayRoundSound(position)) {
                // A new MediaPlayer is created for each bell and releases itself when playback
                // completes. create can return null, and in that case nothing plays.
                MediaPlayer.create(requireContext(), R.raw.campana_ring)?.apply { setOnCompletionListener { it.release() }; start() }
            }
            updateToolBarIndicators(position)
            viewModel.setConfigureExercise(position)
            viewModel.registerListenSong(position)

        }

        // Any emission of allReps, whatever its value, opens the leave-session dialog.
        observe(this, viewModel.allReps) {
            dialogLeaveSession()
        }
    }

    /**
     * Navigation arguments are copied into the view model before the listeners are set, so
     * handlers that run later see the profile and session ids.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindAdditionalData()
        setListeners()
    }

    /**
     * Once the scope is closed, a later fragment gets a new scope, and so a new set of scoped
     * instances, from getOrCreateScope.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.disconnectSensors()
        boxingScope.close()
    }

    private fun setListeners() {
        // A double tap toggles the toolbars. A single tap toggles play and pause, but only when
        // canPause is true, and it toggles the play icon.
        binding.boxingContainerLayout.setOnDoubleClickListener({ isDoubleClick ->
            if (isDoubleClick) displayOrHideToolbarsComponents(
                sessionManager.getSportModality()
            )
            else {
                val player = viewModel.videoStreamingVM.videoPlayer.player
                player?.let {
                    if (viewModel.canPause()) {
                        // Inverting playWhenReady switches the player between playing and paused.
                        player.playWhenReady = !player.playWhenReady

                        // While songLogIdCurrent is -1, each allowed tap also stores the converted
                        // player position as startTime.
                        if (viewModel.songLogIdCurrent == -1L) {
                            viewModel.startTime = viewModel.getVideoPosition(player.currentPosition)
                        }
                    }
                    // The icon is toggled without reading playWhenReady. A hidden icon is shown
                    // only when pausing is allowed, and a shown icon is always hidden.
                    if (requireView().findViewById<ImageView>(R.id.playIcon)
                            .isInvisibleOrGone()
                    ) {
                        requireView().findViewById<ImageView>(R.id.playIcon)
                            .isVisible(viewModel.canPause())
                    } else
                        requireView().findViewById<ImageView>(R.id.playIcon).isVisible(NOT_VISIBLE)
                }
            }
        })
    }

    /**
     * With a non-zero target the count is shown as value/target and is marked completed once value
     * reaches the target. For example, with a target of 10, a value of 12 shows "12/10" as
     * completed, and a value of 7 shows "7/10" as not completed. A target of 0 shows only the
     * count and is never marked completed. While the target LiveData has no value, only
     * boxingMetrics is updated.
     */
    private fun observeRepetitions() {
        observe(this, viewModel.exerciseReps) { value ->
            viewModel.boxingMetrics.updateCurrentReps(value)
            viewModel.minRepsToCompleteExercise.value?.let {
                if (value >= it && it != 0) {
                    leftBarIndicatorComponent.setReps("$value/$it")
                    leftBarIndicatorComponent.setObjectiveRepsCompleted()
                } else {
                    if (it == 0) {
                        leftBarIndicatorComponent.setReps(value.toString())
                        leftBarIndicatorComponent.setObjectiveRepsNotCompleted()
                    } else {
                        leftBarIndicatorComponent.setReps("$value/$it")
                        leftBarIndicatorComponent.setObjectiveRepsNotCompleted()
                    }
                }
            }
        }
    }

    /**
     * Registers the sensor, bottom bar, combo and repetition observers first, then the login,
     * player state and ranking view observers.
     */
    private fun observeReactiveData() {
        observeSensors()
        observeBottomBarMetrics()
        observeComboDetection()
        observeRepetitions()

        //Login
        observe(this, viewModel.loginResult) {
            // On success it hides progress, stores the new auth token in sessionManager and
            // requests the segments. On failure it hides progress and shows the localized error.
            // Neither branch does anything when the fragment has no activity.
            injector.response(it, { loginResponse: LoginResponse ->
                (activity as MainActivity?)?.let { mainActivity ->
                    mainActivity.hideProgress()
                    sessionManager.token = loginResponse.authToken
                    viewModel.videoStreamingVM
                        .getSegments(viewModel.sessionId, viewModel.profileId)
                }
            }, { error: BaseException ->
                (activity as MainActivity?)?.apply {
                    hideProgress()
                    Toast.makeText(this, error.getLocalizedMessage(this), Toast.LENGTH_LONG).show()
                }
            })
        }

        //VideoStreamingVM
        observe(this, viewModel.videoPlayerState) { state: VideoPlayerErrorState? ->
            when (state) {
                VideoPlayerErrorState.HideErrorAlertLiveSession -> hideErrorAlertLiveSession()
                VideoPlayerErrorState.ShowLoadingAlertLiveSession -> showMessage(
                    resourceUtils.getStringFromResource(com.common.ui.R.string.live_session_loading)
                )
                VideoPlayerErrorState.ShowErrorAlertSession -> showMessage(
                    resourceUtils.getStringFromResource(com.common.ui.R.string.live_session_error)
                )
                VideoPlayerErrorState.ShowEndSession -> showEndSession()
                else -> Unit
            }
        }

        // The bottom bar moves opposite to the ranking view: a collapsed ranking (true) expands
        // the bar, and an expanded ranking collapses it. Nothing happens while isFirstTime() is
        // true.
        observe(this, binding.rankingView.isCollapsedView) {
            if (!binding.rankingView.isFirstTime()) {
                if (it) (bottomBarIndicatorComponent as BottomBarComponent).expandBottomBarView()
                else (bottomBarIndicatorComponent as BottomBarComponent).collapseBottomBar()
            }
        }

        // Blank user ids are ignored. A dialog is shown only when the ranking view knows the user
        // and toBoxingDialogData returns data; otherwise the tap does nothing.
        observe(this, binding.rankingView.adapter.userSelected) { otherUserInfo ->
            if (otherUserInfo.userId.isNotBlank()) {
                val ranking = viewModel.boxingFirebaseRankingInfo(otherUserInfo.userId)
                val user = binding.rankingView.getOtherUserInfo(otherUserInfo.userId)
                val dialog = user?.toBoxingDialogData(ranking)?.let { data ->
                    BoxingUserInfoClassDialog.Builder().buildDataDialog(
                        dialogData = data,
                        isLiveSession = viewModel.isLiveOrRemission()
                    )
                }
                dialog?.setFragmentName(FRAGMENT_NAME)
                dialog?.show(
                    parentFragmentManager, "dialog_user_statistics"
                )
            }
        }
    }

    /**
     * Must run before anything reads profileId or sessionId from the view model, such as the login
     * handler's segment request.
     */
    private fun bindAdditionalData() {
        viewModel.videoStreamingVM.liveSessionInfo = args.StringLiveSessionInfo
        viewModel.profileId = args.user.userId
        viewModel.sessionId = args.StringSessionId
    }

    /**
     * Only runs while the video plays and counting is allowed. Each sample of a packet gets the
     * packet's timestamp plus its place at 52 Hz, cut to Int and kept as a string. The buffer is
     * checked only after a whole packet is added, so it is counted once it holds 85 or more samples, and then the whole
     * buffer is sent and cleared. For example, with 8-sample packets the eleventh packet brings it
     * to 88 samples, which are counted together.
     */
    private fun suntoRepetitions(it: MovesenseSensorInfo) {
        if (viewModel.isVideoPlayerPlaying() && viewModel.canProcessReps) {
            val time = it.timestamp
            // Offsets use Long division after the multiplication, so a packet stamped 1000 with
            // eight samples gets 1000, 1019, 1038, 1057, 1076, 1096, 1115 and 1134.
            it.acceleration.mapIndexed { index, it ->
                DataRaw(
                    (time + index * 1000L / 52).toInt().toString(), it.x, it.y, it.z
                )
            }.let { dataBoxing ->
                viewModel.dataBoxing.addAll(dataBoxing)
                if (viewModel.dataBoxing.size > 84) {
                    // toList() hands over a copy, so the clear that follows does not empty the
                    // list passed to countExerciseReps.
                    viewModel.countExerciseReps(viewModel.dataBoxing.toList())
                    viewModel.dataBoxing.clear()
                }
            }
        }
    }

    /**
     * Any of the three heart-rate connections reaching CONNECTED re-runs initComponents, so the
     * toolbars appear as soon as one source connects. Three heart-rate sources feed setHr, two
     * acceleration sources feed rep counting, and the bag, left and right streams feed punch
     * detection.
     */
    private fun observeSensors() {
        observe(this, viewModel.hrSuntoOnlyHRConnection) {
            if (it == SensorStates.CONNECTED) initComponents()
        }
        observe(this, viewModel.hrSuntoConnection) {
            if (it == SensorStates.CONNECTED) initComponents()
        }
        observe(this, viewModel.hrConnection) {
            if (it == SensorStates.CONNECTED) initComponents()
        }

        // Sensors HR
        observe(this, viewModel.suntoHR()) {
            // Only hr is set; every other field of MovesenseSensorInfo keeps its default.
            setHr(MovesenseSensorInfo(hr = it.hr))
        }
        observe(this, viewModel.hrSensor.heartRateValue) {
            setHr(MovesenseSensorInfo(hr = it))
        }
        observe(this, viewModel.boxingSensorManager.sensorUI().heartSensorValue) {
            setHr(it)
        }

        // Sensors data sunto
        observe(this, viewModel.suntoAcceleration()) {
            suntoRepetitions(it)
        }
        observe(
            this, viewModel.boxingSensorManager.sensorUI().heartRateAccelerationSensorValue
        ) {
            suntoRepetitions(it)
        }

        // Sensors data boxing
        observe(this, viewModel.boxingSensorManager.sensorUI().bagSensorAcceleration) {
            // Bag samples go to the detector without a weight, while left and right samples also
            // pass the profile weight.
            punchDetection.addBagData(
                MoveSenseDataAcceleration(
                    timestamp = it.timestamp, acceleration = it.acceleration
                )
            )
        }

        observe(this, viewModel.boxingSensorManager.sensorUI().leftSensorAcceleration) {
            punchDetection.processLeftAcceleration(
                sensorInfo = MoveSenseDataAcceleration(
                    timestamp = it.timestamp, acceleration = it.acceleration
                ), userWeight = viewModel.profile.weight
            )
        }

        observe(this, viewModel.boxingSensorManager.sensorUI().rightSensorAcceleration) {
            punchDetection.processRightAcceleration(
                sensorInfo = MoveSenseDataAcceleration(
                    timestamp = it.timestamp, acceleration = it.acceleration
                ), userWeight = viewModel.profile.weight
            )
        }
    }

    /**
     * Converts the raw value with Utils.transformEmptyObservablesToFloat and rounds it to the
     * nearest whole number; 72.5 becomes 73. The same rounded value is shown on the bottom bar and
     * passed to updateHR with the profile's weight, sex and age.
     */
    private fun setHr(sensorInfo: MovesenseSensorInfo) {
        Utils.transformEmptyObservablesToFloat(sensorInfo.hr).apply {
            (bottomBarIndicatorComponent as BottomBarComponent).setBMP(this.roundToInt().toString())
            viewModel.updateHR(
                this.roundToInt(),
                viewModel.profile.weight.toFloat(),
                viewModel.profile.isMale(),
                viewModel.profile.age
            )
        }
    }

    /**
     * The bottom bar is cast once and reused by every observer here. Calories alone go to the left
     * bar.
     */
    private fun observeBottomBarMetrics() {
        (bottomBarIndicatorComponent as BottomBarComponent).let { bottomBarComponent ->
            observe(
                this, viewModel.boxingMetrics.currentForce
            ) { force ->
                bottomBarComponent.setForce(
                    force.currentForce, force.meanForce, force.maxForce
                )
            }

            observe(
                this, viewModel.boxingMetrics.currentAcceleration
            ) { acceleration ->
                bottomBarComponent.setAcceleration(
                    value = acceleration.currentAcceleration,
                    averageAcceleration = acceleration.meanAcceleration,
                    maxAcceleration = acceleration.maxAcceleration
                )
            }

            observe(
                this, viewModel.boxingMetrics.currentPunches
            ) { punches ->
                bottomBarComponent.setPunches(
                    value = punches.actualPunches, averagePunches = punches.punchesPerMinute
                )
            }

            observe(
                this, viewModel.heartRateManager.totalCalories
            ) { caloriesTotal ->
                leftBarIndicatorComponent.setCalories(caloriesTotal.toInt())
                // The display truncates, so 12.9 shows as 12, while the view model receives the
                // unrounded total.
                viewModel.updateTotalCalories(caloriesTotal)
            }

            observe(
                this, viewModel.heartRateManager.hrPercentage
            ) { progressHR ->
                bottomBarComponent.setMhr(progressHR.toString())
            }

            observe(
                this, viewModel.heartRateManager.hrZone
            ) { hrZone ->
                bottomBarComponent.setZone(hrZone)
            }
        }
    }

    /**
     * Orientation is changed and the timer, ranking download and Firebase listeners are released
     * before navigating to the resume screen.
     */
    override fun navigateToInfoSession() {
        changeOrientation(false)
        releaseData()
        viewModel.goToResumeTraining()
    }

    /**
     * Same release as navigateToInfoSession, without the orientation change.
     */
    override fun navigateToHome() {
        releaseData()
        viewModel.goToHome()
    }

    private fun releaseData() {
        viewModel.leaveTimer()
        cancelDownloadRanking()
        releaseObserveFirebase()
    }

    override fun cancelDownloadRanking() {
        viewModel.cancelDownloadRanking()
    }

    /**
     * sportType is not used. The top toolbar is flipped first because initComponents reads its new
     * visibility.
     */
    override fun displayOrHideToolbarsComponents(sportType: String) {
        topToolbarIndicatorComponent.reverseVisibility()
        initComponents()
    }

    /**
     * The ranking, bottom bar and left bar each show only while the top toolbar is visible and
     * some heart-rate sensor is connected. The ranking also needs isSubscriptionTypeBike. The
     * repetition display depends only on the Sunto heart-rate connection.
     */
    private fun initComponents() {
        binding.rankingView.isVisible(
            topToolbarIndicatorComponent.visibility == View.VISIBLE && subscriptionManager.isSubscriptionTypeBike() && viewModel.isAnyHrConnected()
        )

        bottomBarIndicatorComponent.isVisible(
            topToolbarIndicatorComponent.visibility == View.VISIBLE && viewModel.isAnyHrConnected()
        )

        showRepetitionsIfSuntoHrIsConnected(viewModel.isSuntoHrConnected())

        leftBarIndicatorComponent.isVisible(
            topToolbarIndicatorComponent.visibility == View.VISIBLE && viewModel.isAnyHrConnected()
        )
    }

    /**
     * Builds the three toolbar components, adds each to its container in the player view and
     * registers this fragment as the top toolbar's listener. Nothing happens when there is no
     * context. initComponents runs last because it reads the visibility of the toolbars created
     * here.
     */
    override fun initToolBars() {
        context?.let {
            topToolbarIndicatorComponent = TopToolbarComponent.instance(it).apply {
                layoutParams = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            }
            requireView().findViewById<BaseQuamerelPlayerView>(R.id.baseQuamerelPlayer)
                .addViewToContainerTopIndicatorView(topToolbarIndicatorComponent)

            leftBarIndicatorComponent = LeftBarIndicatorComponent.instance(it)
            requireView().findViewById<BaseQuamerelPlayerView>(R.id.baseQuamerelPlayer)
                .addViewToContainerLeftIndicatorView(leftBarIndicatorComponent)

            bottomBarIndicatorComponent = BottomBarComponent.instance(it)
            requireView().findViewById<BaseQuamerelPlayerView>(R.id.baseQuamerelPlayer)
                .addViewToContainerBottomIndicatorView(bottomBarIndicatorComponent)
            (bottomBarIndicatorComponent as BottomBarComponent).visibleAllComponents(viewModel.displayAllBottomBar())
            topToolbarIndicatorComponent.addListener(this)
            initComponents()
        }
    }

    /**
     * Hands the base fragment the same view model instance that this fragment uses.
     */
    override fun loadViewModel() {
        baseViewModel = viewModel
    }

    /**
     * Applies only to live or remission sessions. Each listener is removed before it is added, so
     * repeated calls leave one registration per node rather than stacking duplicate callbacks.
     */
    override fun observeFirebase() {
        if (viewModel.isLiveOrRemission()) {
            val users = FirebaseDatabase.getInstance(
                FirebaseApp.getInstance(FirebaseConfig.getDataBase())!!
            ).reference.child(viewModel.usersPathFirebase)

            val ranking = FirebaseDatabase.getInstance(
                FirebaseApp.getInstance(FirebaseConfig.getDataBase())!!
            ).reference.child(viewModel.rankingPathFirebase)

            val liveInfo = FirebaseDatabase.getInstance(
                FirebaseApp.getInstance(FirebaseConfig.getDataBase())!!
            ).reference.child(viewModel.infoSessionPathFirebase)

            users.removeEventListener(usersFirebase)
            ranking.removeEventListener(rankingFirebase)
            liveInfo.removeEventListener(firebaseVideoTimer)
            users.addValueEventListener(usersFirebase)
            ranking.addValueEventListener(rankingFirebase)
            liveInfo.addValueEventListener(firebaseVideoTimer)
        }
    }

    /**
     * Resolves the three paths from the view model again, so listeners come off the nodes they
     * were added to only if those paths have not changed since observeFirebase.
     */
    override fun releaseObserveFirebase() {
        if (viewModel.isLiveOrRemission()) {
            val users = FirebaseDatabase.getInstance(
                FirebaseApp.getInstance(FirebaseConfig.getDataBase())!!
            ).reference.child(viewModel.usersPathFirebase)

            val ranking = FirebaseDatabase.getInstance(
                FirebaseApp.getInstance(FirebaseConfig.getDataBase())!!
            ).reference.child(viewModel.rankingPathFirebase)

            val liveInfo = FirebaseDatabase.getInstance(
                FirebaseApp.getInstance(FirebaseConfig.getDataBase())!!
            ).reference.child(viewModel.infoSessionPathFirebase)

            users.removeEventListener(usersFirebase)
            ranking.removeEventListener(rankingFirebase)
            liveInfo.removeEventListener(firebaseVideoTimer)
        }
    }

    /**
     * The play icon shows only for sessions that are not live or remission, when a player is
     * available and not playing.
     */
    override fun onResume() {
        super.onResume()
        requireView().findViewById<ImageView>(R.id.playIcon).isVisible(
            !viewModel.isVideoPlayerPlaying() && viewModel.isVideoPlayerAvailable() && !viewModel.isLiveOrRemission()
        )
    }

    override fun onPause() {
        super.onPause()
        if (viewModel.isVideoPlayerPlaying()) {
            // The pause is posted to the main looper, so it runs after onPause returns. It is
            // posted only if the video was playing at that moment.
            Handler(Looper.getMainLooper()).post {
                viewModel.videoStreamingVM.videoPlayer.player?.playWhenReady = false
            }
        }
    }

    /**
     * Requests all exercise repetitions and sends the song log, then always returns false;
     * onExitClick goes through the same path.
     */
    override fun onBackPressed(): Boolean {
        viewModel.getAllRepetitionsExercises()
        viewModel.sendSongLog()
        return false
    }

    override fun onExitClick() {
        onBackPressed()
    }

    override fun onMirrorClick() {
        (activity as? MainActivity)?.castToChromecast()
    }

    /**
     * On each change to the ranking node it passes the raw map to the view model and sets the
     * presence flag when any entry's userId matches the user's id, ignoring case. It then marks
     * the exactly matching entry in usersList as real and refreshes the ranking view. The flag is
     * only ever set to true here, so once the user has been seen, updateRanking runs only for an
     * empty node.
     */
    private val rankingFirebase = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.value != null) {
                val value = dataSnapshot.value as? HashMap<*, *>
                viewModel.updateFirebaseRankingUsers(value)
                value?.forEach {
                    // Entries that are not maps are skipped.
                    val map: HashMap<*, *>? = it.value as? HashMap<*, *>
                    if (map != null) {
                        val userId = map["userId"] as? String ?: ""
                        if (userId.equals(viewModel.user.userId, true)) {
                            viewModel.videoStreamingVM.existUserInFirebaseRankingNode = true
                        }
                    }
                }
                viewModel.usersList
                    .firstOrNull { userRanking ->
                        userRanking.userId == viewModel.user.userId
                    }?.type = UserType.TYPE_REAL
                binding.rankingView.addUsersFirebase(
                    self = viewModel.getUserForRanking(), users = viewModel.usersList
                )
                if (!viewModel.videoStreamingVM.existUserInFirebaseRankingNode) {
                    viewModel.updateRanking()
                }
            } else {
                viewModel.updateRanking()
            }
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Every snapshot is saved, even an empty one, but only a non-empty snapshot refreshes the
     * ranking view.
     */
    private val usersFirebase = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            viewModel.saveFirebaseUsers(dataSnapshot)
            if (dataSnapshot.value != null) {
                viewModel.usersList
                    .firstOrNull { it.userId == viewModel.user.userId }?.type = UserType.TYPE_REAL
                binding.rankingView.addUsersFirebase(
                    self = viewModel.getUserForRanking(), users = viewModel.usersList
                )
            }
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Reads the live-info node as InfoSessionFirebase and ignores snapshots that give null. State
     * 2 ends only live sessions, state 3 ends any session, and other states do nothing.
     */
    private val firebaseVideoTimer = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val session = dataSnapshot.getValue(InfoSessionFirebase::class.java)
            session?.apply {
                // The Firebase timestamp is stored in the view model narrowed to Int.
                viewModel.actualLiveFirebaseTimeStamp = session.timestamp.toInt()

                viewModel.firebaseSession.updateFirebaseLiveSessionTimeStamp(session.timestamp)

                when (session.state) {
                    // Session started
                    1 -> {
                        Timber.d("#firebase started" + viewModel.firebaseSession.getFirebaseLiveSessionTimeStamp())
                        // Only when liveVideoJustBegin reports the start: calories are reset to
                        // zero, both call counters are incremented, the session is initialised,
                        // the ranking is reset, and startTime takes the snapshot timestamp.
                        if (viewModel.firebaseSession
                                .liveVideoJustBegin(viewModel.isLive())
                        ) {
                            viewModel.updateTotalCalories(0f)
                            viewModel.videoStreamingVM.videoControl
                                .apply {
                                    apiCalls++
                                }
                            viewModel.firebaseSession.apply {
                                initFirebaseApiCall++
                            }
                            initFirebaseSession()
                            viewModel.resetRanking()
                            viewModel.startTime = session.timestamp
                        }
                        liveSessionStreaming()
                        viewModel.firebaseSession
                            .apply {
                                // Incremented once per state-1 snapshot, so it counts updates
                                // received, not elapsed time.
                                timeSinceEntryIntoLive++
                            }

                        viewModel.saveCurrentVideoData(session.timestamp)
                        viewModel.updateElapsedTime()
                        // Live sessions post points at the timestamp stored in firebaseSession;
                        // remission sessions post them at the raw snapshot timestamp.
                        if (viewModel.isLive()) {
                            saveLeaderBoardUserPoints(
                                viewModel.firebaseSession.getFirebaseLiveSessionTimeStamp(),
                                viewModel.profileId,
                                viewModel.currentPoints()
                            )
                        } else {
                            saveLeaderBoardUserPoints(
                                session.timestamp, viewModel.profileId, viewModel.currentPoints()
                            )
                        }
                        updateToolBarIndicators(session.timestamp)
                        binding.rankingView.updateCollapsedUserPosition(viewModel.profileId)

                        // Live sessions look up the exercise 15 units behind the timestamp, so 120
                        // becomes 105; remission uses the timestamp unchanged.
                        viewModel.setConfigureExercise(
                            videoPosition = if (viewModel.isLive()) session.timestamp - 15 else session.timestamp
                        )

                        // Song listening is logged only while canCountSongTime is true.
                        if (viewModel.canCountSongTime) {
                            viewModel.registerListenSong(session.timestamp)
                        }
                    }
                    2 -> {
                        if (viewModel.isLive()) showEndSession()
                    }
                    3 -> showEndSession()
                }
            }
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Callers pass the profile id as userType.
     */
    private fun saveLeaderBoardUserPoints(videoPosition: Long, userType: String, points: Int) {
        binding.rankingView.updateLeaderBoard(
            timePosition = videoPosition,
            userId = userType,
            rankingValue = points,
            currentSport = sportManager.currentType
        )
    }

    /**
     * Both hands update metrics in the same way. updatePunchMetrics takes gForce before newtons,
     * the reverse of this callback's parameter order.
     */
    override fun rightPunchDetected(
        punchNumber: Int,
        newtons: Double,
        gForce: Double
    ) {
        viewModel.updatePunchMetrics(gForce, newtons)
        viewModel.processCombo(punchNumber)
    }


    override fun leftPunchDetected(
        punchNumber: Int,
        newtons: Double,
        gForce: Double
    ) {
        viewModel.updatePunchMetrics(gForce, newtons)
        viewModel.processCombo(punchNumber)
    }

    /**
     * Turns the four combo flags from comboDetectionManager into toolbar text or a sound.
     */
    private fun observeComboDetection() {
        // Each flag is acted on only when true and is then reset to RESET_VALUE.
        observe(this, viewModel.comboDetectionManager.resetComboText) {
            if (it) {
                val punch = viewModel.generateMovement()
                topToolbarIndicatorComponent.setActionTitleText(punch)
                // This flag is reset through the view model's resetComboValue, while the other
                // three flags are reset by writing their LiveData directly.
                viewModel.resetComboValue(RESET_VALUE)
            }
        }
        observe(this, viewModel.comboDetectionManager.displayComboError) {
            if (it) {
                topToolbarIndicatorComponent.setActionTitleText(viewModel.punchNotInSequence())
                viewModel.comboDetectionManager.displayComboError.value = RESET_VALUE
            }
        }
        observe(this, viewModel.comboDetectionManager.comboOkSound) {
            if (it) {
                // Same self-releasing MediaPlayer pattern as the round bell; nothing plays if
                // create returns null.
                MediaPlayer.create(requireContext(), R.raw.woohoo)?.apply { setOnCompletionListener { it.release() }; start() }
                viewModel.comboDetectionManager.comboOkSound.value = RESET_VALUE
            }
        }
        observe(this, viewModel.comboDetectionManager.setupComboText) {
            if (it) {
                topToolbarIndicatorComponent.setActionTitleText(viewModel.displayComboFormat())
                viewModel.comboDetectionManager.setupComboText.value = RESET_VALUE
            }
        }
    }
}
