/*
 * Observes a network result for an info session and, through the fragment's injector, stores the
 * session on the fragment and then fills its texts from it.
 */
package com.quamerel.app.feature.common.infosession.ui

import androidx.lifecycle.Observer
import com.common.network.ResultNetwork
import com.quamerel.entities.response.InfoSession
import com.quamerel.entities.response.Session
import java.util.Date

internal class InfoSessionResultObserver<T : Any>(
    private val fragment: InfoSessionFragment
) : Observer<T> {

    override fun onChanged(result: T) {
        // The value is cast unchecked to ResultNetwork<InfoSession>, so T must really be that
        // type; the block runs with the unwrapped InfoSession.
        this@InfoSessionResultObserver.fragment.injector.successResponse(result as ResultNetwork<InfoSession>){
                        this@InfoSessionResultObserver.fragment.infoSession = it

                        // The Session gets the current time as its date, and a null description,
                        // trainer name, trainer photo or live stream id becomes an empty string.
                        this@InfoSessionResultObserver.fragment.initTexts(
                            Session(it.id, it.title, it.description.orEmpty(), it.photo, Date(), it.length, it.trainerName.orEmpty(), it.trainerPhoto.orEmpty(), it.favourite, it.sessionDone, it.liveStreamId.orEmpty(), it.difficulty, it.valuation, it.isLive, it.isEncore, it.peoplePointed, it.countOnMe, it.competitors, it.locale)
                        )
                    }
    }
}
