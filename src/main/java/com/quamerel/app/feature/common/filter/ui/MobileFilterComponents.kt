package com.quamerel.app.feature.common.filter.ui

/**
 * The kind of row a filter is shown with on mobile.
 */
enum class MobileFilterComponents {
    VerticalDesplegable,
    Slider,
    SliderWithSelectAll,
    CheckboxOption
}
