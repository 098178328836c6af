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
     * Only the modality string is stored, not the sport, so entries that share a modality (running
     * and walking both use RUNNING) store the same value.
     */
    fun onNewModalitySelected(modality: Modality) {
        // Saved before the event is emitted, so the selection is stored before navigation starts.
        sportManager.updateCurrentModality(modality.modality)
        navigateToHome()
    }

    private fun navigateToHome() {
        emitEvent(R.id.action_selectSportFragment_to_homeFragment)
    }
}
