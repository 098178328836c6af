package com.quamerel.app.feature.common.connectsensors.ui

import android.view.View

/**
 * Class:          BleModuleClickListener
 * Description:    This object is a click listener that does not do anything.
 * . */
object BleModuleClickListener : View.OnClickListener {
    /**
     * Clicks reach this listener and are deliberately ignored.
     */
    override fun onClick(view: View?) {
    }
}
