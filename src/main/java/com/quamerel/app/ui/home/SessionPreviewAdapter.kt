/*
 * Shows sessions as image cards in a RecyclerView, using the filter layout when fromFilter is set.
 * Callers fill listItems through updateSessions, which appends, or empty it with clear. Each bind
 * loads the photo with Glide, fills the labels and wires both clicks to the OnActionItem callback,
 * which must be set before the first bind. A favourite tap by a logged-in user also flips the flag
 * locally and redraws that card.
 */
package com.quamerel.app.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.common.network.loadValidUrl
import com.common.ui.R
import com.quamerel.entities.response.Session
import com.quamerel.storage.SessionManager
import com.quamerel.utils.Utils
import java.text.DateFormat

class SessionPreviewAdapter(private val fromFilter: Boolean= false) : RecyclerView.Adapter<SessionPreviewAdapter.Holder>() {
    private lateinit var callback: OnActionItem
    val listItems = ArrayList<Session>()

    /**
     * Appends rather than replaces; with favourite true only flagged sessions are added, so 5
     * sessions with 2 flagged add 2 cards.
     */
    fun updateSessions(sessions: List<Session>, favourite: Boolean) {
        val favItems = sessions.filter { it.favourite }
        if (favourite)
            listItems.addAll(favItems)
        else
            listItems.addAll(sessions)
        notifyDataSetChanged()
    }

    fun updateSessions(sessions: List<Session>) {
        listItems.addAll(sessions)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val layout =
            if (fromFilter) app.quamerel.com.quamerel.R.layout.item_session_filter_preview else app.quamerel.com.quamerel.R.layout.item_session_preview
        return Holder(
            LayoutInflater.from(parent.context).inflate(
                layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val session = listItems[position]
        // Glide ties the request to this image view, so a recycled card's earlier load is replaced
        // by this one.
        Glide.with(holder.background)
            .load(session.photo.loadValidUrl())
            .into(holder.background)
        holder.favoriteButton.isSelected = session.favourite
        holder.viewedButton.isSelected = session.sessionDone
        // Appends whatever Utils' toFlagEmoji returns for the session locale, with no separator.
        holder.titleLabel.text = session.title + with(Utils) { session.locale.toFlagEmoji() }
        // A name N becomes "N · " as a separator; a null name gives empty text.
        holder.trainerNameLabel.text = session.trainerName?.let { "${it} · " } ?: ""
        holder.durationLabel.text = String.format(
            holder.context.getString(R.string.session_duration),
            session.length
        )
        // Formats in the device's default locale; timeStart must be a value DateFormat.format
        // accepts, such as a Date or a Number.
        holder.dateLabel.text =
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(session.timeStart)

        holder.competitorsLabel.text = session.competitors.toString()
        holder.bindItemView(session)
        holder.bindFavoriteButton(session, position)
    }

    fun setCallbackOnClickItem(callback: OnActionItem) {
        this.callback = callback
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    fun clear() {
        listItems.clear()
        notifyDataSetChanged()
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val background: ImageView = itemView.findViewById(R.id.background)
        val favoriteButton: ImageView = itemView.findViewById(R.id.favoriteButton)
        val viewedButton: ImageView = itemView.findViewById(R.id.viewedButton)
        val titleLabel: TextView = itemView.findViewById(R.id.titleLabel)
        val trainerNameLabel: TextView = itemView.findViewById(app.quamerel.com.quamerel.R.id.trainerNameLabel)
        val durationLabel: TextView = itemView.findViewById(app.quamerel.com.quamerel.R.id.durationLabel)
        val dateLabel: TextView = itemView.findViewById(app.quamerel.com.quamerel.R.id.dateLabel)
        val competitorsLabel: TextView = itemView.findViewById(app.quamerel.com.quamerel.R.id.competitorsLabel)
        val context: Context = itemView.context
        /**
         * Every bind sets a fresh listener, so a click reports the session bound now; callback
         * must be initialised by then.
         */
        fun bindItemView(session: Session) {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    callback.onClickItem(session)
                }
            })
        }

        /**
         * The toggle runs only for a logged-in user and uses the position captured at bind time;
         * onClickFavorite is called in either case, leaving the receiver to handle a logged-out
         * tap.
         */
        fun bindFavoriteButton(session: Session, position: Int) {
            favoriteButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (SessionManager.isLogged(context)) {
                        listItems[position].favourite = !listItems[position].favourite
                        notifyItemChanged(position)
                    }
                    callback.onClickFavorite(session)
                }
            })
        }
    }

    /**
     * DashboardAdapter passes its single callback to every nested adapter it creates.
     */
    interface OnActionItem {
        fun onClickItem(session: Session)
        fun onClickFavorite(session: Session)
    }
}
