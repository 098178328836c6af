/*
 * RecyclerView adapter that shows a count for each punch position and highlights positions that
 * were hit until the highlights are cleared. addPossiblePunches loads the entries, addCountToPunch
 * increments and lights the matching entries, and clearIlumination turns every highlight off. Both
 * of those mutators refresh the whole list. The layout chosen at construction decides which view
 * is inflated and whether highlighting is drawn at all.
 */
package com.quamerel.app.feature.boxing.statistics.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.quamerel.com.quamerel.R

import java.util.ArrayList

class PunchCounterAdapter(
    val context: Context,
    val layout: Int,
) : RecyclerView.Adapter<PunchCounterAdapter.Holder>() {

    /**
     * List order is display order, and entries are changed in place, not replaced.
     */
    private val punches = arrayListOf<Punch>()

    /**
     * Appends without calling notify, and keeps duplicates, so new rows show only after a later
     * refresh.
     */
    fun addPossiblePunches(punches: ArrayList<Punch>) {
        punches.forEach {
            this.punches.add(it)
        }
    }

    /**
     * Every entry with an equal position string is updated, so duplicates all count up. For
     * example, a count of 2 becomes 3 and the entry lights up. An unknown position changes nothing
     * but still refreshes the list.
     */
    fun addCountToPunch(punchPosition: String) {
        punches.forEach {
            if (it.punchPosition == punchPosition) {
                it.punchCount++
                it.iluminated = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Highlights build up across punches until this runs.
     */
    fun clearIlumination() {
        punches.forEach {
            it.iluminated = false
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val punch = punches[position]
        bindViewHolder(holder, punch)
    }

    /**
     * Both branches set the background and the text colour, so a recycled holder never keeps a
     * stale highlight.
     */
    fun bindViewHolder(holder: Holder, punch: Punch) {
        holder.iconPunch.text = punch.punchPosition
        holder.punchCounterText.text = punch.punchCount.toString()
        // The statistics layout keeps its own styling; only other layouts highlight the last punch
        if (layout != R.layout.item_statistics_punch_counter) {
            if (punch.iluminated) {
                holder.iconPunch.background =
                    ContextCompat.getDrawable(context, R.drawable.background_gradient_circle)
                holder.punchCounterText.setTextColor(ContextCompat.getColor(context, R.color.terracotaPrimary))
            } else {
                holder.iconPunch.background =
                    ContextCompat.getDrawable(context, R.drawable.background_circle_thin)
                holder.punchCounterText.setTextColor(ContextCompat.getColor(context, com.common.ui.R.color.white))
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return Holder(view)
    }

    override fun getItemCount(): Int = punches.size

    /**
     * The inflated layout must contain both iconPunch and punchCounterText.
     */
    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val iconPunch: AppCompatTextView = itemView.findViewById(R.id.iconPunch)
        val punchCounterText: AppCompatTextView = itemView.findViewById(R.id.punchCounterText)
    }
}
