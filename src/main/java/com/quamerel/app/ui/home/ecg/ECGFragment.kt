/*
 * Records ECG samples from the sensor manager, logs each one as a CSV line, plots it on a
 * scrolling graph and, after a fixed recording time, shares the CSV and disconnects the sensors.
 * onViewCreated builds the graph series and starts the countdown only once write permission is
 * granted; if permission is missing, onRequestPermissionsResult starts it after a grant.
 * onActivityCreated, which runs after onViewCreated, observes batches of ECG values and writes
 * each sample both to csvLogger and to seriesECG. The seriesECG, dataPointsAppended and csvLogger
 * fields carry state across these callbacks, and back navigation or detach cancels the timer.
 */
package com.quamerel.app.ui.home.ecg

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.quamerel.com.quamerel.R
import com.jjoe64.graphview.GraphView
import com.jjoe64.graphview.series.DataPoint
import com.jjoe64.graphview.series.LineGraphSeries
import com.quamerel.app.MainActivity
import com.quamerel.app.feature.boxing.sensors.ui.BoxingSensorsManager
import com.quamerel.app.feature.csv.CsvLogger
import com.quamerel.app.ui.base.BaseFragment
import com.quamerel.utils.extensions.observe
import org.koin.android.ext.android.inject
import timber.log.Timber
import java.io.File
import java.util.Locale
import kotlin.math.roundToLong

class ECGFragment : BaseFragment(R.layout.fragment_ecg) {

