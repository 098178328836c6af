/*
 * Shows a grid of sessions for the current profile, with a text in its place when the list is
 * empty. onCreate asks ScenicViewModel for the sessions. onViewCreated attaches the adapter and
 * the scroll listener to the recycler. onActivityCreated, which the fragment lifecycle runs after
 * onViewCreated, watches the response, orders the sessions by recency and loads them into the
 * adapter. Taps on a row either open the session or change its favourite state through
 * sessionViewModel.
 */
package com.quamerel.app.feature.common.scenic

import android.os.Bundle
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentScenicBinding

import com.quamerel.app.MainActivity
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.app.ui.home.SessionPreviewAdapter
import com.quamerel.app.ui.views.PagerScrollListener
import com.quamerel.entities.response.Session
import com.quamerel.utils.extensions.viewBinding

import org.koin.android.ext.android.inject

class ScenicFragment : BaseFragment(R.layout.fragment_scenic) {
    /**
     * This adapter belongs to the fragment rather than to its view, so the same instance is
     * attached again each time the view is recreated.
     */
    val dashboardAdapter = SessionPreviewAdapter(true)

    private val scenicViewModel: ScenicViewModel by inject()
    private val fragmentScenicBinding: FragmentScenicBinding by viewBinding(FragmentScenicBinding::bind)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The request is made once per fragment creation, before any view exists, and its result
        // arrives through scenicResponse.
        scenicViewModel.getScenic(sessionManager.profileID)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as MainActivity).run {
            // The tab selection and the visible bars are set each time the activity is created
            // again for this fragment.
            setCurrentTabScenic()
            showActionBar()
            showBottomBar()
        }

        // Because the observer uses viewLifecycleOwner, it stops receiving updates when the view
        // is destroyed, even though the fragment lives on.
        scenicViewModel.scenicResponse.observe(viewLifecycleOwner, Observer {
            // The click callback is set before the list is replaced, so the new rows already send
            // taps to callbackOnClickSession.
            injector.successResponse(it) { sessionsList ->
                (dashboardAdapter as SessionPreviewAdapter).setCallbackOnClickItem(
                    callbackOnClickSession
                )
                (dashboardAdapter as SessionPreviewAdapter).updateSessions(
                    scenicViewModel.orderByRecentSessions(
                        sessionsList
                    )
                )
                // The pager's loading flag is cleared and the pager refreshed only after the
                // adapter holds the new data.
                pagerListener.loading(false)
                pagerListener.update()
                // An empty list hides the recycler and shows infoEmpty, and any non-empty list
                // does the reverse, so a later non-empty response brings the grid back.
                if (sessionsList.isEmpty()) {
                    requireView().findViewById<AppCompatTextView>(R.id.infoEmpty).visibility =
                        View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.sessionsRecycler).visibility =
                        View.GONE
                } else {
                    requireView().findViewById<AppCompatTextView>(R.id.infoEmpty).visibility =
                        View.GONE
                    requireView().findViewById<RecyclerView>(R.id.sessionsRecycler).visibility =
                        View.VISIBLE
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).showActionBar()
        requireView().findViewById<RecyclerView>(R.id.sessionsRecycler)
            .addOnScrollListener(pagerListener)
        pagerListener.setLayoutManager(requireView().findViewById<RecyclerView>(R.id.sessionsRecycler))
        requireView().findViewById<RecyclerView>(R.id.sessionsRecycler).adapter = dashboardAdapter
        // Phones show a single column; tablets keep the layout's span count
        if (!resourceUtils.isTablet()) {
            (requireView().findViewById<RecyclerView>(R.id.sessionsRecycler).layoutManager as GridLayoutManager).spanCount =
                1
        }
    }

    /**
     * Property initializers run while the fragment is constructed, so this listener exists before
     * onViewCreated uses it, even though it is declared further down.
     */
    private val pagerListener = PagerScrollListener(3, true)


    private val callbackOnClickSession = object : SessionPreviewAdapter.OnActionItem {
        override fun onClickItem(session: Session) {
            navigateToSession(session)
        }

        override fun onClickFavorite(session: Session) {
            // When session.favourite is false, a removal request is sent, and when it is true, an
            // add request is sent.
            if (session.favourite.not()) removeFavourite(session.id)
            else addFavourite(session.id)
        }

        private fun addFavourite(sessionId: String) {
            // No request is sent while userData holds no value; the value itself is not used
            // beyond this check.
            sessionViewModel.userData.value?.let {
                sessionViewModel.addFavourite(
                    sessionManager.profileID,
                    sessionId
                )
            }
        }

        private fun removeFavourite(sessionId: String) {
            sessionViewModel.userData.value?.let {
                sessionViewModel.removeFavourite(
                    sessionManager.profileID,
                    sessionId
                )
            }
        }
    }

    /**
     * Logged-in users go to the session info screen with the id, the tag SCENIC_SCREEN and the
     * Session, under keys taken from string resources. Anyone else goes to login with an empty
     * bundle.
     */
    fun navigateToSession(session: Session) {
        if (sessionManager.isLogged())
            navigator.goTo(
                R.id.action_scenicFragment_to_infoSessionFragment,
                bundleOf(
                    getString(R.string.session_id) to session.id,
                    getString(R.string.from_which_screen) to "SCENIC_SCREEN",
                    getString(R.string.session) to session
                )
            )
        else
            navigator.goTo(R.id.action_scenicFragment_to_loginFragment, bundleOf())
    }

}
