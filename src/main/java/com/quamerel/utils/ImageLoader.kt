/*
 * Loads an image URL into an ImageView with Glide, scaled center-inside, and exposes this to data
 * binding through the imgUrl attribute and the optional placeholder attribute.
 */
package com.quamerel.utils

import android.widget.ImageView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide

@BindingAdapter(value = ["imgUrl", "placeholder"], requireAll = false)
fun setImgUrl(appCompatImageView: ImageView, url: String?, placeholder: Int? = null) {
    appCompatImageView.asyncSrc(url, placeholder)
}

fun ImageView.asyncSrc(url: String?, placeholder: Int?) {
    val requestBuilder = Glide.with(this).load(url)
    placeholder?.let {
        requestBuilder.placeholder(placeholder)
    }
    requestBuilder.centerInside().into(this)
}
