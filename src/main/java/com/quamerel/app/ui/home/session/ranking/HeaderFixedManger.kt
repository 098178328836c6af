/*
 * Shows a pinned copy of a list's first row once that row is no longer fully visible, and hides it
 * when the row is fully back in view. The manager registers itself as the RecyclerView's scroll
 * listener on construction. updateFirstView supplies the copy, which is attached to the
 * RecyclerView's parent, and every visibility change goes through updateVisiblity.
 */
package com.quamerel.app.ui.home.session.ranking

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HeaderFixedManger(private val recycler: RecyclerView): RecyclerView.OnScrollListener() {
    private var itemView: View? = null
    private var itemVisible = false

    init {
        recycler.addOnScrollListener(this)
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        recyclerView.adapter?.let {
            if (it.itemCount > 1) {
                // Assumes a LinearLayoutManager; any other layout manager makes this cast throw.
                val layoutManager = recycler.layoutManager as LinearLayoutManager
                val findFirstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()

                val oldState = itemVisible

                // NO_POSITION (-1), returned when no item is fully visible, also counts as
                // scrolled and shows the header.
                itemVisible = findFirstVisibleItemPosition != 0

                if (oldState != itemVisible)
                    updateVisiblity()
            }
        }
    }

    fun updateFirstView(firstViewInflated: View) {
        if (itemView == null)
            addItem(firstViewInflated)
        updateVisiblity()
    }

    private fun updateVisiblity() {
        itemView?.visibility = if (itemVisible) View.VISIBLE else View.GONE
    }

    private fun addItem(view: View) {
        itemView = view
        if (recycler.adapter != null) {
            val parent = recycler.parent as ViewGroup
            parent.addView(view)
        }
    }
}