    private val csvLogger = CsvLogger()
    private lateinit var seriesECG: LineGraphSeries<DataPoint>
    private val boxingSensorsVM: BoxingSensorsManager by inject()
    /**
     * X coordinate for the next graph point; it grows by one per sample across all batches and
     * never resets while the fragment lives.
     */
    private var dataPointsAppended = 0.0
    /**
     * Runs 15000 ms with a 1000 ms tick that does nothing, so only onFinish matters: it shares the
     * CSV and then disconnects the sensors.
     */
    private val timer = object : CountDownTimer(RECORDING_TIME, 1000) {

        override fun onFinish() {

            sendCSV()
            boxingSensorsVM.disconnectDevices()

            analyticsHelper.logEvent("ecg_exported")
        }

        override fun onTick(millisUntilFinished: Long) {}
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        (activity as MainActivity).apply {
            hideActionBar()
            hideBottomBar()
        }
        observe(boxingSensorsVM.sensorUI().ecgValues) { ui ->
            ui.ecg.forEachIndexed { i, data ->
                val intVal = Integer.valueOf(data.toInt())
                try {
                    csvLogger.appendHeader(HEADER_FORMAT)
                    // Each sample's timestamp is the batch timestamp plus its index times the
                    // sample interval, rounded; for example, batch time 1000 and index 3 give 1000
                    // + 21 = 1021, written as "1021;512" for a value of 512.
                    csvLogger.appendLine(
                        String.format(
                            Locale.getDefault(),
                            LINE_FORMAT,
                            ui.actualTimestamp + (i * SAMPLE_INTERVAL).roundToLong(),
                            intVal
                        )
                    )
                    // With scroll-to-end on and a limit of 750 points, the graph keeps only the
                    // latest window, matching the viewport's 0–750 x range.
                    seriesECG.appendData(
                        DataPoint(dataPointsAppended, intVal.toDouble()),
                        true,
                        GRAPH_WINDOW_WIDTH
                    )
                } catch (e: IllegalArgumentException) {
                    // An IllegalArgumentException from the CSV or graph calls is only logged, so
                    // one bad sample does not stop the rest of the batch.
                    Timber.e("GraphView error $e")
                }
                // Kept outside the try so x positions keep counting even when a sample fails to
                // plot.
                dataPointsAppended++
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsHelper.logEvent("ecg_open")
        // Y bounds are fixed at ±3000 and x at 0–750, so the view does not rescale as values
        // arrive; if the graph view is not found, a TypeCastException is thrown.
        val graph = activity?.findViewById<GraphView>(R.id.graphECG)?.also {
            // Must be set here before any observed ECG batch arrives, because the observer writes
            // to this lateinit series.
            seriesECG = LineGraphSeries()
            seriesECG.color = ContextCompat.getColor(requireContext(), com.lorvitix.bikeclass.R.color.accent)
            it.addSeries(seriesECG)
            it.viewport.isXAxisBoundsManual = true
            it.viewport.minX = 0.0
            it.viewport.maxX = 750.0

            it.viewport.isYAxisBoundsManual = true
            it.viewport.minY = -3000.0
            it.viewport.maxY = 3000.0

            it.gridLabelRenderer.isVerticalLabelsVisible = false
            it.gridLabelRenderer.isHorizontalLabelsVisible = false

        }?: throw TypeCastException("null cannot be cast to non-null type com.jjoe64.graphview.GraphView")

        requireView().findViewById<AppCompatTextView>(R.id.error).visibility = View.GONE
        graph.visibility = View.VISIBLE


        // When permission is missing, this returns false after asking, and recording waits for
        // onRequestPermissionsResult.
        if (hasWritePermission()) {
            timer.start()
            analyticsHelper.logEvent("ecg_start")
        }

        requireView().findViewById<AppCompatImageView>(R.id.closeButton)
            .setOnClickListener { onBackPressed() }
    }

    /**
     * Flushes the logger, then shares ecg.csv through a FileProvider content URI; if the file does
     * not exist, it returns without sharing anything.
     */
    fun sendCSV() {
        analyticsHelper.logEvent("ecg_done")

        csvLogger.finishSavingLogs(requireContext())

        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
        }

        val outputFile = File(requireContext().getExternalFilesDir("data"), "ecg.csv")

        val uri: Uri = FileProvider.getUriForFile(
            requireContext(),
            "app.quamerel.com.quamerel.provider", outputFile
        )

        if (!outputFile.exists()) {
            return
        }

        //Create the send intent
        sendIntent.apply {
            type = "text/*"
            putExtra(Intent.EXTRA_STREAM, Uri.parse(uri.toString()))
            putExtra(Intent.EXTRA_SUBJECT, getString(com.common.ui.R.string.ecg_mail_subject_text))
            putExtra(Intent.EXTRA_TEXT, "Sharing File...")
            // Grants the receiving app access to the content URI, since the file lives in this
            // app's private external directory.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        //Start the chooser for sharing
        startActivity(
            Intent.createChooser(
                sendIntent,
                getString(com.common.ui.R.string.ecg_mail_subject_text)
            )
        )
    }

    /**
     * Cancelling here keeps onFinish from running after detach, when requireContext would throw;
     * logs are still flushed if an activity remains.
     */
    override fun onDetach() {
        super.onDetach()
        timer.cancel()
        activity?.let { csvLogger.finishSavingLogs(it) }
    }

    /**
     * Disconnects and cancels before navigating, so the timer cannot later fire sendCSV;
     * goToExclusive gets the home directions.
     */
    override fun onBackPressed(): Boolean {
        boxingSensorsVM.disconnectDevices()
        timer.cancel()
        navigator.goToExclusive(ECGFragmentDirections.actionEcgFragmentToHome())
        return false
    }

    /**
     * Returns true only when permission is already held; otherwise it shows a rationale dialog,
     * whose accept button requests permission, or requests directly, and returns false either way.
     */
    private fun hasWritePermission(): Boolean {
        val permissionCheck = ContextCompat.checkSelfPermission(
            requireContext(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        return if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    requireActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            ) {
                AlertDialog
                    .Builder(requireActivity())
                    .setTitle(com.common.ui.R.string.dialog_write_external_storage_permission_title)
                    .setMessage(com.common.ui.R.string.dialog_write_external_storage_permission_text)
                    .setPositiveButton(com.common.ui.R.string.common_button_accept) { _, _ -> requestForWriteExternalStoragePermission() }
                    .create()
                    .show()
            } else {
                requestForWriteExternalStoragePermission()
            }
            return false
        } else {
            true
        }
    }

    private fun requestForWriteExternalStoragePermission() {
        requestPermissions(
            arrayOf(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION
        )
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty result, as from a cancelled request, matches neither branch, so nothing
        // happens.
        when (requestCode) {
            REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION -> {
                // A denial repeats the request while the system still allows asking; the timer only starts after a grant.
                if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                    timer.start()
                } else if (grantResults.isNotEmpty() && ActivityCompat.shouldShowRequestPermissionRationale(
                        requireActivity(),
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    requestForWriteExternalStoragePermission()
                }
            }
        }
    }

    companion object {

        private const val HEADER_FORMAT = "Timestamp;Value"

        private const val LINE_FORMAT = "%d;%s"

        /**
         * Total recording length in milliseconds before the CSV is shared.
         */
        private const val RECORDING_TIME = 15000L

        /**
         * Milliseconds between samples within one batch, used to spread timestamps from the
         * batch's start time.
         */
        private const val SAMPLE_INTERVAL = 7f

        /**
         * Maximum points kept on the graph, equal to the viewport's maxX.
         */
        private const val GRAPH_WINDOW_WIDTH = 750
        /**
         * Matched in onRequestPermissionsResult to recognise this fragment's permission request.
         */
        private const val REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 72
    }
}
