/*
 * Displays a class header: it inflates a tablet or mobile layout into itself, then shows energy,
 * calories and distance. Exit and mirror icon clicks are passed to the listener set by
 * addListener. The class and exercise time setters only store their values.
 */
package com.galrodex.treadmillclass

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.selranex.treadmillclass.R
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils

import kotlin.math.roundToInt

class TreadmillClassTracingComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private var exerciceStart: Float? = null
    private var exerciceEnd: Float? = null
    private var classTime: Float? = null
    private var listener: TreadmillClassTracingListener? = null

    /**
     * The fields above are initialized before this block, so listener is already null when the
     * handlers are attached. The handlers read it only at click time.
     */
    init {

        if (ResourceUtils.isTablet(context)) {
            View.inflate(context, R.layout.treadmill_class_header_tracing_layout_tablet, this)
        } else {
            View.inflate(context, R.layout.treadmill_class_header_tracing_layout_mobile, this)
        }
        setListeners()
    }


    private fun setListeners() {
        findViewById<AppCompatImageView>(R.id.exit_image).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                listener?.onExitClick()
            }
        })

        findViewById<AppCompatImageView>(R.id.mirror_image).setOnClickListener(object : OnClickListener {
            override fun onClick(v: View) {
                listener?.onMirrorClick()
            }
        })
    }

    fun addListener(listener: TreadmillClassTracingListener) {
        this@TreadmillClassTracingComponent.listener = listener
    }

    fun setClassTime(classTime: Float) {
        this.classTime = classTime
    }

    fun setExerciceTime(exerciceStart: Float, exerciceEnd: Float) {
        this.exerciceStart = exerciceStart
        this.exerciceEnd = exerciceEnd
    }

    fun setEnergy(energy: Double) {
        // roundToInt rounds ties upward, so 12.5 shows 13, and it throws IllegalArgumentException
        // for NaN.
        this.findViewById<AppCompatTextView>(R.id.energy_value).text = energy.roundToInt().toString()
    }

    /**
     * These setters dereference findViewById directly, so the chosen layout needs energy_value,
     * calories_value and distance_value, or the call throws.
     */
    fun setCalories(calories: Int) {
        this.findViewById<AppCompatTextView>(R.id.calories_value).text = calories.toString()
    }

    fun setDistance(distance: Double) {
        this.findViewById<AppCompatTextView>(R.id.distance_value).text = Utils.displayAsTwoDecimal(distance)
    }


    /**
     * This interface is separate from the one nested in TreadmillBasicClassTracingComponent, so a
     * listener written for one component does not fit the other.
     */
    interface TreadmillClassTracingListener {
        fun onExitClick()
        fun onMirrorClick()
    }
}
