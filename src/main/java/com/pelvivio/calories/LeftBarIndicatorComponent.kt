/*
 * A ConstraintLayout that inflates a toolbar layout and shows a calorie count and a reps string,
 * starting at 0 and "-/-". Callers push values through the setters and toggle each block's
 * visibility. Marking the reps objective as met colours the text before the first "/" green. That
 * colouring works on whatever text the reps view holds at call time, so setReps should run first.
 */
package com.pelvivio.calories

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelvivio.calories.databinding.LeftToolbarLayoutBinding
import com.common.ui.isVisible

class LeftBarIndicatorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {
    private val binding: LeftToolbarLayoutBinding

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        binding = LeftToolbarLayoutBinding.inflate(inflater, this, true)
        binding.leftComponentCaloriesValue.text = EMPTY_VALUE.toString()
        binding.leftComponentRepsValue.text = EMPTY_REPS_VALUE
    }

    fun setCalories(value: Int) {
        binding.leftComponentCaloriesValue.text = value.toString()
    }

    fun setReps(value: String) {
        binding.leftComponentRepsValue.text = value
    }

    fun setObjectiveRepsCompleted() {
        val textview = binding.leftComponentRepsValue
        val oldText = textview.text
        val newText = SpannableString(oldText)
        // Length of the text before the first "/", e.g. "8/10" gives 1, so only index 0 is
        // coloured; text without a "/" is coloured in full.
        val firstObjectiveNumber = oldText.split("/")[0].length

        // Colour each character of the part before "/" green
        var i = 0
        while (i < firstObjectiveNumber) {
            newText.setSpan(
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        context,
                        R.color.session_green,
                    ),
                ),
                i,
                i + 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            i++
        }
        // Setting a SpannableString keeps the per-character colour spans on the displayed text.
        binding.leftComponentRepsValue.text = newText
    }

    fun setObjectiveRepsNotCompleted() {
        // Only the base text colour changes; green spans already on the current text still
        // override it until setReps replaces the text.
        binding.leftComponentRepsValue.setTextColor(ContextCompat.getColor(context, R.color.white))
    }

    fun setRepsVisible(visible: Boolean) {
        binding.leftComponentRepsLayout.isVisible(visible)
    }

    fun setCaloriesVisible(visible: Boolean) {
        binding.leftComponentCaloriesLayout.isVisible(visible)
    }

    companion object {
        fun instance(context: Context): LeftBarIndicatorComponent =
            LeftBarIndicatorComponent(
                context,
            )

        private const val EMPTY_VALUE = 0
        private const val EMPTY_REPS_VALUE = "-/-"
    }
}
