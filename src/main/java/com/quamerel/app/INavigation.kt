/*
 * Contract for opening a live session from a Session and its LiveSessionInfo, giving back an Int.
 */
package com.quamerel.app

import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Session

interface INavigation {

    fun openLiveSession(session: Session, data: LiveSessionInfo): Int
}
