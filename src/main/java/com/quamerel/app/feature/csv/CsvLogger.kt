/*
 * Collects CSV text in memory and writes it in one go to ecg.csv in the app's external files
 * folder data. Callers append an optional header and lines, then call finishSavingLogs, which gets
 * the file from createLogFile, replaces its contents with the whole buffer and asks the media
 * scanner to index the path. The buffer is never cleared, so a later save rewrites everything
 * appended so far.
 */
package com.quamerel.app.feature.csv

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.FileWriter
import java.io.IOException

/**
 * Class responsible for creating log file.
 */
class CsvLogger {
    /**
     * Holds the header and data lines, each ending in a newline, until finishSavingLogs writes
     * them.
     */
    private val mStringBuilder = StringBuilder()
    private var isHeaderExists = false

    /**
     * Only the first call adds text, and later calls are ignored even with a different header; if
     * lines were appended first, the header lands below them.
     */
    fun appendHeader(header: String) {
        if (!isHeaderExists) {
            mStringBuilder.append(header).append("\n")
        }
        isHeaderExists = true
    }

    fun appendLine(line: String) {
        mStringBuilder.append(line).append("\n")
    }

    /**
     * FileWriter opens without append mode, so the file ends up holding only this buffer. An
     * IOException while writing is printed and swallowed, so the caller gets no signal.
     */
    fun finishSavingLogs(context: Context) {
        try {
            val logFile: File? = createLogFile(context)
            if (logFile != null) {
                FileWriter(logFile).use { writer ->
                    writer.write(mStringBuilder.toString())
                }
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(logFile.path),
                    null,
                    null
                )
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when external storage is not mounted or the file cannot be created; an existing
     * file is reused as is.
     */
    private fun createLogFile(context: Context): File? {
        if (isExternalStorageWritable()) {
            val folder = context.getExternalFilesDir(
                FOLDER_NAME
            )
            if (folder != null) {
                folder.mkdirs()
            }
            var logFile: File? = File(folder, FILE_NAME)
            if (!logFile!!.exists()) {
                try {
                    logFile.createNewFile()
                } catch (e: IOException) {
                    Log.e("DOONAMIS_CSV", "logFile.createNewFile(): ", e)
                    e.printStackTrace()
                    Log.e(
                        "DOONAMIS_CSV",
                        "logFile.createNewFile() created: " + false
                    )
                    logFile = null // the file could not be created
                }
            }
            return logFile
        }
        Log.e("DOONAMIS_CSV", "createFile isExternalStorageWritable Error")
        return null
    }

    private fun isExternalStorageWritable(): Boolean {
        return Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
    }

    companion object {
        const val FILE_NAME = "ecg.csv"
        const val FOLDER_NAME = "data"
    }
}
