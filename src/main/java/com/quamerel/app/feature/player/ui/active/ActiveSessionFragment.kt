/*
 * Runs the screen for a video workout session, feeding a view model taken from a Koin scope with
 * the navigation arguments and drawing its state into three indicator overlays and a ranking view.
 * Recorded videos are driven by the view model's LiveData: `videoSession`, `userRankingData` and
 * `currentPositionVideo`. Live or rebroadcast sessions (`isLiveOrRemission`) are driven instead by
 * three Firebase value listeners, for the session clock, the user list and the ranking.
 * `observeFirebase` attaches these listeners and `releaseObserveFirebase` detaches them before
 * leaving. Heart-rate and acceleration streams update the overlays, and
 * `sessionManager.sportModality` decides which overlays are shown.
 */
package com.quamerel.app.feature.player.ui.active

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.navigation.fragment.navArgs
import app.quamerel.com.quamerel.R
import com.pelvivio.calories.LeftBarIndicatorComponent
import com.pelvivio.heartbeatindicator.BottomBarIndicatorComponent
import com.pelvivio.toolbar.TopToolbar
import com.pelvivio.toolbar.TopToolbarComponent
import com.lorvitix.connectsensors.viewmodel.HeartRateSensorManager
import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.common.network.reverseVisibility
import com.common.network.setOnDoubleClickListener
import com.common.streaming.videostreaming.VideoPlayerErrorState
import com.common.streaming.videostreaming.firebase.InfoSessionFirebase
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.quamerel.algorithms.repcounting.DataRaw
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.player.ui.base.BaseQuamerelPlayerView
import com.quamerel.app.feature.player.ui.base.fragment.BaseSessionFragment
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.app.ui.home.session.ranking.RankingView
import com.quamerel.bluetoothmodule.bluetooth.datamodels.SensorStates
import com.quamerel.entities.response.SegmentsSession
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserFirebase
import com.quamerel.entities.response.UserType
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe
import kotlin.math.roundToInt
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import timber.log.Timber

/**
 * Acts as the `ActiveSession` callback target for navigation, cancelling the ranking download and
 * toggling toolbars, and as the top toolbar's button listener.
 */
