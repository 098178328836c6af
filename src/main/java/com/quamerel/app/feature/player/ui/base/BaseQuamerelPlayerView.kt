/*
 * Inflates a player layout into this ConstraintLayout and exposes its four edge containers (top,
 * left, bottom, right), so callers can add child views to each and show or hide all four together.
 * The layout defaults to quamerel_player_component, but any layout passed in is expected to
 * contain views with the four container ids, because the init block looks them up by id right
 * after inflating. showToolbars and hideToolbars change only visibility. Children added to a
 * container follow that container's visibility.
 */
package com.quamerel.app.feature.player.ui.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import app.quamerel.com.quamerel.R

class BaseQuamerelPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    layout: Int = R.layout.quamerel_player_component
) : ConstraintLayout(context, attrs) {

    private val containerTopIndicatorView: ConstraintLayout
    private val containerLeftIndicatorView: ConstraintLayout
    private val containerBottomIndicatorView: ConstraintLayout
    private val containerRightIndicatorBar: ConstraintLayout

    init {
        // Inflating with this view as root attaches the layout's children directly here, which is
        // what lets the findViewById calls below reach the containers.
        LayoutInflater.from(context).inflate(layout, this)
        // Full width, with height wrapped to the inflated content.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        )

        containerTopIndicatorView = findViewById(R.id.containerTopIndicatorBar)
        containerLeftIndicatorView = findViewById(R.id.containerLeftIndicatorBar)
        containerBottomIndicatorView = findViewById(R.id.containerBottomIndicatorBar)
        containerRightIndicatorBar = findViewById(R.id.containerRightIndicatorBar)
    }

    fun addViewToContainerTopIndicatorView(view: View) {
        containerTopIndicatorView.addView(view)
    }

    fun addViewToContainerLeftIndicatorView(view: View) {
        containerLeftIndicatorView.addView(view)
    }

    fun addViewToContainerBottomIndicatorView(view: View) {
        containerBottomIndicatorView.addView(view)
    }

    fun addViewToContainerRightIndicatorBar(view: View) {
        containerRightIndicatorBar.addView(view)
    }

    /**
     * INVISIBLE keeps each container's space and constraints, so the rest of the player layout
     * does not shift when the toolbars hide.
     */
    fun hideToolbars() {
        containerLeftIndicatorView.visibility = View.INVISIBLE
        containerBottomIndicatorView.visibility = View.INVISIBLE
        containerRightIndicatorBar.visibility = View.INVISIBLE
        containerTopIndicatorView.visibility = View.INVISIBLE
    }

    fun showToolbars() {
        containerLeftIndicatorView.visibility = View.VISIBLE
        containerBottomIndicatorView.visibility = View.VISIBLE
        containerRightIndicatorBar.visibility = View.VISIBLE
        containerTopIndicatorView.visibility = View.VISIBLE
    }

}
