/*
 * A free-training panel, inflated from a layout, that shows elapsed time, energy, calories and
 * distance and forwards exit and mirror taps to one registered listener. Values are pushed in
 * through the setters, which write text into the layout's text views. The show methods hide metric
 * rows.
 */
package com.quamerel.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.quamerel.com.quamerel.R
import com.quamerel.utils.Utils

class FreeTrainingTracingComponent(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    /**
     * Null until addListener is called, so taps before then are ignored. A second addListener call
     * replaces the first listener.
     */
    private var listener: FreeTrainingTracingListener? = null
    init {
        inflate(context, R.layout.free_training_tracing_layout, this)
        setListeners()
    }

    fun addListener(freeTrainingTracingListener: FreeTrainingTracingListener){
        this.listener = freeTrainingTracingListener
    }

    fun setFreeTrainingTime(sessionDuration: Float) {
        // sessionDuration is formatted by Utils. getFreeTrainingTime later returns this displayed
        // text, not the number.
        findViewById<AppCompatTextView>(R.id.free_training_time_text).text =
            Utils.secondsToStringTimePanelFormatMinutesSeconds(sessionDuration).toString()
    }

    fun getFreeTrainingTime(): String{
        return findViewById<AppCompatTextView>(R.id.free_training_time_text).text.toString()
    }

    fun setEnergy(energyInKJ: Int) {
        findViewById<AppCompatTextView>(R.id.energy_value).text = energyInKJ.toString()
    }

    fun setCalories(calories: Int) {
        findViewById<AppCompatTextView>(R.id.calories_value).text = calories.toString()
    }

    fun setDistance(distanceInKM: Double) {
        findViewById<AppCompatTextView>(R.id.distance_value).text = Utils.displayAsTwoDecimal(distanceInKM)
    }

    private fun setListeners(){
        findViewById<AppCompatImageView>(R.id.exitImage).setOnClickListener {
            listener?.onExitClick()
        }
        findViewById<AppCompatImageView>(R.id.mirrorImage).setOnClickListener {
            listener?.onMirrorClick()
        }
    }

    /**
     * Hides the energy and distance rows, the same as showCalories. No method here makes a hidden
     * row visible again, so a reused view stays reduced.
     */
    fun showOnlyCalories() {
        findViewById<LinearLayoutCompat>(R.id.energy_layout).visibility = View.GONE
        findViewById<LinearLayoutCompat>(R.id.distance_layout).visibility = View.GONE
    }

    fun showAllButEnergy() {
        // Hides only the energy row; the calories and distance rows keep whatever visibility they
        // had.
        findViewById<LinearLayoutCompat>(R.id.energy_layout).visibility = View.GONE
    }

    fun showCalories() {
        findViewById<LinearLayoutCompat>(R.id.energy_layout).visibility = View.GONE
        findViewById<LinearLayoutCompat>(R.id.distance_layout).visibility = View.GONE
    }

    interface FreeTrainingTracingListener{
        fun onMirrorClick()
        fun onExitClick()
    }
}
