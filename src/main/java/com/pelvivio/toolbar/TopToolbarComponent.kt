/*
 * A ConstraintLayout that inflates the toolbar layout into itself and forwards each setter to one
 * view in the binding. On construction, init sets both timers to "00:00", clears both titles and
 * wires the mirror and exit icons to listener.
 */
package com.pelvivio.toolbar

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.pelvivio.indicatorsactive.databinding.TopToobarLayoutBinding

class TopToolbarComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    // create an instance of the view in kotlin code
    companion object {
        fun instance(context: Context): TopToolbarComponent {
            return TopToolbarComponent(context)
        }
        private const val CHRONO_START_DEFAULT = "00:00"
        private const val EMPTY_STRING = ""

    }

    /**
     * addListener must be called before either icon is clicked; a click earlier throws
     * UninitializedPropertyAccessException because this is lateinit.
     */
    lateinit var listener: TopToolbar.ButtonsListener

    /**
     * Inflated with attachToParent true, so the layout becomes this view's child; it must be
     * declared before init, which already uses binding.
     */
    private val binding =
        TopToobarLayoutBinding.inflate(context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
            this,
            true)

    init {
        setRemainingText(CHRONO_START_DEFAULT)
        setActionTitleText(EMPTY_STRING)
        setActionTitleSecondText(EMPTY_STRING)
        setClassRemainingText(CHRONO_START_DEFAULT)

        binding.mirrorImage.setOnClickListener { listener.onMirrorClick() }
        binding.exitImage.setOnClickListener { listener.onExitClick() }
    }

    fun setRemainingText(value: String) = binding.remainingTextView.run {
        text = value
    }

    fun setActionTitleText(value: String) = binding.actionTitleTextView.run {
        text = value
    }

    /**
     * Overload for styled titles; the spans reach the TextView because text accepts any
     * CharSequence.
     */
    fun setActionTitleText(value: SpannableString) = binding.actionTitleTextView.run {
        text = value
    }

    fun setActionTitleSecondText(value: String) = binding.actionTitleSecond.run {
        text = value
    }

    fun setClassRemainingText(value: String) = binding.classRemainingTextView.run {
        text = value
    }

    fun setExerciseProgressBar(value: Int) = binding.exerciseProgressBarView.run {
        progress = value
    }

    fun setClassProgressBar(value: Int){
        binding.classProgressBarView.progress = value
    }

    fun addListener(listener: TopToolbar.ButtonsListener) {
        this.listener = listener
    }
}
