/*
 * Marker for results passed between screens; it is Parcelable so a SavedStateHandle can store
 * them.
 */
package com.quamerel.app.ui.base.navigation

import android.os.Parcelable

interface ScreenResult : Parcelable
