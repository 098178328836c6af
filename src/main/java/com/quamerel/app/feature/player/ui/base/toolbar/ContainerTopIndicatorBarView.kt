/*
 * Defines a ConstraintLayout subclass adding nothing; the two-argument constructor from
 * @JvmOverloads allows XML inflation.
 */
package com.quamerel.app.feature.player.ui.base.toolbar

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class ContainerTopIndicatorBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs)
