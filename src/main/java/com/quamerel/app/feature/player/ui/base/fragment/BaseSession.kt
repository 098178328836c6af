/*
 * Declares session hooks for toolbar setup, view model loading, and Firebase observe/release.
 */
package com.quamerel.app.feature.player.ui.base.fragment

interface BaseSession {

    fun initToolBars()

    fun observeFirebase()

    fun loadViewModel()

    fun releaseObserveFirebase()

}
