/*
 * Hosts the app's navigation graph and surrounds it with a toolbar, a phone bottom bar, an
 * expandable profile menu and a progress overlay, and it also starts the Bluetooth LE module once
 * location permission and services allow. Startup in onCreate fixes the orientation from the
 * tablet check, asks the session view model for subscription and profiles, and then wires
 * observers and click listeners. Every menu or tab action goes through getNavigation or the
 * navigate helpers, and these collapse the menu first. Profile selection is written to the view
 * model's userData, to sessionManager and to the toolbar together. Permission and Bluetooth
 * results come back through the activity callbacks, which call initBLEModule again.
 */
package com.quamerel.app

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager

import app.quamerel.com.quamerel.NavGraphDirections
import app.quamerel.com.quamerel.R

import com.lorvitix.connectsensors.viewmodel.UIDisplayType
import com.common.network.exceptions.BaseException
import com.common.network.exceptions.FreeSubscriptionException
import com.common.network.exceptions.NotAuthenticatedException
import com.common.network.loadUrlNoCache
import com.common.ui.isVisible
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.app.common.FirebaseConfig
import com.quamerel.app.common.dialog.DialogData
import com.quamerel.app.feature.bike.trainning.ui.FreeTrainingFragment
import com.quamerel.app.feature.common.selectsport.quamerelModalities
import com.quamerel.app.feature.profile.ProfileAdapter
import com.quamerel.app.feature.profile.ProfileValidator
import com.quamerel.app.ui.SessionViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.base.FailureManager
import com.quamerel.app.ui.base.Injector
import com.quamerel.app.ui.base.ProgressManager
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.app.utils.ActivityUtils
import com.quamerel.bluetoothmodule.bluetooth.core.BLEDeviceManager
import com.quamerel.entities.request.SessionData
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.Session
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.AnimationUtils
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.observe

import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.coroutines.flow.collect

import org.koin.android.ext.android.inject

/**
 * Serves as its own ProgressManager and FailureManager through the Injector properties below. Its
 * click listeners, observers and navigation helpers share the menu state, the selected profile and
 * the tab indicators.
 */
class MainActivity : AppCompatActivity(), ProgressManager, FailureManager, Injector, INavigation {
    /**
     * Each `by inject` dependency is resolved by Koin on first access, not at construction.
     */
    private val resourceUtils by inject<ResourceUtils>()
    internal val sessionManager by inject<SessionManager>()
    private val subscriptionManager by inject<SubscriptionManager>()
    private val analyticsHelper by inject<AnalyticsHelper>()
    private val navigator by inject<Navigator>()
    private val sportManager by inject<SportManager>()
    /**
     * The profile observer publishes the active profile to userData, and openFreeTrainingFragment
     * checks the profile through this view model.
     */
    internal val sessionViewModel: SessionViewModel by inject()
    /**
     * Holds whichever CustomDialog was built last, either the logout dialog or the location
     * dialog.
     */
    private var dialog: CustomDialog? = null
    private var hasPhysicButtons: Boolean = false

    // True while the menu is collapsed: the next toggle expands it (the menu starts hidden).
    private val menuVisibility = MutableLiveData(true)
    /**
     * The adapter is given userProfileList with the current profile removed, so the menu lists
     * only the profiles the user can switch to.
     */
    private var profileAdapter = ProfileAdapter("", ProfileValidator())

    /**
     * Full profile list from the last API emission. The adapter gets filtered copies of it, never
     * this list itself.
     */
    private var userProfileList = java.util.ArrayList<Profile>()
    private var userProfile: Profile? = null
    /**
     * Set only on tablets, and it stops showBottomBar from ever making the bottom bar visible
     * there.
     */
    private var dontShowBottomBar: Boolean = false
    /**
     * One-shot permit set by setCurrentTabHome(true). It lets a tap on the home tab navigate even
     * while the home indicator is already showing, and the tap then clears it.
     */
    private var homeClick: Boolean = false

    companion object {
        const val CALENDAR_HELPER_PERMISSION_REQUEST_CODE = 99
        /**
         * Request code for the system Bluetooth enable prompt, matched again in onActivityResult.
         */
        private var REQUEST_ENABLE_BT = 1000
        private var REQUEST_LOCATION_PERMISSION = 2020
        var canHideBottomNavigationBar = true
        /**
         * These two flags live in the companion object, so they outlast a single activity instance
         * and keep the Bluetooth and location prompts from repeating for as long as the process
         * lives.
         */
        private var bluetoothToActivateAsked: Boolean = false
        private var locationToActivateAsked: Boolean = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A MAIN/LAUNCHER intent reaching an activity that is not its task's root means the app
        // was launched again while its task already exists. Finishing at once brings the existing
        // task forward instead of stacking a second copy of the activity.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent.action
        ) {
            finish()
            return
        }

