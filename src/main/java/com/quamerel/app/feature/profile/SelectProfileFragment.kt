/*
 * Shows the user's profiles as a list and lets them pick one or open one for editing, with the
 * action and bottom bars hidden. Picking a profile writes it into the session view model and
 * session manager, then goes to the session info screen when a session came in the arguments, or
 * home otherwise. When arriving from login or edition with exactly one profile, it enters that
 * profile directly; otherwise it sets up the create-profile button by subscription type and goes
 * to profile creation when there are no profiles. Location updates are requested on resume, if
 * permissions are granted, and removed on pause. Back presses are refused while no profile exists.
 */
package com.quamerel.app.feature.profile

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import app.quamerel.com.quamerel.R
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.quamerel.app.MainActivity
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.utils.ActivityUtils
import com.quamerel.entities.response.Profile
import com.quamerel.entities.response.Session
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe

import org.koin.android.ext.android.inject

/**
 * The fragment keeps the arrival flags, the optional session and the adapter as state;
 * onViewCreated fills them and the listeners and back handling read them later.
 */
class SelectProfileFragment : BaseFragment(R.layout.fragment_select_profile) {

    private var isFromLogin = false
    private var isFromEdition = false
    private var session: Session? = null
    private var profileValidator: ProfileValidator = ProfileValidator()
    /**
     * Placeholder adapter that onViewCreated replaces before the RecyclerView gets it.
     */
    private var profileAdapter: ProfileAdapter = ProfileAdapter("", ProfileValidator())
    private val fusedLocationClient: FusedLocationProviderClient by inject()
    /**
     * The callback only passes availability to super and handles no location results itself.
     */
    private val locationCallback: LocationCallback = object : LocationCallback() {
        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            super.onLocationAvailability(locationAvailability)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).apply {
            hideActionBar()
            hideBottomBar()
        }
        // Runs after onViewCreated, so each emission updates the adapter chosen there; a null list
        // becomes an empty one, and the bike-subscription check is passed on every update.
        observe(this, sessionViewModel.currentProfiles()) {
            profileAdapter.updateProfiles(it ?: arrayListOf())
            profileAdapter.setProfileIsPremium(subscriptionManager.isSubscriptionTypeBike())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The flags and session come from the navigation arguments, keyed by string resources, and
        // are read before any code that depends on them; a missing flag defaults to false.
        isFromLogin = arguments?.getBoolean(getString(R.string.from_login), false) as Boolean
        isFromEdition = arguments?.getBoolean(getString(R.string.from_edition), false) as Boolean
        session = arguments?.getSerializable(getString(R.string.session)) as Session?
        super.onViewCreated(view, savedInstanceState)
        // Snapshots taken at view creation, used only to choose the profile id the adapter is
        // built with and to decide on auto-entry.
        val currentProfile = sessionViewModel.userData.value
        val profiles =
            sessionViewModel.currentProfiles().value?.toList()
        initHeader()
        // The id comes from the current profile if there is one, else from the only profile when
        // the list has exactly one entry, else it is empty; for example, with no current profile
        // and profiles [p1] it is "p1", and with [p1, p2] it is "".
        profileAdapter = currentProfile?.let {
            ProfileAdapter(it.id ?: "", profileValidator)
        } ?: profiles?.let {
            if (!it.isNullOrEmpty() && it.size <= 1) {
                ProfileAdapter(it[0].id?:"", profileValidator)
            } else {
                ProfileAdapter("", profileValidator)
            }
        } ?: ProfileAdapter("", profileValidator)
        profileAdapter.setOnClickListener(object : ProfileAdapter.OnClickProfileListener {
            override fun onClickProfile(profile: Profile?) {
                // The missing fields of a null profile become an empty string or 0 in the session
                // manager, and the analytics event is logged before navigation.
                userProfile = profile
                sessionViewModel.userData.value = profile
                sessionManager.profileID = profile?.id ?: ""
                sessionManager.profileName = profile?.name ?: ""
                sessionManager.profileAge = profile?.age?.toFloat() ?: 0F
                sessionManager.profileImage = profile?.photo ?: ""
                analyticsHelper.logEvent("profile_change", null)

                // Whether a session argument was received decides the destination: session info
                // with the session and its id, or home.
                if (session != null) {
                    val sessionBundle = bundleOf(
                        resourceUtils.getStringFromResource(R.string.session) to session,
                        resourceUtils.getStringFromResource(R.string.session_id) to (session?.id ?: "")
                    )
                    // userData was just set to the clicked profile, so the toast shows only when
                    // that profile is null.
                    if (sessionViewModel.userData.value != null) {
                        navigateSafe(
                            this@SelectProfileFragment,
                            R.id.action_selectProfileFragment_to_infoSessionFragment,
                            sessionBundle
                        )
                    } else {
                        Toast.makeText(
                            requireContext(), resourceUtils.getStringFromResource(
                                com.common.ui.R.string.select_profile_no_profile_selected
                            ),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    navigateSafe(
                        this@SelectProfileFragment,
                        SelectProfileFragmentDirections.actionSelectProfileFragmentToHomeFragment()
                    )
                }
            }

            // Editing selects the profile in the view model and stores its id only, leaving name,
            // age and photo untouched, then opens the profile screen with edit_mode true.
            override fun onClickEditIconProfile(profile: Profile?) {
                sessionViewModel.userData.value = profile
                sessionManager.profileID = profile?.id ?: ""
                val bundle =
                    bundleOf(resourceUtils.getStringFromResource(R.string.edit_mode) to true)
                navigateSafe(
                    this@SelectProfileFragment,
                    R.id.action_selectProfileFragment_to_profileFragment,
                    bundle
                )
            }
        })

        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = profileAdapter
        // The close button is wired only when a profile is already selected and the user did not
        // come from login; otherwise it keeps its layout visibility.
        if (sessionViewModel.userData.value != null && !isFromLogin) {
            requireView().findViewById<AppCompatImageView>(R.id.closeButton).visibility = View.VISIBLE
            requireView().findViewById<AppCompatImageView>(R.id.closeButton).setOnClickListener {
                onBackPressed()
            }
        }
        // Called last because it may navigate away and relies on the flags and the header views
        // being ready.
        setProfileAndNavigate(profiles)
    }

    /**
     * If the user has only one profile and comes from login or edition, that profile is entered directly.
     * Otherwise the create-profile button is set up according to the subscription type.
     */
    private fun setProfileAndNavigate(usersProfileList: List<Profile>?) {
        // Auto-entry needs exactly one profile and arrival from login or edition; a list of two or
        // a plain visit falls through to the button setup.
        if (usersProfileList != null && usersProfileList.size == 1 && (isFromLogin || isFromEdition)) {
            sessionViewModel.userData.value = sessionViewModel.getFirstProfile()
            sessionManager.profileID = sessionViewModel.getFirstProfile()?.id ?: ""
            navigateSafe(
                this,
                SelectProfileFragmentDirections.actionSelectProfileFragmentToHomeFragment()
            )
        } else {
            // Types 0 and 1 get the free/basic rules and 2 and 3 the bike rules; any other value
            // leaves the button untouched.
            when (subscriptionManager.getCurrentType()) {
                0, 1 -> manageFreeAndBasicSubscription()
                2, 3 -> manageBikeSubscription()
            }
            // With no profiles at all, the user is sent straight to creation (edit_mode false)
            // after the button setup.
            if (sessionViewModel.notExistProfile()) {
                navigateSafe(
                    this,
                    R.id.action_selectProfileFragment_to_profileFragment,
                    bundleOf(
                        resourceUtils.getStringFromResource(R.string.edit_mode) to false
                    )
                )
            }
        }
    }

    /**
     * Manage bike subscription: hides the create-profile button above four profiles,
     * otherwise it opens profile creation
     */
    private fun manageBikeSubscription() {
        // The button is hidden only above four profiles while profiles exist; for example, five
        // profiles hide it, and four keep it opening creation.
        if ((sessionViewModel.currentProfiles().value?.size ?: 0) > 4 && !sessionViewModel.notExistProfile()) {
            requireView().findViewById<AppCompatButton>(R.id.buttonCreateProfile).visibility = View.GONE
        } else {
            requireView().findViewById<AppCompatButton>(R.id.buttonCreateProfile).setOnClickListener {
                val bundle =
                    bundleOf(resourceUtils.getStringFromResource(R.string.edit_mode) to false)
                navigateSafe(
                    this,
                    R.id.action_selectProfileFragment_to_profileFragment,
                    bundle
                )
            }
        }
    }

    /**
     * Manage free or basic subscription
     * NOTE: Only a single profile can be created.
     */
    private fun manageFreeAndBasicSubscription() {
        // Hiding first and re-showing below keeps the order meaningful: one or more profiles hide
        // the button, and the no-profile check can make it visible again.
        if ((sessionViewModel.currentProfiles().value?.size ?: 0) >= 1) {
            requireView().findViewById<AppCompatButton>(R.id.buttonCreateProfile).visibility = View.GONE
        }

        // With no profiles, the button is made visible and opens creation with edit_mode false.
        if (sessionViewModel.notExistProfile()) {
            requireView().findViewById<AppCompatButton>(R.id.buttonCreateProfile).visibility =
                View.VISIBLE
            requireView().findViewById<AppCompatButton>(R.id.buttonCreateProfile)
                .setOnClickListener {
                    val bundle =
                        bundleOf(resourceUtils.getStringFromResource(R.string.edit_mode) to false)
                    navigateSafe(
                        this,
                        R.id.action_selectProfileFragment_to_profileFragment,
                        bundle
                    )
                }
        }
    }

    /**
     * Runs on every resume, so permissions are rechecked and location updates re-requested each
     * time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        (requireActivity() as MainActivity).hideProgress()
        askBluetoothPermissions()
    }

    private fun askBluetoothPermissions() {
        // Without the permissions it shows the request dialog and stops, so no location updates
        // are requested on this resume.
        if (!ActivityUtils.permissionsGranted(activity as MainActivity)) {
            ActivityUtils.showAskForLocationPermissionDialog(activity as MainActivity)
            return
        }
        (activity as? MainActivity)?.let {
            it.checkLocationPermission()

            // Updates are delivered on the current thread's looper to the callback above; onPause
            // removes them.
            fusedLocationClient.requestLocationUpdates(
                LocationRequest(),
                locationCallback,
                Looper.myLooper()
            )
        }
    }

    override fun onPause() {
        super.onPause()
        // Removing the callback and dismissing the permission dialog keeps neither active once the
        // screen is paused.
        fusedLocationClient.removeLocationUpdates(locationCallback)
        ActivityUtils.dismissDialog()
        // No profile has been selected yet
        if (sessionViewModel.userData.value == null) {
            if (!sessionViewModel.currentProfiles().value.isNullOrEmpty()) {
                (activity as? MainActivity)?.updateProfileInfo()
            }
        }
    }

    /**
     * Fills the shared header views with this screen's icons and title; it uses requireView, so it
     * must run after the view exists.
     */
    private fun initHeader() {
        requireView().findViewById<AppCompatImageView>(R.id.closeButton)
            .setImageResource(com.common.ui.R.drawable.cross_icon)
        requireView().findViewById<AppCompatImageView>(R.id.logo)
            .setImageResource(R.drawable.quamerel_logo)
        requireView().findViewById<AppCompatTextView>(R.id.title)
            .setText(com.common.ui.R.string.select_profile_title_text)
        requireView().findViewById<AppCompatImageView>(R.id.separator)
            .setImageResource(com.common.ui.R.drawable.separator)
    }

    /**
     * Always returns false, whether it shows a toast, navigates home or defers to the base back
     * handling.
     */
    override fun onBackPressed(): Boolean {
        if (sessionViewModel.notExistProfile()) {
            Toast.makeText(
                activity,
                resourceUtils.getStringFromResource(com.common.ui.R.string.common_error_no_profile),
                Toast.LENGTH_LONG
            ).show()
        } else {
            // Profiles exist but none is selected: the activity refreshes profile info before
            // leaving, going home when arriving from login.
            if (sessionViewModel.userData.value == null) {
                if (!sessionViewModel.currentProfiles().value.isNullOrEmpty()) {
                    (activity as? MainActivity)?.updateProfileInfo()
                    if (isFromLogin) {
                        navigateSafe(
                            this,
                            SelectProfileFragmentDirections.actionSelectProfileFragmentToHomeFragment()
                        )
                    } else {
                        super.onBackPressed()
                    }
                } else {
                    // The view model says profiles exist, yet the current list is empty, so the
                    // no-profile error is shown and the user stays.
                    Toast.makeText(
                        activity,
                        resourceUtils.getStringFromResource(com.common.ui.R.string.common_error_no_profile),
                        Toast.LENGTH_LONG
                    ).show()
                }
            } else {
                // A profile is already selected: arrival from login goes home, any other arrival
                // uses the base back handling.
                if (isFromLogin) {
                    navigateSafe(
                        this,
                        SelectProfileFragmentDirections.actionSelectProfileFragmentToHomeFragment()
                    )
                } else {
                    super.onBackPressed()
                }
            }
        }
        return false
    }
}
