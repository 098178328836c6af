/*
 * Shows a dialog with distance, speed, power and calories, plus an optional name, location and
 * photo. newInstance packs the four numbers into the fragment arguments, and onCreate reads them
 * back. onResume sizes the window, wires the close button and writes everything into the views.
 * Name, location and photo arrive only through setInfo, so it must be called before the dialog
 * resumes. Closing restores immersive full screen in two cases: through the close button, or by
 * cancelling while the visible fragment matches setFragmentName.
 */
package com.galrodex.treadmillclass

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment

import com.bumptech.glide.Glide
import com.common.ui.ImageViewCircle
import com.selranex.treadmillclass.R
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils
import com.quamerel.utils.extensions.currentNameVisibleFragment

import java.io.Serializable

class TreadmillClassDialog : DialogFragment() {

    private var distance: Double? = null
    private var speed: Double? = null
    private var power: Double? = null
    private var calories: Int? = null
    private var name: String? = null
    private var location: String? = null
    private var photo: String? = null
    private var fragmentName = ""

    /**
     * Serializable so it can go into the arguments bundle; build forwards to newInstance.
     */
    class Builder() : Serializable {
        fun build(distance: Double?, speed: Double?, power: Double?, calories: Int?): TreadmillClassDialog {
            return newInstance(this, distance, speed, power, calories)
        }
    }


    companion object {
        private const val DISTANCE = "DISTANCE"
        private const val SPEED = "SPEED"
        private const val POWER = "POWER"
        private const val CALORIES = "CALORIES"

        fun newInstance(builder: Builder, distance: Double?, speed: Double?, power: Double?, calories: Int?): TreadmillClassDialog {
            val treadmillClassDialog = TreadmillClassDialog()
            treadmillClassDialog.arguments = bundleOf("builder" to builder, DISTANCE to distance,
                SPEED to speed, POWER to power, CALORIES to calories)
            return treadmillClassDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bundle.getDouble and getInt return 0 for a missing or null entry. These fields are
        // therefore never null afterwards, and setData shows zeros rather than leaving a label
        // untouched.
        arguments?.let { bundle ->
            distance = bundle.getDouble(DISTANCE)
            speed = bundle.getDouble(SPEED)
            power = bundle.getDouble(POWER)
            calories = bundle.getInt(CALORIES)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Chooses the tablet or mobile layout; onResume dereferences root_layout and close_btn in
        // either one.
        return inflater.inflate(if (ResourceUtils.isTablet(requireContext())) R.layout.dialog_fragmet_treadmill_others_statistics else R.layout.dialog_fragmet_treadmill_others_statistics_mobile, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Running here repeats the setup each time the dialog comes back to the foreground, after
        // its view exists. Nothing happens when the dialog has no window.
        dialog?.window?.let { window: Window ->
            val params = window.attributes
            // Tablet asks for 500 by 380 and mobile for 350 by 300, each converted by
            // Utils.fromPaddingToPx against the root layout. The window adopts them only once the
            // params are assigned back.
            if (ResourceUtils.isTablet(requireContext())) {
                params.width = Utils.fromPaddingToPx(requireView().findViewById<LinearLayoutCompat>(R.id.root_layout), 500)
                params.height = Utils.fromPaddingToPx(requireView().findViewById<LinearLayoutCompat>(R.id.root_layout), 380)
            } else {
                params.width = Utils.fromPaddingToPx(requireView().findViewById<LinearLayoutCompat>(R.id.root_layout), 350)
                params.height = Utils.fromPaddingToPx(requireView().findViewById<LinearLayoutCompat>(R.id.root_layout), 300)
            }
            window.attributes = params

            // The bars are re-hidden here because dismiss does not go through onCancel.
            requireView().findViewById<AppCompatImageView>(R.id.close_btn).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    this@TreadmillClassDialog.hideStatusAndBottomNavigationBar()
                    dismiss()
                }

            })
            setData(distance, speed, power, calories)
            name?.let {
                requireView().findViewById<AppCompatTextView>(R.id.userName).text = it
            }
            location?.let {
                requireView().findViewById<AppCompatTextView>(R.id.userLocation).text = it
            }
            // An empty photo string is skipped; otherwise Glide loads it into the circular user
            // photo.
            photo?.let {
                if (it.isNotEmpty()) {
                    Glide.with(requireView().findViewById<ImageViewCircle>(R.id.userPhoto)).load(it).into(requireView().findViewById<ImageViewCircle>(R.id.userPhoto))
                }
            }
        }
    }

    /**
     * Public so values can be refreshed while the dialog shows. requireView throws before
     * onCreateView or after the view is destroyed. A null argument leaves its label as it was.
     */
    fun setData(distance: Double?, speed: Double?, power: Double?, calories: Int?) {
        distance?.let {
            requireView().findViewById<AppCompatTextView>(R.id.userDistance)?.text = Utils.displayAsTwoDecimal(it)
        }
        speed?.let {
            requireView().findViewById<AppCompatTextView>(R.id.userSpeed)?.text = Utils.displayAsTwoDecimal(it)
        }
        power?.let {
            requireView().findViewById<AppCompatTextView>(R.id.userPower)?.text = Utils.displayAsTwoDecimal(it)
        }
        calories?.let {
            requireView().findViewById<AppCompatTextView>(R.id.userCalories)?.text = it.toString()
        }
    }

    fun setInfo(name: String?, location: String?, photo: String?) {
        this.name = name
        this.location = location
        this.photo = photo
    }

    fun setFragmentName(name: String) {
        fragmentName = name
    }

    /**
     * Runs on back press or an outside touch. fragmentName defaults to empty, so without
     * setFragmentName the bars are re-hidden only when currentNameVisibleFragment returns an empty
     * name.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (currentNameVisibleFragment(this) == fragmentName) {
            hideStatusAndBottomNavigationBar()
        }
    }

    private fun hideStatusAndBottomNavigationBar() {
        activity?.window?.decorView
        activity?.window?.let {
            // Immersive sticky keeps status and navigation bars hidden, and a swipe reveals them
            // only briefly. The layout flags keep content laid out as if the bars were absent.
            it.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
    }
}