        // Tablets are locked to landscape and get the toolbar tabs with no bottom bar. Phones
        // follow the sensor within portrait.
        if (resourceUtils.isTablet()) {
            @SuppressLint("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            dontShowBottomBar = true
        } else {
            @SuppressLint("SourceLockedOrientationActivity")
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

        // Loading starts before the layout is inflated. setObservers runs only after
        // setContentView, because the profile observer writes to views such as profilesRecycler.
        sessionViewModel.checkSubscription()
        sessionViewModel.getProfiles()
        setContentView(R.layout.activity_main)
        // The toolbar must be installed as the support action bar before setupToolbar changes its
        // navigation icon.
        setSupportActionBar(quamerel_portrait_toolbar)
        setObservers()
        setupToolbar()
        loadMenu()
        setupToolbarListeners()
        subscribeToNavEvents()

        // Keeps the screen awake while this activity's window is visible.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val host: NavHostFragment? =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        host?.navController?.let { navController ->
            navController.navInflater.inflate(R.navigation.nav_graph).apply {
                if (savedInstanceState == null) {
                    this.startDestination = R.id.homeFragment
                }
            }
        }
        analyticsHelper.logEvent("first_open", null)
        FirebaseConfig.build(this)
    }

    private fun setObservers() {
        // Each profiles emission refreshes the toolbar from the stored profile image, name and
        // subscription, rebuilds the menu list and re-registers the click listener.
        observe(this, sessionViewModel.responseProfiles) { apiProfiles ->
            setSubscriptionTypeAndProfileImage()
            setProfilesList(apiProfiles)
            setProfileListeners()
        }
        // The extra observers run only once the activity has reached the CREATED state, and are
        // suspended below it.
        lifecycleScope.launchWhenCreated {
            MainActivitySetObserversLambda(this@MainActivity).observe()
        }
    }

    private fun setProfilesList(apiProfiles: List<Profile>) {
        // Age is worked out here from dateBirth for each profile, before the list is stored or
        // shown, so the age saved on selection is current.
        apiProfiles.forEach { profile ->
            profile.age = with(Utils) { profile.dateBirth.getAge() }
        }
        // When a profile ID is stored, the matching profile becomes the active one. If no profile
        // in the new list has that ID, userProfile keeps its earlier value.
        if (sessionManager.getProfileID().isNotEmpty()) {
            sessionViewModel.updateCurrentProfiles(apiProfiles.toMutableList() as java.util.ArrayList<Profile>)
            val currentProfile = apiProfiles.find { sessionManager.getProfileID() == it.id }
            currentProfile?.let {
                userProfile = it
                sessionViewModel.userData.value = it
            }
        } else {
            sessionViewModel.updateCurrentProfiles(apiProfiles.toMutableList() as java.util.ArrayList<Profile>)
        }

        userProfileList.clear()
        userProfileList.addAll(apiProfiles)

        // Layout manager and adapter are reassigned on every emission. The adapter is told it is
        // shown from the menu, and whether the subscription is the bike type.
        profilesRecycler.layoutManager = LinearLayoutManager(this)
        profileAdapter.fromMenu(true)
        updateProfileList(userProfile, userProfileList)
        profileAdapter.setProfileIsPremium(subscriptionManager.isSubscriptionTypeBike())
        profilesRecycler.adapter = profileAdapter
        profileAdapter.notifyDataSetChanged()
    }

    private fun setProfileListeners() {
        profileAdapter.setOnClickListener(object : ProfileAdapter.OnClickProfileListener {
            // Tapping a profile makes it the active one. It is stored in the view model and in
            // sessionManager, with "" or 0F standing in for null fields. The menu then collapses
            // and the list is rebuilt without the new selection.
            override fun onClickProfile(profile: Profile?) {
                userProfile = profile
                sessionViewModel.userData.value = userProfile
                sessionManager.setProfileID(profile?.id ?: "")
                sessionManager.setProfileImage(userProfile?.photo ?: "")
                sessionManager.setProfileName(userProfile?.name ?: "")
                sessionManager.setProfileAge(userProfile?.age?.toFloat() ?: 0F)
                menuVisibility.value = AnimationUtils.collapse(menu)
                updateProfileList(userProfile, userProfileList)
                setProfileImageAndName(userProfile?.photo ?: "", userProfile?.name ?: "")
            }

            override fun onClickEditIconProfile(profile: Profile?) {
            }
        })
    }

    /**
     * Takes the current profile out of profileList before passing it on, so the active profile
     * never appears among the menu entries.
     */
    fun updateProfileList(
        currentProfile: Profile?,
        profileList: ArrayList<Profile>
    ) {
        profileAdapter.updateProfiles(removeCurrentProfile(currentProfile, profileList))
        profileAdapter.notifyDataSetChanged()
    }

    private fun setSubscriptionTypeAndProfileImage() {
        setProfileImageAndName(sessionManager.getProfileImage(), sessionManager.getProfileName())
        setSubscriptionTypeLabel()
    }

