/*
 * Handles a segments-session result through the fragment's injector. On success it stores the
 * session in the view model, loads its segments into the height chart and then starts the session.
 * On failure it hides the activity's progress indicator and shows the error as a long toast.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.widget.Toast
import com.common.network.ResultNetwork
import com.quamerel.app.MainActivity
import com.quamerel.entities.response.Segment
import com.quamerel.entities.response.SegmentsSession

class SessionResponseObserver(private val fragment: TreadmillSessionFragment) :
    (ResultNetwork<SegmentsSession>) -> Unit {

    override fun invoke(response: ResultNetwork<SegmentsSession>) {
        fragment.injector.response(response, {
            fragment.treadmillSessionVM.segmentSession = it
            // The cast requires the segments list to be an ArrayList at runtime; any other list
            // type throws ClassCastException here.
            fragment.binding.heightChart.resetSegments(it.segments as ArrayList<Segment>)
            fragment.startSession()
        }, { exception ->
            fragment.activity?.let { activity ->
                (activity as MainActivity).hideProgress()
                Toast.makeText(activity, exception.getLocalizedMessage(activity), Toast.LENGTH_LONG)
                    .show()
            }
        })
    }
}
