/*
 * Data-binding adapters that let layout XML set custom view values, toolbar listeners, button
 * enabled styling, image selection and session text by attribute name.
 */
package com.quamerel.app.ui.base

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import com.velnevio.freetrainingtopbar.BoxingTopToolbarButtonsListener
import com.velnevio.freetrainingtopbar.BoxingTopToolbarComponent
import com.velnevio.numberPunchIndicator.NumberPunchView
import com.common.ui.R
import com.quamerel.entities.response.Session

@BindingAdapter("setNumber")
fun NumberPunchView.setNumber(num: Int) {
    // Resolves to the NumberPunchView member, since members win over extensions, so this does not
    // recurse.
    setNumber(num)
}

@BindingAdapter("setElapsedTime")
fun BoxingTopToolbarComponent.setElapsedTime(time: String) {
    setElapsedTime(time)
}

@BindingAdapter("setToolbarListener")
fun BoxingTopToolbarComponent.setToolbarListener(listener: BoxingTopToolbarButtonsListener) {
    setListener(listener)
}

@BindingAdapter("setButtonEnabled")
fun Button.setButtonEnabled(isEnabled: Boolean) {
    if (isEnabled) {
        this.isEnabled = true
        // Alpha runs from 0 to 255, so 108 makes a disabled button about 42 percent opaque.
        background.alpha = 255
        setTextColor(ContextCompat.getColor(context, R.color.white))
    } else {
        this.isEnabled = false
        background.alpha = 108
        setTextColor(ContextCompat.getColor(context, R.color.grey))
    }
}

@BindingAdapter("isImageSelected")
fun ImageView.isImageSelected(isSelected: Boolean) {
    this.isSelected = isSelected
}

@BindingAdapter("setSessionTrainerAndTime")
fun TextView.setSessionTrainerAndTime(session: Session?) {
    // A null session leaves the current text unchanged.
    session?.let {
        // With a trainer name this gives "Coach - 45 <minutes text>"; with a null name only "45
        // <minutes text>".
        text = it.trainerName?.let {
            "$it - ${session.length} ${resources.getString(R.string.common_minutes_text)}"
        } ?: "${it.length} ${resources.getString(R.string.common_minutes_text)}"
    }
}
