/*
 * Receives the segments network result and passes it to the injector's response handler. On
 * success, it stores the SegmentsSession in the view model, resets the height chart's segments and
 * starts the session with the returned video URL. On error, it shows a long toast with the
 * localized message.
 */
package com.quamerel.app.feature.bike.bikeclass.ui

import android.widget.Toast

import com.common.network.ResultNetwork
import com.quamerel.entities.response.Segment
import com.quamerel.entities.response.SegmentsSession

class SegmentsResponseObserver(
    private val fragment: BikeSessionFragment) : (ResultNetwork<SegmentsSession>) -> Unit {
    override fun invoke(response: ResultNetwork<SegmentsSession>) {
        // On success, the session is stored and the chart is reset before startSession is called
        // with urlVideo.
        fragment.injector.response(response, success = { segmentSession ->

            fragment.bikeSessionViewModel.segmentSession = segmentSession
            fragment.binding.heightChart.resetSegments(segmentSession.segments as ArrayList<Segment>)
            fragment.startSession(segmentSession.urlVideo)
        },
            error = { error ->
                fragment.activity?.let {
                    // No toast appears when the fragment has no activity.
                    Toast.makeText(it,
                        error.getLocalizedMessage(it), Toast.LENGTH_LONG)
                        .show()
                }
            }
        )
    }
 }
