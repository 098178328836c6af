/*
 * Inflates a fixed layout into this LinearLayout and fills its logo image, separator image and
 * title text from the XML attributes it was declared with. The attributes are read once, at
 * construction. Nothing updates the view afterwards.
 */
package com.quamerel.app.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import app.quamerel.com.quamerel.R

/**
 * A simple custom separator component, with a given logo, title and separator image.
 */

class HeaderSeparatorComponent @JvmOverloads constructor(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    init {
        inflate(context, R.layout.header_separator_component, this)
        val arrow = findViewById<AppCompatImageView>(R.id.logo)
        // The title id comes from the shared common UI module's R class, not the app's own R
        // class.
        val title = findViewById<AppCompatTextView>(com.common.ui.R.id.title)
        val separator = findViewById<AppCompatImageView>(R.id.separator)
        // Drawables are read at positions 0 and 1 and the string at position 2 of this styleable
        // array. A missing attribute yields null, which leaves the image empty or the text blank.
        val styledAttrs = context.obtainStyledAttributes(attrs, R.styleable.HeaderSeparatorComponent)
        arrow.setImageDrawable(styledAttrs.getDrawable(0))
        separator.setImageDrawable(styledAttrs.getDrawable(1))
        title.text = styledAttrs.getString(2)
        // Recycle only after every read, because the TypedArray must not be used once it is
        // recycled.
        styledAttrs.recycle()
    }

}
