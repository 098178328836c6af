package com.quamerel.app.ui.views

import android.util.Log
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * An adaptation of [androidx.recyclerview.widget.RecyclerView.OnScrollListener]. This allows to
 * implement an infinite scrolling feature in a recycler view.
 * @param countLastItem an integer number corresponding to the limit to update the information and then
 * fetch new items from the service.
 * @param isGridLayout a boolean value to know if this is a grid layout or not.
 */

class PagerScrollListener(private val countLastItem: Int,
                          private val isGridLayout: Boolean) : RecyclerView.OnScrollListener() {

    /**
     * These fields change only through setupPage. Each callback sends them unchanged, so the
     * caller must advance the page itself.
     */
    private var currentPage: Int = 0

    private var maxPages: Int = 0

    private var modality: String = ""

    private var sport: String = ""

    private var profileId: String = ""

    /**
     * This stays true until the caller resets it with loading(false), so no second request fires
     * while a page is still loading.
     */
    private var loading = false

    private lateinit var recycler: RecyclerView

    /**
     * A function that allows us to setup the parameters to be send to the callback function.
     */

    fun setupPage(cPage: Int, mPage: Int, sport: String, modality: String, profileId: String) {
        this.maxPages = mPage
        this.currentPage = cPage
        this.sport = sport
        this.modality = modality
        this.profileId = profileId
    }

    /**
     * A method to set whether the service is already loading some items.
     */

    fun loading(loading: Boolean) {
        this.loading = loading
    }

    /**
     * A callback that receives the profile id, page, sport and modality needed to
     * fetch new items from the service.
     */

    private lateinit var callbackUpdate: (profileId: String, page: Int, sport: String, modality: String) -> Unit

    /**
     * A method to set the callback parameter function. This function will return the profile id,
     * the page, the sport and the modality being loaded in the following order to perform the
     * request to the service.
     */

    fun setCallback(c: (profileId: String, page: Int, sport: String, modality: String) -> Unit) {
        this.callbackUpdate = c
    }

    /**
     * Callback method to be invoked when the RecyclerView's scroll state changes.
     */

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        Log.w("PAGER_PAGE", "newState $newState")
        // 0 is RecyclerView.SCROLL_STATE_IDLE, so the check runs once per scroll, when the list
        // stops.
        if (newState == 0) {
            update()
        }
    }

    /**
     * This method uses a callback that allows notifying to the service that new items have to be fetched.
     * A set of "parameters" has to be provided in order to fetch the requested data.
     */

    fun update() {
        // setLayoutManager and setCallback must be called before the first idle state, or the
        // lateinit access throws. GridLayoutManager extends LinearLayoutManager, so both branches
        // return the same position.
        val vLastItem = if (isGridLayout) {
            val layoutManager = recycler.layoutManager as GridLayoutManager
            layoutManager.findLastVisibleItemPosition()
        } else {
            val layoutManager = recycler.layoutManager as LinearLayoutManager
            layoutManager.findLastVisibleItemPosition()
        }
        if (currentPage < maxPages && !loading) {
            // If the last visible item is within the last countLastItem items, it's time to update
            // the list and load more objects by the infinite scrolling feature.
            if (vLastItem >= (recycler.layoutManager?.itemCount ?: 0) - countLastItem) {
                callbackUpdate(profileId, currentPage, sport, modality)
            }
        }
    }

    // -----------------------------------------------------------------------------------------------
    // GETTERS AND SETTERS
    // ------------------------------------------------------------------------------------------------

    /**
     * A setter method to allow this class to have access to the recycler elements and the layout
     * manager in charge of wrap content.
     */

    fun setLayoutManager(layoutManager: RecyclerView) {
        this.recycler = layoutManager
    }

}
