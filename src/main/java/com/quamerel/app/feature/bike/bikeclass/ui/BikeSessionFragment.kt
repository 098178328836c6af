/*
 * Runs a cycling-class screen that plays a video and tracks a rider's metrics in three modes:
 * on-demand, live and re-broadcast ("remission"). A one-second class timer flow calls onTimeChange
 * on each tick, which then takes either the prerecorded path or the live path. In live and
 * remission modes, three Firebase Realtime Database listeners also push updates: one carries the
 * session timestamp and state, one the list of riders, and one their ranking metrics. Bike sensor
 * readings arrive through the SmartBikeMetricsDelegate callbacks and the heart-rate observer, and
 * both feed the shared sessionHelper. The listeners are attached in onResume and
 * onActivityCreated, and releaseFirebase removes them again from both leaveSession and
 * onDestroyView. leaveSession also releases the player, sensors and calorie timer before it
 * navigates away.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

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
import app.quamerel.com.quamerel.databinding.FragmentBikeSessionPrerecordedBinding

import com.lorvitix.bikeclass.CyclingBasicClassTracingComponent
import com.lorvitix.bikeclass.CyclingClassTracingComponent
import com.lorvitix.bikeclass.FirebaseUserInfoClassDialog
import com.lorvitix.bikeclass.toSmartBikeDialogData
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import com.lorvitix.connectsensors.viewmodel.SmartBikeMetricsDelegate
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.lorvitix.connectsensors.viewmodel.QuamerelSensorVM
import com.common.network.setOnDoubleClickListener
import com.common.streaming.videostreaming.TimerManager
import com.common.streaming.videostreaming.VideoStreamingVM
import com.common.streaming.videostreaming.firebase.InfoSessionFirebase
import com.common.streaming.videostreaming.firebase.RankingAverageValues
import com.common.ui.isVisible
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.bike.bikeclass.viewmodels.BikeSessionClassViewModel
import com.quamerel.app.feature.bike.bikeclass.viewmodels.FirebaseSessionVM
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.app.ui.home.session.ranking.RankingView
import com.quamerel.app.ui.views.CyclingBasePanelView
import com.quamerel.bluetoothmodule.heartrate.HeartRateManager
import com.quamerel.entities.response.PreRecordedSession
import com.quamerel.entities.response.Segment
import com.quamerel.entities.response.SessionSection
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserFirebase
import com.quamerel.entities.response.UserType
import com.quamerel.entities.response.isLiveSession
import com.quamerel.entities.response.isRemission
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import com.quamerel.utils.extensions.viewBinding

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

import kotlin.math.abs
import kotlin.math.roundToInt

import kotlinx.coroutines.flow.collect

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

/**
 * Implements the exit and mirror callbacks of both header components and receives cadence,
 * resistance and power strings as the smart-bike metrics delegate.
 */
