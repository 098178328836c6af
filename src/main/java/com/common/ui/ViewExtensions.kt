/*
 * Extension helpers for View: two visibility toggles and a screenshot flow that draws the view
 * into a bitmap, saves it as a PNG in the app's external Pictures directory, wraps it in a
 * FileProvider URI and opens a share chooser.
 */
package com.common.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Environment
import android.view.View

import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

fun View.isVisible(isVisible: Boolean) {
    // GONE also frees the view's layout space.
    this.visibility = if (isVisible) View.VISIBLE else View.GONE
}

fun View.isInvisible(isInvisible: Boolean) {
    // INVISIBLE hides the view but keeps its layout space.
    this.visibility = if (isInvisible) View.INVISIBLE else View.VISIBLE
}

fun View.takeScreenShootAndShare() {
    try {
        // An unmeasured view gives zero size, so createBitmap throws and nothing is shared.
        val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        draw(canvas)
        bitmap?.let { saveMediaToStorage(it, this.context) }
    } catch (e: Exception) {}
}

private fun saveMediaToStorage(bitmap: Bitmap, context: Context) {
    var uri: Uri? = null
    try {
        val file = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
            "Quamerel-${Date()}.png"
        )
        val outputStream = FileOutputStream(file)
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, outputStream)
        outputStream.close()
        uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file)
    } catch (e: IOException) {}
    // uri stays null after any file failure, so sharing is skipped.
    uri?.let { shareImage(it, context) }
}

private fun shareImage(uri: Uri, context: Context) {
    val intent = Intent()
    intent.action = Intent.ACTION_SEND
    intent.putExtra(Intent.EXTRA_STREAM, uri)
    intent.type = "image/png"
    context.startActivity(Intent.createChooser(intent, context.getString(R.string.common_share_text)))
}
