/*
 * Shows a fixed list of Punch entries in a RecyclerView, each row showing its label and count.
 * addCountToPunch and clearIllumination change the shared Punch objects in place and then redraw
 * every row. onBindViewHolder copies each Punch's state into its row and picks highlighted or
 * plain styling from the flag.
 */
package com.velnevio.punchRankingCounter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

class PunchCounterAdapter(val context: Context, val layout: Int, val punches: List<Punch>) :
    RecyclerView.Adapter<PunchCounterAdapter.Holder>() {

    inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val iconPunch: AppCompatTextView = itemView.requireViewById(R.id.icon_punch_number)
        val punchCounterText: AppCompatTextView = itemView.requireViewById(R.id.punchCounterText)
    }

    fun addCountToPunch(punchPosition: Int) {
        punches.forEach { punch ->
            if (punch.punchPosition == punchPosition.toString()) {
                punch.punchCount++
                punch.iluminated = true
            }
        }
        // This redraws all rows, because the changed rows are not tracked.
        notifyDataSetChanged()
    }

    fun clearIllumination() {
        punches.forEach { punch ->
            punch.iluminated = false
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val punch: Punch = punches[position]
        bindViewHolder(holder, punch)
    }

    private fun bindViewHolder(
        holder: Holder,
        punch: Punch
    ) {

        holder.iconPunch.text = punch.punchPosition
        holder.punchCounterText.text = punch.punchCount.toString()
        // Both branches set the background and the text color, so a recycled row never keeps
        // styling from a previous item.
        if (punch.iluminated) {
            holder.iconPunch.background = ContextCompat.getDrawable(context, R.drawable.background_circle_gradient)
            holder.punchCounterText.setTextColor(ContextCompat.getColor(context, R.color.accent))
        } else {
            holder.iconPunch.background = ContextCompat.getDrawable(context, R.drawable.background_circle_thin)
            holder.punchCounterText.setTextColor(ContextCompat.getColor(context, R.color.white))

        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val v = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return Holder(v)
    }


    override fun getItemCount(): Int {
        return punches.size
    }
}
