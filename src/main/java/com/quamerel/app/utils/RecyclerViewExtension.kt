/*
 * Adds a vertical divider decoration built from a drawable resource. If the drawable resolves to
 * null, nothing is added, and each call adds another decoration.
 */
package com.quamerel.app.utils

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setDivider(@DrawableRes drawableRes: Int) {
    val divider = DividerItemDecoration(
        this.context,
        LinearLayoutManager.VERTICAL
    )
    ContextCompat.getDrawable(this.context, drawableRes)?.apply {
        divider.setDrawable(this)
        addItemDecoration(divider)
    }
}
