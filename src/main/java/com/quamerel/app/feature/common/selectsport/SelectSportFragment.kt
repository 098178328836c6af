/*
 * Shows the modality tiles from SelectModalityVM in a RecyclerView and hands each tap to the view
 * model. The view model answers with a navigation action id, which the fragment observes. For each
 * id, the fragment asks MainActivity to refresh the current sport and then navigates to that id.
 * The action and bottom bars are hidden when the view is created, and the adapter is built from
 * the view model's list on each view creation.
 */
package com.quamerel.app.feature.common.selectsport

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentSelectSportsBinding
import com.quamerel.app.MainActivity
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.selectsport.Modality
import com.quamerel.selectsport.SelectSportAdapter
import com.quamerel.utils.ResourceUtils
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe
import com.quamerel.utils.extensions.viewBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class SelectSportFragment : BaseFragment(R.layout.fragment_select_sports) {

    private val selectSportFragment by viewBinding(FragmentSelectSportsBinding::bind)

    private val selectModalityVM: SelectModalityVM by viewModel()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).hideActionBar()
        (activity as MainActivity).hideBottomBar()
        selectSportFragment.recyclerView.adapter =
            SelectSportAdapter(
                modalities = selectModalityVM.modalities,
                resourceUtils = resourceUtils,
                onSportClicked = ::onSportClicked
            )

        // Only tablets get a grid here, with SPAN_COUNT columns, so the ten modalities fill five
        // rows.
        if (ResourceUtils.isTablet(requireContext())) {
            selectSportFragment.recyclerView.layoutManager =
                GridLayoutManager(requireContext(), SPAN_COUNT)
        }
        // Each event is an action id from the view model. The activity refresh runs before
        // navigateSafe, so MainActivity updates before the screen changes.
        observe(selectModalityVM.events) {
            (activity as MainActivity).setCurrentSport()
            navigateSafe(it)
        }
    }

    private fun onSportClicked(modality: Modality) {
        selectModalityVM.onNewModalitySelected(modality)
    }

    companion object {
        private const val SPAN_COUNT = 2
    }
}
