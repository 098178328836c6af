/*
 * Supplies an inflated first-row view, the kind of view HeaderFixedManger.updateFirstView takes.
 */
package com.quamerel.app.ui.home.session.ranking

import android.view.View

interface IHeaderFixedAdapter {
    val firstViewInflated: View
}
