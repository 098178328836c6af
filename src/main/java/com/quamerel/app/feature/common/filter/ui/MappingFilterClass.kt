package com.quamerel.app.feature.common.filter.ui

/**
 * Which mobile component shows each filter, keyed by the search criteria name the API and the
 * query map use. Each entry also holds the value currently chosen in its component.
 */
class MappingFilterClass {

    val list: List<FilterType> = listOf(
        FilterType("modalidad", MobileFilterComponents.VerticalDesplegable, ""),
        FilterType("type", MobileFilterComponents.VerticalDesplegable, ""),
        FilterType("language", MobileFilterComponents.VerticalDesplegable, ""),
        FilterType("music", MobileFilterComponents.VerticalDesplegable, ""),
        FilterType("duration", MobileFilterComponents.VerticalDesplegable, ""),
        FilterType("trainer", MobileFilterComponents.VerticalDesplegable, ""),
        FilterType("maxDifficulty", MobileFilterComponents.Slider, 0),
        FilterType("minDifficulty", MobileFilterComponents.Slider, 0),
        FilterType("maxValuation", MobileFilterComponents.Slider, 0),
        FilterType("minValuation", MobileFilterComponents.Slider, 0),
        FilterType("favourite", MobileFilterComponents.CheckboxOption, false),
        FilterType("done", MobileFilterComponents.CheckboxOption, false)
    )

    /**
     * Null for a search criteria name this mapping does not know; such rows get no component.
     */
    fun getMobileComponentType(searchCriteriaName: String): FilterType? =
        list.firstOrNull { it.filterApiTypeIdentifier == searchCriteriaName }
}
