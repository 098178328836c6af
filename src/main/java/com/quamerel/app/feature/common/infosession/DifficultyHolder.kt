/*
 * Turns horizontal touches on the root layout into a difficulty level from 0 to 10. Each move or
 * release moves a guideline to the matching fraction of the width and shows that level's text. The
 * save button passes the current level to the callback. The level starts at 5, and the label shows
 * entry 5, until the user touches the view.
 */
package com.quamerel.app.feature.common.infosession

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import app.quamerel.com.quamerel.R
import kotlin.math.roundToInt

class DifficultyHolder(view: View, private val callback: (Int) -> Unit) {

    private val root: ConstraintLayout = view.findViewById(R.id.difficultyRoot)
    private val guide: Guideline = view.findViewById(R.id.guide)
    private val difficultyLabel: TextView = view.findViewById(R.id.difficultyLabel)
    private val saveButton: Button = view.findViewById(R.id.saveButton)
    /**
     * Always kept between 0 and 10 as an index into the difficulty values, so that array needs at
     * least 11 entries.
     */
    private var difficulty = 5


    init {
        val values = root.context.resources.getStringArray(com.common.ui.R.array.difficulty_values)
        difficultyLabel.text = values[difficulty]
        touchListener(values)
        saveButton.setOnClickListener { callback.invoke(difficulty) }
    }


    private fun touchListener(values: Array<String>) {
        root.setOnTouchListener { v, event ->

            if (event.action == MotionEvent.ACTION_MOVE || event.action == MotionEvent.ACTION_UP) {
                // This is the touch position as a percent of the view width. For example, with a
                // width of 400 and x of 130, it gives 32.5.
                val widthPercetatge = 100.0f / v.width * event.x

                // The percent becomes the nearest tenth, so 32.5 gives 3.25 and rounds to level 3.
                // Touches dragged past either edge give values below 0 or above 10, which the
                // clamp below brings back.
                var level = (widthPercetatge / 10.0f).roundToInt()

                if (level < 0)
                    level = 0
                else if (level > 10)
                    level = 10

                difficulty = level
                // The guideline goes to level / 10, so level 3 places it at 0.3 of the width.
                updateGuidePercetatge(values[level], level / 10.0f)
            }
            // Returning true consumes every event, including ACTION_DOWN, so the view keeps
            // getting the move and up events that follow.
            true
        }
    }

    private fun updateGuidePercetatge(textValue: String, percetatge: Float) {
        // The layout params are changed and then set again so that the ConstraintLayout lays out
        // the new guide percent.
        val param = guide.layoutParams as ConstraintLayout.LayoutParams
        param.guidePercent = percetatge
        guide.layoutParams = param
        difficultyLabel.text = textValue
    }


}
