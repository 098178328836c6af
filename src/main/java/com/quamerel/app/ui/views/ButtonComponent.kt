/*
 * A styled button that reads its text and an optional background from the ButtonComponent XML
 * attributes, then sets a fixed font, white text, a 14sp size and mixed-case text. The public
 * setters let callers change the background, text color, text size and layout params in code after
 * construction.
 */
package com.quamerel.app.ui.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.quamerel.com.quamerel.R

class ButtonComponent(context: Context, attrs: AttributeSet) : AppCompatButton(context, attrs), View.OnClickListener {

    init {
        val attributeSetArray = context.obtainStyledAttributes(attrs, R.styleable.ButtonComponent)

        setBackgroundResource(R.drawable.button_login_background)
        typeface = ResourcesCompat.getFont(context, com.common.ui.R.font.proxima_semibold)


        text = attributeSetArray.getString(R.styleable.ButtonComponent_text)
        // Replaces the background set above. When the buttonBackground attribute is absent, the
        // same default drawable is loaded again.
        background = attributeSetArray.getDrawable(R.styleable.ButtonComponent_buttonBackground) ?: ContextCompat.getDrawable(context, R.drawable.button_login_background)
        attributeSetArray.recycle()

        isAllCaps = false
        setTextColor(ContextCompat.getColor(context, com.common.ui.R.color.white))
        textSize = 14f
        // A View keeps a single click listener, so a caller's later setOnClickListener replaces
        // this one.
        setOnClickListener(this)
    }

    fun applyCustomFont(type: String) {
        typeface = Typeface.createFromAsset(context.assets, type)
        typeface = typeface
    }

    /**
     * Width and height go straight into LinearLayout.LayoutParams, so they are pixel values or the
     * MATCH_PARENT and WRAP_CONTENT constants.
     */
    fun setSizeButton(width: Int, height: Int) {
        val params = LinearLayout.LayoutParams(width, height)
        layoutParams = params
    }

    fun setBackgroundDrawable(@DrawableRes resId: Int) {
        setBackgroundResource(resId)
    }

    fun setTextColorComponent(@ColorRes resId: Int) {
        setTextColor(ContextCompat.getColor(context, resId))
    }

    fun setTextSizeComponent(textSize: Float) {
        // Unlike the textSize property, this always interprets the value explicitly in SP units.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
    }


    override fun onClick(v: View?) {

    }



}