    /**
     * The greeting is hidden for a blank name. The photo is loaded through loadUrlNoCache, with
     * ic_profile passed along with it.
     */
    private fun setProfileImageAndName(profileImageName: String, profileName: String) {
        toolbar_user_greeting.text = (getString(R.string.topbar_name_text,profileName))
        toolbar_user_greeting.isVisible(!profileName.isNullOrBlank())
        toolbar_portrait_photo.loadUrlNoCache(profileImageName, R.drawable.ic_profile)
    }

    /**
     * Shown only for a logged-in session. Subscription types 1 and 2 get the blue gradient
     * background and all other values get the transparent one, the same 1/2 test the statistics
     * button uses.
     */
    internal fun setSubscriptionTypeLabel() {
        toolbar_subscription_type.visibility =
            if (sessionManager.isLogged()) VISIBLE else GONE
        toolbar_subscription_type.text = subscriptionManager.managementSubscriptionType()
        toolbar_subscription_type.background =
            getDrawable(if (sessionManager.getSubscriptionType() == 1 || sessionManager.getSubscriptionType() == 2) {
                R.drawable.background_button_blue_gradient
            } else {
                R.drawable.background_button_transparent_white
            })
    }

    /**
     * Runs at startup and again after logout. The setOnClickListener calls in setTabsClick replace
     * the earlier listeners rather than adding to them.
     */
    private fun setupToolbar() {
        quamerel_portrait_toolbar?.setNavigationIcon(null)
        calendar_button.isVisible(true)
        setCurrentSport()
        setTabsClick()
    }

    fun setCurrentSport() {
        setTabletToolbarItems()
        // If either the stored modality or the stored type is blank, both are set to "CYCLING"
        // through sportManager before the icons are chosen.
        if(sessionManager.getSportModality().isBlank()||sessionManager.getSportType().isBlank()){
            sportManager.updateCurrentModality(
                    "CYCLING"
            )
            sportManager.updateCurrentType("CYCLING")
        }
        // Gives -1 when the stored modality is not one of quamerelModalities(). The three sport
        // icons are then left as they were.
        val index = quamerelModalities().map { it.modality }.indexOf(sessionManager.getSportModality())

        if (index != -1) {
            // The left and right icons are the previous and next modalities, wrapping around the
            // list. For example, with three modalities and index 0, the left icon is (0-1+3)%3 = 2
            // and the right icon is (0+1)%3 = 1.
            toolbar_left_sport_icon?.setImageResource(quamerelModalities()[(index-1+ quamerelModalities().size)% quamerelModalities().size].resource)
            toolbar_current_sport_icon?.setImageResource(quamerelModalities()[index].resource)
            toolbar_right_sport_icon?.setImageResource(quamerelModalities()[(index+1)% quamerelModalities().size].resource)
        }
    }

    /**
     * Sets which scenic and free-training tabs are shown. For a sport without that feature,
     * tablets hide the toolbar copy and phones hide the bottom bar copy, and the other copy is
     * left alone. For a sport that has it, all four views are shown.
     */
    private fun setTabletToolbarItems() {
        if (resourceUtils.isTablet() && sportManager.currentSportHasNotScenic()) {
            toolbar_scenic.isVisible(false)
            toolbar_clases_divider.isVisible(false)
        } else if (sportManager.currentSportHasNotScenic()) {
            bottom_bar_scenic.isVisible(false)
            bottom_bar_clases_divider.isVisible(false)
        } else {
            toolbar_scenic.isVisible(true)
            toolbar_clases_divider.isVisible(true)
            bottom_bar_scenic.isVisible(true)
            bottom_bar_clases_divider.isVisible(true)
        }

        if (resourceUtils.isTablet() && sportManager.currentSportHasNotFreeTraining()) {
            toolbar_free_training.isVisible(false)
            toolbar_scenic_divider.isVisible(false)
        } else if (sportManager.currentSportHasNotFreeTraining()) {
            bottom_bar_free_training.isVisible(false)
            bottom_bar_scenic_divider.isVisible(false)
        } else {
            toolbar_free_training.isVisible(true)
            toolbar_scenic_divider.isVisible(true)
            bottom_bar_free_training.isVisible(true)
            bottom_bar_scenic_divider.isVisible(true)
        }
    }

    /**
     * The tab setters below keep the toolbar and the bottom bar in step, with at most one
     * indicator showing in each. The click listeners read these indicators to decide whether a tap
     * should navigate.
     */
    fun setCurrentTabScenic() {
        setCurrentToolbarTabScenic()
        setCurrentBottomBarTabScenic()
    }

    private fun setCurrentToolbarTabScenic() {
        toolbar_clases_indicator.isVisible(false)
        toolbar_scenic_indicator.isVisible(true)
        toolbar_free_training_indicator.isVisible(false)
    }

    private fun setCurrentBottomBarTabScenic() {
        bottom_bar_clases_indicator.isVisible(false)
        bottom_bar_scenic_indicator.isVisible(true)
        bottom_bar_free_training_indicator.isVisible(false)
    }

