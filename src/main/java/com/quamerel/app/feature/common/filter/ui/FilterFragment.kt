package com.quamerel.app.feature.common.filter.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import app.quamerel.com.quamerel.R
import app.quamerel.com.quamerel.databinding.FragmentFiltersBinding
import com.common.ui.R as CommonR
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.common.filter.viewmodel.FilterViewmodel
import com.quamerel.app.feature.common.filter.viewmodel.LibraryViewModel
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.entities.response.Filter
import com.quamerel.utils.extensions.navigateSafe
import com.quamerel.utils.extensions.observe
import com.quamerel.utils.extensions.viewBinding
import org.koin.android.ext.android.inject

/**
 * The filter screen: one row per filter of SessionViewModel.filters (a list of options, a slider
 * or a check box, as MappingFilterClass says). Apply hands the chosen values, keyed by each
 * filter's searchCriteriaName, to the library's filter map and opens the library; reset clears
 * them.
 */
class FilterFragment : BaseFragment(R.layout.fragment_filters) {
    private val fragmentFiltersBinding by viewBinding(FragmentFiltersBinding::bind)
    private val filterViewmodel: FilterViewmodel by inject()
    private val libraryViewModel: LibraryViewModel by inject()
    private lateinit var filterAdapter: FilterAdapter
    /** The chosen option id, slider value or checked flag per searchCriteriaName. */
    private val selection = HashMap<String, Any>()
    private var favouriteSelected = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as MainActivity).hideActionBar()
        (activity as MainActivity).hideBottomBar()
        favouriteSelected = arguments?.getBoolean(getString(R.string.favourite_selected), false) ?: false
        // The screen opens on the library's current filters; paging and ids are not filters.
        libraryViewModel.filterSessions.value?.filterKeys { it !in listOf("Page", "ProfileId", "modalityId") }
            ?.let { selection.putAll(it) }

        filterAdapter = FilterAdapter(viewLifecycleOwner, filterViewmodel, resourceUtils)
        filterAdapter.setCallback { position, filter -> chooseOption(position, filter) }
        filterAdapter.setCallbackCheckbox { filter, checked ->
            if (checked) selection.put(filter.searchCriteriaName, true) else selection.remove(filter.searchCriteriaName)
        }
        fragmentFiltersBinding.filterRecycler.adapter = filterAdapter
        observe(sessionViewModel.filters) { filters ->
            filterAdapter.updateFilters(filters)
            filterAdapter.update(selection)
            filterAdapter.notifyDataSetChanged()
        }
        fragmentFiltersBinding.applyButton.setOnClickListener { applyFilters() }
        fragmentFiltersBinding.resetFilterButton.setOnClickListener { resetFilters() }
        fragmentFiltersBinding.backButton.setOnClickListener { onBackPressed() }
    }

    /** A list of "all" and the filter's options; the choice shows on the row. */
    private fun chooseOption(position: Int, filter: Filter) {
        val options = filter.options
        val names = listOf(getString(CommonR.string.common_all)) + options.map { it.description }
        AlertDialog.Builder(requireContext())
            .setTitle(filter.name)
            .setItems(names.toTypedArray()) { _, which ->
                if (which == 0) {
                    selection.remove(filter.searchCriteriaName)
                    filter.text = null
                } else {
                    selection[filter.searchCriteriaName] = options[which - 1].id
                }
                filterAdapter.update(selection)
                filterAdapter.notifyItemChanged(position)
            }
            .show()
    }

    private fun applyFilters() {
        // A slider at 0 sets no bound.
        filterViewmodel.mappingFilterClass.list
            .filter { it.filterMobileComponentIndentifier == MobileFilterComponents.Slider }
            .forEach {
                val value = it.currentSelectedValue as? Int ?: 0
                if (value > 0) selection.put(it.filterApiTypeIdentifier, value)
                else selection.remove(it.filterApiTypeIdentifier)
            }
        libraryViewModel.updateFilter(HashMap(selection).apply { put("ProfileId", sessionManager.profileID) })
        navigateSafe(FilterFragmentDirections.actionFilterFragmentToLibraryFragment(favouriteSelected))
    }

    private fun resetFilters() {
        filterAdapter.reset(HashMap(selection), requireContext())
        selection.clear()
        filterViewmodel.reset()
        libraryViewModel.clearFilter()
        sessionViewModel.clearAllFilters()
    }
}
