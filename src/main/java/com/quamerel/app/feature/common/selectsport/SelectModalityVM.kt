/*
 * Holds the modality list for the sport picker. On a selection it saves the chosen modality
 * through SportManager, then emits the action id that leads to the home screen as its Int event.
 */
package com.quamerel.app.feature.common.selectsport

import app.quamerel.com.quamerel.R
import com.quamerel.app.common.BaseViewModel
import com.quamerel.selectsport.Modality
import com.quamerel.storage.SportManager

class SelectModalityVM(
    private val sportManager: SportManager,
    val modalities: List<Modality>
) : BaseViewModel<Int>() {

    /**
     * The tile's modality is stored; SportManager derives the sport type from it.
     */
    fun onNewModalitySelected(modality: Modality) {
        sportManager.updateCurrentModality(modality.modality)
        navigateToHome()
    }

    private fun navigateToHome() {
        emitEvent(R.id.action_selectSportFragment_to_homeFragment)
    }
}
