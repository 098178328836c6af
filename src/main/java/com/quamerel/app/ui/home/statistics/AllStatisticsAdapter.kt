/*
 * Keeps one SessionInfo per sport and modality pair, sorted by id, and shows each as a row with an
 * icon and a session count. Callers only feed data through addSessionInfo, which changes the list
 * and then redraws every row. RecyclerView then calls onCreateViewHolder and onBindViewHolder, and
 * the bind step asks getModalityIcon for the drawable that matches each entry.
 */
package com.quamerel.app.ui.home.statistics

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.utils.Utils

class AllStatisticsAdapter : RecyclerView.Adapter<AllStatisticsAdapter.Holder>() {

    private val listItems = ArrayList<SessionInfo>()

    /**
     * Replaces the first entry with the same sport and modality, or appends a new one, then
     * re-sorts. For example, with [id 1 RUNNING/WALKING, id 2 BOXING], adding id 1 RUNNING/WALKING
     * with 5 sessions removes index 0 and appends the new entry. Sorting by id then gives [id 1,
     * id 2] again.
     */
    fun addSessionInfo(sessionInfo: SessionInfo) {
        var index  = -1
        listItems.forEachIndexed { i, sa ->
            if(index == -1 && sa.sport == sessionInfo.sport && sa.modality == sessionInfo.modality){
                index = i
            }
        }
        if(index != -1){
            listItems.removeAt(index)
            listItems.add(sessionInfo)
        }else{
            listItems.add(sessionInfo)
        }
        // The sort is stable, so entries with equal ids keep the order they were added in.
        if(listItems.size > 1){
            listItems.sortBy {
                it.id
            }
        }
        // A full refresh is used because the replace and the sort can move any row to a new
        // position.
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val sportImage: AppCompatImageView = itemView.findViewById(R.id.sportImage)
        val numOfSessions: AppCompatTextView = itemView.findViewById(R.id.num_sessions_value)
        /**
         * Kept so onBindViewHolder can resolve drawables without reaching back to the parent.
         */
        val context: Context = itemView.context
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(inflater.inflate(R.layout.all_historic_values_statistics, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val sessionInfo = listItems[position]
        val icon = getModalityIcon(sessionInfo)
        holder.sportImage.setImageDrawable(ContextCompat.getDrawable(holder.context, icon))
        // Extra padding is applied only to rows whose sport is "ALL", which show the app icon.
        if(sessionInfo.sport == "ALL") {
            val p = Utils.fromPaddingToPx(holder.sportImage, 10)
            holder.sportImage.setPadding(p, p, p, p)
        }
        holder.numOfSessions.text = sessionInfo.numOfSessions.toString()
    }

    /**
     * Maps the sport, and for some sports the modality, to a drawable id. RUNNING splits into
     * walking or running, and ACTIVE picks by modality. Any sport not listed, including an empty
     * one, gets the cycling icon. For example, ACTIVE with modality "PILATES" returns
     * ic_active_sport_resource.
     */
    private fun getModalityIcon(sessionInfo: SessionInfo): Int {
        when (sessionInfo.sport) {
            "RUNNING" -> {
                return if(sessionInfo.modality == "WALKING"){
                    R.drawable.ic_walking_sport_resource
                }else{
                    R.drawable.ic_running_sport_resource
                }
            }
            "ALL" -> return R.drawable.ic_quamerel_icon
            "ACTIVE" -> {
                return when (sessionInfo.modality) {
                    "STRENGTH" -> R.drawable.ic_strength_sport_resource
                    "STRETCHING" -> R.drawable.ic_streching_sport_resource
                    "YOGA" -> R.drawable.ic_yoga_sport_resource
                    "DANCE" -> R.drawable.ic_dance_sport_resource
                    "CARDIO_HIIT" -> R.drawable.ic_hiit_sport_resource
                    "MEDITATION" -> R.drawable.ic_meditation_sport_resource
                    else -> R.drawable.ic_active_sport_resource
                }
            }
            "BOXING" -> return R.drawable.ic_boxing_sport_resource
            else -> return R.drawable.ic_cycling_sport_resource
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

}
