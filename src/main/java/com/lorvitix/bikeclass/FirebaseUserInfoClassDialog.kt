/*
 * Shows another rider's profile and workout statistics in a dialog, in either a cycling or a
 * treadmill form. A Builder or the companion factories pack the metrics and the DialogType into
 * the fragment arguments, and onCreate unpacks them into both data holders. onCreateView inflates
 * a tablet or phone layout, and onViewCreated fills in the name, location and photo, which setInfo
 * must have stored before the view is created. onResume marks the dialog visible, sizes the
 * window, hides the rows that do not apply and pushes the matching data. After that, setData can
 * refresh the numbers until the dialog is dismissed.
 */
package com.lorvitix.bikeclass

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.lorvitix.bikeclass.databinding.DialogFragmetOthersStatisticsBasicBinding
import com.lorvitix.bikeclass.databinding.DialogFragmetOthersStatisticsBinding
import com.common.network.loadValidUrl
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.currentNameVisibleFragment
import java.io.Serializable

class FirebaseUserInfoClassDialog : DialogFragment() {
    // data binding layout
    private lateinit var tabletDialogBinding: DialogFragmetOthersStatisticsBinding
    /**
     * Only the binding for the layout that isTablet selects is ever initialized. Every access
     * checks isTablet again, because touching the other binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mobileDialogBinding: DialogFragmetOthersStatisticsBasicBinding

    /**
     * Becomes true in onResume and false in onDismiss; both setData overloads do nothing while it
     * is false.
     */
    private var isDialogVisible = false

    /**
     * Set only through setInfo and read once in onViewCreated, so later setInfo calls do not reach
     * an existing view.
     */
    private var name: String? = ""
    private var location: String? = ""
    private var photo: String? = ""
    /**
     * Both holders are built from the same arguments, but only the one matching dialogType is
     * displayed.
     */
    private var smartBikeDialogData: SmartBikeDialogData = SmartBikeDialogData()
    private var smartRunDialogData: SmartRunDialogData = SmartRunDialogData()

    // Control Visible fragment
    private var fragmentName: String = ""

    /**
     * Stays CYCLING when the arguments are absent or carry no DIALOG_TYPE.
     */
    private var dialogType: DialogType = DialogType.CYCLING

    companion object {
        private const val DIALOG_TYPE = "DIALOG_TYPE"
        private const val DISTANCE = "DISTANCE"
        private const val CADENCE = "CADENCE"
        private const val RESISTANCE = "RESISTANCE"
        private const val POWER = "POWER"
        private const val CALORIES = "CALORIES"
        private const val SPEED = "SPEED"

        /**
         * Cadence is stored as a Double and read back with getDouble().toInt(), so 85 goes in as
         * 85.0 and comes back as 85. The builder is placed in the arguments, but onCreate does not
         * read it back.
         */
        fun newSmartBikeDialogInstance(
            builder: Builder,
            smartBikeDialogData: SmartBikeDialogData,
            dialogType: DialogType
        ) =
            FirebaseUserInfoClassDialog().apply {
                arguments = bundleOf(
                    "builder" to builder,
                    DISTANCE to smartBikeDialogData.distance,
                    CADENCE to smartBikeDialogData.cadence.toDouble(),
                    POWER to smartBikeDialogData.power,
                    RESISTANCE to smartBikeDialogData.resistance,
                    CALORIES to smartBikeDialogData.calories,
                    DIALOG_TYPE to dialogType
                )
            }

        /**
         * No RESISTANCE or CADENCE is stored here, so onCreate fills the bike holder with 0 for
         * those keys and reads speed only from this variant.
         */
        fun newTreadmillDialogInstance(builder: Builder, smartRunDialogData: SmartRunDialogData, dialogType: DialogType) =
            FirebaseUserInfoClassDialog().apply {
                arguments = bundleOf(
                    "builder" to builder,
                    DISTANCE to smartRunDialogData.distance,
                    SPEED to smartRunDialogData.speed,
                    POWER to smartRunDialogData.power,
                    CALORIES to smartRunDialogData.calories,
                    DIALOG_TYPE to dialogType
                )
            }
    }

    /**
     * Has no state; it is Serializable so that it can sit in the argument Bundle. Each build
     * method fixes the type: a bike dialog is CYCLING and a treadmill dialog is RUNNING.
     */
    class Builder : Serializable {

        fun buildSmartBikeDialog(smartBikeDialogData: SmartBikeDialogData): FirebaseUserInfoClassDialog {
            return newSmartBikeDialogInstance(this, smartBikeDialogData, DialogType.CYCLING)
        }

        fun buildTreadmillDialog(smartRunDialogData: SmartRunDialogData): FirebaseUserInfoClassDialog {
            return newTreadmillDialogInstance(this, smartRunDialogData, DialogType.RUNNING)
        }
    }

