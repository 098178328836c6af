/*
 * Writes a list of text lines to a content URI off the main thread. write launches a coroutine in
 * viewModelScope, so clearing the ViewModel cancels it, and moves to the IO dispatcher before
 * opening a write descriptor through the given ContentResolver. Each line is written as bytes,
 * then both the stream and the descriptor are closed. File and IO errors are only printed, never
 * rethrown to the caller.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense

import android.content.ContentResolver
import android.net.Uri

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FileWriter: ViewModel() {

    fun write(sensorOutput: List<String>, uri: Uri?, contentResolver: ContentResolver) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                try {
                    // A null uri, or a null descriptor from openFileDescriptor, leaves withContext
                    // early, writing nothing and reporting nothing.
                    val parcelFileDescriptor = (if (uri != null) {
                        contentResolver.openFileDescriptor(uri,"w")
                    } else null) ?: return@withContext
                    val fileOutputStream = FileOutputStream(parcelFileDescriptor.fileDescriptor)
                    try {
                        // Lines are separated by newlines, with no trailing newline after the last one
                        sensorOutput.forEachIndexed { index, line ->
                            if (index < sensorOutput.size-1) {
                                fileOutputStream.write("$line".toByteArray())
                                fileOutputStream.write("\n".toByteArray())
                            } else {
                                fileOutputStream.write("$line".toByteArray())
                            }
                        }
                    } finally {
                        // Closing in finally releases both handles even if a write throws.
                        fileOutputStream.close()
                        parcelFileDescriptor.close()
                    }

                } catch (notFound: FileNotFoundException) {
                    notFound.printStackTrace()
                } catch (exception: IOException){
                    exception.printStackTrace()
                }
            }
        }
    }
}
