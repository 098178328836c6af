/*
 * Two buttons report the user's rating to the callback: false for not like and true for like. The
 * listeners stay attached, so the callback can fire on each click.
 */
package com.quamerel.app.feature.common.infosession

import android.view.View
import android.widget.LinearLayout
import app.quamerel.com.quamerel.R

class ValorationHolder(view: View, private val callback: (like: Boolean) -> Unit) {

    private val notLikeButton: LinearLayout = view.findViewById(R.id.notLikeButton)
    private val likeButton: LinearLayout = view.findViewById(R.id.likeButton)

    init {
        loadInfo()
    }


    private fun loadInfo() {
        notLikeButton.setOnClickListener {
            callback.invoke(false)
        }

        likeButton.setOnClickListener {
            callback.invoke(true)
        }
    }
}