    /**
     * Passing true arms homeClick, so the next home-tab tap navigates even though the home
     * indicator is then visible.
     */
    fun setCurrentTabHome(canClick: Boolean = false) {
        homeClick = canClick
        setCurrentToolbarTabHome()
        setCurrentBottomBarTabHome()
    }

    private fun setCurrentToolbarTabHome() {
        toolbar_clases_indicator.isVisible(true)
        toolbar_scenic_indicator.isVisible(false)
        toolbar_free_training_indicator.isVisible(false)
    }

    private fun setCurrentBottomBarTabHome() {
        bottom_bar_clases_indicator.isVisible(true)
        bottom_bar_scenic_indicator.isVisible(false)
        bottom_bar_free_training_indicator.isVisible(false)
    }

    fun setCurrentTabFreeTraining() {
        setCurrentTabToolbarFreeTraining()
        setCurrentBottomBarFreeTraining()
    }

    private fun setCurrentTabToolbarFreeTraining() {
        toolbar_clases_indicator.isVisible(false)
        toolbar_scenic_indicator.isVisible(false)
        toolbar_free_training_indicator.isVisible(true)
    }

    private fun setCurrentBottomBarFreeTraining() {
        bottom_bar_clases_indicator.isVisible(false)
        bottom_bar_scenic_indicator.isVisible(false)
        bottom_bar_free_training_indicator.isVisible(true)
    }

    fun setNoCurrentTab() {
        setNoCurrentToolbarTab()
        setNoCurrentBottomBarTab()
    }

    private fun setNoCurrentToolbarTab() {
        toolbar_clases_indicator.isVisible(false)
        toolbar_scenic_indicator.isVisible(false)
        toolbar_free_training_indicator.isVisible(false)
    }

    private fun setNoCurrentBottomBarTab() {
        bottom_bar_clases_indicator.isVisible(false)
        bottom_bar_scenic_indicator.isVisible(false)
        bottom_bar_free_training_indicator.isVisible(false)
    }

    private fun setTabsClick() {
        toolbar_clases.setOnClickListener {
            // The test reduces to homeClick being set or the home indicator not showing. A tap on
            // the already-selected home tab is therefore ignored unless homeClick was armed, and
            // any tap that navigates disarms it.
            if (homeClick || (!homeClick && toolbar_clases_indicator.visibility != VISIBLE)) {
                homeClick = false
                getNavigation(R.id.homeFragment)
            }
        }
        bottom_bar_clases.setOnClickListener {
            if (homeClick || (!homeClick && bottom_bar_clases_indicator.visibility != VISIBLE)) {
                homeClick = false
                getNavigation(R.id.homeFragment)
            }
        }
        toolbar_scenic.setOnClickListener {
            // The scenic tab navigates only when it is not already the current tab. The
            // free-training tabs have no such check.
            if (toolbar_scenic_indicator.visibility != VISIBLE) {
                openScenicFragment()
            }
        }
        bottom_bar_scenic.setOnClickListener {
            if (bottom_bar_scenic_indicator.visibility != VISIBLE) {
                openScenicFragment()
            }
        }
        toolbar_free_training.setOnClickListener {
            openFreeTrainingFragment()
        }
        bottom_bar_free_training.setOnClickListener {
            openFreeTrainingFragment()
        }
    }

