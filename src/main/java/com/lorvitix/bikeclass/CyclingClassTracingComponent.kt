/*
 * Shows the header of a full cycling class, with energy, calories and distance values and exit and
 * mirror buttons. The tablet or mobile layout is picked at construction, and its click handlers
 * are wired at once. Taps are passed to the listener given to addListener. Screens without energy
 * or distance data can remove those rows with the hide methods.
 */
package com.lorvitix.bikeclass

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat

import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils

class CyclingClassTracingComponent(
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
     * This is read on every exit or mirror tap, so addListener must be called before the user can
     * tap, or an UninitializedPropertyAccessException is thrown.
     */
    private lateinit var listener: ClassTracingListener

    init {
        // Both layouts must define exit_image, mirror_image and the value and row ids used below,
        // because findViewById on a missing id returns null and the calls here would then fail.
        View.inflate(context,
            R.layout.header_bike_class_component.takeIf { ResourceUtils.isTablet(context) }
                ?: R.layout.header_bike_class_component_mobile,
            this@CyclingClassTracingComponent
        )
        // This is wired right after inflation. The lambdas look up listener only at tap time.
        setListeners()
    }

    fun addListener(listener: ClassTracingListener) { this.listener = listener }

    fun setClassTime(classTime: Float) { this.classTime = classTime }

    fun setExerciceTime(exerciceStart: Float, exerciceEnd: Float) {
        this.exerciceStart = exerciceStart
        this.exerciceEnd = exerciceEnd
    }

    fun setClassAndExerciceCurrentTime(classCurrentTime: Float) { }

    fun setLiveTotalRemainingTime(actualTime: Int, timeRemaining: Float, totalClassDuration: Int) {
    }

    fun setNextExerciceTitle(nextExerciceTitle: String?) {  }

    fun setExerciceTitle(exerciceTitle: String?) {  }

    fun setLiveExcerciseRemainingTime(remaininExcerciceTime: Int, segmentDuration: Int) { }

    private fun setListeners() {
        findViewById<AppCompatImageView>(R.id.exit_image).setOnClickListener {
            listener.onExitClick()
        }

        findViewById<AppCompatImageView>(R.id.mirror_image).setOnClickListener {
            listener.onMirrorClick()
        }
    }

    fun setEnergy(energy: Int) {
        val tv = findViewById<AppCompatTextView>(R.id.energy_value)
        tv.text = energy.toString()
    }

    fun setCalories(calories: Int) {
        val tv = findViewById<AppCompatTextView>(R.id.calories_value)
        tv.text = calories.toString()
    }

    fun setDistance(distance: Double) {
        val tv = findViewById<AppCompatTextView>(R.id.distance_value)
        // The distance is formatted by Utils.displayAsOneDecimal rather than toString, so a value
        // such as 2.0 does not show in raw Double form.
        tv.text = Utils.displayAsOneDecimal(distance)
    }

    fun hideEnergyValue() {
        // GONE rather than INVISIBLE, so the row takes no space and the other header values close
        // up.
        findViewById<LinearLayoutCompat>(R.id.energy_layout).visibility = View.GONE
    }

    fun hideDistanceValue() {
        findViewById<LinearLayoutCompat>(R.id.distance_layout).visibility = View.GONE
    }

}
