/*
 * Shared helpers for network and UI code: callForResult runs a Retrofit call and reports its
 * progress and outcome as ResultNetwork values on a LiveData. The rest are small View and
 * ImageView extensions for Glide image loading, double-tap detection, visibility toggling and
 * number formatting.
 */
package com.common.network

import android.os.Handler
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.common.network.exceptions.BaseException
import com.common.network.exceptions.NoNetworkException
import com.common.network.exceptions.NotAuthenticatedException
import com.example.network.R
import java.io.IOException
import java.net.UnknownHostException
import java.util.Locale
import jp.wasabeef.glide.transformations.BlurTransformation
import retrofit2.Response

/**
 * Posts Loading first, then exactly one Success or Failure; exceptions other than BaseException
 * and IOException are not caught and reach the caller.
 */
suspend fun <T> callForResult(
    liveData: MutableLiveData<ResultNetwork<T>>,
    call: suspend () -> Response<T>
) = with(liveData) {
    try {
        this.postValue(ResultNetwork.loading())
        val response = call.invoke()
        val result = response.body()
        // A successful status with a null body still counts as failure, e.g. a 204 with no content
        // posts a generic BaseException.
        if (response.isSuccessful && result != null) {
            this.postValue(ResultNetwork.success(result))
        } else {
            if (response.code() == 401) {
                this.postValue(ResultNetwork.failure(NotAuthenticatedException()))
            } else {
                this.postValue(ResultNetwork.failure(BaseException()))
            }
        }
    } catch (e: BaseException) {
        this.postValue(ResultNetwork.failure(e))
    } catch (e: UnknownHostException) {
        this.postValue(ResultNetwork.failure(NoNetworkException()))
    } catch (e: IOException) {
        this.postValue(ResultNetwork.failure(NoNetworkException()))
    }
}

/**
 * True if any argument is empty, false when none is or no arguments are given.
 */
fun emptyFields(vararg textView: String): Boolean {
    for (el in textView) {
        if (el.isEmpty()) return true
    }
    return false
}

fun View.setOnDoubleClickListener(callback: (Boolean) -> Unit, delay: Long = 200L) {
    var clicks = 0
    // Only the first ACTION_UP starts the timer; later taps inside the delay just raise the count
    // that is read when it fires. Returning true consumes every touch event.
    this.setOnTouchListener { _, event ->
        if (event.action == MotionEvent.ACTION_UP) {
            clicks++;
            if (clicks <= 1) {
                Handler().postDelayed({
                    callback(clicks > 1) // true when another tap arrived within the delay
                    clicks = 0
                }, delay)
            }
        }
        true
    }
}

fun Float.toString(decimals: Int): String {
    // With decimals = 2 the pattern is "%.02f", so 3.14159f gives "3.14", using the default
    // locale's decimal separator.
    return String.format(Locale.getDefault(), "%.0${decimals}f", this)
}

fun ImageView.loadUrl(url: String?) {
    Glide.with(this)
        .load(url.loadValidUrl())
        .placeholder(R.mipmap.ic_quamerel_app_round)
        .into(this)
}

fun ImageView.loadUrlAdapter(url: String?, placeholder: Int, key: ObjectKey) {
    if (!url.isNullOrEmpty()) {
        Glide.with(this)
            .load(url.loadValidUrl())
            .signature(key)
            .into(this)
    } else {
        setImageResource(placeholder)
    }
}

fun ImageView.loadUrlNoCache(url: String?, placeholder: Int) {
    // A timestamp signature gives each call a new cache key, so a cached copy never matches and
    // the image is fetched again.
    val key = ObjectKey(System.currentTimeMillis())
    if (!url.isNullOrEmpty()) {
        Glide.with(this)
            .load(url.loadValidUrl())
            .signature(key)
            .placeholder(placeholder)
            .into(this)
    } else {
        setImageResource(placeholder)
    }

}

@BindingAdapter("imgBlurUrl")
fun ImageView.loadBlurUrl(url: String?) {
    Glide.with(this)
        .load(url.loadValidUrl())
        .placeholder(R.mipmap.ic_quamerel_app_round)
        .apply(RequestOptions.bitmapTransform(BlurTransformation(25, 1)))
        .into(this)
}

/**
 * Null or empty URLs become a fixed non-empty string, so Glide is never handed null or "".
 */
fun String?.loadValidUrl() = if (this.isNullOrEmpty()) "FAKE_GLIDE_PATH_IMAGE" else this

fun View.reverseVisibility() {
    this.visibility = if (this.visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

fun View.isInvisibleOrGone() = visibility == View.INVISIBLE || visibility == View.GONE
