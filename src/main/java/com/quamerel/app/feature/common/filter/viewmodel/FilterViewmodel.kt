/*
 * Holds one MappingFilterClass and clears its selections on reset. Reset picks out the entries
 * whose mobile component is a slider, a slider with select-all or a vertical desplegable, then
 * sets each slider to 0 and each desplegable to an empty string.
 */
package com.quamerel.app.feature.common.filter.viewmodel

import androidx.lifecycle.ViewModel

import com.quamerel.app.feature.common.filter.ui.FilterType
import com.quamerel.app.feature.common.filter.ui.MappingFilterClass
import com.quamerel.app.feature.common.filter.ui.MobileFilterComponents

class FilterViewmodel : ViewModel() {
    val mappingFilterClass = MappingFilterClass()


    /**
     * Keeps both slider kinds, so reset zeroes SliderWithSelectAll entries along with plain Slider
     * entries.
     */
    private fun getSliderValues(mappingFilterClass: MappingFilterClass): List<FilterType> {
        val list = mappingFilterClass.list.filter {
            it.filterMobileComponentIndentifier == MobileFilterComponents.Slider ||
                    it.filterMobileComponentIndentifier == MobileFilterComponents.SliderWithSelectAll
        }
        return list
    }

    private fun getVerticalDesplegable(mappingFilterClass: MappingFilterClass): List<FilterType> {
        return mappingFilterClass.list.filter {
            it.filterMobileComponentIndentifier == MobileFilterComponents.VerticalDesplegable
        }
    }

    /**
     * Changes the shared entries in place, so anything else holding mappingFilterClass sees the
     * cleared values. Entries with any other component kind keep their current value.
     */
    fun reset() {
        val sliderValues = getSliderValues(mappingFilterClass)
        val verticalDesplegable = getVerticalDesplegable(mappingFilterClass)
        sliderValues.map { it.currentSelectedValue = 0 }
        verticalDesplegable.map { it.currentSelectedValue = "" }
    }

}
