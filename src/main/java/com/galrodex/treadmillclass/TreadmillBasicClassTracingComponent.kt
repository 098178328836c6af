/*
 * Displays a workout's progress in a compound view: it inflates a tablet or mobile layout into
 * itself, then fills two progress bars, two remaining-time labels and calorie, energy and distance
 * labels. Progress can be driven two ways. setClassTime and setExerciceTime store bounds that
 * setClassAndExerciceCurrentTime later combines with the current time. The two setLive methods
 * write ready-made values straight into the views instead. Exit and mirror icon clicks go to the
 * listener last passed to addListener.
 */
package com.galrodex.treadmillclass

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.selranex.treadmillclass.R
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils

class TreadmillBasicClassTracingComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    interface TreadmillClassTracingListener {
        fun onExitClick()
        fun onMirrorClick()
    }

    /**
     * Runs before the property initializers declared below it, so nothing here may read those
     * fields. The click handlers read listener only when a click happens.
     */
    init {
        if (ResourceUtils.isTablet(context)) {
            View.inflate(context, R.layout.treadmill_basic_subscription_class_tracing_layout, this)
        } else {
            View.inflate(context, R.layout.treadmill_basic_subscription_class_tracing_mobile_layout, this)
        }
        setListeners()
    }

    private var exerciceStart: Float? = null
    private var exerciceEnd: Float? = null
    private var classTime: Float? = null
    private var listener: TreadmillClassTracingListener? = null

    fun addListener(listener: TreadmillClassTracingListener) {
        this@TreadmillBasicClassTracingComponent.listener = listener
    }
    fun setClassTime(classTime: Float) {
        this.classTime = classTime
    }

    fun setExerciceTime(exerciceStart: Float?, exerciceEnd: Float?) {
        this.exerciceStart = exerciceStart
        this.exerciceEnd = exerciceEnd
    }

    /**
     * Nothing changes until setClassTime has been called, and the exercise bar and both labels
     * also need both exercise bounds. Example: with classTime 600, exercise 120 to 180 and current
     * 150, the class bar gets max 600 and progress 150 and the exercise bar gets 50. The class
     * label is built from 450 seconds and the exercise label from 30.
     */
    fun setClassAndExerciceCurrentTime(classCurrentTime: Float) {
        // Local copies let the compiler smart-cast these mutable fields to non-null.
        val exerciceStart = exerciceStart
        val exerciceEnd = exerciceEnd
        val classTime = classTime
        if (classTime != null) {
            // Max is set before progress because ProgressBar clamps progress to its current max.
            this.findViewById<ProgressBar>(R.id.class_progress_bar).max = classTime.toInt()
            this.findViewById<ProgressBar>(R.id.class_progress_bar).progress = classCurrentTime.toInt()
            // If exerciceStart equals exerciceEnd, the float division yields infinity or NaN,
            // which toInt turns into Int.MAX_VALUE or 0.
            if (exerciceStart != null && exerciceEnd != null) {
                // Remaining share of the current exercise, as a percentage
                this.findViewById<ProgressBar>(R.id.exercice_progress_bar).progress =
                    ((exerciceEnd - classCurrentTime) * 100 / (exerciceEnd - exerciceStart)).toInt()
                this.findViewById<AppCompatTextView>(R.id.class_remaining_text).text = "-" + Utils.secondsToStringTimePanelFormatMinutesSeconds(classTime - classCurrentTime)
                this.findViewById<AppCompatTextView>(R.id.exercice_remaining_text).text = "-" +
                        Utils.secondsToStringTimePanelFormatMinutesSeconds(exerciceEnd - classCurrentTime)
            }
        }
    }

    fun setLiveTotalRemainingTime(actualTime: Int, timeRemaining: Float, totalClassDuration: Int) {
        this.findViewById<AppCompatTextView>(R.id.class_remaining_text).text = "- " + Utils.secondsToStringTimePanelFormatMinutesSeconds(timeRemaining)
        this.findViewById<ProgressBar>(R.id.class_progress_bar).progress = actualTime
        this.findViewById<ProgressBar>(R.id.class_progress_bar).max = totalClassDuration
    }

    /**
     * The bar shows remaining seconds out of segmentDuration, so it empties as the segment runs:
     * 20 of 60 leaves it one third full.
     */
    fun setLiveExcerciseRemainingTime(remaininExcerciceTime: Int, segmentDuration: Int) {
        this.findViewById<AppCompatTextView>(R.id.exercice_remaining_text).text = "- " + Utils.secondsToStringTimePanelFormatMinutesSeconds(remaininExcerciceTime.toFloat())
        this.findViewById<ProgressBar>(R.id.exercice_progress_bar).progress = remaininExcerciceTime
        this.findViewById<ProgressBar>(R.id.exercice_progress_bar).max = segmentDuration
    }

    fun setCalories(calories: Int) {
        this.findViewById<AppCompatTextView>(R.id.calories_basic_subscription_value).text = calories.toString()
    }

    fun setEnergy(energy: Double) {
        // findViewById returns null when the inflated layout has no view with this id, and the
        // safe call then skips the update.
        findViewById<AppCompatTextView>(R.id.energy_value)?.text = Utils.displayAsOneDecimal(energy)
    }

    fun setDistance(distance: Double) {
        this.findViewById<AppCompatTextView>(R.id.distance_value)?.text = Utils.displayAsOneDecimal(distance)
    }

    /**
     * Both handlers look up listener at click time, so a click with no listener set does nothing.
     */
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
}
