/*
 * Shows a paged, filterable list of sessions for the current profile and sends taps to session
 * info, login or the filter screen. The profile ID goes into the view model's filter map. Each new
 * map starts a sessions request, and each successful response is drawn by displayFilterResults.
 * That method also gives the scroll listener the page position so it can ask for the next page. A
 * page-1 response clears the adapter, so a changed filter replaces the list, while later pages
 * reach the adapter without clearing it.
 */
package com.quamerel.app.feature.common.filter.ui

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentSessionsBinding
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.common.filter.viewmodel.LibraryViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.home.SessionPreviewAdapter
import com.quamerel.app.ui.views.PagerScrollListener
import com.quamerel.entities.response.ResponseFilter
import com.quamerel.entities.response.Session
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.viewBinding
import org.koin.android.ext.android.inject

class LibraryFragment : BaseFragment(R.layout.fragment_sessions) {
    /**
     * Created once per fragment instance, so it outlives view re-creation. Only page-1 responses
     * and the home-screen branch clear it.
     */
    internal val dashboardAdapter = SessionPreviewAdapter(true)
    private val viewModel by inject<LibraryViewModel>()
    private val fragmentSessionsBinding by viewBinding(FragmentSessionsBinding::bind)

    private val callbackOnClickSession =
        object : SessionPreviewAdapter.OnActionItem {
            override fun onClickItem(session: Session) {
                navigateToSession(session)
            }

            override fun onClickFavorite(session: Session) {
                if (!session.favourite)
                    removeFavourite(session.id)
                else addFavourite(session.id)
            }

            private fun addFavourite(sessionId: String) {
                // The tap is ignored until user data is loaded. The favourite call always uses the
                // session manager's profile ID.
                if (sessionViewModel.userData.value != null) {
                    sessionViewModel.addFavourite(
                        sessionManager.profileID,
                        sessionId,
                    )
                }
            }

            private fun removeFavourite(sessionId: String) {
                if (sessionViewModel.userData.value != null) {
                    sessionViewModel.removeFavourite(
                        sessionManager.profileID,
                        sessionId,
                    )
                }
            }
        }
    /**
     * Kept across view re-creations. onViewCreated attaches it to each new recycler and sets its
     * callback again.
     */
    private val pagerListener = PagerScrollListener(3, true)
    private var favouriteSelected : Boolean = false
    private lateinit var fromWhichClass : String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Observed with the fragment as owner, so profile changes keep re-running the filter
        // across view re-creations, always for the current profile ID. The same profile set again
        // (the profiles' reload at the start) leaves the query and its loaded pages alone.
        sessionViewModel.userData.observe(this) { profile ->
            if (viewModel.filterSessions.value?.get("ProfileId") != sessionManager.profileID) {
                viewModel.filterProfile(sessionManager.profileID)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).showBottomBar()
        (activity as MainActivity).setCurrentTabHome(true)

        // Keys are resolved resource strings. A missing flag defaults to false, and the value goes
        // to the adapter with every page.
        favouriteSelected = arguments?.getBoolean(getString(R.string.favourite_selected), false) as Boolean
        fromWhichClass = arguments?.getString(getString(R.string.from_which_screen),"")?:""

        // Coming from home opens the filter screen at once and empties the list. In this branch
        // the filter and response observers are not attached for this view.
        if(fromWhichClass == "HOME_SCREEN"){
            navigateSafe(LibraryFragmentDirections.actionLibraryFragmentToFilterFragment())
            dashboardAdapter.clear()
        }
        else {
            viewModel.addModalityIdInFilters()
            // Every new filter map sets loading and sends a new HashMap copy, so the request does
            // not hold the view model's own map. Loading stays on until displayFilterResults turns
            // it off.
            viewModel.filterSessions.observe(viewLifecycleOwner) { map ->
                pagerListener.loading(true)
                viewModel.getSessions(HashMap(map))
            }
            viewModel.responseSessions.observe(viewLifecycleOwner) { network ->
                injector.successResponse(network) {
                    // Page 1 marks a fresh query, so old rows are dropped first. For example, with
                    // two pages shown, a filter change's page 1 empties the list before its
                    // results are added.
                    if (it.pageNumber == 1) {
                        dashboardAdapter.clear()
                    }
                    displayFilterResults(it)
                }
            }
        }
    }

    internal fun displayFilterResults(filterResults: ResponseFilter) {
        dashboardAdapter.setCallbackOnClickItem(callbackOnClickSession)

        dashboardAdapter.updateSessions(filterResults.results,favouriteSelected)
        // The response's page number and total page count let the listener tell whether more pages
        // remain. Loading is turned off and the listener updated afterwards so it can fire again.
        pagerListener.setupPage(
            filterResults.pageNumber,
            filterResults.totalNumberOfPages,
            sessionManager.sportType,
            sportManager.currentModality,
            sessionManager.profileID,
        )

        pagerListener.loading(false)
        pagerListener.update()
        // An empty result shows the empty-state view in place of the recycler.
        if (filterResults.results.isEmpty()) {
            fragmentSessionsBinding.infoEmpty.visibility = View.VISIBLE
            fragmentSessionsBinding.sessionsRecycler.visibility = View.GONE
        } else {
            fragmentSessionsBinding.infoEmpty.visibility = View.GONE
            fragmentSessionsBinding.sessionsRecycler.visibility = View.VISIBLE
        }
    }
    override fun onBackPressed(): Boolean {
        return super.onBackPressed()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as MainActivity).showActionBar()
        // Runs on every view creation with the current profile ID. The filterSessions observer is
        // attached later in onActivityCreated and receives the latest map when it starts
        // observing.
        viewModel.filterProfile(sessionManager.profileID)

        fragmentSessionsBinding.sessionsRecycler.addOnScrollListener(pagerListener)
        pagerListener.setLayoutManager(fragmentSessionsBinding.sessionsRecycler)
        fragmentSessionsBinding.sessionsRecycler.adapter = dashboardAdapter
        // Phones get a single column, while tablets keep the configured span count. The cast needs
        // the layout to give the recycler a GridLayoutManager.
        if (!resourceUtils.isTablet()) {
            (fragmentSessionsBinding.sessionsRecycler.layoutManager as GridLayoutManager).spanCount = 1
        }

        // When the listener fires, loading is set and the next page is requested. The response
        // path turns loading off again.
        pagerListener.setCallback { _, _, _, _ ->
            pagerListener.loading(true)
            viewModel.nextPage()
        }
        fragmentSessionsBinding.filterButton.setOnClickListener {navigateSafe(LibraryFragmentDirections.actionLibraryFragmentToFilterFragment())  }
    }

    /**
     * Only a logged-in user reaches session info, with both the ID and the whole session in the
     * bundle. Everyone else goes to login.
     */
    fun navigateToSession(session: Session) {
        if (sessionManager.isLogged()) {
            navigateSafe(
                R.id.action_libraryFragment_to_infoSessionFragment,
                bundleOf(
                    getString(R.string.session_id) to session.id,
                    getString(R.string.session) to session
                )
            )
        }
        else{
            navigateSafe(R.id.action_libraryFragment_to_loginFragment)
        }
    }

}
