/*
 * Feeds a vertical list of session groups, where each row shows a title above its own horizontal
 * list of session previews built by SessionPreviewAdapter. updateItems replaces the rows and the
 * favourites-only flag, then redraws everything. setCallback must run before any row binds,
 * because every nested adapter receives that callback. While a row's inner list scrolls,
 * TestScroll reveals the show-more button once the last preview comes into view. Tapping that
 * button hands the group's criteria to showMoreCallback, or navigates to login.
 */
package com.quamerel.app.ui.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.google.firebase.analytics.ktx.logEvent
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.entities.response.Criteria
import com.quamerel.entities.response.GroupSession
import com.quamerel.storage.SessionManager

class DashboardAdapter(val showMoreCallback: (Criteria) -> Unit, val analyticsHelper: AnalyticsHelper) :
    RecyclerView.Adapter<DashboardAdapter.Holder>() {

    private lateinit var callback: SessionPreviewAdapter.OnActionItem
    private var favourite: Boolean = false
    var groups: List<GroupSession> = ArrayList()
    private var listItems: List<GroupSession> = emptyList()

    /**
     * Replaces the rows wholesale instead of diffing, so every row rebinds and gets a fresh nested
     * adapter; the favourite flag applies to all rows at once.
     */
    fun updateItems(groups: List<GroupSession>, items: List<GroupSession>, favourite: Boolean) {
        this.favourite = favourite
        this.groups = groups
        listItems = items
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        return Holder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_session_category_preview,
                parent,
                false
            )
        )
    }

    /**
     * A new SessionPreviewAdapter per bind means its appending updateSessions starts from an empty
     * list, so a recycled row never keeps the previous group's sessions. Throws if setCallback has
     * not been called yet, since callback is lateinit.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = listItems[position]
        holder.categoryLabel.text = item.title
        val adapter = SessionPreviewAdapter()
        adapter.updateSessions(item.items, favourite)
        adapter.setCallbackOnClickItem(callback)
        // With no item animator, a favourite toggle's notifyItemChanged swaps the card directly
        // instead of cross-fading it.
        holder.sessionsRecycler.itemAnimator = null
        holder.sessionsRecycler.adapter = adapter
        // The cast assumes the inflated layout gives sessionsRecycler a LinearLayoutManager; any
        // other manager fails here.
        val linearLayoutManager = holder.sessionsRecycler.layoutManager as LinearLayoutManager
        // A recycled row still carries the listener bound to its previous adapter
        holder.sessionsRecycler.clearOnScrollListeners()
        holder.sessionsRecycler.addOnScrollListener(
            TestScroll(linearLayoutManager, adapter, holder.buttonShowMore, holder.showMoreLayout)
        )
        holder.setOnClickMore(listItems[position].criteria)
    }

    fun setCallback(callback: SessionPreviewAdapter.OnActionItem) {
        this.callback = callback
    }

    override fun getItemCount(): Int {
        return listItems.size
    }

    inner class TestScroll(
        private val manager: LinearLayoutManager,
        private val adapter: RecyclerView.Adapter<*>,
        private val buttonShowMore: View,
        private val showMoreLayout: LinearLayoutCompat
    ) : RecyclerView.OnScrollListener() {

        private var activate = false

        /**
         * RecyclerView also calls this after layout with zero deltas, so visibility is settled
         * before any scroll.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // True when the final preview is even partly visible; with no previews, NO_POSITION
            // (-1) equals 0 - 1, so the layout still shows.
            activate =
                manager.findLastVisibleItemPosition() == adapter.itemCount - 1
            if (activate) {
                // Keep the show-more button attached to the end of the scrolled content
                val finalOffset =
                    recyclerView.computeHorizontalScrollRange() - recyclerView.computeHorizontalScrollExtent() - recyclerView.computeHorizontalScrollOffset()
                buttonShowMore.translationX = finalOffset.toFloat()
                showMoreLayout.visibility = View.VISIBLE
            } else {
                // INVISIBLE still reserves the layout's space, unlike GONE.
                showMoreLayout.visibility = View.INVISIBLE
            }
        }
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val categoryLabel: TextView = itemView.findViewById(R.id.categoryLabel)
        val sessionsRecycler: RecyclerView = itemView.findViewById(R.id.sessionsRecycler)
        val buttonShowMore: View = itemView.findViewById(R.id.buttonShowMore)
        val showMoreLayout: LinearLayoutCompat = itemView.findViewById(R.id.showMoreLayout)

        /**
         * Each bind replaces the listener, so the captured criteria is always the current row's. A
         * logged-in tap invokes showMoreCallback and logs featured_view_more with the criteria's
         * toString text; otherwise the user is sent to login and nothing is logged.
         */
        fun setOnClickMore(criteria: Criteria) {
            itemView.findViewById<View>(R.id.buttonShowMore).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (SessionManager.isLogged(buttonShowMore.context)) {
                        showMoreCallback.invoke(criteria)
                        analyticsHelper?.let {
                            it.firebaseAnalytics.logEvent("featured_view_more") {
                                param("featured_id", criteria.toString())
                            }
                        }
                    } else {
                        itemView.findNavController().navigate(R.id.loginFragment)
                    }
                }

            })
        }
    }
}
