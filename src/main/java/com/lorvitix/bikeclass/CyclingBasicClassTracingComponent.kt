/*
 * Shows the header of a basic cycling class, with a class progress bar, an exercise progress bar,
 * their remaining-time labels, a calories value and exit and mirror buttons. There are two ways to
 * update the bars. setClassAndExerciceCurrentTime derives everything from one current time, using
 * the class length and exercise bounds stored earlier by setClassTime and setExerciceTime. The
 * setLive... methods take ready-made values and also set each bar's max. Taps on exit and mirror
 * go to the single listener given to addListener.
 */
package com.lorvitix.bikeclass

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils

class CyclingBasicClassTracingComponent(
    context: Context,
    attrs: AttributeSet
): LinearLayout(context, attrs) {

    interface ClassTracingListener {
        fun onExitClick()
        fun onMirrorClick()
    }

    //MODELS
    private var classTime: Float? = null
    private var exerciceStart: Float? = null
    private var exerciceEnd: Float? = null

    /**
     * This must be set through addListener before the first tap on exit or mirror, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var listener: ClassTracingListener

    init {
        // Picks the tablet layout when ResourceUtils.isTablet is true and the mobile layout
        // otherwise; both must contain every view id looked up below.
        View.inflate(context,
            R.layout.bike_basic_subscription_class_tracing_layout.takeIf { ResourceUtils.isTablet(context) } // tablet
                ?: R.layout.bike_basic_subscription_class_tracing_mobile_layout, // mobile
            this@CyclingBasicClassTracingComponent
        )
        // This runs after inflation so the buttons can be found. The click lambdas read listener
        // only when tapped, so addListener may come after construction.
        setListeners()
    }

    fun addListener(listener: ClassTracingListener) { this.listener = listener }

    fun setClassTime(classTime: Float) { this.classTime = classTime }

    fun setExerciceTime(exerciceStart: Float?, exerciceEnd: Float?) {
        this.exerciceStart = exerciceStart
        this.exerciceEnd = exerciceEnd
    }

    /**
     * Does nothing until setClassTime has been called. Only the class bar changes until both
     * exercise bounds are set, and the labels are also only written in that case.
     */
    fun setClassAndExerciceCurrentTime(classCurrentTime: Float) {
        val classTime = this.classTime
        classTime?.let {
            // Progress is elapsed time scaled by 1000 over the class length: a 600 s class at 300
            // s gives 500.
            findViewById<ProgressBar>(R.id.class_progress_bar).progress = ((classCurrentTime * 1000) / it).toInt()

            val exerciceStart = this.exerciceStart
            exerciceStart?.let {
                val finalExerciceEnd = this.exerciceEnd
                finalExerciceEnd?.let {
                    // Progress is the share of the exercise still left, in percent, so this bar
                    // counts down: start 100, end 160 and current 130 give 30*100/60 = 50.
                    findViewById<ProgressBar>(R.id.exercice_progress_bar).progress = (((finalExerciceEnd - classCurrentTime) * 100) / (finalExerciceEnd - exerciceStart)).toInt()

                    // Unlike the live setters, which write "- ", this prefix has no space after
                    // the minus sign.
                    findViewById<AppCompatTextView>(R.id.class_remaining_text).text = "-" + Utils.secondsToStringTimePanelFormatMinutesSeconds(classTime - classCurrentTime)
                    findViewById<AppCompatTextView>(R.id.exercice_remaining_text).text = "-" + Utils.secondsToStringTimePanelFormatMinutesSeconds(finalExerciceEnd - classCurrentTime)
                }
            }
        }
    }

    fun setLiveTotalRemainingTime(actualTime: Int, timeRemaining: Float, totalClassDuration: Int) {
        findViewById<AppCompatTextView>(R.id.class_remaining_text).text = "- " + Utils.secondsToStringTimePanelFormatMinutesSeconds(timeRemaining.toFloat())
        // The bar fills as actualTime grows toward totalClassDuration, so both must use the same
        // unit.
        findViewById<ProgressBar>(R.id.class_progress_bar).progress = actualTime
        findViewById<ProgressBar>(R.id.class_progress_bar).max = totalClassDuration
    }


    fun setLiveExcerciseRemainingTime(remaininExcerciceTime: Int, segmentDuration: Int) {
        findViewById<AppCompatTextView>(R.id.exercice_remaining_text).text = "- " + Utils.secondsToStringTimePanelFormatMinutesSeconds(remaininExcerciceTime.toFloat())
        // Progress is the remaining time, so this bar empties over the segment, the same direction
        // as the exercise bar in setClassAndExerciceCurrentTime.
        findViewById<ProgressBar>(R.id.exercice_progress_bar).progress = remaininExcerciceTime
        findViewById<ProgressBar>(R.id.exercice_progress_bar).max = segmentDuration
    }

    fun setCalories(calories: Int) {
        val tv = findViewById<AppCompatTextView>(R.id.calories_basic_subscription_value)
        tv.text = calories.toString()
    }

    private fun setListeners() {
        findViewById<AppCompatImageView>(R.id.exit_image).setOnClickListener {
            listener.onExitClick()
        }

        findViewById<AppCompatImageView>(R.id.mirror_image).setOnClickListener {
            listener.onMirrorClick()
        }
    }

}
