/*
 * Shows profiles in a RecyclerView followed by one extra item for creating a new profile.
 * updateProfiles replaces the whole list and redraws everything. Positions below the list size
 * bind a profile, and the last position binds the create item, which is hidden once five or more
 * profiles exist. Clicks go to the OnClickProfileListener, which must be set before any item is
 * tapped.
 */
package com.quamerel.app.feature.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.common.network.loadUrlNoCache
import com.common.ui.R
import com.quamerel.entities.response.Profile

class Adapter : RecyclerView.Adapter<Adapter.Holder>() {

    /**
     * This is lateinit, so a click before setOnClickListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var clickListener: OnClickProfileListener
    private val items = arrayListOf<Profile>()

    interface OnClickProfileListener {
        fun onClickNewProfile()
        fun onClickProfile(profile: Profile?)
    }

    fun updateProfiles(items: List<Profile>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // Only the final position, equal to items.size, reaches this branch, since getItemCount
        // adds one.
        if (position >= items.size) {
            holder.name.text = holder.name.context.getString(R.string.select_profile_button_text)
            holder.photo.setImageDrawable(ContextCompat.getDrawable(holder.name.context, app.quamerel.com.quamerel.R.drawable.button_new_profile))
            holder.bindCreateButton()

        } else {
            items[position].let {profile->
                holder.name.text = profile.name
                holder.photo.loadUrlNoCache(profile.photo, app.quamerel.com.quamerel.R.drawable.ic_profile)
                holder.bindProfile(profile)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(app.quamerel.com.quamerel.R.layout.item_select_profile, parent, false)
        return Holder(view)
    }

    /**
     * One more than the profile count, for the trailing create item. An empty list still shows
     * that item.
     */
    override fun getItemCount(): Int = items.size + 1

    fun setOnClickListener(clickListener: OnClickProfileListener) {
        this.clickListener = clickListener
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val photo = itemView.findViewById<ImageView>(app.quamerel.com.quamerel.R.id.photo)
        val name = itemView.findViewById<TextView>(app.quamerel.com.quamerel.R.id.name)

        fun bindProfile(profile: Profile) {
            // Holders are recycled, so a view hidden as the create item must be made visible
            // again.
            itemView.visibility = View.VISIBLE
            itemView.setOnClickListener {
                clickListener.onClickProfile(profile)
            }
        }

        fun bindCreateButton(){
            // Example: with five profiles the sixth item is GONE, leaving only the profiles.
            if(items.size >= 5)
                itemView.visibility = View.GONE
            else {
                itemView.visibility = View.VISIBLE
                itemView.setOnClickListener {
                    clickListener.onClickNewProfile()
                }
            }
        }
    }
}
