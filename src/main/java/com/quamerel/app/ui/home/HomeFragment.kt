/*
 * Runs the home screen: a list of grouped sessions, a carousel of upcoming live classes, favourite
 * and filter buttons, and a check for a newer store version. onResume requests the dashboard, and
 * observeDashBoard feeds its groups into dashboardAdapter in recent or popular order, then
 * rebuilds the carousel and hands the next start time to timerManager. favouriteSelected is shared
 * state that is passed into every adapter update, so toggling it re-filters the same groups
 * without a new fetch. Carousel clicks go through goToLiveSession, which routes to the premium,
 * login or session info screen depending on the destination id from quamerelNavigator. The update
 * check runs off the main thread each time the view is set up and may show a store dialog.
 */
package com.quamerel.app.ui.home

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentHomeBinding
import com.lorvitix.connectsensors.viewmodel.SharedSensorsViewModel
import com.common.streaming.videostreaming.TimerManager
import com.quamerel.app.MainActivity
import com.quamerel.app.common.QuamerelNavigator
import com.quamerel.app.feature.common.filter.viewmodel.LibraryViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.app.ui.home.session.SessionUtilities
import com.quamerel.app.utils.VersionChecker
import com.quamerel.entities.response.Dashboard
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Session
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe
import com.quamerel.utils.extensions.viewBinding
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as the carousel's click listener, so each carousel page click arrives at onItemClick with
 * its position.
 */
