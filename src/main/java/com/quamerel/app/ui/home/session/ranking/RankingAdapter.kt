/*
 * Shows a ranking of users ordered by energy, highest first, and keeps a separately inflated copy
 * of the top entry for a fixed header. updateUsers replaces and sorts the list, refreshes the
 * rows, rebinds the detached first-place view with extra decoration and passes it to
 * headerFixedManger. Rows are styled by user type, and a tap posts that user's id to userSelected.
 * The detached view is created at construction, before any update can use it.
 */
package com.quamerel.app.ui.home.session.ranking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView

import app.quamerel.com.quamerel.R

import com.bumptech.glide.signature.ObjectKey
import com.common.network.loadUrlAdapter
import com.quamerel.app.common.UserSelected
import com.quamerel.entities.response.User
import com.quamerel.entities.response.UserType
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.Utils

class RankingAdapter (
    val context: Context,
    private val headerFixedManger: HeaderFixedManger
) : RecyclerView.Adapter<RankingAdapter.Holder>(){
    /**
     * Holds the sorted copy that adapter positions index into.
     */
    private val users = arrayListOf<User>()
    /**
     * Assigned in init through generateFirstView, so updateUsers can always read it.
     */
    private lateinit var firstPositionView: View
    var userSelected:MutableLiveData<UserSelected> = MutableLiveData(UserSelected(""))

    /**
     * Fixed for the adapter's lifetime and used as the Glide signature, so a new adapter instance
     * loads photos under a different cache key.
     */
    private val key: String = System.currentTimeMillis().toString()

    init {
        generateFirstView()
    }

    fun updateUsers(users:List<User>) {
        this.users.clear()
        // The sort is stable, so equal energies keep their input order: energies 5, 9, 5 become 9,
        // 5, 5.
        this.users.addAll(users.sortedByDescending { it.energy })
        notifyDataSetChanged()
        // Must follow the list refresh because it reads users[0]. With an empty list, the first
        // view keeps its previous binding but is still handed to the header manager.
        inflateFirstPosition()
        headerFixedManger.updateFirstView(firstPositionView)
    }

    inner class Holder(view: View) : RecyclerView.ViewHolder(view)  {
        val root: LinearLayout = itemView.findViewById(R.id.root)
        val positionLabel: TextView = itemView.findViewById(R.id.positionLabel)
        val photoImage: ImageView = itemView.findViewById(R.id.photoImage)
        val ghostImage: ImageView = itemView.findViewById(R.id.ghostImage)
        val nameLabel: TextView = itemView.findViewById(R.id.nameLabel)
        val locationLabel: TextView = itemView.findViewById(R.id.locationLabel)
        val energyLabel: TextView = itemView.findViewById(R.id.energyLabel)
        val firstPlayerBackground: View = itemView.findViewById(R.id.firstPlayerBackground)
        val dottedLine: View = itemView.findViewById(R.id.dottedLine)
        val separatorLine: View = itemView.findViewById(R.id.separatorLine)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        bindViewHolder(holder, users[position], position)
    }


    /**
     * Every branch sets both background and margin, because recycled holders keep the styling from
     * their last user.
     */
    fun bindViewHolder(holder: Holder,user:User, position: Int) {
        when(user.type){
            UserType.TYPE_OTHER -> {
                holder.ghostImage.visibility = View.GONE
                drawBackgroundUser(holder)
            }
            UserType.TYPE_REAL -> {
                holder.ghostImage.visibility = View.GONE
                drawBackgroundSelf(holder)
            }
            UserType.TYPE_GHOST -> drawBackgroundGhost(holder)
        }
        // Positions are zero-based, so position 0 shows "1".
        holder.positionLabel.text = (position+1).toString()
        holder.photoImage.loadUrlAdapter(user.photoUrl,R.drawable.ic_default_holder, ObjectKey(key))
        holder.nameLabel.text = user.userName
        holder.locationLabel.text = user.city
        holder.energyLabel.text = user.energy.toString()
        // The listener captures this user, and each rebind replaces it.
        holder.root.setOnClickListener {
            userSelected.value = UserSelected(user.userId)
        }
    }

    private fun drawBackgroundUser(holder:Holder) {
        holder.root.setBackgroundColor(ContextCompat.getColor(holder.root.context, com.common.ui.R.color.black_80))
        holder.root.elevation = 5F
        // The cast throws if the root's parent in the item layout is not a FrameLayout.
        val params = holder.root.layoutParams as FrameLayout.LayoutParams
        // Indents non-self rows. drawBackgroundSelf resets the margin to 0 so recycled rows drop
        // the indent.
        params.marginStart = Utils.fromPaddingToPx(holder.root, 6)
        holder.root.layoutParams = params
    }

    private fun drawBackgroundSelf(holder:Holder) {
        holder.root.background = ContextCompat.getDrawable(
            holder.root.context,
            R.drawable.background_item_session_self
        )
        val params = holder.root.layoutParams as FrameLayout.LayoutParams
        params.marginStart = 0
        holder.root.layoutParams = params
    }

    /**
     * Only ghosts show this icon. The other branches hide it again when a holder is reused.
     */
    private fun drawBackgroundGhost(holder:Holder) {
        holder.ghostImage.visibility = View.VISIBLE
        drawBackgroundUser(holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_session_ranking, parent, false)
        return Holder(view)
    }

    override fun getItemCount() = users.size



    private fun generateFirstView() {
        // Inflating with a null parent discards the layout params from the XML root, so they are
        // set explicitly below.
        val view = LayoutInflater.from(context).inflate(R.layout.item_session_ranking, null)
        firstPositionView = view
        if(ResourceUtils.isTablet(context))
            firstPositionView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.resources.getDimension(R.dimen.item_ranking_height_tablet).toInt()
            )
        else firstPositionView.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                context.resources.getDimension(R.dimen.item_ranking_height).toInt()
            )
    }

    private fun inflateFirstPosition() {
        if (users.isEmpty()) return
        // Wraps the detached view in a fresh Holder on each update and binds it as position 0.
        val holder = Holder(firstPositionView)
        bindViewHolder(holder,users[0], 0)
        // These decorations are never reset, because this view only ever shows first place.
        holder.firstPlayerBackground.visibility = View.VISIBLE
        holder.dottedLine.visibility = View.VISIBLE
        holder.photoImage.setBackgroundResource(R.drawable.background_circle)
        holder.separatorLine.visibility = View.INVISIBLE
    }
}
