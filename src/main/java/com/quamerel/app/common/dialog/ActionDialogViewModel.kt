/*
 * Exposes an Action dialog's texts to the view and turns each button press into a DialogResult
 * sent via sendResult; the result type depends on which optional buttons the data declares.
 */
package com.quamerel.app.common.dialog

class ActionDialogViewModel(
    data: DialogData.WithResult.Action
) : ResultDialogViewModel<DialogResult, DialogData.WithResult.Action>(data) {

    val dialogTitle = data.title
    val dialogDescription = data.description
    val dialogPositiveButtonText = data.positiveButton
    val negativeButtonText = data.negativeButton
    val neutralButtonText = data.neutralButton

    override fun onPositive() {
        tryEmitAction(DialogResult.DialogButtons.Positive)
    }

    fun onNegative() {
        tryEmitAction(DialogResult.DialogButtons.Negative)
    }

    private fun tryEmitAction(button: DialogResult.DialogButtons) = sendResult(
        when {
            // Checked in order: with no extra buttons any press gives Positive; with only a
            // negative button, Positive gives Binary(true); any neutral button gives Ternary.
            data.neutralButton == null && data.negativeButton == null -> DialogResult.Positive
            data.neutralButton == null -> DialogResult.Binary(button == DialogResult.DialogButtons.Positive)
            else -> DialogResult.Ternary(button)
        }
    )
}