class HomeFragment : BaseFragment(R.layout.fragment_home),
    CarouselAdapter.OnItemClickListenerCarousel {

    private val quamerelNavigator by inject<QuamerelNavigator>()
    internal val viewModel by viewModel<HomeViewModel>()
    internal val timerManager: TimerManager by inject()
    private val libraryViewModel: LibraryViewModel by inject()
    private val sharedSensorsViewModel: SharedSensorsViewModel by inject()

    /**
     * Written by isUpdated on an IO thread and read when the update dialog builds its message; it
     * keeps its empty value if the version lookup throws before assigning.
     */
    private var latestVersion = ""

    private val fragmentHomeBinding: FragmentHomeBinding by viewBinding(FragmentHomeBinding::bind)
    /**
     * The last dashboard delivered by the view model; its next session start time is passed to
     * timerManager.
     */
    private var dashboard: Dashboard? = null
    /**
     * Toggled only by the favourite button; every updateItems call, the library navigation and the
     * filter bundle read it, so all of them see the same filter state.
     */
    private var favouriteSelected = false

    /**
     * The next session followed by the rest of the upcoming sessions; onItemClick indexes it by
     * carousel position, which is valid because the carousel shows at most the first five entries
     * of this same list.
     */
    private var listSessions = listOf<Session>()

    /**
     * The group click copies the tapped filter into a new HashMap for the library view model, then
     * opens the library with the current favourite state.
     */
    internal val dashboardAdapter = DashboardAdapter(
        {
            libraryViewModel.filterSessions.value = HashMap(
                it.toMap()
            )
            viewModel.navigateToLibrary(favouriteSelected)
        },
        analyticsHelper
    )
    /**
     * Starts with an empty list so the image fitting and chronometer calls have an adapter before
     * any dashboard arrives; initCarousel replaces it.
     */
    private var carouselAdapter: CarouselAdapter? = CarouselAdapter(listOf(), resourceUtils, this)

    companion object {
        // Upper bound on carousel pages; longer session lists are cut to their first five.
        private const val LimitOf5Classes = 5
    }

    /**
     * Attached to dashboardAdapter again on every dashboard emission in observeDashBoard.
     */
    internal val callbackOnClickSession = object : SessionPreviewAdapter.OnActionItem {
        override fun onClickItem(session: Session) {
            (activity as MainActivity).hideMenu()
            val bundle = bundleOf(
                getString(R.string.session_id) to session.id,
                getString(R.string.session) to session,
                getString(R.string.from_which_screen) to "HOME_SCREEN"
            )
            navigateSafe(R.id.action_homeFragment_to_infoSessionFragment, bundle)
        }

        // A user without a login is sent to login instead. When session.favourite is true the
        // session is added to favourites, otherwise it is removed, and nothing happens until the
        // user data has loaded.
        override fun onClickFavorite(session: Session) {
            if (menuLocked) {
                viewModel.navigateToLogin()
                return
            }

            if (session.favourite) {
                if (sessionViewModel.userData.value != null) {
                    sessionViewModel.addFavourite(sessionManager.getProfileID(), session.id)
                    with(analyticsHelper) {
                        firebaseAnalytics.logEvent(
                            "favorite_on_featured",
                            bundleOf(
                                "class_id" to session.id,
                                "class_duration" to session.length.toString(),
                                "trainer_id" to (session.trainerName ?: "")
                            )
                        )
                    }
                }
            } else {
                if (sessionViewModel.userData.value != null) {
                    sessionViewModel.removeFavourite(sessionManager.getProfileID(), session.id)
                    with(analyticsHelper) {
                        firebaseAnalytics.logEvent(
                            "favorite_off_featured",
                            bundleOf(
                                "class_id" to session.id,
                                "class_duration" to session.length.toString(),
                                "trainer_id" to (session.trainerName ?: "")
                            )
                        )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on a fresh creation, not when restoring from saved state: a user without a
        // login gets a locked menu and a placeholder profile image.
        if (savedInstanceState == null && !sessionManager.isLogged()) {
            menuLocked = true
            sessionManager.setProfileImage("NO_PROFILE_IMAGE")
        }
        (activity as? MainActivity)?.setCurrentSport()
        // Tied to the fragment's own lifecycle. Each non-null profile is cached in sessionManager,
        // with a missing name or photo stored as empty and a missing age stored as 0.
        sessionViewModel.userData.observe(this) {
            it?.let {
                userProfile = it
                sessionManager.setProfileName(userProfile?.name ?: "")
                sessionManager.setProfileImage(userProfile?.photo ?: "")
                sessionManager.setProfileAge(userProfile?.age?.toFloat() ?: 0f)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val activity = (activity as MainActivity)
        MainActivity.canHideBottomNavigationBar = false
        activity.showBottomNavigationBar()
        activity.showBottomBar()
        activity.setCurrentTabHome()

        // Phones pass false and tablets pass true to changeOrientation.
        if (!resourceUtils.isTablet()) {
            changeOrientation(false)
        } else {
            changeOrientation(true)
        }
        // Observers are registered here, after onViewCreated has attached the adapter, so
        // dashboard updates always find the adapter in place.
        observeEvents()
        observeRenewalResponseApi()
        fitCarouselAndVerifyLastUpdate()
        observeOnClickPopularRecentButton()
    }

    /**
     * Tapping either slider button also fetches the dashboard again. observeButtonsState reorders
     * the current data right away, and the fetched result is ordered again by observeDashBoard.
     */
    private fun observeOnClickPopularRecentButton() {
        observe(fragmentHomeBinding.buttonSlider.recentButtonTapped()) { buttonTapped ->
            if (buttonTapped) {
                viewModel.getDashboard(sessionManager.getProfileID())
            }
        }
        observe(fragmentHomeBinding.buttonSlider.popularButtonTapped()) { buttonTapped ->
            if (buttonTapped) {
                viewModel.getDashboard(sessionManager.getProfileID())
            }
        }
    }

    private fun observeEvents() {
        super.observeBaseEvents(sessionViewModel)
        super.observeBaseEvents(viewModel)
        observeDashBoard()
        observeButtonsState()
    }

    private fun observeButtonsState() {
        observe(fragmentHomeBinding.buttonSlider.recentButtonTapped()) { buttonTapped ->
            // Before the dashboard arrives there is nothing to order: its own update orders it.
            if (buttonTapped && viewModel.dashBoard.value != null) { // recent button selected
                // The same ordered list is computed twice, once for the adapter and once as the
                // input to updateGroups, so both must come from the same dashboard state.
                viewLifecycleOwner.lifecycleScope.launch {
                    dashboardAdapter.updateItems(
                        viewModel.orderByRecentSessions(),
                        viewModel.updateGroups(viewModel.orderByRecentSessions(), favouriteSelected),
                        favouriteSelected
                    )
                }
            }
        }
        observe(fragmentHomeBinding.buttonSlider.popularButtonTapped()) { buttonTapped ->
            if (buttonTapped && viewModel.dashBoard.value != null) { // popular button selected
                viewLifecycleOwner.lifecycleScope.launch {
                    dashboardAdapter.updateItems(
                        viewModel.orderByPopularity(),
                        viewModel.updateGroups(viewModel.orderByPopularity(), favouriteSelected),
                        favouriteSelected
                    )
                }
            }
        }
    }

    /**
     * On each emission the list is refreshed first, then the dashboard field, the carousel and the
     * timer's next start time; the timer gets null when there is no next session.
     */
    private fun observeDashBoard() {
        observe(viewModel.dashBoard) {
            dashboardAdapter.setCallback(callbackOnClickSession)
            viewLifecycleOwner.lifecycleScope.launch {
                // Any value other than true, including null before any button has been tapped,
                // takes the popular branch and uses the groups in the order the dashboard sent
                // them.
                if (fragmentHomeBinding.buttonSlider.recentButtonTapped().value != true) {
                    // it's in the popular buttonMode
                    dashboardAdapter.updateItems(
                        it.groups ?: listOf(),
                        viewModel.updateGroups(it.groups ?: listOf(), favouriteSelected),
                        favouriteSelected
                    )
                } else {
                    dashboardAdapter.updateItems(
                        viewModel.orderByRecentSessions(),
                        viewModel.updateGroups(viewModel.orderByRecentSessions(), favouriteSelected),
                        favouriteSelected
                    )
                }
            }

            dashboard = it
            initCarousel(it)
            timerManager.nextSession = dashboard?.nextSession?.timeStart
        }
    }

    private fun fitCarouselAndVerifyLastUpdate() {
        carouselAdapter?.fitImageDependingOnDevice()
        verifyLastUpdate()
    }

    /**
     * On success the renewal date is stored as epoch milliseconds; on failure the error's
     * localized message is shown as a long toast.
     */
    private fun observeRenewalResponseApi() {
        observe(sessionViewModel.renewalDateResponse) {
            injector.response(
                it,
                {
                    sessionManager.setRenewalDate(it.renewalDate.time)
                },
                {
                    Toast.makeText(
                        requireContext(),
                        it.getLocalizedMessage(requireContext()),
                        Toast.LENGTH_LONG
                    ).show()
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsHelper.logEvent("featured_open", null)

        // The recycler is looked up on each use rather than through the binding.
        requireView().findViewById<RecyclerView>(R.id.sessionsRecycler).adapter = dashboardAdapter
        requireView().findViewById<RecyclerView>(R.id.sessionsRecycler)
            .setOnTouchListener { _, _ ->
                (activity as MainActivity).hideMenu()
                // Returning false leaves the touch unconsumed, so the list still scrolls after the
                // menu is hidden.
                false
            }

        requireView().findViewById<AppCompatImageView>(R.id.favoriteButton).setOnClickListener {
            (activity as MainActivity).hideMenu()
            if (menuLocked) {
                viewModel.navigateToLogin()
                return@setOnClickListener
            }

            // Locked users never reach this point, so they cannot change the favourite filter
            // state.
            favouriteSelected = !favouriteSelected

            requireView().findViewById<AppCompatImageView>(R.id.favoriteButton)
                .setImageResource(if (favouriteSelected) R.drawable.favorites_selected else R.drawable.path)

            // The selected state shows only the filled icon; the unselected state puts the white
            // rounded background back.
            requireView().findViewById<AppCompatImageView>(R.id.favoriteButton).background =
                if (favouriteSelected)
                    null
                else
                    ContextCompat.getDrawable(requireContext(), R.drawable.rounded_layout_white)

            if (favouriteSelected) {
                analyticsHelper.logEvent("filter_favorite_on_featured", null)
            } else {
                analyticsHelper.logEvent("filter_favorite_off_featured", null)
            }

            // Re-filters the groups the adapter already holds, so the current recent or popular
            // order is kept.
            viewLifecycleOwner.lifecycleScope.launch {
                dashboardAdapter.updateItems(
                    dashboardAdapter.groups,
                    viewModel.updateGroups(dashboardAdapter.groups, favouriteSelected),
                    favouriteSelected
                )
            }
        }
        // Both branches stop the carousel chronometer before leaving the screen.
        requireView().findViewById<AppCompatImageView>(R.id.filterButton).setOnClickListener {
            (activity as MainActivity).hideMenu()
            if (menuLocked) {
                carouselAdapter?.chronometer?.stop()
                viewModel.navigateToLogin()
                return@setOnClickListener
            }

            // Both filter stores are cleared before the filter screen opens, so it starts empty
            // apart from the favourite flag in the bundle.
            libraryViewModel.clearFilter()
            sessionViewModel.clearAllFilters()

            val bundle = bundleOf(
                getString(R.string.favourite_selected) to favouriteSelected,
                getString(R.string.from_which_screen) to "HOME_SCREEN"
            )
            carouselAdapter?.chronometer?.stop()
            navigateSafe(R.id.action_homeFragment_to_filterFragment, bundle)
            analyticsHelper.logEvent("filter_open", null)
        }
    }
    /**
     * Set by the first back press and cleared 300 ms later by a delayed post.
     */
    private var exit = false

    /**
     * A second press within 300 ms of the first finishes the activity and returns true. The first
     * press only shows the toast, arms the flag and returns false.
     */
    override fun onBackPressed(): Boolean {
        if (this.exit) {
            activity?.finish()
            return true
        } else {
            this.exit = true
            Toast.makeText(
                requireContext(),
                getString(com.common.ui.R.string.dialog_message_double_tap_exit),
                Toast.LENGTH_LONG
            ).show()
            Handler().postDelayed({ exit = false }, 300)
        }
        return false
    }

    /**
     * Runs each time the screen comes back into view: sensor state is reset, the dashboard and
     * filters are fetched again, and the countdown restarts. onPause stops it again.
     */
    override fun onResume() {
        super.onResume()
        (activity as MainActivity).showActionBar()
        sharedSensorsViewModel.resetHeartRateAndSmartBikeBluetooth()
        sharedSensorsViewModel.resetMutableVariables()
        viewModel.getDashboard(sessionManager.getProfileID())
        sessionViewModel.getFilters()
        timerManager.startCountDown()
    }

    override fun onPause() {
        super.onPause()
        timerManager.stopCountDown()
    }

    /**
     * With 120 seconds remaining, alreadyStartClass is false; with -30 it is true. A session that
     * has already been emitted is rebuilt with the two-argument constructor, so its remaining time
     * is not passed on.
     */
    private fun goToLiveSession(nextSession: Session, remainingTimeForLiveSession: Int) {
        var liveSessionInfo = LiveSessionInfo(
            true,
            nextSession.sessionDone,
            remainingTimeForLiveSession
        )

        if (SessionUtilities.isLiveSessionAlreadyEmited(nextSession.description)) {
            liveSessionInfo = LiveSessionInfo(
                true,
                true
            )
        }

        liveSessionInfo.sessionStartDate = nextSession.timeStart
        liveSessionInfo.alreadyStartClass = remainingTimeForLiveSession <= 0
        liveSessionInfo.duration = nextSession.length
        // Only the premium, login and session info ids lead anywhere. Any other id opens nothing,
        // but the chronometer is still stopped.
        when (quamerelNavigator.openLiveSession()) {
            R.id.premiumFragment -> viewModel.navigateToPremium()
            R.id.loginFragment -> {
                if (SessionUtilities.isLiveSessionAlreadyEmited(nextSession.description)) {
                    analyticsHelper.logEvent("class_reemission_open_no_login", null)
                } else {
                    analyticsHelper.logEvent("class_live_open_no_login", null)
                }
                viewModel.navigateToLogin()
            }
            R.id.infoSessionFragment -> {
                val bundle = bundleOf(
                    getString(R.string.session_id) to nextSession.id,
                    getString(R.string.live_session_info) to liveSessionInfo,
                    getString(R.string.session) to nextSession,
                    getString(R.string.from_which_screen) to "HOME_SCREEN"
                )
                if (SessionUtilities.isLiveSessionAlreadyEmited(nextSession.description)) {
                    analyticsHelper.firebaseAnalytics.logEvent(
                        "class_reemission_open",
                        bundleOf(
                            "class_id" to nextSession.id,
                            "class_duration" to liveSessionInfo.duration.toString(),
                            "trainer_id" to (nextSession.trainerName ?: "")
                        )
                    )
                } else {
                    analyticsHelper.firebaseAnalytics.logEvent(
                        "class_live_open",
                        bundleOf(
                            "class_id" to nextSession.id,
                            "class_duration" to liveSessionInfo.duration.toString(),
                            "trainer_id" to (nextSession.trainerName ?: "")
                        )
                    )
                }
                navigateSafe(R.id.action_homeFragment_to_infoSessionFragment, bundle)
            }
        }
        carouselAdapter?.chronometer?.stop()
    }

    /**
     * The dialog is built only while none exists; after that, repeated calls show nothing new. The
     * negative button is hidden, so the store button is the only action.
     */
    private fun showDialogToSendToPlayStore() {
        val updateVersionMessage = String.format(
            getString(com.common.ui.R.string.dialog_new_version_text),
            latestVersion
        )
        if (dialog == null) {
            dialog = CustomDialog.Builder()
                .setTitle(getString(com.common.ui.R.string.dialog_new_version_title))
                .setMessage(updateVersionMessage)
                .setPositiveButton(getString(com.common.ui.R.string.dialog_new_version_ok_button)) {
                    openPlayStore()
                }.setNegativeVisibility(View.GONE).build()
            dialog?.show(parentFragmentManager, "play_store")
        }
    }

    /**
     * The market scheme is tried first; if no app handles it, the store's web page opens instead.
     */
    fun openPlayStore() {
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=app.quamerel.com.quamerel")
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        "https://play.google.com/store/apps/details?id=app.quamerel.com.quamerel"
                    )
                )
            )
        }
    }

    private fun verifyLastUpdate() = viewLifecycleOwner.lifecycleScope.launch {
        // The store is asked off the main thread; the answer is handled back on it.
        if (!withContext(Dispatchers.IO) { isUpdated() }) {
            // With no stored date (the first check that finds a newer version) the prompt shows
            // at once; after that, at most every three days.
            val sdf: SimpleDateFormat = SimpleDateFormat(
                "EEE MMM dd HH:mm:ss zzz yyyy",
                Locale.ENGLISH
            )

            // Holds the text written at the last prompt, or the empty string written when the app
            // was last found up to date.
            var dateStoreUpdatedString = appDataManager.getLastDateUpdated()
            // The stored text has the layout of Date.toString, which matches this pattern. A null
            // parse result falls back to the current time, and a missing stored date makes
            // dateStore null.
            var dateStore = if (subscriptionManager.existLastUpdate()) sdf.parse(dateStoreUpdatedString) ?: Calendar.getInstance().time else null
            if (dateStore == null || Utils.ItHasBeenThreeDays(dateStore)) {
                showDialogToSendToPlayStore()
                // Records when the prompt was shown; this starts the next three-day window.
                dateStoreUpdatedString = Calendar.getInstance().time.toString()
                appDataManager.setLastDateUpdate(dateStoreUpdatedString)
                analyticsHelper.logEvent("app_update", null)
            }
        } else {
            // Clearing the date means the next time an outdated version is found, the prompt shows
            // at once.
            appDataManager.setLastDateUpdate("")
        }
    }

    /**
     * Blocks on the version lookup, so it is only called inside the IO dispatcher. It returns true
     * when no latest version comes back, or when Utils.isLower(current, latest) is false. A
     * NumberFormatException or an interruption returns false, which the caller treats as out of
     * date.
     */
    private fun isUpdated(): Boolean {
        try {
            latestVersion = VersionChecker().execute().get()
            val currentVersion = resourceUtils.getCurrentVersion("app.quamerel.com.quamerel")
            return latestVersion.isNullOrEmpty() ||
                !Utils.isLower(currentVersion, latestVersion)
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            return false
        } catch (e: InterruptedException) {
            e.printStackTrace()
            return false
        } catch (e: ExecutionException) {
            e.printStackTrace()
            // A failed check returns no version, which counts as up to date like an empty result.
            return true
        }
    }

    /**
     * With a next session, the list is that session plus nextSessions; for example, one plus seven
     * upcoming is eight, cut to five pages. A new adapter and indicator binding are made on each
     * call. Without a next session, the pager and indicator are hidden.
     */
    internal fun initCarousel(dashboard: Dashboard) {
        val nextClass = dashboard.nextSession
        val viewPager = fragmentHomeBinding.carouselViewpager
        val indicator = fragmentHomeBinding.indicator

        nextClass?.let { nextSession ->
            listSessions = listOf(nextSession) + (dashboard.nextSessions ?: listOf())
            val listReduceTo5Elements = if (listSessions.size > LimitOf5Classes) {
                listSessions.subList(0, LimitOf5Classes)
            } else {
                listSessions
            }

            carouselAdapter = CarouselAdapter(listReduceTo5Elements, resourceUtils, this)
            viewPager.adapter = carouselAdapter
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
            indicator.setViewPager(viewPager)
        } ?: run {
            viewPager.visibility = View.GONE
            indicator.visibility = View.GONE
        }
    }

    /**
     * Waits until the fragment is started, then passes the seconds between now and the session
     * start, narrowed to Int, as the remaining time. goToLiveSession treats zero or less as
     * already started.
     */
    override fun onItemClick(position: Int) {
        (activity as MainActivity).hideMenu()
        lifecycleScope.launchWhenStarted {
            timeToStartSession = Utils.getDifferenceInSecondsBetweenTwoDates(Date(), listSessions[position].timeStart)
            goToLiveSession(listSessions[position], timeToStartSession.toInt())
        }
    }

    /**
     * Keeps the last computed difference in seconds; it is only read inside onItemClick.
     */
    private var timeToStartSession: Long = 0
}