    /**
     * Reads every key whichever type was built, and Bundle getters return 0 or 0.0 for missing
     * keys. A cycling dialog therefore gets speed 0.0 in its unused run holder, and the DISTANCE,
     * POWER and CALORIES values are shared by both holders.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            smartBikeDialogData = SmartBikeDialogData(
                it.getDouble(DISTANCE),
                it.getDouble(CADENCE).toInt(),
                it.getInt(RESISTANCE),
                it.getInt(POWER),
                it.getInt(CALORIES)
            )
            smartRunDialogData = SmartRunDialogData(
                it.getDouble(DISTANCE),
                it.getDouble(SPEED),
                it.getInt(POWER),
                it.getInt(CALORIES)
            )
            // The cast is to a nullable type, so a missing entry falls back to CYCLING instead of
            // throwing.
            dialogType = it.getSerializable(DIALOG_TYPE) as DialogType?
                ?: DialogType.CYCLING
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val context = requireContext()
        // The same isTablet check decides the layout here and which binding later code touches, so
        // the results must agree for the lifetime of the fragment.
        return if (ResourceUtils.isTablet(context)) {
            // Inflated with no parent and attachToRoot false; DialogFragment places the returned
            // root into its own dialog window.
            tabletDialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.dialog_fragmet_others_statistics,
                null,
                false
            )
            tabletDialogBinding.root
        } else {
            mobileDialogBinding = DataBindingUtil.inflate(
                LayoutInflater.from(getContext()),
                R.layout.dialog_fragmet_others_statistics_basic,
                null,
                false
            )
            mobileDialogBinding.root
        }
    }

    /**
     * Clearing the flag makes later setData calls from the caller no-ops once the dialog has gone.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        isDialogVisible = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        if (ResourceUtils.isTablet(context)) {
            setTabletListeners()
            tabletDialogBinding.apply {
                userName.text = name ?: ""
                userLocation.text = location ?: ""
                // profileImage is a binding variable; the photo string passes through loadValidUrl
                // before the layout uses it.
                profileImage = photo.loadValidUrl()
            }
        } else {
            setMobileListeners()
            mobileDialogBinding.apply {
                userName.text = name ?: ""
                userLocation.text = location ?: ""
                profileImage = photo.loadValidUrl()
            }
        }
    }

    /**
     * Sizes the window with Utils.fromPaddingToPx against root_layout: 500 by 380 on tablets and
     * 350 by 300 on phones. It then adjusts rows for the type. Cycling hides only the speed row
     * and its separator. Running shows speed and hides resistance, cadence and the distance and
     * power separators. Views are never reset, so each branch only changes the views it lists.
     */
    private fun drawUI() {
        // When the dialog or its window is null, neither sizing nor row visibility is applied.
        dialog?.window?.let {
            val attribute = it.attributes
            val context = requireContext()
            if (ResourceUtils.isTablet(context)) {
                attribute.width = Utils.fromPaddingToPx(
                    requireView().findViewById<LinearLayout>(R.id.root_layout), 500
                )
                attribute.height = Utils.fromPaddingToPx(
                    requireView().findViewById<LinearLayout>(R.id.root_layout), 380
                )
            } else {
                attribute.width = Utils.fromPaddingToPx(
                    requireView().findViewById<LinearLayout>(R.id.root_layout), 350
                )
                attribute.height = Utils.fromPaddingToPx(
                    requireView().findViewById<LinearLayout>(R.id.root_layout), 300
                )
            }
            // The window applies the changed width and height only when the attributes are
            // assigned back.
            it.attributes = attribute

            when (dialogType) {
                DialogType.CYCLING -> {
                    // Make cycling ui
                    if (ResourceUtils.isTablet(requireContext())) {
                        tabletDialogBinding.speedRootLayout.visibility = View.GONE
                        tabletDialogBinding.speedSeparator.visibility = View.GONE
                    } else {
                        mobileDialogBinding.speedRootLayout.visibility = View.GONE
                        mobileDialogBinding.speedSeparator.visibility = View.GONE
                    }
                }
                DialogType.RUNNING -> {
                    // Make treadmill ui
                    if (ResourceUtils.isTablet(requireContext())) {
                        tabletDialogBinding.speedRootLayout.visibility = View.VISIBLE
                        tabletDialogBinding.rootResistance.visibility = View.GONE
                        tabletDialogBinding.distanceSeparator.visibility = View.GONE
                        tabletDialogBinding.rootCadenceLayout.visibility = View.GONE
                        tabletDialogBinding.powerSeparator.visibility = View.GONE
                    } else {
                        mobileDialogBinding.speedRootLayout.visibility = View.VISIBLE
                        mobileDialogBinding.rootResistance.visibility = View.GONE
                        mobileDialogBinding.distanceSeparator.visibility = View.GONE
                        mobileDialogBinding.rootCadenceLayout.visibility = View.GONE
                        mobileDialogBinding.powerSeparator.visibility = View.GONE
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The flag must be set before setData, or the guard would drop this first fill. drawUI runs
     * first so the rows are arranged before values appear.
     */
    override fun onResume() {
        super.onResume()

        isDialogVisible = true
        drawUI()

        when (dialogType) {
            DialogType.CYCLING -> setData(smartBikeDialogData)
            DialogType.RUNNING -> setData(smartRunDialogData)
            else -> {}
        }
    }

    /**
     * Public so a caller can push live updates while the dialog is showing. A call before onResume
     * or after dismissal returns silently. Integers are shown as-is, so cadence 85 becomes "85",
     * and distance goes through displayAsTwoDecimal.
     */
    fun setData(smartBikeDialogData: SmartBikeDialogData) {
        if (!isDialogVisible) {
            return
        }

        val context = requireContext()
        if (ResourceUtils.isTablet(context)) {
            tabletDialogBinding.apply {
                userDistance.text = Utils.displayAsTwoDecimal(smartBikeDialogData.distance)
                userCadence.text = smartBikeDialogData.cadence.toString()
                userPower.text = smartBikeDialogData.power.toString()
                userResistance.text = smartBikeDialogData.resistance.toString()
                userCalories.text = smartBikeDialogData.calories.toString()
            }
        } else {
            mobileDialogBinding.apply {
                userDistance.text = Utils.displayAsTwoDecimal(smartBikeDialogData.distance)
                userCadence.text = smartBikeDialogData.cadence.toString()
                userPower.text = smartBikeDialogData.power.toString()
                userResistance.text = smartBikeDialogData.resistance.toString()
                userCalories.text = smartBikeDialogData.calories.toString()
            }
        }
    }

    /**
     * Fills only the fields the running layout keeps visible. Speed uses displayAsOneDecimal, and
     * the resistance and cadence views are left untouched.
     */
    fun setData(smartRunDialogData: SmartRunDialogData) {
        if (!isDialogVisible) {
            return
        }

        val context = requireContext()
        if (ResourceUtils.isTablet(context)) {
            tabletDialogBinding.apply {
                userDistance.text = Utils.displayAsTwoDecimal(smartRunDialogData.distance)
                userSpeed.text = Utils.displayAsOneDecimal(smartRunDialogData.speed)
                userPower.text = smartRunDialogData.power.toString()
                userCalories.text = smartRunDialogData.calories.toString()
            }
        } else {
            mobileDialogBinding.apply {
                userDistance.text = Utils.displayAsTwoDecimal(smartRunDialogData.distance)
                userSpeed.text = Utils.displayAsOneDecimal(smartRunDialogData.speed)
                userPower.text = smartRunDialogData.power.toString()
                userCalories.text = smartRunDialogData.calories.toString()
            }
        }
    }

    /**
     * Must run before onViewCreated, because the values are copied into the views only there; null
     * values show as empty text.
     */
    fun setInfo(name: String?, location: String?, photo: String?) {
        this.name = name
        this.location = location
        this.photo = photo
    }

    /**
     * Matched in onCancel against currentNameVisibleFragment, so that fullscreen is restored only
     * when the owning fragment is still on top.
     */
    fun setFragmentName(name: String) {
        fragmentName = name
    }

    /**
     * Covers back presses and touches outside the dialog. The close button calls dismiss, which
     * does not pass through here, and restores fullscreen on its own without the fragment-name
     * check.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        // Restore fullscreen only when the owning fragment is the visible one
        if (currentNameVisibleFragment() == fragmentName) {
            hideStatusAndBottomNavigationBar()
        }
    }

    /**
     * Puts the host activity back into sticky immersive mode with both system bars hidden. Nothing
     * happens if the fragment has no activity.
     */
    private fun hideStatusAndBottomNavigationBar() {
        activity?.window?.decorView
        activity?.window?.decorView?.systemUiVisibility =
            (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    // Set the content to appear under the system bars so that the
                    // content doesn't resize when the system bars hide and show.
                    or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    /**
     * The close button restores fullscreen before dismissing, and the dismissal then clears
     * isDialogVisible through onDismiss.
     */
    private fun setMobileListeners() {
        mobileDialogBinding.apply {
            closeBtn.setOnClickListener {
                hideStatusAndBottomNavigationBar()
                dismiss()
            }
        }
    }

    /**
     * Behaves the same as the phone close button but is bound through the tablet layout's binding.
     */
    private fun setTabletListeners() {
        tabletDialogBinding.apply {
            closeBtn.setOnClickListener {
                hideStatusAndBottomNavigationBar()
                dismiss()
            }
        }
    }
}