class ActiveSessionFragment : BaseSessionFragment(R.layout.fragment_active_session),
    ActiveSession, TopToolbar.ButtonsListener {
    private val args by navArgs<ActiveSessionFragmentArgs>()
    /**
     * `getOrCreateScope` hands back the scope already registered under this fixed id if one
     * exists. `onDestroyView` closes it, so a later view gets a fresh scope and view model.
     */
    private val activeScope = getKoin().getOrCreateScope("ActiveScopeid", named("ActiveScope"))

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewModel.findExerciseParam()

        // On success the auth token is stored in `sessionManager` before segments are requested
        // for the session and profile ids. On failure the progress is hidden and the localized
        // error is shown as a toast.
        observe(viewModel.loginResult) {
            injector.response(it, {
                activity?.let { act -> (act as MainActivity).hideProgress()
                    sessionManager.token = it.authToken
                    viewModel.videoStreamingVM.getSegments(viewModel.sessionId, viewModel.profileId)
                }
            }, { error ->
                activity?.let { act ->
                    (act as MainActivity).hideProgress()
                    val context = act as Context
                    Toast.makeText(context, error.getLocalizedMessage(context), Toast.LENGTH_LONG).show()
                }
            })
        }

        observeSensors()
        // When a row is picked in the ranking list, the selected id is stored first, because
        // `getOtherUserData` reads it back from `otherUserIdSelected`. That data is taken up to
        // `viewModel.lastTime`.
        observe(requireView().findViewById<RankingView>(R.id.rankingView).adapter.userSelected) { selectedUser ->
            viewModel.otherUserIdSelected = selectedUser.userId
            requireView().findViewById<RankingView>(R.id.rankingView)?.let { rankingView ->
                viewModel.otherUserInfo = rankingView.getOtherUserInfo(selectedUser.userId)
                viewModel.otherUserData =
                    rankingView.getOtherUserData(
                        viewModel.lastTime,
                        viewModel.otherUserIdSelected
                    )
            }
        }


        // Only these four player states change the UI; every other state is ignored.
        observe(viewModel.videoPlayerState) {
            when (it) {
                VideoPlayerErrorState.HideErrorAlertLiveSession -> hideErrorAlertLiveSession()
                VideoPlayerErrorState.ShowEndSession -> {
                    showEndSession()
                }
                VideoPlayerErrorState.ShowErrorAlertSession -> {
                    showMessage(resourceUtils.getStringFromResource(com.common.ui.R.string.live_session_error))
                }
                VideoPlayerErrorState.ShowLoadingAlertLiveSession -> {
                    showMessage(resourceUtils.getStringFromResource(com.common.ui.R.string.live_session_loading))
                }
                else -> Unit
            }
        }

        // For recorded sessions, the ranking is built from the view model's session users and
        // data. Live sessions get it from the Firebase `usersFirebase` and `rankingFirebase`
        // listeners instead.
        if (viewModel.isLiveOrRemission().not()) {
            activity?.let { (it as MainActivity).showProgress() }
            observe(viewModel.videoSession) { session ->
                requireView().findViewById<RankingView>(R.id.rankingView).addUsers(viewModel.getUserForRanking(), session.users)
                requireView().findViewById<RankingView>(R.id.rankingView).selfUser = viewModel.getUserForRanking()
                requireView().findViewById<RankingView>(R.id.rankingView).addData(session.data)
            }

            observe(viewModel.userRankingData) {
                requireView().findViewById<RankingView>(R.id.rankingView).updateData(it)
            }
        }

        // This shows the player toolbars and the top indicator but leaves the ranking hidden.
        if (viewModel.isMeditationStretchingOrYogaModeClass()) {
            showMetricsInMeditationStretchingOrYogaModeClass()
        }

        // For subscription type 1, when the view model's predicate holds, the ranking is hidden
        // while the player toolbars stay visible.
        if (sessionManager.subscriptionType == 1 && viewModel.hideInStrenghtDanceHittModeTheClassificationForABasicUser()) {
            requireView().findViewById<RankingView>(R.id.rankingView).isVisible(false)
            requireView().findViewById<BaseQuamerelPlayerView>(R.id.baseQuamerelPlayer)?.showToolbars()
        }

        observe(viewModel.remainingTime) {
            requireView().findViewById<AppCompatTextView>(R.id.remainingTime).text = it
        }

        // Each new playback position of a recorded video saves data, refreshes the indicators and
        // leaderboard, sets the heart-rate target for the segment at that position, and updates
        // the exercise and song log. `firebaseVideoTimer` does the same for live sessions in state
        // 1.
        observe(viewModel.currentPositionVideo) {
            viewModel.sessionHelper.saveData(it)
            updateToolBarIndicators(it)
            updateLeaderBoard(it, viewModel.profileId, viewModel.getQuamerelPoints())
            viewModel.segmentSession?.let { segment ->
                renderHRWorkingArea(segment, it)
            }
            viewModel.setConfigureExercise(it)
            viewModel.registerListenSong(it)
        }

        // The leave dialog appears only once `allReps` emits and the repetitions are stored, not
        // directly from `onBackPressed`.
        observe(viewModel.allReps){
            viewModel.setRepetitionsData()
            dialogLeaveSession()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `onViewCreated` runs before `onActivityCreated`, so ids, session helper and display
        // flags are set before any observer above is registered.
        bindAdditionalData()

        // The flag is true for a double tap in the media navigation area, which toggles the
        // toolbars. Any other double tap toggles play and pause, but only when `SessionUtilities`
        // allows pausing this session and no video is loading.
        requireView().findViewById<ConstraintLayout>(R.id.activeContainerLayout).setOnDoubleClickListener({ isOnMediaNavigationViewControllerArea ->
            if (isOnMediaNavigationViewControllerArea) {
                displayOrHideToolbarsComponents(sessionManager.sportModality)
            } else {
                viewModel.videoStreamingVM.videoPlayer.player?.let { player ->
                    if (SessionUtilities.canPauseVideoOnlyIfNotIsLiveSessionOrIsAReemision(
                            viewModel.videoStreamingVM.liveSessionInfo
                        )
                        && viewModel.videoStreamingVM.isLoadingVideo().not()
                    ) {

                        // A value of -1 means no song log is open. In that case the start time is
                        // taken from the mapped current position before playback is toggled.
                        if (viewModel.songLogIdCurrent == -1L) {
                            val videoPosition =
                                viewModel.getVideoPosition(player.currentPosition)
                            viewModel.startTime = videoPosition
                        }

                        player.playWhenReady = !player.playWhenReady

                        val canProcessReps: Boolean = viewModel.canProcessReps

                        // The play icon is shown exactly while the player is paused.
                        requireView().findViewById<ImageView>(R.id.playIcon)
                            .isVisible(!player.playWhenReady);

                    }
                }
            }
        })
    }

    override fun navigateToInfoSession() {
        releaseObserveFirebase()
        changeOrientation(false)
        // The Firebase listeners are released first so no snapshot reaches this fragment after it
        // leaves. A missing profile id is sent as an empty string.
        navigator.goToExclusive(
            ActiveSessionFragmentDirections.actionActiveSessionToResumeSessionFragment(
                viewModel.sessionHelper.mapToRequestData(),
                viewModel.sessionId,
                viewModel.profile.id ?: "",
                viewModel.videoStreamingVM.liveSessionInfo
            )
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Sensors are disconnected and the Koin scope holding the view model is closed. Later
        // `viewModel` accesses from this fragment reuse the already-created instance.
        viewModel.disconnectSensors()
        activeScope.close()
    }

    override fun navigateToHome() {
        releaseObserveFirebase()
        navigator.goToExclusive(ActiveSessionFragmentDirections.actionActiveToHomeFragment())
    }

    /**
     * Created on first access from `activeScope`, with the navigation user and profile as
     * parameters. Because the scope id is fixed, an open scope hands back the instance it already
     * holds.
     */
    private val viewModel: ActiveSessionViewModel by lazy {
        activeScope.get {
            parametersOf(args.user, args.profile)
        }
    }

    override fun cancelDownloadRanking() {
        viewModel.cancelDownloadRanking()
    }

    /**
     * The top toolbar's visibility feeds several rules in `initComponents`, so that method is
     * re-run right after the flip.
     */
    override fun displayOrHideToolbarsComponents(sportType: String) {
        topToolbarIndicatorComponent.reverseVisibility()
        initComponents()
    }

    private fun bindAdditionalData() {
        viewModel.videoStreamingVM.liveSessionInfo = args.StringLiveSessionInfo
        viewModel.createSessionHelper(args.StringSessionId, args.profile)
        viewModel.profileId = args.user.userId
        viewModel.sessionId = args.StringSessionId
        viewModel.sensorsStateDisplayUI = args.StringSensorsStateDisplayUi
        // `basicDisplayCondition` is true for subscription type 1, or when the sensor display is
        // `ONLY_HR` or `HR_AND_WITHOUT_SENSORS`. For example, type 2 with `ONLY_HR` gives true.
        viewModel.basicDisplayCondition = subscriptionManager.currentType == 1 || viewModel.sensorsStateDisplayUI == UIDisplayType.ONLY_HR || viewModel.sensorsStateDisplayUI == UIDisplayType.HR_AND_WITHOUT_SENSORS
    }


    private fun hideMetricsInMeditationStretchingOrYogaModeClass() {
        requireView().findViewById<BaseQuamerelPlayerView>(R.id.baseQuamerelPlayer)?.hideToolbars()
        requireView().findViewById<RankingView>(R.id.rankingView).isVisible(false)
        topToolbarIndicatorComponent.isVisible(false)
    }

    private fun showMetricsInMeditationStretchingOrYogaModeClass() {
        requireView().findViewById<BaseQuamerelPlayerView>(R.id.baseQuamerelPlayer)?.showToolbars()
        requireView().findViewById<RankingView>(R.id.rankingView).isVisible(false)
        topToolbarIndicatorComponent.isVisible(true)
    }


    override fun loadViewModel() {
        // Exposes the scoped view model to the base class.
        baseViewModel = viewModel
    }

    override fun observeFirebase() {
        // Only live or rebroadcast sessions use Firebase. The user and ranking listeners are
        // attached before the clock listener.
        if (viewModel.isLiveOrRemission()) {
            processFirebaseVideo()
            observeVideoStateInfo()
        }
    }

    override fun releaseObserveFirebase() {
        if (viewModel.isLiveOrRemission()) {
            // `removeEventListener` matches the exact listener instance. That is why the three
            // listeners are fields held by the fragment and built from the same session-id paths
            // used when attaching.
            val reference =
                database.reference.child(with(Utils) { viewModel.sessionId.firebaseInfoSessionActivePathBySessionId() })
            val referenceUser =
                database.reference.child(with(Utils) { viewModel.sessionId.firebaseUsersActivePathBySessionId() })
            val referenceRanking =
                database.reference.child(with(Utils) { viewModel.sessionId.firebaseRankingActivePathBySessionId() })
            reference.removeEventListener(firebaseVideoTimer)
            referenceUser.removeEventListener(usersFirebase)
            referenceRanking.removeEventListener(rankingFirebase)
        }
    }

    override fun initToolBars() {
        // Without a context no overlay is created. Otherwise the top, left and bottom indicators
        // are added to the player containers, this fragment is registered for toolbar buttons, and
        // visibility is applied.
        context?.let {
            topToolbarIndicatorComponent = TopToolbarComponent.instance(it)
            topToolbarIndicatorComponent.layoutParams =
                ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
            requireView().findViewById<BaseQuamerelPlayerView>(R.id.baseQuamerelPlayer)
                .addViewToContainerTopIndicatorView(topToolbarIndicatorComponent)

            leftBarIndicatorComponent = LeftBarIndicatorComponent.instance(it)
            requireView().findViewById<BaseQuamerelPlayerView>(R.id.baseQuamerelPlayer)
                .addViewToContainerLeftIndicatorView(leftBarIndicatorComponent)

            bottomBarIndicatorComponent = BottomBarIndicatorComponent.instance(it)
            requireView().findViewById<BaseQuamerelPlayerView>(R.id.baseQuamerelPlayer)
                .addViewToContainerBottomIndicatorView(bottomBarIndicatorComponent)


            topToolbarIndicatorComponent.addListener(this)
            initComponents()
        }
    }

    private fun initComponents() {
        // STRENGTH and DANCE show the ranking only for a bike subscription with the top toolbar
        // visible and a heart-rate source connected. CARDIO_HIIT uses `rankingHitVisibility`.
        // YOGA, STRETCHING and MEDITATION hide everything. Any other modality leaves visibility
        // unchanged.
        when (sessionManager.sportModality) {
            "STRENGTH", "DANCE" -> {
                showDataComponents()
                requireView().findViewById<RankingView>(R.id.rankingView).isVisible(
                    subscriptionManager.isSubscriptionTypeBike() && topToolbarIndicatorComponent.isVisible
                            && (viewModel.isSuntoHrConnected() || isHrConnected())
                )
            }

            "CARDIO_HIIT" -> {
                showRepetitionsIfSuntoHrIsConnected(viewModel.isSuntoHrConnected())
                showDataComponents()
                requireView().findViewById<RankingView>(R.id.rankingView)
                    .isVisible(rankingHitVisibility())
            }

            "YOGA", "STRETCHING", "MEDITATION" -> {
                showNoDataComponents()
            }
        }
    }

    override fun onExitClick() {
        // The toolbar exit button goes through the same path as the back button.
        onBackPressed()
    }

    override fun onBackPressed(): Boolean {
        // Requests all repetitions and sends the song log. The leave dialog follows from the
        // `allReps` observer.
        viewModel.getAllRepetitionsExercises()
        viewModel.sendSongLog()
        return false
    }


    override fun onMirrorClick() {
        (activity as? MainActivity)?.castToChromecast()
    }

    override fun onPause() {
        super.onPause()
        if (viewModel.isVideoPlayerPlaying()) {
            // The pause is posted to the current thread's looper, so it runs after `onPause`
            // returns. It is posted only if the player was playing at that moment.
            Handler().post {
                viewModel.videoStreamingVM.videoPlayer.player?.playWhenReady = false
            }
        }
    }

    private fun processFirebaseVideo() {
        if (viewModel.isLiveOrRemission()) {
            val refPathUsers = with(Utils) { viewModel.sessionId.firebaseUsersActivePathBySessionId() }
            val refRankingPath = with(Utils) { viewModel.sessionId.firebaseRankingActivePathBySessionId() }
            val referenceUser = database.reference.child(refPathUsers)
            val referenceRanking = database.reference.child(refRankingPath)
            // Removing before adding means a repeat call leaves each listener attached once
            // instead of stacking registrations on the same path.
            referenceUser.removeEventListener(usersFirebase)
            referenceUser.addValueEventListener(usersFirebase)
            referenceRanking.removeEventListener(rankingFirebase)
            referenceRanking.addValueEventListener(rankingFirebase)
        }
    }

    private fun observeVideoStateInfo() {
        val path = with(Utils) { viewModel.sessionId.firebaseInfoSessionActivePathBySessionId() }
        val reference = database.reference.child(path)
        //remove previous event listeners
        reference.removeEventListener(firebaseVideoTimer)
        //add new event listener
        reference.addValueEventListener(firebaseVideoTimer)

        // Called each time the clock listener is attached.
        showBannerTimeRemainingToStart()
    }

    override fun onResume() {
        super.onResume()
        // The play icon shows only for a recorded video whose player exists and is paused.
        requireView().findViewById<ImageView>(R.id.playIcon)
            .isVisible(
                viewModel.isVideoPlayerPlaying()
                    .not() && viewModel.isVideoPlayerAvailable() && viewModel.isLiveOrRemission()
                    .not()
            )
    }


    private fun rankingHitVisibility(): Boolean {
        // A basic subscription needs the second heart-rate source (`isSuntoHrConnected`). Other
        // subscriptions accept that source or the band. Both cases also require the top toolbar to
        // be visible.
        if (subscriptionManager.isSubscriptionTypeBasic()) {
            return topToolbarIndicatorComponent.isVisible && viewModel.isSuntoHrConnected()
        } else {
            return (topToolbarIndicatorComponent.isVisible
                    && (viewModel.isSuntoHrConnected() || isHrConnected())
                    )
        }

    }


    /**
     * Each snapshot of the session info node becomes an `InfoSessionFirebase`. Its timestamp is
     * stored, truncated to Int, and handed to `firebaseSessionVM`. State 1 runs the per-tick
     * session work, state 2 ends the session, and state 3 is only logged. Cancellation and
     * unparseable snapshots do nothing.
     */
    private val firebaseVideoTimer: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(dbError: DatabaseError) {

        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            dataSnapshot.getValue(InfoSessionFirebase::class.java)?.let { infoSession ->
                viewModel.actualLiveFirebaseTimeStamp = infoSession.timestamp.toInt()
                viewModel.firebaseSessionVM.updateFirebaseLiveSessionTimeStamp(infoSession.timestamp)
                val state = infoSession.state
                when (state) {
                    1 -> {
                        Timber.d("#firebase started" + viewModel.firebaseSessionVM.firebaseLiveSessionTimeStamp)
                        // The flag makes the calorie reset and progress hiding happen on the first
                        // state-1 snapshot only.
                        if (viewModel.isResetCalories.not()) {
                            viewModel.setIsResetCalories(true)
                            activity?.let { (it as MainActivity).hideProgress() }
                            viewModel.resetCalories()
                        }
                        // When the live video has just begun, calories are zeroed, both API-call
                        // counters go up by one, the Firebase session is initialised, and the
                        // start time is set to this timestamp.
                        if (viewModel.firebaseSessionVM.liveVideoJustBegin(viewModel.isLive())) {
                            viewModel.sessionHelper.setCalories(0)
                            viewModel.videoStreamingVM.videoControl.apiCalls += 1
                            viewModel.firebaseSessionVM.initFirebaseApiCall += 1
                            initFirebaseSession()
                            viewModel.startTime = infoSession.timestamp
                        }
                        liveSessionStreaming()
                        // This counts state-1 snapshots received, one per call.
                        viewModel.firebaseSessionVM.timeSinceEntryIntoLive += 1
                        // Runs on a new thread, one per snapshot.
                        saveCurrentVideoData(infoSession.timestamp)
                        // A live session ranks by the timestamp held in `firebaseSessionVM`, while
                        // a rebroadcast uses the raw snapshot timestamp.
                        if (viewModel.isLive()) {
                            updateLeaderBoard(
                                viewModel.firebaseSessionVM.firebaseLiveSessionTimeStamp,
                                viewModel.profileId,
                                viewModel.getQuamerelPoints()
                            )
                        } else {
                            updateLeaderBoard(
                                infoSession.timestamp,
                                viewModel.profileId,
                                viewModel.getQuamerelPoints()
                            )
                        }
                        viewModel.accumulateRankingValues(viewModel.profileId)
                        viewModel.segmentSession?.let { renderHRWorkingArea(it, infoSession.timestamp) }
                        updateToolBarIndicators(infoSession.timestamp)
                        requireView().findViewById<RankingView>(R.id.rankingView)?.updateCollapsedUserPosition(
                            viewModel.profileId
                        )

                        // Live sessions configure the exercise 15 units behind the snapshot: a
                        // timestamp of 120 gives 105. Rebroadcasts use the timestamp unchanged.
                        val timeStamp = if (viewModel.isLive())  infoSession.timestamp - 15 else infoSession.timestamp

                        viewModel.setConfigureExercise(timeStamp)
                        // Song time is registered only while the view model allows counting it.
                        if (viewModel.canCountSongTime) {
                            viewModel.registerListenSong(infoSession.timestamp)
                        }

                    }
                    2 -> {
                        showEndSession()
                        Timber.d("#firebase Finish" + viewModel.firebaseSessionVM.firebaseLiveSessionTimeStamp)
                    }
                    3 -> {
                        Timber.d("#firebase Close" + viewModel.firebaseSessionVM.firebaseLiveSessionTimeStamp)
                    }
                }

            }
        }
    }

    /**
     * Keeps `viewModel.usersList` in step with the session's users node. An empty node only
     * triggers the save call for the current user. Otherwise the list is rebuilt from the
     * snapshot, and the ranking listener relies on it to find users.
     */
    private val usersFirebase: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(dbError: DatabaseError) {

        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.value == null) {
                viewModel.videoStreamingVM.saveUserIfNotInTheFirebaseDB(
                    viewModel.user,
                    viewModel.profile,
                    viewModel.usersList,
                    viewModel.database.reference.child(
                        with(Utils) { viewModel.sessionId.firebaseUsersActivePathBySessionId() }
                    )
                )
            } else {
                // The list is cleared before rebuilding, so it reflects only the latest snapshot.
                // Children that are not maps are skipped.
                val map = dataSnapshot.value as? HashMap<String, Any>
                viewModel.usersList.clear()
                if (map != null) {
                    for (entry in map.entries) {
                        val singleUser = entry.value as? HashMap<String, Any>
                        singleUser?.let {
                            // Missing fields fall back to an empty string or 0L before conversion
                            // to `User`.
                            val user = UserFirebase(
                                userId = (it["userId"] ?: "") as String,
                                name = (it["name"] ?: "") as String,
                                gender = (it["gender"] ?: "") as String,
                                photoUrl = (it["photoUrl"] ?: "") as String,
                                city = (it["city"] ?: "") as String,
                                birthday = (it["birthday"] ?: "") as String,
                                age = (it["age"] ?: 0L) as Long,
                                totalSessions = (it["totalSessions"] ?: 0L) as Long

                            ).toUser()
                            viewModel.usersList.add(user)
                        }
                    }
                }

                // Only the signed-in user's entry is marked as a real user; it is matched by user
                // id.
                viewModel.usersList.firstOrNull { it.userId == viewModel.user.userId }?.type =
                    UserType.TYPE_REAL

                requireView().findViewById<RankingView>(R.id.rankingView)
                    ?.addUsersFirebase(viewModel.getUserForRanking(), viewModel.usersList)
                // The same save call as in the empty branch runs again, now with the rebuilt list.
                viewModel.videoStreamingVM.saveUserIfNotInTheFirebaseDB(
                    viewModel.user,
                    viewModel.profile,
                    viewModel.usersList,
                    viewModel.database.reference.child(
                        with(Utils) { viewModel.sessionId.firebaseUsersActivePathBySessionId() }
                    )
                )
            }
        }
    }

    /**
     * An empty ranking node is initialised for the current user. Otherwise each entry's metrics
     * are copied onto the matching user in `usersList`, and entries whose user is not in that list
     * yet are skipped. `existUserInFirebaseRankingNode` is only ever set to true here, so once the
     * user is seen it stays true for later snapshots.
     */
    private val rankingFirebase: ValueEventListener = object : ValueEventListener {
        override fun onCancelled(dbError: DatabaseError) {

        }

        override fun onDataChange(dataSnapshot: DataSnapshot) {
            if (dataSnapshot.value == null) {
                viewModel.videoStreamingVM.initializeRanking(
                    viewModel.user,
                    viewModel.database.reference.child(
                        with(Utils) { viewModel.sessionId.firebaseRankingActivePathBySessionId() }
                    )
                )
            } else {
                val map = dataSnapshot.value as HashMap<String, Any>
                for (entry in map.entries) {
                    val singleUser = entry.value as HashMap<String, Any>
                    val typeUser =
                        viewModel.usersList.firstOrNull { it.userId == singleUser["userId"] as String }
                    typeUser?.let {
                        mapFirebaseInfoToUser(it, singleUser)
                    }
                    if (singleUser["userId"] == viewModel.user.userId) {
                        viewModel.videoStreamingVM.existUserInFirebaseRankingNode = true
                    }
                }
                // This check runs once, after every entry has been visited.
                if (!viewModel.videoStreamingVM.existUserInFirebaseRankingNode) {
                    viewModel.videoStreamingVM.initializeRanking(
                        viewModel.user,
                        viewModel.database.reference.child(
                            with(Utils) { viewModel.sessionId.firebaseRankingActivePathBySessionId() }
                        )
                    )
                }
            }
        }
    }

    private fun renderHRWorkingArea(
        segmentsSession: SegmentsSession,
        currentVideoPosition: Long
    ) {
        // Nothing happens when no segment covers the position. Otherwise the segment's
        // working-area number becomes a percent range that is set as the bottom bar's heart-rate
        // target.
        SessionUtilities.currentSegment(segmentsSession, currentVideoPosition)?.let {
            val hrPercents = viewModel.heartRateManager.workingAreaNumberToPercent(it.workingArea)
            (bottomBarIndicatorComponent as BottomBarIndicatorComponent).viewModel.setHrObjectiveRange(
                hrPercents
            )
        }

    }

    private fun updateLeaderBoard(timeStamp: Long, profileId: String, quamerelPoints: Int) {
        // The current sport type is passed along so the ranking view can score for it.
        requireView().findViewById<RankingView>(R.id.rankingView)?.updateLeaderBoard(
            timeStamp,
            profileId,
            quamerelPoints,
            viewModel.sportManager.currentType
        )
    }

    private fun saveCurrentVideoData(timeStamp: Long) {
        // Each call starts its own thread. `saveData` is also called on the main thread from the
        // `currentPositionVideo` observer.
        Thread {
            viewModel.sessionHelper.saveData(timeStamp)
        }.start()
    }

    fun isHrConnected(): Boolean {
        // Returns false when the status is unset or anything other than `CONNECTED`.
        return heartRateSensorViewModel.statusHeartRateConnection.value == SensorStates.CONNECTED
    }

    private val heartRateSensorViewModel: HeartRateSensorManager by inject()

    /**
     * Resolved on first use, which is when `observeFirebase` or `releaseObserveFirebase` builds a
     * reference.
     */
    private val database: FirebaseDatabase by lazy {
        viewModel.getFirebaseDatabase()
    }

    /**
     * Reads the keys `data`, `dist`, `cad`, `pot`, `speed`, `res` and `cal` through `toString` and
     * a parse. For example, `data` "12.6" gives energy 13. A missing key becomes "null" and
     * throws. The catch then keeps fields assigned before the failure and leaves later fields at
     * their previous values.
     */
    private fun mapFirebaseInfoToUser(user: User, map: HashMap<String, Any>) {
        try {
            user.energy = map["data"].toString().toFloat().roundToInt()
            user.distance = map["dist"].toString().toDouble()
            user.cadence = map["cad"].toString().toDouble()
            user.power = map["pot"].toString().toDouble()
            user.speed = map["speed"].toString().toDouble()
            user.resistance = map["res"].toString().toDouble().roundToInt()
            user.calories = map["cal"].toString().toDouble().roundToInt()
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }


    /**
     * Observe sensor data for:
     * -HR
     * -Reps
     */
    private fun observeSensors() {
        // Only a connected band's readings count; the manager keeps a "0" from its reset.
        observe(heartRateSensorViewModel.heartRateValue) { bpm ->
            if (isHrConnected()) processHr(bpm)
        }
        // A null objective shows nothing. An objective of 0 shows the bare count as not completed.
        // Otherwise the display is "reps/objective", completed once reps reach it: 12 reps against
        // 10 gives "12/10" completed, and 7 against 10 gives "7/10" not completed.
        observe(viewModel.exerciseReps) { reps ->
            val repsObserveState = viewModel.minRepsToCompleteExercise.value
            repsObserveState?.let { objectiveReps ->
                if (reps >= objectiveReps && objectiveReps != 0) {
                    leftBarIndicatorComponent.setReps("$reps/$objectiveReps")
                    leftBarIndicatorComponent.setObjectiveRepsCompleted()
                } else if((objectiveReps == 0)) {
                    leftBarIndicatorComponent.setReps(reps.toString())
                    leftBarIndicatorComponent.setObjectiveRepsNotCompleted()
                } else {
                    leftBarIndicatorComponent.setReps("$reps/$objectiveReps")
                    leftBarIndicatorComponent.setObjectiveRepsNotCompleted()
                }
            }
        }

        /**
         * Acceleration
         */

        observe(viewModel.suntoAcceleration()) { info ->
            if (viewModel.isVideoPlayerPlaying() && viewModel.canProcessReps) {
                // Samples are buffered only while the video plays and repetitions may be
                // processed. The offset is `(index * 1000) / 52` in integer math, so index 3 adds
                // 57.
                val timeStamp = info.timestamp
                // Each sample of a batch gets the batch timestamp plus its place at 52 Hz, cut to
                // Int and stored as text.
                viewModel.dataActive.addAll(info.acceleration.mapIndexed { index, acceleration ->
                    DataRaw((timeStamp + index * 1000L / 52).toInt().toString(), acceleration.x, acceleration.y, acceleration.z)
                })
                // Once the buffer holds more than 84 samples, a copy from `toList` is sent for
                // counting and the buffer is emptied, so the copy is unaffected by `clear`.
                if (viewModel.dataActive.size > 28 * 3) {
                    viewModel.countExerciseReps(viewModel.dataActive.toList())
                    viewModel.dataActive.clear()
                }
            }
        }

        /**
         * HR connection
         */

        observe(heartRateSensorViewModel.statusHeartRateConnection) {
            // Visibility rules depend on heart-rate connection, so any status change re-runs them.
            initComponents()
        }

        observe(viewModel.hrSuntoConnection()) {
            initComponents()
        }

        // Readings from this source are processed without the connection check used for the band.
        observe(viewModel.suntoHR()){ hr ->
            processHr(hr.hr)
        }
    }

    /**
     * One reading updates stored BPM, then the bottom bar's max-heart-rate percentage from the
     * user's age and BPM, the BPM counter, the left bar's calories and the heart-rate zone.
     */
    private fun processHr(bpm: String) {
        viewModel.updateBPMs(bpm)
        (bottomBarIndicatorComponent as BottomBarIndicatorComponent).viewModel.setMhr(
            viewModel.getHrPercentage(
                viewModel.user.age.toFloat(),
                Utils.transformEmptyObservablesToFloat(bpm)
            )
        )
        (bottomBarIndicatorComponent as BottomBarIndicatorComponent).viewModel.setBpmCounter(viewModel.getHrSensor())
        leftBarIndicatorComponent.setCalories(viewModel.getCurrentCalories())
        (bottomBarIndicatorComponent as BottomBarIndicatorComponent).viewModel.setZone(
            viewModel.getHrZone(
                bpm
            )
        )
    }

    private fun showDataComponents() {
        // The bottom and left bars appear only when a heart-rate source is connected and the top
        // toolbar is visible.
        bottomBarIndicatorComponent.isVisible(
            (isHrConnected() || viewModel.isSuntoHrConnected()) && topToolbarIndicatorComponent.isVisible
        )

        leftBarIndicatorComponent.isVisible(
            (isHrConnected() || viewModel.isSuntoHrConnected())&& topToolbarIndicatorComponent.isVisible
        )
    }

    private fun showNoDataComponents() {
        // Hides the ranking and both side bars; the top toolbar is left as it is.
        requireView().findViewById<RankingView>(R.id.rankingView).isVisible(false)
        bottomBarIndicatorComponent.isVisible(false)
        leftBarIndicatorComponent.isVisible(false)
    }
}
