package com.quamerel.app.feature.common.filter.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.quamerel.com.quamerel.R

/**
 * Never instantiated; the library screen's only action, to the filter screen, carries no
 * arguments.
 */
class LibraryFragmentDirections private constructor() {
  companion object {
    public fun actionLibraryFragmentToFilterFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_libraryFragment_to_filterFragment)
  }
}