    /**
     * The menu is collapsed first. A session that is not logged in goes to login. A logged-in user
     * with no profile gets Utils.turnOnBT and an explanatory dialog. Only a logged-in user with a
     * profile goes on to the permission check.
     */
    private fun openFreeTrainingFragment() {
        hideMenu()
        if (sessionManager.isLogged()) {
            if (sessionViewModel.isProfileAvailable()) {
                checkPermisionsAndNavigateToFreeSession()
            } else {
                Utils.turnOnBT()
                AlertDialog.Builder(this)
                    .setMessage(R.string.home_screen_not_profile_data)
                    .setPositiveButton(R.string.ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .create()
                    .show()
            }
        } else {
            getNavigation(R.id.loginFragment)
        }
    }

    private fun checkPermisionsAndNavigateToFreeSession() {
        // Without the permissions, only the ActivityUtils dialog is shown and nothing navigates,
        // so the user must tap the tab again after granting them.
        if (!ActivityUtils.permissionsGranted(this)) {
            ActivityUtils.showAskForLocationPermissionDialog(this)
        } else {
            analyticsHelper.logEvent("free_training_open", null)
            // Navigation needs a valid user, a static BaseFragment.userProfile and a non-null
            // userData value. If the first two hold but userData is null, nothing happens at all,
            // and there is no redirect to login.
            if (sessionViewModel.isValidUser() && BaseFragment.userProfile != null) {
                sessionViewModel.userData.value?.let { profile->
                    BaseFragment.userProfile?.let { currentUserProfile ->
                        navigator.goTo(
                                NavGraphDirections.navToSessionFreeFragment(
                                        currentUserProfile,
                                        UIDisplayType.NONE,
                                        LiveSessionInfo(),
                                        profile.toUser(),
                                        ""
                                )
                        )
                    }
                }
            } else {
                getNavigation(R.id.loginFragment)
            }
        }
    }

    private fun openScenicFragment() {
        // Logged straight through firebaseAnalytics with a class_id parameter, not through the
        // logEvent helper the other screens use.
        analyticsHelper.firebaseAnalytics.logEvent(
            "class_scenic_open",
            bundleOf(Pair("class_id", ""))
        )
        getNavigation(R.id.scenicFragment)
    }

    /*region Toolbar manage*/
    fun hideActionBar() {
        // Hides the toolbar view, and also hides the framework action bar when there is one.
        quamerel_portrait_toolbar?.visibility = GONE
        val actionBar = actionBar
        actionBar?.hide()
    }

    fun showActionBar() {
        quamerel_portrait_toolbar?.visibility = VISIBLE
        val actionBar = actionBar
        actionBar?.show()
    }

    fun hideBottomBar() {
        bottom_bar_include?.visibility = GONE
    }

    fun showBottomBar() {
        // On tablets dontShowBottomBar is set, so the bottom bar stays in whatever state the
        // layout gave it.
        if (!dontShowBottomBar) {
            bottom_bar_include?.visibility = VISIBLE
        }
    }

    /**
     * A false state means the menu is expanded, so only then is the collapse animation run. Its
     * result becomes the new state, and an already collapsed menu is left untouched.
     */
    fun hideMenu() {
        if (menuVisibility.value == false) {
            menuVisibility.value = AnimationUtils.collapse(menu)

        }
    }

    private fun setupToolbarListeners() {
        // Logged-out users go to login. Subscription types 1 and 2 open statistics, and every
        // other type is sent to the premium screen.
        statistics_button.setOnClickListener {
            hideMenu()
            if (sessionManager.isLogged()) {
                if (sessionManager.getSubscriptionType() == 1 || sessionManager.getSubscriptionType() == 2) {
                    getNavigation(R.id.statisticsFragment)
                } else {
                    getNavigation(R.id.premiumFragment)
                }
            } else {
                getNavigation(R.id.loginFragment)
            }
        }

        calendar_button.setOnClickListener {
            hideMenu()
            getNavigation(R.id.calendarFragment)
        }

        // Collapses the menu without checking its state, then opens sport selection. getNavigation
        // calls hideMenu again on the new state.
        toolbar_sports_layout.setOnClickListener {
            menuVisibility.value = AnimationUtils.collapse(menu)
            getNavigation(R.id.selectSportFragment)
        }

        // The profile area and the more-options icon share one behaviour: they toggle the menu
        // when logged in and go to login otherwise.
        toolbar_profile_button_layout.setOnClickListener {
            checkIfLoggedAndNav()
        }

        toolbar_more_options_icon.setOnClickListener {
            checkIfLoggedAndNav()
        }
    }

    private fun checkIfLoggedAndNav() {
        if (sessionManager.isLogged()) {
            setMenuVisibility()
        } else {
            getNavigation(R.id.loginFragment)
        }
    }

    /**
     * Flips the menu using the stored state: true runs expand and false runs collapse, and the
     * animation's return value is stored as the new state. A null value leaves everything
     * unchanged.
     */
    private fun setMenuVisibility() {
        menuVisibility.value?.let {
            menuVisibility.value = if (it) {
                AnimationUtils.expand(menu)
            } else {
                AnimationUtils.collapse(menu)
            }
        }
    }

    /**
     * Keeps every entry whose id differs from the current profile's. For example, ids A, B, C with
     * B current give A, C, and every duplicate of B is dropped as well. With a null current
     * profile, the comparison is against a null id.
     */
    private fun removeCurrentProfile(
        currentProfile: Profile?,
        profileList: List<Profile>
    ): java.util.ArrayList<Profile> {
        val newProfileList = java.util.ArrayList<Profile>()
        profileList.forEach {
            if (it.id != currentProfile?.id) {
                newProfileList.add(it)
            }
        }
        return newProfileList
    }

    /*endregion*/
    /*region Nav Events*/
    private fun subscribeToNavEvents() {
        // Navigation requests published on navigator.directions are collected only while the
        // activity is at least STARTED, and collection pauses when it stops.
        val directions = navigator.directions
        lifecycleScope.launchWhenStarted {
            MainActivityNavEventsLambda(directions, this@MainActivity).observe()
        }
    }

    /**
     * The isFinishing guard keeps a dialog destination from being pushed onto a controller whose
     * activity is closing.
     */
    internal fun openDialog(data: DialogData) {
        if (isFinishing) return
        findNavController(R.id.nav_host_fragment).navigate(
            NavGraphDirections.openDialog(
                data
            )
        )
    }

    internal fun navigateExclusive(route: NavDirections) {
        if (isFinishing) return
        hideMenu()
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // popUpTo SplashFragment, not inclusive, clears every destination above the splash screen
        // before navigating, so Back from the new screen returns to the splash destination rather
        // than to the screens in between. If the splash screen is not on the back stack, the pop
        // does nothing.
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.SplashFragment, false).build()
        navController.navigate(route, navOptions)
    }

