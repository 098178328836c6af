/*
 * Back-press hook whose default returns true and does nothing else.
 */
package com.quamerel.app.ui.base

interface OnBackFragment {
    fun onBackPressed(): Boolean = true
}
