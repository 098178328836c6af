/*
 * Base class for screens that pulls shared managers from Koin and wires each one to the host's
 * navigation, back handling and progress display. onAttach takes the host context as Injector and
 * INavigation when it implements them. onViewCreated then finds the NavController, registers a
 * back callback tied to the view lifecycle and hides progress through the injector. Every back
 * press goes through onBackPressed, which pops the navigation stack. Helpers show dialogs, relay
 * view-model events to MainActivity, set orientation and update a profile shared by all instances.
 */
package com.quamerel.app.ui.base

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.quamerel.com.quamerel.R
import com.common.ui.isVisible
import com.quamerel.app.INavigation
import com.quamerel.app.MainActivity
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.app.common.BaseViewModel
import com.quamerel.app.common.UIEventState
import com.quamerel.app.ui.SessionViewModel
import com.quamerel.app.ui.base.dialog.CustomDialog
import com.quamerel.app.ui.base.navigation.Navigator
import com.quamerel.app.utils.ActivityUtils
import com.quamerel.entities.response.Profile
import com.quamerel.storage.AppDataManager
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import com.quamerel.storage.SubscriptionManager
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe
import org.koin.android.ext.android.inject
import timber.log.Timber

open class BaseFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes), OnBackFragment {

    companion object {
        /**
         * Lives in the companion, so every fragment instance reads and changes the same profile.
         */
        var userProfile: Profile? = null
    }

    /**
     * Set to this in onAttach; the back callback calls onBackPressed through it, so a subclass
     * override is the one that runs.
     */
    var currentFragment: BaseFragment? = null
    /**
     * Dismissed and set to null in onPause.
     */
    var dialog: CustomDialog? = null

    /**
     * Assigned only when the host context implements Injector, yet onViewCreated reads it
     * unconditionally, so the host must implement it or that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var injector: Injector

    val resourceUtils: ResourceUtils by inject()
    val sessionManager: SessionManager by inject()
    val appDataManager: AppDataManager by inject()

    val sportManager: SportManager by inject()
    val analyticsHelper: AnalyticsHelper by inject()
    val subscriptionManager: SubscriptionManager by inject()
    val navigator: Navigator by inject()
    val sessionViewModel: SessionViewModel by inject()

    /**
     * Assigned only when the host context implements INavigation; reading it otherwise throws.
     */
    lateinit var navigationFragment: INavigation

    protected var menuIcon: Int = R.drawable.ic_profile

    protected var menuCollapsed = true

    var menuLocked = false
        protected set

