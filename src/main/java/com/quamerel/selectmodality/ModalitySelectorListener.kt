/*
 * Callback for a change of selected modality.
 */
package com.quamerel.selectmodality

interface ModalitySelectorListener {

      fun onChangeModality(modality: Modality)
}
