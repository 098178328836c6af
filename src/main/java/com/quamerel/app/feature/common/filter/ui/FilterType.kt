/*
 * Holds a filter's API identifier, its on-screen component kind and its nullable current
 * selection.
 */
package com.quamerel.app.feature.common.filter.ui

data class FilterType(
    var filterApiTypeIdentifier: String = "",
    var filterMobileComponentIndentifier: MobileFilterComponents = MobileFilterComponents.VerticalDesplegable,
    var currentSelectedValue: Any?

)
