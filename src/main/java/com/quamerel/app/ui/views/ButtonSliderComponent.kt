/*
 * A two-option toggle between a recent button and a popular button, inflated from a layout, that
 * reports the chosen option through two SingleLiveEvent streams. Each tap posts true to the tapped
 * option's event and false to the other's, then restyles both buttons so one shows as selected.
 * Recent is the default: its event gets true and its button is styled as selected during
 * construction. The popular event has no value until the first tap.
 */
package com.quamerel.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import app.quamerel.com.quamerel.R
import com.quamerel.utils.SingleLiveEvent

class ButtonSliderComponent(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val recentButtonTapped: SingleLiveEvent<Boolean> = SingleLiveEvent();
    private val popularButtonTapped: SingleLiveEvent<Boolean> = SingleLiveEvent();

    init {

        //set the default state to be recent
        recentButtonTapped.postValue(true)
        // inflate attaches the layout to this view, which the findViewById calls below need in
        // order to find the two buttons.
        inflate(context, R.layout.button_slider_layout, this)

        findViewById<AppCompatButton>(R.id.recent_option_button).setOnClickListener {
            recentButtonTapped.postValue(true)
            popularButtonTapped.postValue(false)

            setSelectedAppearance(findViewById(R.id.recent_option_button))
        }

        findViewById<AppCompatButton>(R.id.popular_option_button).setOnClickListener {
            // Posts true to the chosen option first, then false to the other option. These are two
            // separate events, not one combined change.
            popularButtonTapped.postValue(true)
            recentButtonTapped.postValue(false)

            setSelectedAppearance(findViewById(R.id.popular_option_button))
        }

        setSelectedAppearance(findViewById(R.id.recent_option_button))
    }

    /**
     * Returns the event object itself, so a caller observes the same instance that the click
     * handlers post to.
     */
    fun recentButtonTapped(): SingleLiveEvent<Boolean>{
        return recentButtonTapped
    }

    fun popularButtonTapped(): SingleLiveEvent<Boolean>{
        return popularButtonTapped
    }

    private fun setSelectedAppearance(button: AppCompatButton){

        // Compares by reference against the view looked up by id. A button from outside this
        // layout matches neither branch and changes nothing.
        if(button == findViewById<AppCompatButton>(R.id.recent_option_button)){
            findViewById<AppCompatButton>(R.id.recent_option_button).setTextColor(ContextCompat.getColor(findViewById<AppCompatButton>(R.id.recent_option_button).context, com.common.ui.R.color.white))
            findViewById<AppCompatButton>(R.id.popular_option_button).setTextColor(ContextCompat.getColor(findViewById<AppCompatButton>(R.id.popular_option_button).context, com.common.ui.R.color.grey))

            findViewById<AppCompatButton>(R.id.recent_option_button).isSelected = true;
            findViewById<AppCompatButton>(R.id.popular_option_button).isSelected = false;
        }
        else if(button == findViewById<AppCompatButton>(R.id.popular_option_button)){
            findViewById<AppCompatButton>(R.id.recent_option_button).setTextColor(ContextCompat.getColor(findViewById<AppCompatButton>(R.id.recent_option_button).context, com.common.ui.R.color.grey))
            findViewById<AppCompatButton>(R.id.popular_option_button).setTextColor(ContextCompat.getColor(findViewById<AppCompatButton>(R.id.popular_option_button).context, com.common.ui.R.color.white))

            findViewById<AppCompatButton>(R.id.popular_option_button).isSelected = true;
            findViewById<AppCompatButton>(R.id.recent_option_button).isSelected = false;
        }
    }

    private fun animate(button: View){
        val animation: Animation = TranslateAnimation(0f, button.width.toFloat(), 0f, 0f)
        animation.setDuration(1000)
        animation.setFillAfter(true)
        findViewById<AppCompatButton>(R.id.recent_option_button) .startAnimation(animation)
    }



}
