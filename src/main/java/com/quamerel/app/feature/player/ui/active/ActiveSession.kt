/*
 * Marker interface that adds no members of its own to BaseSession.
 */
package com.quamerel.app.feature.player.ui.active

import com.quamerel.app.feature.player.ui.base.fragment.BaseSession

interface ActiveSession: BaseSession
