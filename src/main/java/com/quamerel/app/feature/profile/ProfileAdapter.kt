/*
 * Lists profiles in a RecyclerView, highlights the one whose id matches the constructor id, and
 * greys out those that profileValidator rejects. The fromMenu flag picks the menu or regular item
 * layout when a holder is created, and it turns off highlighting. Because it is read at creation,
 * it should be set before the list is first shown. isPremium and the item position feed the
 * validator checks on each bind. Enabled items report item taps and edit-icon taps to the optional
 * listener.
 */
package com.quamerel.app.feature.profile

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.common.network.loadUrlNoCache
import com.common.network.loadValidUrl
import com.quamerel.entities.response.Profile

class ProfileAdapter(
    private val id: String,
    private val profileValidator: ProfileValidator
) :
    RecyclerView.Adapter<ProfileAdapter.Holder>() {

    private var fromMenu: Boolean = false
    private var isPremium: Boolean = false
    private val profiles = arrayListOf<Profile>()
    private var clickListener: OnClickProfileListener? = null

    interface OnClickProfileListener {
        fun onClickProfile(profile: Profile?)
        fun onClickEditIconProfile(profile: Profile?)
    }

    fun updateProfiles(items: List<Profile>) {
        profiles.clear()
        profiles.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * This setter and fromMenu do not redraw; their values take effect on the next bind.
     */
    fun setProfileIsPremium(isPremium: Boolean) {
        this.isPremium = isPremium
    }

    fun fromMenu(menu: Boolean){
        fromMenu = menu
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
            profiles[position].let { profile ->
                holder.name.text = profile.name
                holder.photo.loadUrlNoCache(
                    profile.photo.loadValidUrl(),
                    R.drawable.ic_profile
                )
                holder.bindProfile(profile)
            }

            // Every bind sets the background either way, so a recycled holder never keeps another
            // row's highlight.
            if(profiles[position].id == id && !fromMenu)
                holder.itemView.setBackgroundResource(R.drawable.profile_selection)
            else
                holder.itemView.background = holder.defaultBackground

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(if(fromMenu) R.layout.item_select_profile_menu else R.layout.item_select_profile, parent, false)
        return Holder(view, fromMenu)
    }

    override fun getItemCount(): Int = profiles.size

    fun setOnClickListener(clickListener: OnClickProfileListener) {
        this.clickListener = clickListener
    }

    inner class Holder(itemView: View, fromMenu: Boolean) : RecyclerView.ViewHolder(itemView) {
        val photo: ImageView = itemView.findViewById(R.id.photo)
        val name: TextView = itemView.findViewById(R.id.name)
        /**
         * Captured from the inflated layout so that unhighlighted rows can restore it.
         */
        val defaultBackground = itemView.background
        /**
         * Uses the constructor's flag; no edit icon is looked up in the menu layout.
         */
        val editIcon: AppCompatImageView? = if(!fromMenu) itemView.findViewById(R.id.editIcon) else null

        fun bindProfile(profile: Profile) {
            when {
                // The checks run in order, and the first match disables the item without attaching
                // click listeners; only the else branch wires taps. Inside this method, fromMenu
                // is the adapter's current property, not the holder's constructor parameter.
                profileValidator.disableProfileFieldWhenIsNotPremiumAndIsNotTheFirstOne(isPremium, adapterPosition)  -> disableProfile()
                profileValidator.disableIfIsFromMenuAndIsNotPremium(fromMenu, isPremium) -> disableProfile()
                else -> {
                    itemView.setOnClickListener {
                        clickListener?.onClickProfile(profile)
                    }
                    itemView.findViewById<AppCompatImageView>(R.id.editIcon)?.setOnClickListener {
                        clickListener?.onClickEditIconProfile(profile)
                    }
                }
            }
        }

        private fun disableProfile() {
            // The disabled look is the photo at 40% opacity, a grey name, and an edit icon that is
            // hidden but still keeps its space.
            photo.alpha = 0.4f
            name.setTextColor(ContextCompat.getColor(name.context, com.lorvitix.bikeclass.R.color.light_grey))
            editIcon?.visibility = View.INVISIBLE
        }
    }
}