    /**
     * Set in onViewCreated; onBackPressed checks isInitialized before using it.
     */
    lateinit var navController: NavController
        protected set


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.currentFragment = this
        if (context is Injector) {
            injector = context
        }
        if (context is INavigation) {
            navigationFragment = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        navController = Navigation.findNavController(view)
        // Enabled from the start and owned by viewLifecycleOwner, so it catches back presses only
        // while this view exists and is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                currentFragment?.onBackPressed()
            }
        })

        injector.progressManager.hideProgress()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ActivityUtils.setAnalytics(analyticsHelper)
    }

    fun clearAllFragments() {
        val backStackCount = parentFragmentManager.backStackEntryCount
        // The range is inclusive, so popBackStack is requested one more time than there are
        // entries: with 3 entries it is called 4 times.
        for (i in 0..backStackCount) {
            parentFragmentManager.popBackStack()
        }
    }

    fun changeOrientation(isLandscape: Boolean) {
        // Tablets always get sensor landscape; for example, isLandscape false on a tablet still
        // selects landscape.
        requireActivity().requestedOrientation = if (isLandscape || resourceUtils.isTablet()) {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        }

    }

    fun setVerticalOrientation() {
        // Uses the nullable activity, so it does nothing when the fragment is detached, whereas
        // changeOrientation would throw.
        this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
    }


    /**
     * Always reports the press as handled, even when the controller is not ready and only an error
     * is logged.
     */
    override fun onBackPressed(): Boolean {
        if (::navController.isInitialized) {
            navController.popBackStack()
        } else {
            Timber.e("Problem onBackPressed nav controller not initialized yet")
        }
        return true
    }


    /**
     * Matches by id. With a null currentProfile, each profile is compared against a null id, so
     * every profile with a non-null id is kept.
     */
    protected fun removeCurrentProfile(currentProfile: Profile?, profileList: List<Profile>): ArrayList<Profile> {
        val trimmedProfileList = ArrayList<Profile>()

        for (profile in profileList) {
            if (profile.id != currentProfile?.id) {
                trimmedProfileList.add(profile)
            }
        }

        return trimmedProfileList
    }

    /**
     * Activate the boxing flag
     */
    private fun activateBoxingFlag() {
        val boxingImageView = view?.findViewById<TextView>(R.id.ECGSensorButton)

        // Does nothing when the view has not been created or lacks this id.
        boxingImageView?.isVisible(true)
    }

    /**
     * Activate the device flag
     */
    private fun activateDevicesFlag() {
        val deviceFlagImageView = view?.findViewById<TextView>(R.id.devicesButton)

        deviceFlagImageView?.isVisible(true)
    }

    protected fun showMustBeLoggedMessage() {
        val alertDialog = AlertDialog.Builder(requireActivity())
            .setMessage(com.common.ui.R.string.common_need_logged_to_access)
            .setPositiveButton(com.common.ui.R.string.common_button_accept) { _: DialogInterface, _: Int -> }
            .create()
        alertDialog.show()
    }

    protected fun displayDialog(message: String, navigationAction: Int) {
        // The positive button navigates with the given action id through navigateSafe; the
        // negative button is hidden.
        CustomDialog.Builder()
            .setTitle(message)
            .setPositiveButton(resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok)) {
                this@BaseFragment.navigateSafe(navigationAction)
            }
            .setNegativeVisibility(View.GONE)
            .build().show(parentFragmentManager, "generic_dialog")
    }

    /**
     * Same single-button dialog, but the message is a string resource and the positive button runs
     * an empty action.
     */
    protected fun displayDialog(message: Int) {
        CustomDialog.Builder()
            .setTitle(resourceUtils.getStringFromResource(message))
            .setPositiveButton(resourceUtils.getStringFromResource(com.lorvitix.bikeclass.R.string.ok)) {

            }
            .setNegativeVisibility(View.GONE)
            .build().show(parentFragmentManager, "generic_dialog")
    }

    protected fun observeBaseEvents(viewModel: BaseViewModel<UIEventState>) {
        // The host activity must be MainActivity, or the cast throws. ToastError hides progress
        // before showing the toast, and events of any other type are ignored.
        observe(viewModel.events) { action ->
            if (action is UIEventState.Loading) {
                (requireActivity() as MainActivity).showProgress()
            } else if (action is UIEventState.CloseLoading) {
                (requireActivity() as MainActivity).hideProgress()
            } else if (action is UIEventState.ToastError) {
                (requireActivity() as MainActivity).hideProgress()
                Toast.makeText(requireContext(), action.errorMessage, Toast.LENGTH_LONG).show()
            } else if (action is UIEventState.Navigate) {
                this@BaseFragment.navigateSafe(action.direction)
            }
        }
    }

    protected fun logout() {
        (activity as? MainActivity)?.deleteProfileInfo()
    }

    override fun onPause() {
        super.onPause()
        this.dialog?.dismiss()
        // Cleared after dismissing, so a later pause does not dismiss the same dialog again.
        this.dialog = null
    }

    fun increaseTotalSessionInCurrentProfile() {
        // Nothing changes while no profile is stored.
        userProfile?.let {
            it.totalSessions++
        }
    }

    fun hideToolBars() {
        (activity as MainActivity).run {
            hideStatusAndBottomNavigationBar()
            hideBottomBar()
            hideActionBar()
        }
    }
}