    /**
     * Same as the NavDirections overload, but for a raw destination id plus an optional argument
     * bundle.
     */
    internal fun navigateExclusive(direction: Int, bundle: Bundle?) {
        if (isFinishing) return
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        hideMenu()
        val navOptions = NavOptions.Builder().setPopUpTo(R.id.SplashFragment, false).build()
        navController.navigate(direction, bundle, navOptions)
    }

    /**
     * Plain navigation that keeps the back stack, guarded against a finishing activity and closing
     * the menu first.
     */
    internal fun navigateTo(route: NavDirections) {
        if (isFinishing) return
        hideMenu()
        Navigation.findNavController(this, R.id.nav_host_fragment).navigate(route)
    }

    internal fun navigateTo(direction: Int, bundle: Bundle?) {
        if (isFinishing) return
        hideMenu()
        Navigation.findNavController(this, R.id.nav_host_fragment).navigate(direction, bundle)
    }

    /**
     * Collapses the menu and then defers to the activity's default Back handling. There is no
     * isFinishing guard here.
     */
    internal fun navigateBack() {
        hideMenu()
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        super.onBackPressed()
    }

    /**
     * The BLE module starts only when every requested permission was granted. A cancelled request
     * arrives with an empty grantResults and is ignored.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Location granted, asked here (2020) or by ActivityUtils (1000, 1001), starts the BLE module.
        if (requestCode in listOf(REQUEST_LOCATION_PERMISSION, 1000, 1001) && grantResults.isNotEmpty() &&
            grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            initBLEModule()
        }
    }

    /**
     * A declined or cancelled prompt returns a result other than RESULT_OK and leaves the module
     * unstarted until initBLEModule is called again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Bluetooth switched on from the system prompt: the module start goes on from there.
        if (requestCode == REQUEST_ENABLE_BT && resultCode == RESULT_OK) initBLEModule()
    }

    /*endregion*/
    /*region Fragment manage */
    override fun onResume() {
        super.onResume()
        // Read again on every resume, since the physical-button check can differ after
        // configuration or device changes.
        hasPhysicButtons = resourceUtils.hasPhysicalButtons()
    }
    /*endregion*/
    /*region Progress*/
    override fun showProgress() {
        // The overlay is shown over the nav host, and its touch listener returns true, which
        // consumes every touch.
        progress?.visibility = VISIBLE
        // Block touches on the content behind the progress overlay
        progress?.setOnTouchListener { _, _ -> true }
    }

    override fun hideProgress() {
        progress?.visibility = GONE
    }
    /*endregion*/
    /*region Menu*/
    /**
     * Add menu action listeners and enable boxing option
     */
    private fun loadMenu() {
        activateBoxingFlag()

        profilesButton?.setOnClickListener {
            getNavigation(R.id.selectProfileFragment)
            analyticsHelper.logEvent("profile_admin_open", null)
        }
        changePasswordButton?.setOnClickListener {
            getNavigation(R.id.changePasswordFragment)
            analyticsHelper.logEvent("password_change_open", null)
        }
        ECGSensorButton?.setOnClickListener {
            // Opens the connect-sensors screen in ECG mode. Apart from the display type, every
            // argument is an empty default: "", a new SessionData, false and a new
            // LiveSessionInfo.
            hideMenu()
            // "FREE_SCREEN" is passed only when the last fragment registered with the nav host's
            // child fragment manager is a FreeTrainingFragment.
            val navHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
            val currentDisplayType = if (navHost?.childFragmentManager?.fragments?.lastOrNull() is FreeTrainingFragment) {
                "FREE_SCREEN"
            } else {
                ""
            }
            navigator.goTo(
                    NavGraphDirections.navToConnectSensorsFragment(
                        currentDisplayType,
                        "",
                        SessionData(),
                        false,
                        LiveSessionInfo(),
                        UIDisplayType.ECG_SENSOR
                    )
            )
        }
        termsButton?.setOnClickListener {
            getNavigation(R.id.termsFragment)
            analyticsHelper.logEvent("terms_privacy_open_menu", null)
        }
        logoutButton?.setOnClickListener {
            doLogout()
        }
        premiumButton?.text = getString(R.string.common_subscription_text)
        // The premium and devices entries navigate only while the menu view can be found.
        premiumButton?.setOnClickListener {
            if (menu != null) {
                getNavigation(R.id.premiumFragment)
                analyticsHelper.logEvent("subscription_open", null)
            }
        }
        devicesButton.setOnClickListener {
            if (menu != null) {
                getNavigation(R.id.devicesFragment)
            }
        }
    }

