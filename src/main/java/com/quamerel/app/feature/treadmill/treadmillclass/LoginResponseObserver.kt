/*
 * Handles a login result for the treadmill session screen by passing it to the fragment's injector
 * with a success branch and a failure branch. Both branches hide the activity's progress
 * indicator. Success also stores the token and requests video segments, and failure shows the
 * error as a long toast.
 */
package com.quamerel.app.feature.treadmill.treadmillclass

import android.widget.Toast
import com.common.network.ResultNetwork
import com.quamerel.app.MainActivity
import com.quamerel.entities.response.LoginResponse

class LoginResponseObserver(private val fragment: TreadmillSessionFragment) :
    (ResultNetwork<LoginResponse>) -> Unit {

    override fun invoke(response: ResultNetwork<LoginResponse>) {
        fragment.injector.response(response, {
            fragment.activity?.let { (it as MainActivity).hideProgress() }
            // A null auth token is stored as an empty string rather than skipped.
            fragment.sessionManager.setToken(it.authToken.orEmpty())
            // Segments are requested only after the new token has been saved.
            fragment.videoStreamingVM.getSegments(fragment.treadmillSessionVM.sessionId, fragment.sessionManager.profileID)

        }, { exception ->
            fragment.activity?.let { activity ->
                (activity as MainActivity).hideProgress()
                Toast.makeText(activity, exception.getLocalizedMessage(activity), Toast.LENGTH_LONG).show()
            }
        })
    }
}
