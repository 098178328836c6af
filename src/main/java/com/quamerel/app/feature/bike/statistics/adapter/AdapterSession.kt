/*
 * Shows a history list of training sessions, newest first, with one row per session. Callers
 * append pages through updateList, may narrow them with filterResultsByModality, and mark one row
 * through setSelected. On each bind, the sport and modality pick the row's icon and its energy or
 * points label, Utils turns the stored date into its display fields, and the row gets highlighted
 * or plain colours. A click maps the holder's current position back into the list and hands the
 * session's id, parsed date, sport and modality to the constructor callback. Row colours are
 * applied only after addContext has been called.
 */
package com.quamerel.app.feature.bike.statistics.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.entities.response.SessionHistorial
import com.quamerel.utils.Utils
import java.util.Date
import kotlin.math.max

/**
 * The callback receives the clicked adapter position, the session id, the parsed training date,
 * the sport and the modality, all read from the list at click time.
 */
class AdapterSession(private val onClickItemList: ((position: Int, sessionId: String, sessionDate: Date, sport: String, modality: String) -> Unit)):
    RecyclerView.Adapter<AdapterSession.ViewHolder>() {

    private var historial: MutableList<SessionHistorial> = mutableListOf()
    private var context: Context? = null

    /**
     * A value of -1 means no row is highlighted, because adapter positions are never negative.
     */
    private var positionSelected = -1

    /**
     * Each bind overwrites this value before using it, so nothing carries over between rows.
     */
    private var drawable: Int = -1

    fun clear(){
        historial.clear()
        notifyDataSetChanged()
    }

    fun getHistorical(): List<SessionHistorial> {
        return this.historial
    }

    /**
     * New sessions are appended to what is already held, not swapped in. An empty list returns
     * early without a refresh. Otherwise the whole list is re-sorted by parsed training date,
     * newest first, so a page holding an older session and a newer one ends with the newer one at
     * position 0.
     */
    fun updateList(list: List<SessionHistorial>){
        if(list.isNotEmpty()) {
            historial.addAll(list)
            if(historial.size > 1) {
                historial.sortByDescending { Utils.getDateFromStringDate(it.dateTraining) }
            }
            notifyDataSetChanged()
        }
    }

    /**
     * Matching is case-insensitive, and "ALL" keeps every session. Filtering replaces the list
     * with a new one, so removed sessions come back only through later updateList calls. Removing
     * duplicates by id keeps the first occurrence, which preserves the date order.
     */
    fun filterResultsByModality(modality: String) {
        if (!modality.equals("ALL", ignoreCase = true)) {
            historial = historial.filter {
                it.modality.equals(modality, ignoreCase = true)
            }.toMutableList()
        }

        historial = historial.distinctBy { it.id }.toMutableList()

        notifyDataSetChanged()
    }

    /**
     * This does not notify the adapter, so the caller must refresh the list afterwards.
     */
    fun filterRepeatedResults() {
        historial = historial.distinctBy { it.id }.toMutableList()
    }

    val size: Int get() {
        return historial.size
    }

    fun addContext(context: Context) {
        this.context = context
    }

    /**
     * A full refresh is used so that the previously highlighted row is also rebound and repainted
     * in plain colours.
     */
    fun setSelected(position: Int){
        this.positionSelected = position
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_statistics_list,
                parent, false
            )
        )
    }

    override fun getItemCount(): Int = historial.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = historial[position]

        // WALKING under RUNNING and each listed ACTIVE modality get their own icon. Any other
        // ACTIVE modality gets the generic active icon, and an unknown sport falls back to the
        // cycling icon.
        drawable = when (item.sport) {
            "CYCLING" -> {
                R.drawable.ic_cycling_sport_resource
            }
            "RUNNING" -> {
                if (item.modality == "WALKING") {
                    R.drawable.ic_walking_sport_resource
                } else {
                    R.drawable.ic_running_sport_resource
                }
            }
            "ACTIVE" -> {
                when (item.modality) {
                    "CARDIO_HIIT" -> R.drawable.ic_hiit_sport_resource
                    "STRENGTH" -> R.drawable.ic_strength_sport_resource
                    "MEDITATION" -> R.drawable.ic_meditation_sport_resource
                    "YOGA" -> R.drawable.ic_yoga_sport_resource
                    "STRETCHING" -> R.drawable.ic_streching_sport_resource
                    "DANCE" -> R.drawable.ic_dance_sport_resource
                    else -> R.drawable.ic_active_sport_resource
                }
            }
            "BOXING" -> {
                R.drawable.ic_boxing_sport_resource
            }
            else -> R.drawable.ic_cycling_sport_resource
        }

        // BOXING and ACTIVE show the larger of two counters. For example, a BOXING session with
        // totalPoints 120 and energy 95 reads "120" over the points unit. MEDITATION, STRETCHING
        // and YOGA leave the label empty.
        holder.energy.text = when (item.sport) {
            "CYCLING", "RUNNING" ->
                "${item.calories}\n${context?.getString(com.common.ui.R.string.common_energy_unit)}"
            "BOXING" ->
                "${max(item.totalPoints, item.energy)}\n${context?.getString(com.common.ui.R.string.common_points_unit)}"
            "ACTIVE" -> {
                val isNotPointsModality = item.modality in setOf("MEDITATION",
                    "STRETCHING", "YOGA")
                if (isNotPointsModality) {
                    ""
                } else {
                    "${max(item.totalPoints, item.calories)}\n${context?.getString(com.common.ui.R.string.common_points_unit)}"
                }
            }
            else ->
                "${item.calories}\n${context?.getString(com.common.ui.R.string.common_points_unit)}"
        }

        // The date is parsed once and reused for the weekday, day, month and hour fields.
        val date = Utils.getDateFromStringDate(item.dateTraining)
        holder.weekday.text = Utils.getWeekdayFromDate(date)
        holder.monthDay.text = Utils.getMonthDayFromDate(date)
        holder.month.text = Utils.getMonthFromDate(date)
        // The Elvis fallback drops the minutes suffix when no context has been given.
        holder.hourAndTime.text = "${Utils.getHourFromDate(date)} - ${item.duration} ${context?.getString(com.common.ui.R.string.common_minutes_short_text) ?: ""}"
        holder.lesson.text = item.title
        holder.trainer.text = item.trainerName ?: ""
        holder.sportItem.setBackgroundResource(drawable)
        holder.bind(item.id)

        val context = this.context
        // Both branches set every colour because holders are recycled. Without the plain branch, a
        // reused holder that was once highlighted would keep its primary background and white
        // text.
        if(positionSelected == position){
            if (context != null) {
                holder.container.setBackgroundColor(ContextCompat.getColor(context, R.color.colorPrimary))
                holder.weekday.setTextColor(ContextCompat.getColor(holder.energy.context, com.common.ui.R.color.white))
                holder.monthDay.setTextColor(ContextCompat.getColor(holder.energy.context, com.common.ui.R.color.white))
                holder.month.setTextColor(ContextCompat.getColor(holder.energy.context, com.common.ui.R.color.white))
                holder.hourAndTime.setTextColor(ContextCompat.getColor(holder.energy.context, com.common.ui.R.color.white))
                holder.lesson.setTextColor(ContextCompat.getColor(holder.energy.context, com.common.ui.R.color.white))
                holder.trainer.setTextColor(ContextCompat.getColor(holder.energy.context, com.common.ui.R.color.white))
                holder.energy.setTextColor(ContextCompat.getColor(holder.energy.context, com.common.ui.R.color.white))
            }
        }else{
            if (context != null) {
                holder.container.setBackgroundColor(ContextCompat.getColor(context, com.common.ui.R.color.white))
                holder.weekday.setTextColor(ContextCompat.getColor(holder.energy.context, R.color.colorPrimary))
                holder.monthDay.setTextColor(ContextCompat.getColor(holder.energy.context, R.color.colorPrimary))
                holder.month.setTextColor(ContextCompat.getColor(holder.energy.context, R.color.colorPrimary))
                holder.hourAndTime.setTextColor(ContextCompat.getColor(holder.energy.context, R.color.colorPrimary))
                holder.lesson.setTextColor(ContextCompat.getColor(holder.energy.context, R.color.colorPrimary))
                holder.trainer.setTextColor(ContextCompat.getColor(holder.energy.context, R.color.colorPrimary))
                holder.energy.setTextColor(ContextCompat.getColor(holder.energy.context, R.color.colorPrimary))
            }

        }

    }

    /**
     * It is an inner class so that click handling can read the adapter's current list and
     * callback.
     */
    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val weekday: AppCompatTextView = view.findViewById(R.id.weekday)
        val monthDay: AppCompatTextView = view.findViewById(R.id.monthDay)
        val month: AppCompatTextView = view.findViewById(R.id.month)
        val hourAndTime: AppCompatTextView = view.findViewById(R.id.hourAndTime)
        val lesson: AppCompatTextView = view.findViewById(R.id.lesson)
        val trainer: AppCompatTextView = view.findViewById(R.id.trainer)
        val energy: AppCompatTextView = view.findViewById(R.id.energy)
        val sportItem: ImageView = view.findViewById(R.id.sport_item)
        val container: ConstraintLayout = view.findViewById(R.id.container)
        val context: Context = view.context

        /**
         * The id is captured at bind time, but the date, sport and modality are read through
         * adapterPosition when the click happens.
         */
        fun bind(id: String){
            itemView.setOnClickListener(View.OnClickListener {
                // Clicks that arrive while the holder has no adapter position are ignored, for
                // example during a removal or before layout.
                if (adapterPosition == RecyclerView.NO_POSITION) return@OnClickListener
                onClickItemList.invoke(adapterPosition, id, Utils.getDateFromStringDate(historial[adapterPosition].dateTraining),
                    historial[adapterPosition].sport, historial[adapterPosition].modality)
            })
        }
    }
}