    private fun doLogout() {
        // The menu state is stored on opening the dialog. Both buttons collapse the menu again
        // without updating menuVisibility.
        menuVisibility.value = AnimationUtils.collapse(menu)
        CustomDialog.Builder()
            .setTitle(getString(R.string.dialog_logout_title))
            .setMessage(getString(R.string.dialog_logout_subtitle))
            .setNegativeButton(getString(R.string.common_button_no)) {
                AnimationUtils.collapse(menu)
            }
            .setPositiveButton(getString(R.string.common_button_yes)) {
                AnimationUtils.collapse(menu)
                // Yes logs the logout with the session's email before the profile data is wiped.
                // The order matters, because deleteProfileInfo clears what sessionManager returns.
                analyticsHelper.firebaseAnalytics.logEvent(
                    "logout",
                    bundleOf(Pair("email", sessionManager.getEmail()))
                )
                analyticsHelper.logEvent("app_clear_data",null)
                deleteProfileInfo()
                getNavigation(R.id.loginFragment)
            }
            .build()
            .also {
                dialog = it
            }
            ?.show(supportFragmentManager, "log_out")
    }

    /**
     * Central dispatch for destination ids. Most go straight to the NavController by id, while
     * login and profile selection go through navigator.goTo with directions and false flags. Any
     * id not listed here makes the navigator go back.
     */
    private fun getNavigation(navDirection: Int) {
        hideMenu()
        when (navDirection) {
            R.id.ECGFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.ECGFragment)
            R.id.calendarFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.calendarFragment)
            R.id.changePasswordFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.changePasswordFragment)
            R.id.devicesFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.devicesFragment)
            R.id.homeFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.homeFragment)
            R.id.loginFragment -> this.navigator.goTo(
                    NavGraphDirections.navToLogin(false)
            )
            R.id.premiumFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.premiumFragment)
            R.id.scenicFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.scenicFragment)
            R.id.selectProfileFragment -> this.navigator.goTo(
                    NavGraphDirections.navToSelectProfile(false,false)
            )
            R.id.selectSportFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.selectSportFragment)
            R.id.statisticsFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.statisticsFragment)
            R.id.termsFragment -> this.findNavController(R.id.nav_host_fragment)
                .navigate(R.id.termsFragment)
            else -> navigator.back()
        }
    }

    /**
     * Makes the ECG sensor menu entry visible, with no condition attached.
     */
    private fun activateBoxingFlag() {
        ECGSensorButton.visibility = VISIBLE
    }

    /**
     * Clears user data in the view model and the subscription manager first, then resets the local
     * profile state and the adapter. After that the toolbar is repainted from what sessionManager
     * returns, with the greeting hidden whatever the name, and setupToolbar redoes the sport
     * icons, tab visibility and tab listeners.
     */
    fun deleteProfileInfo() {
        sessionViewModel.removeAllUserInfo()
        subscriptionManager.deleteUserInfo()
        userProfile = null
        userProfileList.clear()
        profileAdapter.updateProfiles(userProfileList)
        setProfileImageAndName(sessionManager.getProfileImage(), sessionManager.getProfileName())
        toolbar_user_greeting.isVisible(false)
        setSubscriptionTypeLabel()
        setupToolbar()
    }

    /**
     * Both Injector properties return this activity, so fragments reach its progress overlay and
     * error handling through them.
     */
    override val failureManager: FailureManager get() {
        return this
    }

    override val progressManager: ProgressManager get() {
        return this
    }

    /**
     * A free-subscription failure resets the stored renewal date to 0. An authentication failure
     * is dropped without any message, and every other BaseException is shown as a long toast with
     * its localized text.
     */
    override fun manageFailureResult(throwable: BaseException) {
        when (throwable) {
            is FreeSubscriptionException -> {
                sessionManager.setRenewalDate(0)
            }
            is NotAuthenticatedException -> {
                //The user not be authenticated anymore
            }
            else -> {
                Toast.makeText(
                    this,
                    throwable.getLocalizedMessage(this),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Returns a destination id and does not navigate. A logged-in user whose current type is not
     * 1, 2 or 3 gets the premium screen, so type 0 gives premiumFragment. Everyone else, including
     * logged-out users, gets infoSessionFragment.
     */
    override fun openLiveSession(session: Session, liveSessionInfo: LiveSessionInfo): Int {
        if (sessionManager.isLogged()) {
            val currentType = subscriptionManager.getCurrentType()
            if (currentType != 1 && currentType != 2 && currentType != 3) {
                return R.id.premiumFragment
            }
        }
        return R.id.infoSessionFragment
    }

    /*endregion*/


    /*region Utils*/

    /**
     * Hide status and bottom navigation bar
     */
    fun hideStatusAndBottomNavigationBar() {
        window.decorView
        // Immersive sticky hides the status and navigation bars, which come back only briefly
        // after a swipe from the edge. The LAYOUT flags keep content laid out as if the bars were
        // never there, so hiding and showing them does not resize it.
        window.decorView?.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
    }

    /**
     * Show status and bottom navigation bar
     */
    fun showBottomNavigationBar() {
        // Setting SYSTEM_UI_FLAG_VISIBLE clears all the flags set above, so both bars return and
        // the layout goes back to normal.
        this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
    }

    /**
     * Opens the wireless display settings, falling back to the cast settings, looking for cast devices
     */
    fun castToChromecast() {
        try {
            // An ActivityNotFoundException here means no activity handles that settings action,
            // and the cast settings screen is tried next. If that fails as well, for any reason, a
            // toast says the device is not supported.
            startActivity(Intent("android.settings.WIFI_DISPLAY_SETTINGS"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            try {
                startActivity(Intent(Settings.ACTION_CAST_SETTINGS))
            } catch (e: Exception) {
                Toast.makeText(
                    applicationContext,
                    "Device not supported",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * From Marshmallow on, location is a runtime permission. With it granted, BLE starts. With a
     * rationale due, the explanation dialog comes first, and otherwise the permission is requested
     * directly. Older versions grant it at install, so BLE starts at once.
     */
    fun checkLocationPermission() {
        if (Utils.isAboveMarshmallow()) {
            if (resourceUtils.isLocationPermissionEnabled()) {
                initBLEModule()
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                displayRationale()
            } else {
                requestLocationPermission()
            }
        } else {
            initBLEModule()
        }
    }

    fun initBLEModule() {
        //Init BLE module
        if (BLEDeviceManager.init(this)) {
            bluetoothToActivateAsked = BLEDeviceManager.isEnabled()
            val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
            // With Bluetooth on but the GPS provider off, the location dialog is shown at most
            // once per process.
            if (bluetoothToActivateAsked && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationToActivateAsked) {
                locationToActivateAsked = true
                showLocationDialog()
            }
            // The Bluetooth prompt's result comes back through onActivityResult. On RESULT_OK,
            // initBLEModule runs again, now finds Bluetooth on, and can go on to the location
            // check.
            if (!BLEDeviceManager.isEnabled() && !bluetoothToActivateAsked) {
                bluetoothToActivateAsked = true
                openEnableBleSettings()
            }
        }
    }

    fun openEnableBleSettings() {
        // The result arrives in onActivityResult tagged with REQUEST_ENABLE_BT.
        startActivityForResult(
            Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE),
            REQUEST_ENABLE_BT
        )
    }

    /**
     * The activate button opens the system location settings. Nothing in the shown code checks the
     * provider again when the user returns.
     */
    fun showLocationDialog() {
        dialog = CustomDialog.Builder()
            .setTitle(resourceUtils.getStringFromResource(R.string.dialog_location_enabled_title))
            .setMessage(resourceUtils.getStringFromResource(R.string.dialog_location_enabled_body))
            .setNegativeVisibility(View.GONE)
            .setPositiveButton(resourceUtils.getStringFromResource(R.string.common_button_activate)) {
                startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(resourceUtils.getStringFromResource(R.string.common_button_cancel)) {
            }
            .setCancelable(false)
            .build()
        dialog?.show(supportFragmentManager, "activate_location_dialog")
    }

    /**
     * Only coarse location is requested. The answer comes back in onRequestPermissionsResult with
     * REQUEST_LOCATION_PERMISSION.
     */
    fun requestLocationPermission() {
        ActivityCompat.requestPermissions(
            this,
            arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
            REQUEST_LOCATION_PERMISSION
        )
    }

    /**
     * OK requests the permission again, while Cancel only dismisses the dialog, so the BLE module
     * stays unstarted.
     */
    fun displayRationale() {
        AlertDialog.Builder(this)
            .setMessage(resourceUtils.getStringFromResource(R.string.location_permission_disabled))
            .setPositiveButton(resourceUtils.getStringFromResource(R.string.ok),
                object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        requestLocationPermission()
                    }
                })
            .setNegativeButton(resourceUtils.getStringFromResource(R.string.common_button_cancel)) { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    /**
     * Makes the first of the view model's current profiles the active one everywhere: in userData,
     * in the static BaseFragment.userProfile and in sessionManager. The list must not be empty,
     * because first() throws on an empty list. A null LiveData value instead stores "" and 0F.
     */
    fun updateProfileInfo() {
        sessionViewModel.userData.value = sessionViewModel.currentProfiles().value?.first()
        BaseFragment.userProfile = sessionViewModel.currentProfiles().value?.first()
        sessionManager.setProfileID(BaseFragment.userProfile?.id ?: "")
        sessionManager.setProfileName(BaseFragment.userProfile?.name ?: "")
        sessionManager.setProfileAge(BaseFragment.userProfile?.age?.toFloat() ?: 0F)
        sessionManager.setProfileImage(BaseFragment.userProfile?.photo ?: "")
    }
    /*endregion*/
}