class BikeSessionFragment :
    BaseFragment(R.layout.fragment_bike_session_prerecorded),
    CyclingClassTracingComponent.ClassTracingListener,
    CyclingBasicClassTracingComponent.ClassTracingListener,
    SmartBikeMetricsDelegate {

    companion object {
        /**
         * Passed to the rider statistics dialog through setFragmentName.
         */
        const val FRAGMENT_NAME: String = "BikeSessionFragment"
    }

    /**
     * Navigation arguments that supply the session id, sensor display mode, user, profile,
     * live-session info and source screen used throughout the fragment.
     */
    private val args: BikeSessionFragmentArgs by navArgs()
    internal val binding by viewBinding(FragmentBikeSessionPrerecordedBinding::bind)
    private val heartRateManager: HeartRateManager by inject()
    /**
     * The four navigation arguments are passed positionally to the view model factory, so their
     * order must match what the Koin definition expects.
     */
    internal val bikeSessionViewModel: BikeSessionClassViewModel by viewModel {
        parametersOf(
            args.stringSessionId,
            args.stringSensorsStateDisplayUi,
            args.user,
            args.profile
        )
    }
    /**
     * Resolved on first use, which forces bikeSessionViewModel to be created first; every listener
     * path below is built as a child of this reference.
     */
    private val database: FirebaseDatabase by lazy { bikeSessionViewModel.getFirebaseDatabase() }
    /**
     * Receives the live-session info argument; the live and remission checks across the fragment
     * read liveSessionInfo from here.
     */
    internal val videoStreamingVM: VideoStreamingVM by viewModel {
        parametersOf(
            args.stringLiveSessionInfo,
        )
    }
    /**
     * Its sessionClassTime flow drives onTimeChange. startClassTimer is called from both
     * startSession and showBannerTimeRemainingToStart, and stopAndDestroyVideo stops it.
     */
    internal val sessionClassTimer: TimerManager by inject()
    private val firebaseSmartBikeSessionVM: FirebaseSessionVM by viewModel()
    private val onBoardingViewModel: BoardingViewModel by viewModel()
    private val heartRateSensorViewModel: HeartRateSensorManager by inject()
    private val bikeSensorViewModel: QuamerelSensorVM by inject()
    private val sharedSensorsViewModel: SharedSensorsViewModel by inject()

    /**
     * Built when a ranking row is tapped. The ranking listener and the prerecorded segment update
     * later push fresh data into it while it exists.
     */
    private var bikeClassDialog: FirebaseUserInfoClassDialog? = null
    /**
     * Non-null only while countCaloriesWithoutHR has a schedule running; leaveSession and
     * onDestroyView cancel it and set it back to null.
     */
    var caloriesTimer: Timer? = null
    /**
     * Horizontal scale of the collapsed bottom bar. It starts at 0.75 and collapseBottomBar
     * recomputes it, and expandBottomBarView uses it as the starting scale.
     */
    private var collapsedScale = 0.75f

    /**
     * Class length in seconds, taken from the end of the last segment in startSession; while it is
     * null, setClassAndExerciseCurrentTime draws nothing.
     */
    private var classTime: Float? = null
    /**
     * Start and end, in seconds, of the segment at the current position; both segment configurers
     * update them and the remaining-segment label reads them.
     */
    private var exerciseEnd: Float? = null
    private var exerciseStart: Float? = null
    /**
     * Last prerecorded position in seconds; the ranking-selection observer uses it to fetch the
     * chosen rider's data for that moment.
     */
    private var lastTime: Long = 0L
    private var otherUserData: SessionSection? = null
    private var otherUserInfo: User? = null
    /**
     * Incremented once per call that finds playback active, on both the prerecorded and the live
     * path.
     */
    private var sessionCounter = 0
    private var recordedSession = PreRecordedSession(0, "", listOf(), hashMapOf())

    /**
     * Drift allowed between the remission timestamp and the player position before
     * seekToCorrectVideoPositionInRemission seeks; 10 000 ms.
     */
    private val OFFSET_DELAY_THRESHOLD_IN_MILLISECONDS = 10000

    /**
     * Wall-clock seconds of the previous cadence callback, kept as a Double; it is set at
     * construction, so the first gap also counts the time since the fragment was created.
     */
    private var lastCadenceUpdate: Double = System.currentTimeMillis() / 1000.0
    /**
     * Riders parsed from the users node; the ranking listener updates its entries in place by
     * userId.
     */
    val usersList: ArrayList<User> = ArrayList()

    /**
     * Id of the rider whose dialog was last opened; the ranking listener refreshes the dialog only
     * for this id.
     */
    private var otherUserIdSelected: String = ""

    /**
     * Listener on the session info node. Each snapshot carries a timestamp and a state number that
     * decide whether the live class advances or the end banner shows.
     */
    private val firebaseVideoTimer = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // A snapshot that cannot be mapped to InfoSessionFirebase ends the callback before any
            // state changes.
            val infoSessionFirebase = dataSnapshot.getValue(InfoSessionFirebase::class.java) ?: return
            firebaseSmartBikeSessionVM.updateFirebaseLiveSessionTimeStamp(
                infoSessionFirebase.timestamp
            )
            // The Long timestamp is truncated to Int here; onPause and reloadLiveSession compare
            // against this value.
            bikeSessionViewModel.actualLiveFirebaseTimeStamp = infoSessionFirebase.timestamp.toInt()
            val timeStampFirebase: Long = infoSessionFirebase.timestamp

            // Only states 1, 2 and 3 act; any other value leaves the screen unchanged for that
            // snapshot.
            when (infoSessionFirebase.state) {
                1 -> {
                    Timber.d("#firebase started" + firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStamp)
                    // When the view model reports that the video has just begun, segments are
                    // fetched again, both API counters grow and startTime takes the Firebase
                    // timestamp.
                    if (firebaseSmartBikeSessionVM.liveVideoJustBegin(bikeSessionViewModel.isLive())) {
                        videoStreamingVM.videoControl.apiCalls++
                        videoStreamingVM.getSegments(
                            bikeSessionViewModel.sessionId,
                            bikeSessionViewModel.profile.id ?: ""
                        )
                        firebaseSmartBikeSessionVM.initFirebaseApiCall++
                        bikeSessionViewModel.startTime = timeStampFirebase
                    }
                    // Runs the live tick here as well as from the class timer, so one second can
                    // advance live counters twice.
                    liveSessionStreaming()
                    // Live mode positions segments with the delayed timestamp and remission mode
                    // with the raw one, converted to Int.
                    if (bikeSessionViewModel.isLive()) {
                        configureLiveSessionSegments(firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStampWithDelay)
                    } else {
                        configureLiveSessionSegments(firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStamp.toInt())
                    }
                    // Metrics are stored, the leaderboard is updated and ranking averages are
                    // accumulated under the Firebase timestamp rather than the player position.
                    saveCurrentVideoData(timeStampFirebase)
                    saveLeaderBoardUserEnergy(
                        timeStampFirebase,
                        bikeSessionViewModel.user.userId,
                        bikeSessionViewModel.sessionHelper.totalEnergyInKJ
                    )
                    accumulateRankingValues()
                    // Song time is registered only while the view model allows counting it.
                    if (bikeSessionViewModel.canCountSongTime) {
                        bikeSessionViewModel.registerListenSong(timeStampFirebase)
                    }
                }
                // States 2 and 3 both reset the timestamp to 0 through showEndLiveSession and show
                // the end message; they differ only in the log text.
                2 -> {
                    showEndLiveSession()
                    Timber.d("#firebase Finish" + firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStamp)
                }
                3 -> {
                    showEndLiveSession()
                    Timber.d("#firebase Close" + firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStamp)
                }
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    /**
     * Listener on the users node. It rebuilds usersList from the snapshot and makes sure the
     * current user is recorded there.
     */
    private val usersFirebase = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // The node is read as a map of child keys to per-user maps; a missing node comes back
            // as null and takes the else branch.
            val users = dataSnapshot.value as HashMap<String, Any>?
            if (users != null) {
                // Cleared before refilling, so a rider removed from Firebase drops out of the
                // list.
                usersList.clear()
                for ((_, value) in users) {
                    val mUser =
                        (value as HashMap<String, Any>)
                    // Each missing field falls back to an empty string, or to 0 for the numeric
                    // ones; Firebase returns whole numbers as Long, which is why age and
                    // totalSessions are cast to Long.
                    val userId = mUser["userId"] as String? ?: ""
                    val userName = mUser["name"] as String? ?: ""
                    val gender = mUser["gender"] as String? ?: ""
                    val photoUrl = mUser["photoUrl"] as String? ?: ""
                    val city = mUser["city"] as String? ?: ""
                    val birthday = mUser["birthday"] as String? ?: ""
                    val age = mUser["age"] as Long? ?: 0L
                    val totalSessions = mUser["totalSessions"] as Long? ?: 0L
                    val userFirebase =
                        UserFirebase(
                            userId,
                            userName,
                            gender,
                            photoUrl,
                            city,
                            birthday,
                            age,
                            totalSessions
                        )
                    usersList.add(userFirebase.toUser())
                }
                // The entry matching the signed-in user is retyped TYPE_REAL so the ranking shows
                // it as the local rider.
                usersList.find { it.userId == bikeSessionViewModel.user.userId }?.type =
                    UserType.TYPE_REAL
                // The view can already be gone when a snapshot arrives, in which case the ranking
                // is not updated, but the save below still runs.
                view?.findViewById<RankingView>(R.id.rankingView)
                    ?.addUsersFirebase(bikeSessionViewModel.getUserForRanking(), usersList)
                // Given the parsed list so the view model can decide whether the current user must
                // still be written to the users node.
                videoStreamingVM.saveUserIfNotInTheFirebaseDB(
                    bikeSessionViewModel.user,
                    bikeSessionViewModel.profile,
                    usersList,
                    database.reference.child(
                        with(Utils) { bikeSessionViewModel.sessionId.firebaseUsersSmartBikePathBySessionId() }
                    )
                )
            } else {
                // With no users node, usersList is not cleared, so the save check receives
                // whatever the previous snapshot left, or an empty list on first load.
                videoStreamingVM.saveUserIfNotInTheFirebaseDB(
                    bikeSessionViewModel.user,
                    bikeSessionViewModel.profile,
                    usersList,
                    database.reference.child(
                        with(Utils) { bikeSessionViewModel.sessionId.firebaseUsersSmartBikePathBySessionId() }
                    )
                )
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    /**
     * Listener on the ranking node. It copies each rider's metrics into usersList and makes sure
     * the current user has a ranking entry.
     */
    private val rankingFirebase = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val users = dataSnapshot.value
            if (users != null) {
                val usersMap: HashMap<String, Any> = users as HashMap<String, Any>
                for ((_, value) in usersMap) {
                    val info = value as HashMap<String, Any>
                    // Only riders already in usersList are updated; ranking entries for unknown
                    // ids are ignored.
                    usersList.find { it.userId == info["userId"] as String }?.let {
                        mapFirebaseInfoToUser(
                            it,
                            info
                        )
                        // Keeps an open statistics dialog in step with the selected rider's latest
                        // figures.
                        if (otherUserIdSelected == it.userId)
                            bikeClassDialog?.setData(it.toSmartBikeDialogData())
                    }
                    // The flag is set only when userProfile is non-null and an entry carries the
                    // current user's id; once true, onTimeChange starts sending ranking data.
                    if (userProfile != null && info["userId"] == bikeSessionViewModel.user.userId) {
                        videoStreamingVM.existUserInFirebaseRankingNode = true
                    }
                }
                // This check runs once, after every entry has been visited.
                if (!videoStreamingVM.existUserInFirebaseRankingNode) {
                    videoStreamingVM.initializeRanking(
                        bikeSessionViewModel.user,
                        database.reference.child(
                            with(Utils) { bikeSessionViewModel.sessionId.firebaseRankingSmartBikePathBySessionId() }
                        )
                    )
                }
            } else {
                // An empty ranking node also creates the current user's entry.
                videoStreamingVM.initializeRanking(
                    bikeSessionViewModel.user,
                    database.reference.child(
                        with(Utils) { bikeSessionViewModel.sessionId.firebaseRankingSmartBikePathBySessionId() }
                    )
                )
            }
        }

        override fun onCancelled(databaseError: DatabaseError) {
        }
    }

    /**
     * Re-attaches the session info listener on every resume, resumes live or remission playback,
     * and refetches segments if the live timestamp moved during the pause.
     */
    override fun onResume() {
        super.onResume()
        observeVideoStateInfo()

        if (bikeSessionViewModel.isLiveOrRemission()) {
            videoStreamingVM.videoPlayer.player?.playWhenReady = true
        }

        // A player that already ended while in the background finishes the session at once instead
        // of resuming.
        if (bikeSessionViewModel.isLiveOrRemission()) {
            val playbackState = bikeSessionViewModel.videoStreamingVM.videoPlayer.player?.playbackState
            if (playbackState != Player.STATE_ENDED) {
                bikeSessionViewModel.videoStreamingVM.videoPlayer.player?.playWhenReady = true
            } else {
                finishSession()
            }
        }

        // The play icon shows only for on-demand sessions whose player is not playing.
        this.videoStreamingVM.videoPlayer.player?.let {
            requireView().findViewById<ImageView>(R.id.playIcon)
                .isVisible(!(it.isPlaying || bikeSessionViewModel.isLiveOrRemission()))
        }

        reloadLiveSession()

        hideToolBars()
    }

    /**
     * Refetches segments when, in live mode, the timestamp recorded at pause and the latest
     * Firebase timestamp differ by more than 5; for example, 100 at pause and 108 now gives 8, so
     * segments reload.
     */
    private fun reloadLiveSession() {
        if (bikeSessionViewModel.isLive() && abs(
                bikeSessionViewModel.onPauseTimeStampFirebase - bikeSessionViewModel.actualLiveFirebaseTimeStamp
            ) > 5
        )
            videoStreamingVM.getSegments(
                bikeSessionViewModel.sessionId,
                bikeSessionViewModel.profileId
            )
    }

    /**
     * Order matters here. Observers and the timer collection are set up before
     * autoLoginOnlyForBasicUsers can request segments, so the segments result always has an
     * observer.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RankingView>(R.id.rankingView).setAnalytics(analyticsHelper)
        // The calorie timer is initialised before any metrics observers are attached.
        bikeSessionViewModel.initCaloriesTimer()
        bikeSessionViewModel.userId = sessionManager.userId
        bikeSessionViewModel.subscriptionType = sessionManager.getSubscriptionType().toString()
        observeLiveData()
        displayUI()
        collectClassTimer()
        renderSensorValues()

        // Collapse changes are applied only after RankingView reports it is no longer on its first
        // layout.
        observe(requireView().findViewById<RankingView>(R.id.rankingView).isCollapsedView) {
            if (!requireView().findViewById<RankingView>(R.id.rankingView).isFirstTime()) {
                isCollapsedView(it)
            }
        }

        // Tapping a ranking row builds the statistics dialog. Live and remission use the rider's
        // Firebase user data, while on-demand uses their recorded section at lastTime.
        observe(requireView().findViewById<RankingView>(R.id.rankingView).adapter.userSelected) {
            otherUserIdSelected = it.userId
            otherUserInfo = view?.findViewById<RankingView>(R.id.rankingView)
                ?.getOtherUserInfo(it.userId)
            otherUserData = view?.findViewById<RankingView>(R.id.rankingView)
                ?.getOtherUserData(lastTime, otherUserIdSelected)
            if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
                otherUserInfo?.let { user ->
                    bikeClassDialog =
                        FirebaseUserInfoClassDialog.Builder()
                            .buildSmartBikeDialog(user.toSmartBikeDialogData())
                }
            } else {
                otherUserData?.let { sessionSection ->
                    bikeClassDialog =
                        FirebaseUserInfoClassDialog.Builder()
                            .buildSmartBikeDialog(sessionSection.toSmartBikeDialogData())
                }
            }
            // Name, city and photo come from otherUserInfo and may be null; if no dialog was
            // built, nothing is shown.
            bikeClassDialog?.setInfo(
                otherUserInfo?.userName,
                otherUserInfo?.city,
                otherUserInfo?.photoUrl
            )
            bikeClassDialog?.setFragmentName(FRAGMENT_NAME)
            bikeClassDialog?.show(parentFragmentManager, "dialog_user_statistics")
        }

        // Either path ends in a segments request: one directly, the other through the login
        // observer in observeLiveData.
        autoLoginOnlyForBasicUsers(subscriptionManager, sessionManager)

        // Prerecorded and scenic sessions read sensors here; live and remission sessions also do
        // so below and, in addition, attach the Firebase users and ranking listeners.
        if (videoStreamingVM.isPrerecordedSession() || videoStreamingVM.isScenicSession()) {
            observeHeartRateMetrics()
            observeBikeMetrics()
        }
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            observeHeartRateMetrics()
            observeBikeMetrics()
            observeFirebaseLiveSession()
        } else {
            // On-demand ranking comes from the recorded session and the REST ranking call instead
            // of Firebase.
            observe(bikeSessionViewModel.videoSession) {
                addLiveUser(bikeSessionViewModel.user, it)
                binding.rankingView.addData(it.data)
            }
            observe(bikeSessionViewModel.userRankingData) { data ->
                binding.rankingView.updateData(data)
            }
            bikeSessionViewModel.getUserRanking(this@BikeSessionFragment.sessionManager.token)
        }

        requireView().findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
            .setAnalyticsAndCurrentScreen(analyticsHelper, false)
    }

    /**
     * Ignores ticks while the player is not READY, so class time and metrics freeze during
     * buffering; launchWhenStarted suspends collection while the fragment is below STARTED.
     */
    private fun collectClassTimer() {
        lifecycleScope.launchWhenStarted {
            sessionClassTimer.sessionClassTime.collect {
                if (isLoadingVideo()) {
                    return@collect
                }
                onTimeChange()
            }
        }
    }

    /**
     * The segments result is handled by SegmentsResponseObserver, and a completed login triggers
     * the segments request for the stored profile.
     */
    private fun observeLiveData() {
        observe(videoStreamingVM.sectionsResult, SegmentsResponseObserver(this))
        observe(onBoardingViewModel.loginData) {
            videoStreamingVM.getSegments(
                bikeSessionViewModel.sessionId,
                sessionManager.profileID
            )
        }
    }

    /**
     * Called from the on-demand branch. It adds the signed-in user to the ranking as TYPE_REAL
     * with a parsed birthday and stores the same copy as selfUser.
     */
    private fun addLiveUser(
        user: User,
        resp: PreRecordedSession
    ) {
        binding.rankingView.addUsers(
            user.copy(
                userId = user.userId,
                birthday = with(Utils) { user.birthday.stringToDate() },
                type = UserType.TYPE_REAL
            ),
            resp.users
        )
        binding.rankingView.selfUser =
            user.copy(
                userId = user.userId,
                birthday = with(Utils) { user.birthday.stringToDate() },
                type = UserType.TYPE_REAL
            )
    }

    private fun addPrecorderUser(
        user: User,
        resp: PreRecordedSession
    ) {
        binding.rankingView.addUsers(
            user.copy(
                userId = "${user.userId}-REAL",
                birthday = with(Utils) { user.birthday.stringToDate() },
                type = UserType.TYPE_REAL
            ),
            resp.users
        )
        binding.rankingView.selfUser =
            user.copy(
                userId = "${user.userId}-REAL",
                birthday = with(Utils) { user.birthday.stringToDate() },
                type = UserType.TYPE_REAL
            )
    }

    /**
     * Subscription type 1 shows progress and logs in with the stored credentials, and the login
     * result then fetches segments; any other type fetches segments directly.
     */
    private fun autoLoginOnlyForBasicUsers(
        subscriptionManager: SubscriptionManager,
        sessionManager: SessionManager
    ) {
        if (subscriptionManager.getCurrentType() != 1) {
            videoStreamingVM.getSegments(
                bikeSessionViewModel.sessionId,
                sessionManager.profileID
            )
        } else {
            activity?.let {
                (it as MainActivity).showProgress()
            }
            onBoardingViewModel.login(sessionManager.email, sessionManager.password)
        }
    }

    /**
     * With Bluetooth off no delegate is set, so the three update callbacks below are never driven.
     */
    private fun observeBikeMetrics() {
        if (!Utils.isBlutoothEnabled()) return
        bikeSensorViewModel.setSmartBikeMetricsDelegate(this)
    }

    /**
     * Turns each cadence reading into distance. For example, a previous update at 100.0 s and this
     * one at 101.5 s give 1.5 s, which getDistance receives together with the speed for the new
     * cadence.
     */
    override fun updateCurrentCadence(cadence: String) {
        val now: Double = System.currentTimeMillis() / 1000.0
        val seconds: Double = abs(now - lastCadenceUpdate)

        bikeSessionViewModel.updateCurrentCadence(
            Utils.transformEmptyObservablesToFloat(cadence),
            bikeSessionViewModel.sessionHelper
        )

        // Speed is read after updateCurrentCadence has stored the new value, so it reflects this
        // reading.
        val speed = bikeSessionViewModel.sessionHelper.getCurrentSpeed(bikeSessionViewModel.sessionHelper.currentCadence.toFloat())
        val distance = bikeSessionViewModel.sessionHelper.getDistance(seconds, speed)
        bikeSessionViewModel.updateTotalDistance(
            distance,
            bikeSessionViewModel.sessionHelper
        )

        bikeSessionViewModel.updateAverageSpeed(bikeSessionViewModel.sessionHelper, speed)

        // Re-read from the clock rather than reusing now, so the next gap starts after this
        // update's work.
        lastCadenceUpdate = System.currentTimeMillis() / 1000.0
    }

    /**
     * An empty string is turned into a float by the utility before it reaches the view model.
     */
    override fun updateCurrentResistance(resistance: String) {
        bikeSessionViewModel.updateCurrentResistance(
            Utils.transformEmptyObservablesToFloat(resistance),
            bikeSessionViewModel.sessionHelper
        )
    }

    /**
     * The view model derives power from sessionHelper state; the incoming string is not read.
     */
    override fun updateCurrentPower(power: String) {
        bikeSessionViewModel.updateCurrentPower(bikeSessionViewModel.sessionHelper)
    }

    /**
     * Heart-rate modes observe sensor values into the metrics and sessionHelper; the without-HR
     * mode instead starts the per-second calorie estimate.
     */
    private fun observeHeartRateMetrics() {
        if (!Utils.isBlutoothEnabled()) return
        if (bikeSessionViewModel.sensorsStateDisplayUI != UIDisplayType.QUAMEREL_SENSOR_WITHOUT_HR) {
            observe(heartRateSensorViewModel.heartRateValue) {
                bikeSessionViewModel.bikeClassMetrics.currentHeartRate =
                    Utils.transformEmptyObservablesToFloat(it)
                with(bikeSessionViewModel.sessionHelper) {
                    updateBMP(bikeSessionViewModel.bikeClassMetrics.currentHeartRate, true)
                    // The stored heart rate is truncated to Int after the float value has updated
                    // the BPM state.
                    currentHeartRate = bikeSessionViewModel.bikeClassMetrics.currentHeartRate.toInt()
                }
            }
        } else {
            countCaloriesWithoutHR()
        }
    }

    /**
     * Runs on a java.util.Timer thread, firing immediately and then every 1000 ms until
     * leaveSession or onDestroyView cancels it.
     */
    private fun countCaloriesWithoutHR() {
        // Cancelling first ensures a second call never leaves two timers running.
        caloriesTimer?.cancel()
        // A delay of 0 and a period of 1000 make the task run at once and then once per second.
        caloriesTimer = Timer().apply {
            schedule(
                CountCaloriesWithoutHRTask(this@BikeSessionFragment),
                0,
                1000
            )
        }
    }

    /**
     * Sets the class length from the last segment, then posts player setup and the class timer
     * start to the main thread, so ticks begin only after the player exists.
     */
    fun startSession(urlVideo: String) {
        bikeSessionViewModel.segmentSession?.let {
            val segment: Segment? = SessionUtilities.lastSegment(it)
            segment?.let {
                binding.classHeader.setClassTime(it.endAt.toFloat())
                classTime = it.endAt.toFloat()
            }
        }
        Handler(Looper.getMainLooper()).post {
            videoStreamingVM.initVideoPlayer(
                requireView().findViewById<PlayerView>(R.id.exoplayer),
                urlVideo
            )
            sessionClassTimer.startClassTimer()
        }
        // Runs before the posted block, so the start event is logged before the player is
        // initialised.
        analyticStart()
    }

    /**
     * Exactly one start event is logged; the live check comes before the remission check, so a
     * session flagged as both logs as live.
     */
    private fun analyticStart() {
        when {
            !videoStreamingVM.liveSessionInfo.isLiveSession() && !videoStreamingVM.liveSessionInfo.isRemission() -> {
                analyticsHelper.firebaseAnalytics.logEvent("class_ondemand_start") {
                    param("class_id", bikeSessionViewModel.sessionId)
                    param("featured_id", args.stringFromWhichScreen)
                    param("class_duration", classTime.toString())
                }
            }
            videoStreamingVM.liveSessionInfo.isLiveSession() -> {
                analyticsHelper.firebaseAnalytics.logEvent("class_live_start") {
                    param("class_id", bikeSessionViewModel.sessionId)
                    param("featured_id", args.stringFromWhichScreen)
                    param("class_duration", classTime.toString())
                }
            }
            videoStreamingVM.liveSessionInfo.isRemission() -> {
                analyticsHelper.firebaseAnalytics.logEvent("class_reemission_start") {
                    param("class_id", bikeSessionViewModel.sessionId)
                    param("featured_id", args.stringFromWhichScreen)
                    param("class_duration", classTime.toString())
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before the view is inflated so the view models hold the live info and profile id
        // before any view code reads them.
        bindAdditionalData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Orientation is switched before the header listeners are attached.
        changeOrientation(true)

        initUI()
    }

    private fun bindAdditionalData() {
        bikeSessionViewModel.videoStreamingVM.liveSessionInfo = args.stringLiveSessionInfo
        // A profile without an id is stored as an empty string.
        bikeSessionViewModel.profileId = args.profile.id ?: ""
    }

    private fun observeFirebaseLiveSession() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            processFirebaseVideo()
        }
    }

    /**
     * The dialog is built once and kept in the base field, then shown only when not already
     * visible, so repeated back presses don't stack copies.
     */
    private fun dialogLeaveSession() {
        if (dialog == null) {
            dialog = CustomDialog.Builder()
                .setTitle(
                    resourceUtils.getStringFromResource(com.common.ui.R.string.dialog_finish_session_title)
                )
                .setMessage(
                    resourceUtils.getStringFromResource(com.common.ui.R.string.dialog_finish_session_subtitle)
                )
                .setPositiveButton(
                    resourceUtils.getStringFromResource(com.common.ui.R.string.common_button_finish),
                    View.OnClickListener {
                        // Finishing early tears down the session, logs the early end, restores the
                        // bottom navigation and cancels the ranking download.
                        leaveSession()
                        analyticsHelper.logEvent("class_end_early", null)
                        dialog?.dismiss()
                        (activity as MainActivity).showBottomNavigationBar()
                        bikeSessionViewModel.cancelDownloadRanking()
                    }
                )
                .setNegativeButton(
                    resourceUtils.getStringFromResource(com.common.ui.R.string.common_button_cancel),
                    View.OnClickListener {
                        (activity as MainActivity).hideStatusAndBottomNavigationBar()
                    }
                )
                .build()
        }
        dialog?.let {
            if (!it.isVisible) {
                dialog?.show(parentFragmentManager, "dialog_finish_session")
            }
        }
    }

    /**
     * The player and timer stop first so no tick runs while sensors and listeners are released;
     * the session is then offered for saving or dropped.
     */
    private fun leaveSession() {
        stopAndDestroyVideo()
        disconnectSensors()
        releaseFirebase()
        caloriesTimer?.cancel()
        caloriesTimer = null
        // Only a session that saveCondition accepts resets orientation and opens the info screen;
        // any other goes home.
        if (saveCondition()) {
            changeOrientation(false)
            bikeSessionViewModel.navigateToInfoSessionFragment(videoStreamingVM.liveSessionInfo)
        } else {
            bikeSessionViewModel.navToHome()
        }
    }

    /**
     * Logs one cancel event for the session type; the else branch covers remission and also the
     * case where both live and remission are set.
     */
    private fun analyticCancelSensors() {
        when {
            !videoStreamingVM.liveSessionInfo.isLiveSession() && !videoStreamingVM.liveSessionInfo.isRemission() -> {
                analyticsHelper.firebaseAnalytics.logEvent("sensors_cancel_class_ondemand") {
                    param("class_id", bikeSessionViewModel.sessionId)
                    param("featured_id", args.stringFromWhichScreen)
                    param("class_duration", classTime.toString())
                }
            }
            videoStreamingVM.liveSessionInfo.isLiveSession() && !videoStreamingVM.liveSessionInfo.isRemission() -> {
                analyticsHelper.firebaseAnalytics.logEvent("sensors_cancel_class_live") {
                    param("class_id", bikeSessionViewModel.sessionId)
                    param("featured_id", args.stringFromWhichScreen)
                    param("class_duration", classTime.toString())
                }
            }
            else -> {
                analyticsHelper.firebaseAnalytics.logEvent("sensors_cancel_class_reemission") {
                    param("class_id", bikeSessionViewModel.sessionId)
                    param("featured_id", args.stringFromWhichScreen)
                    param("class_duration", classTime.toString())
                }
            }
        }
    }

    /**
     * Clearing the delegate stops further cadence, resistance and power callbacks into this
     * fragment.
     */
    private fun disconnectSensors() {
        sharedSensorsViewModel.resetHeartRateAndSmartBikeBluetooth()
        sharedSensorsViewModel.resetMutableVariables()
        bikeSensorViewModel.setSmartBikeMetricsDelegate(null)
        analyticCancelSensors()
    }

    private fun initUI() {
        binding.classHeader.addListener(this)
        binding.classBasicHeader.addListener(this)

        // Double-tapping the touch layer flips playWhenReady, pausing or resuming the player.
        requireView().findViewById<View>(R.id.touchController)
            .setOnDoubleClickListener({
                videoStreamingVM.videoPlayer.player?.let { player ->
                    player.playWhenReady = !player.playWhenReady
                }
            })
    }

    /**
     * On-demand sessions are judged by sessionHelper alone, while live and remission also pass the
     * number of live ticks spent in the class.
     */
    private fun saveCondition(): Boolean {
        return if (!videoStreamingVM.liveSessionInfo.isLiveSession() && !videoStreamingVM.liveSessionInfo.isRemission()
        ) {
            SessionUtilities.bikeSessionIsValidToBeSend(bikeSessionViewModel.sessionHelper)
        } else {
            SessionUtilities.bikeSessionLiveRemissionIsValidToBeSended(
                bikeSessionViewModel.sessionHelper,
                firebaseSmartBikeSessionVM.timeSinceEntryIntoLive
            )
        }
    }

    /**
     * Counts down to the scheduled start; with no start date it compares now with now, giving 0.
     * For example, a start 90 s away returns 90 and renders it as hours, minutes and seconds.
     */
    private fun showCountDownLiveSession(): Int {
        val nextSession = Utils.getDifferenceInSecondsBetweenTwoDates(
            Date(), videoStreamingVM.liveSessionInfo.sessionStartDate ?: Date()
        )
        activity?.runOnUiThread {
            binding.remainingTime.text = Utils.secondsToStringTimePanelFormatHoursMinutesSeconds(nextSession.toFloat())
        }
        videoStreamingVM.liveStreamingCountDown++
        return nextSession.toInt()
    }

    /**
     * Handles one class tick. It does nothing once detached, otherwise it sends ranking data,
     * handles the pre-start countdown, and runs both streaming paths, each of which acts only in
     * its own mode.
     */
    fun onTimeChange() {
        if (!isAdded) return
        if (videoStreamingVM.existUserInFirebaseRankingNode) {
            sendRanking()
        }
        // The countdown runs only before a live or remission class has started; when it reaches 1
        // s or less, the banner hides and all displayed metrics reset to zero.
        if (bikeSessionViewModel.noStartedLiveOrRemission() && showCountDownLiveSession() <= 1) {
            videoStreamingVM.liveStreamingCountDown = 0
            hideCountDownLiveSession()
            resetBottomBar()
            resetMetricsUpperBar()
        }

        prerecordedSessionStreaming()
        liveSessionStreaming()
    }

    /**
     * Stamps the current user and the truncated Firebase timestamp on the ranking accumulator
     * before adding the latest values to it.
     */
    private fun accumulateRankingValues() {
        with(bikeSessionViewModel.sessionHelper) {
            rankingAverageValues.userId = bikeSessionViewModel.user.userId
            rankingAverageValues.userName = bikeSessionViewModel.user.userName
            rankingAverageValues.lastFirebaseTimestamp =
                firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStamp.toInt()

            bikeSessionViewModel.sessionHelper.sumUpRankingValues()
        }
    }

    /**
     * On-demand tick. It runs on the UI thread because isPlaying and the view updates touch the
     * player and views.
     */
    private fun prerecordedSessionStreaming() {
        if (!videoStreamingVM.liveSessionInfo.isLiveSession() && !videoStreamingVM.liveSessionInfo.isRemission()) {
            activity?.runOnUiThread {
                if (isPlaying()) {
                    sessionCounter++
                    videoStreamingVM.videoPlayer.player?.run {
                        videoStreamingVM.videoControl.preSessionRecordedCounterStreaming += 1000
                        // Class seconds are the player position minus the pre-class lead; for
                        // example, 125 400 ms with secondsToStart 20 gives 125 − 20 = 105, because
                        // the Long division drops the remainder.
                        val actualClassSeconds = currentPosition.div(1000) - (
                            bikeSessionViewModel.segmentSession?.secondsToStart
                                ?: 0
                            )
                        bikeSessionViewModel.sessionHelper.currentTime = actualClassSeconds
                        configurePrerecordedSessionSegments(actualClassSeconds)
                        displayNextExercise(actualClassSeconds)
                        saveCurrentVideoData(actualClassSeconds)
                        // The same class second drives segment display, the next-exercise title,
                        // stored metrics and song logging.
                        bikeSessionViewModel.registerListenSong(actualClassSeconds)
                    }
                }
            }
        }
    }

    /**
     * Shows the time left in the class and in the segment, each with a leading minus; for example,
     * classTime 1800 and current 105 show 1695 s formatted as minutes and seconds.
     */
    private fun setClassAndExerciseCurrentTime(classCurrentTime: Double) {
        classTime?.let { classTime ->
            binding.heightChart.updateRemainingTime(
                classCurrentTime,
                "-${Utils.secondsToStringTimePanelFormatMinutesSeconds((classTime - classCurrentTime).toFloat())}"
            )

            binding.classBasicHeader.setClassTime(classTime)
            binding.classBasicHeader.setClassAndExerciceCurrentTime(classCurrentTime.toFloat())
            binding.classBasicHeader.setExerciceTime(exerciseStart, exerciseEnd)

            // With no exercise end known yet, the segment label shows zero.
            binding.heightChart.updateSegmentTime(
                "-${Utils.secondsToStringTimePanelFormatMinutesSeconds(
                    (
                        exerciseEnd?.minus(
                            classCurrentTime
                        )
                        )?.toFloat() ?: 0F
                )}"
            )
        }
    }

    private fun hideCountDownLiveSession() {
        activity?.runOnUiThread {
            binding.liveSessionView.visibility = View.GONE
        }
    }

    /**
     * The error, loading and end messages share one panel and one text view, so whichever was set
     * last is the one visible.
     */
    private fun hideErrorAlertLiveSession() {
        activity?.runOnUiThread {
            view?.findViewById<LinearLayout>(R.id.live_session_error_info)?.visibility = View.GONE
        }
    }

    private fun showErrorAlertSession() {
        activity?.runOnUiThread {
            view?.findViewById<LinearLayout>(R.id.live_session_error_info)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.message_info_error)?.text =
                resourceUtils.getStringFromResource(com.common.ui.R.string.live_session_error)
        }
    }

    private fun showLoadingAlertLiveSession() {
        activity?.runOnUiThread {
            view?.findViewById<LinearLayout>(R.id.live_session_error_info)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.message_info_error)?.text =
                resourceUtils.getStringFromResource(com.common.ui.R.string.live_session_loading)
        }
    }

    /**
     * Setting the timestamp to 0 stops remission seeking, because
     * seekToCorrectVideoPositionInRemission only seeks for timestamps above 0.
     */
    private fun showEndLiveSession() {
        firebaseSmartBikeSessionVM.updateFirebaseLiveSessionTimeStamp(
            0
        )
        activity?.runOnUiThread {
            view?.findViewById<LinearLayout>(R.id.live_session_error_info)?.visibility = View.VISIBLE
            view?.findViewById<AppCompatTextView>(R.id.message_info_error)?.text =
                resourceUtils.getStringFromResource(com.common.ui.R.string.live_session_end_live_stream)
        }
    }

    /**
     * Live and remission tick. It is called both by the class timer and by each state-1 snapshot,
     * and each call that finds playback active increments both counters.
     */
    private fun liveSessionStreaming() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            activity?.runOnUiThread {
                if (isPlaying()) {
                    sessionCounter++
                    firebaseSmartBikeSessionVM.timeSinceEntryIntoLive++
                    bikeSessionViewModel.sessionHelper.currentTime =
                        videoStreamingVM.videoControl.actualVideoPosition
                    seekToCorrectVideoPositionInRemission()
                    with(videoStreamingVM.liveSessionInfo) {
                        alreadyStartClass = true
                    }
                }
            }
        }
    }

    /**
     * At both call sites the second argument receives the user's id; the sport type is read from
     * sportManager.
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
            sportManager.getCurrentType()
        )
    }

    /**
     * Realigns remission playback. For example, timestamp 300 gives 300 000 ms; a player at 285
     * 000 ms is 15 000 ms off, which is over the threshold, so it seeks to 300 000 ms. Live
     * sessions never seek here.
     */
    private fun seekToCorrectVideoPositionInRemission() {
        val currentTimeInMiliSeconds =
            firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStamp * 1000
        videoStreamingVM.videoPlayer.player?.let { exoPlayer ->
            if (abs(
                    currentTimeInMiliSeconds - exoPlayer.currentPosition
                ) > OFFSET_DELAY_THRESHOLD_IN_MILLISECONDS && videoStreamingVM.liveSessionInfo.isRemission()
            ) {
                val seekCurrentVideoTimeStamp =
                    abs(firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStamp).times(
                        1000
                    )
                if (firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStamp > 0) {
                    videoStreamingVM.videoPlayer.player.apply {
                        this?.seekTo(seekCurrentVideoTimeStamp)
                    }
                }
            }
        }
    }

    /**
     * Shows the actions of the segment after the current position in the class header, when there
     * is one.
     */
    private fun displayNextExercise(videoPosition: Long) {
        bikeSessionViewModel.segmentSession?.let {
            SessionUtilities.nextSegment(videoPosition, it)?.let { nextTemp ->
                requireView().findViewById<CyclingClassTracingComponent>(R.id.class_header)
                    ?.setNextExerciceTitle(
                        nextTemp.actions
                    )
            }
        }
    }

    private fun saveCurrentVideoData(videoPosition: Long) {
        bikeSessionViewModel.sessionHelper.saveData(videoPosition)
    }

    private fun stopAndDestroyVideo() {
        videoStreamingVM.releaseVideoPlayer()
        sessionClassTimer.stopClassTimer()
    }

    /**
     * Removes the same listener objects that were added, which is required for Firebase to match
     * and detach them; on-demand sessions have none to remove.
     */
    private fun releaseFirebase() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            val infoVideoRef = database.reference
                .child(
                    with(Utils) { bikeSessionViewModel.sessionId.firebaseInfoSessionSmartBikePathBySessionId() }
                )
            val usersRef = database.reference.child(
                with(Utils) { bikeSessionViewModel.sessionId.firebaseUsersSmartBikePathBySessionId() }
            )
            val rankingRef = database.reference.child(
                with(Utils) { bikeSessionViewModel.sessionId.firebaseRankingSmartBikePathBySessionId() }
            )
            infoVideoRef.removeEventListener(firebaseVideoTimer)
            usersRef.removeEventListener(usersFirebase)
            rankingRef.removeEventListener(rankingFirebase)
        }
    }

    /**
     * Removing before adding keeps repeated onResume calls from registering the info listener
     * twice.
     */
    private fun observeVideoStateInfo() {
        if (bikeSessionViewModel.videoStreamingVM.liveSessionInfo.isLiveSession() || bikeSessionViewModel.videoStreamingVM.liveSessionInfo.isRemission()
        ) {
            val infoSession =
                with(Utils) { bikeSessionViewModel.sessionId.firebaseInfoSessionSmartBikePathBySessionId() }
            val infoVideoRef = database.reference.child(infoSession)
            infoVideoRef.removeEventListener(firebaseVideoTimer)
            infoVideoRef.addValueEventListener(firebaseVideoTimer)
            showBannerTimeRemainingToStart()
        }
    }

    private fun showBannerTimeRemainingToStart() {
        // Within 24 hours of the start, the countdown banner shows and the class timer starts so
        // onTimeChange can refresh it.
        if (bikeSessionViewModel.startsInLessThanTwentyFourHours()) {
            requireView().findViewById<LinearLayout>(R.id.live_session_view).visibility =
                View.VISIBLE
            sessionClassTimer.startClassTimer()
        }
    }

    /**
     * Attaches the users and ranking listeners, removing each first so a repeated call keeps one
     * registration per node.
     */
    private fun processFirebaseVideo() {
        if (videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) {
            val usersInfo = with(Utils) { bikeSessionViewModel.sessionId.firebaseUsersSmartBikePathBySessionId() }
            val rankingInfo = with(Utils) { bikeSessionViewModel.sessionId.firebaseRankingSmartBikePathBySessionId() }
            val usersRef = database.reference.child(usersInfo)
            val rankingRef = database.reference.child(rankingInfo)
            usersRef.removeEventListener(usersFirebase)
            usersRef.addValueEventListener(usersFirebase)
            rankingRef.removeEventListener(rankingFirebase)
            rankingRef.addValueEventListener(rankingFirebase)
        }
    }

    /**
     * Positions the live class at a Firebase second. For example, class length 2700 and timestamp
     * 600 leave 2100 s; a segment spanning 540 to 720 shows 120 s left of 180.
     */
    fun configureLiveSessionSegments(timestamp: Int) {
        bikeSessionViewModel.segmentSession?.let {
            videoStreamingVM.videoControl.actualVideoPosition = timestamp.toLong()
            val classDuration = SessionUtilities.getClassDurationByLastSegmentInfo(it)
            // abs keeps the remaining total positive even after the timestamp passes the class
            // length.
            val remainingTotalTimeToCompute = abs(
                classDuration - timestamp.toLong()
            )
            val segmentTemp = SessionUtilities.currentSegment(
                it,
                timestamp.toLong()
            )
            segmentTemp?.let {
                val time = it.endAt.toFloat() - timestamp
                val timeEnd = abs(it.endAt - it.startAt).toLong()
                binding.classHeader.setLiveExcerciseRemainingTime(time.toInt(), timeEnd.toInt())
                binding.classHeader.setLiveTotalRemainingTime(
                    timestamp,
                    remainingTotalTimeToCompute.toFloat(),
                    classDuration.toInt()
                )
                renderRangeValues(it)
                exerciseStart = it.startAt.toFloat()
                exerciseEnd = it.endAt.toFloat()
                setClassAndExerciseCurrentTime(timestamp.toDouble())
            }
        }
    }

    /**
     * Panels redraw on every uiRefresh tick of the view model.
     */
    private fun renderSensorValues() {
        // Collection pauses whenever the fragment drops below STARTED.
        lifecycleScope.launchWhenStarted {
            renderSensorValuesBlock()
        }
    }

    /**
     * Both headers receive calories so the basic and full layouts stay in agreement.
     */
    fun renderTopMenuValues() {
        activity?.runOnUiThread {
            binding.classHeader.setEnergy(bikeSessionViewModel.sessionHelper.getDisplayEnergy())
            binding.classHeader.setDistance(bikeSessionViewModel.getDistance(bikeSessionViewModel.sessionHelper))
            binding.classHeader.setCalories(bikeSessionViewModel.sessionHelper.getCalories().toInt())
            binding.classBasicHeader.setCalories(bikeSessionViewModel.sessionHelper.getCalories().toInt())
        }
    }

    /**
     * BPM zones use the profile age from sessionViewModel, with 0 when it is unknown.
     */
    fun renderBottomMenuValues() {
        activity?.runOnUiThread {
            view?.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                ?.setCadence(bikeSessionViewModel.sessionHelper)
            view?.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                ?.setResistance(bikeSessionViewModel.sessionHelper)
            view?.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                ?.setPower(bikeSessionViewModel.sessionHelper)
            view?.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
                ?.let { view ->
                    view.setBPM(
                        sessionViewModel.userData.value?.age?.toFloat() ?: 0F,
                        bikeSessionViewModel.bikeClassMetrics.currentHeartRate,
                        bikeSessionViewModel.sessionHelper
                    )
                }
        }
    }

    /**
     * Sets the target ranges on the bottom panel; the segment's working area is converted to a
     * heart-rate percentage by heartRateManager.
     */
    private fun renderRangeValues(it: Segment) {
        view?.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
            ?.setCadenceRange(it.startCadence, it.endCadence)
        view?.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
            ?.setResistanceRange(it.startResistance, it.endResistance)
        view?.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)
            ?.setHeartRateRange(heartRateManager.workingAreaNumberToPercent(it.workingArea))
    }

    /**
     * Per-second on-demand update. It ranks the user's energy at this position, records lastTime,
     * then updates the headers, ranges and the open dialog for the current segment.
     */
    private fun configurePrerecordedSessionSegments(videoPosition: Long) {
        saveLeaderBoardUserEnergy(
            videoPosition,
            bikeSessionViewModel.user.userId,
            bikeSessionViewModel.sessionHelper.totalEnergyInKJ
        )
        lastTime = videoPosition
        bikeSessionViewModel.segmentSession?.let {
            val segmentTemp: Segment? = SessionUtilities.currentSegment(
                it,
                videoPosition
            )
            segmentTemp?.let {
                binding.classHeader.setExerciceTime(it.startAt.toFloat(), it.endAt.toFloat())
                exerciseStart = it.startAt.toFloat()
                exerciseEnd = it.endAt.toFloat()

                renderRangeValues(it)
                binding.classHeader.setClassAndExerciceCurrentTime(videoPosition.toFloat())
                binding.classBasicHeader.setClassAndExerciceCurrentTime(videoPosition.toFloat())
                setClassAndExerciseCurrentTime(videoPosition.toDouble())
                // The selected rider's recorded section at this second replaces the dialog data,
                // so the dialog follows playback.
                otherUserData = view?.findViewById<RankingView>(R.id.rankingView)
                    ?.getOtherUserData(videoPosition, otherUserIdSelected)
                otherUserData?.let { sessionSection ->
                    bikeClassDialog?.setData(sessionSection.toSmartBikeDialogData())
                }
            }
        }
    }
    /**
     * Besides answering, this shows the loading panel for a buffering or idle prerecorded video,
     * finishes the session on end, and on active playback hides the panel and calls analyticPlay.
     * analyticPlay therefore runs on every call that finds playback active.
     */
    private fun isPlaying(): Boolean {
        return videoStreamingVM.videoPlayer.player?.let {
            if (it.playbackState == Player.STATE_BUFFERING && videoStreamingVM.isPrerecordedSession()) {
                showLoadingAlertLiveSession()
            }

            if (it.playbackState == Player.STATE_IDLE && videoStreamingVM.isPrerecordedSession()) {
                showLoadingAlertLiveSession()
            }

            if (it.playbackState == Player.STATE_ENDED) {
                finishSession()
            }

            if (it.playbackState == Player.STATE_READY && it.playWhenReady) {
                hideErrorAlertLiveSession()
                analyticPlay()
            }

            it.playbackState == Player.STATE_READY && it.playWhenReady
        } ?: false
    }

    /**
     * The end banner is shown after leaveSession has already released the player and listeners.
     */
    private fun finishSession() {
        leaveSession()
        showEndLiveSession()
        analyticsHelper.logEvent("class_end", null)
    }

    private fun analyticPlay() {
        // Sessions opened from the scenic screen always log the scenic event, whatever their live
        // flags.
        if (args.stringFromWhichScreen == "SCENIC_SCREEN") {
            analyticsHelper.firebaseAnalytics.logEvent("class_scenic_play") {
                param("class_id", bikeSessionViewModel.sessionId)
                param("featured_id", args.stringFromWhichScreen)
                param("class_duration", classTime.toString())
            }
        } else {
            when {
                !videoStreamingVM.liveSessionInfo.isLiveSession() && !videoStreamingVM.liveSessionInfo.isRemission() -> {
                    analyticsHelper.firebaseAnalytics.logEvent("class_ondemand_play") {
                        param("class_id", bikeSessionViewModel.sessionId)
                        param("featured_id", args.stringFromWhichScreen)
                        param("class_duration", classTime.toString())
                    }
                }
                videoStreamingVM.liveSessionInfo.isLiveSession() && !videoStreamingVM.liveSessionInfo.isRemission() -> {
                    analyticsHelper.firebaseAnalytics.logEvent("class_live_play") {
                        param("class_id", bikeSessionViewModel.sessionId)
                        param("featured_id", args.stringFromWhichScreen)
                        param("class_duration", classTime.toString())
                    }
                }
                else -> {
                    analyticsHelper.firebaseAnalytics.logEvent("class_reemission_play") {
                        param("class_id", bikeSessionViewModel.sessionId)
                        param("featured_id", args.stringFromWhichScreen)
                        param("class_duration", classTime.toString())
                    }
                }
            }
        }
    }

    /**
     * Only STATE_READY counts as loaded; a missing player falls into else and counts as loading,
     * so class ticks are skipped.
     */
    fun isLoadingVideo(): Boolean {
        return when (videoStreamingVM.videoPlayer.player?.playbackState) {
            Player.STATE_READY -> false
            Player.STATE_BUFFERING -> true
            Player.STATE_ENDED -> true
            Player.STATE_IDLE -> true
            else -> true
        }
    }

    private fun loadApiSession() {
        if (videoStreamingVM.videoControl.apiCalls == 15) {
            showErrorAlertSession()
            return
        }
        if ((videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) && sessionCounter % 30 == 0 && firebaseSmartBikeSessionVM.firebaseLiveSessionTimeStamp > 0
        ) {
            videoStreamingVM.videoControl.apiCalls++
            videoStreamingVM.getSegments(
                bikeSessionViewModel.sessionId, bikeSessionViewModel.profile.id ?: ""
            )
        } else if (sessionCounter % 30 == 0 && sessionCounter > 0) {
            videoStreamingVM.videoControl.apiCalls++
        }
    }

    override fun onPause() {
        super.onPause()
        // The pause is posted to the main thread only when playback is active at that moment.
        if (isPlaying())
            Handler(Looper.getMainLooper()).post {
                videoStreamingVM.videoPlayer.player?.playWhenReady = false
            }
        // The recorded timestamp is what reloadLiveSession compares on the next resume.
        bikeSessionViewModel.updateLastLiveTimeStamp()
    }

    override fun onDestroyView() {
        // The calorie timer and Firebase listeners stop before the view is torn down, so no
        // callback touches a destroyed view.
        caloriesTimer?.cancel()
        caloriesTimer = null
        releaseFirebase()
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        dialogLeaveSession()
        // The song log is sent on every back press, even when the leave dialog is then cancelled.
        bikeSessionViewModel.sendSongLog()
        // Returning false here is what the base class receives from every back press.
        return false
    }

    /**
     * Zeroes calories, energy and distance when a live or remission countdown ends, so the class
     * starts from nothing.
     */
    private fun resetMetricsUpperBar() {
        with(bikeSessionViewModel.sessionHelper) {
            caloriesValue = 0.0f
            resetTotalEnergy()
            totalDistance = 0.0
        }
    }

    private fun resetBottomBar() {
        with(bikeSessionViewModel.sessionHelper) {
            setResistance(0, 0)
            setPower(0, 0)
            setCadence(0, 0)

            // The second argument is true unless the mode is the one without heart rate.
            updateBMP(
                0.0f,
                bikeSessionViewModel.sensorsStateDisplayUI != UIDisplayType.QUAMEREL_SENSOR_WITHOUT_HR
            )
        }
    }

    /**
     * Sends at most as often as canSendFirebaseRankingInfo allows, then starts a fresh accumulator
     * and records the send time for the next check.
     */
    private fun sendRanking() {
        if ((videoStreamingVM.liveSessionInfo.isLiveSession() || videoStreamingVM.liveSessionInfo.isRemission()) && firebaseSmartBikeSessionVM.canSendFirebaseRankingInfo(
                System.currentTimeMillis()
            )
        ) {
            with(bikeSessionViewModel.sessionHelper) {
                updateRanking()
                rankingAverageValues = RankingAverageValues()
                firebaseSmartBikeSessionVM.setLastRankingUpdate(
                    System.currentTimeMillis()
                )
            }
        }
    }

    /**
     * Values are parsed from their text form; a missing key becomes "null" and throws
     * NumberFormatException. The fields assigned before the failure keep their new values. For
     * example, a missing "pot" leaves energy, distance and cadence updated and the rest unchanged.
     */
    private fun mapFirebaseInfoToUser(user: User, info: HashMap<String, Any>) {
        try {
            user.energy = info["data"].toString().toFloat().roundToInt()
            user.distance = info["dist"].toString().toDouble()
            user.cadence = info["cad"].toString().toDouble()
            user.power = info["pot"].toString().toDouble()
            user.resistance = info["res"].toString().toDouble().roundToInt()
            user.calories = info["cal"].toString().toDouble().roundToInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun onExitClick() {
        onBackPressed()
    }

    override fun onMirrorClick() {
        // Mirroring assumes the host is MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.castToChromecast()
        analyticsHelper.logEvent("class_mirroring", null)
    }

    /**
     * Matches the bar to the group's layout width and animates its X scale from collapsedScale to
     * 1.
     */
    private fun expandBottomBarView() {
        requireView().findViewById<LinearLayout>(R.id.bottom_bar_session_menu).layoutParams.width =
            requireView().findViewById<ConstraintLayout>(R.id.groupUi).layoutParams.width
        scaleView(binding.bottomBarSessionMenu, collapsedScale, 1.0f)
    }

    private fun setBottomBarInitSize() {
        // The initial width is the group width minus the ranking width plus 85 padding units
        // converted to pixels.
        requireView().findViewById<LinearLayout>(R.id.bottom_bar_session_menu).layoutParams.width =
            requireView().findViewById<ConstraintLayout>(R.id.groupUi).width - requireView().findViewById<RankingView>(R.id.rankingView).width + Utils.fromPaddingToPx(
                requireView().findViewById<LinearLayout>(R.id.bottom_bar_session_menu), 85
            )

        requireView().findViewById<RankingView>(R.id.rankingView).setIsFirstTime(false)
    }

    private fun collapseBottomBar() {
        // Derives the collapsed scale. For example, ranking 400 px with 85 padding converting to
        // 100 px gives 300 × 100 = 30 000; divided by a 1200 px group that is 25.0, then 0.25, so
        // the scale becomes 0.75.
        val totalSize =
            (
                requireView().findViewById<RankingView>(R.id.rankingView).width - Utils.fromPaddingToPx(
                    requireView().findViewById<LinearLayout>(R.id.bottom_bar_session_menu),
                    85
                )
                ) * 100.0
        val percentage =
            (
                totalSize.div(
                    requireView().findViewById<ConstraintLayout>(R.id.groupUi).width
                )
                ).toFloat().div(100)
        collapsedScale = 1 - percentage
        scaleView(requireView().findViewById<LinearLayout>(R.id.bottom_bar_session_menu), 1.0f, collapsedScale)
    }

    private fun isCollapsedView(value: Boolean) {
        // Posted to the UI thread because it changes layout params and starts animations.
        activity?.runOnUiThread {
            when (value) {
                true -> {
                    expandBottomBarView()
                }
                else -> {
                    if (
                        requireView().findViewById<RankingView>(R.id.rankingView)
                            .isFirstTime()
                    ) {
                        setBottomBarInitSize()
                    } else {
                        collapseBottomBar()
                    }
                }
            }
        }
    }

    private fun scaleView(v: View, startScale: Float, endScale: Float) {
        // Scales only along X with the pivot at the left edge and bottom, so the bar shrinks
        // toward its left side.
        val anim: Animation = ScaleAnimation(
            startScale,
            endScale, // Start and end values for the X axis scaling
            1f,
            1f, // Start and end values for the Y axis scaling
            Animation.RELATIVE_TO_SELF,
            0f, // Pivot point of X scaling
            Animation.RELATIVE_TO_SELF,
            1f
        ) // Pivot point of Y scaling
        anim.fillAfter = true // Needed to keep the result of the animation
        anim.duration = 300
        v.startAnimation(anim)
    }

    private fun displayUI() {
        // Only the heart-rate-only modes change the layout; every other mode keeps the default.
        when (bikeSessionViewModel.sensorsStateDisplayUI) {
            UIDisplayType.ONLY_HR, UIDisplayType.HR_AND_WITHOUT_SENSORS -> {
                displayOnlyHeartRate()
            }
            else -> {}
        }
    }

    /**
     * Writes the averaged ranking values under the current user's id in the session's ranking
     * node, replacing that user's previous entry.
     */
    private fun updateRanking() {
        val setValue = database.reference
            .child(
                with(Utils) { bikeSessionViewModel.sessionId.firebaseRankingSmartBikePathBySessionId() }
            )
        val info =
            bikeSessionViewModel.sessionHelper.rankingAverageValues.mapToRankingFirebaseValues()
        setValue.child(bikeSessionViewModel.user.userId).setValue(info)
    }

    /**
     * Shows only the basic header and hides the ranking, full header and chart, leaving the bottom
     * panel showing the ECG view alone.
     */
    private fun displayOnlyHeartRate() {
        binding.classBasicHeader.visibility = View.VISIBLE
        binding.rankingView.visibility = View.GONE
        binding.classHeader.visibility = View.GONE
        binding.heightChart.visibility = View.GONE
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.classHeader.layoutParams = layoutParams
        view?.findViewById<CyclingBasePanelView>(R.id.cycling_bottom_menu)?.showOnlyECG()
    }
}
