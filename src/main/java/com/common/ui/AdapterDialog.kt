/*
 * Shows a sensor list in a dialog by handing a SensorSelectorAdapter to the RecyclerView in its
 * inflated layout. Callers push fresh models through reloadList, which forwards them to the
 * adapter. A back press detaches the adapter's delegate before the dialog closes.
 */
package com.common.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView

class AdapterDialog(private val adapter: SensorSelectorAdapter = SensorSelectorAdapter()) : DialogFragment() {
    var isAlreadyDisplayed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Back presses go through this anonymous Dialog, so the adapter stops calling its delegate
        // before the dismiss takes effect.
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                releaseDelegates()
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_adapter_sensor_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerSensors: RecyclerView = requireView().requireViewById(R.id.sensors_recycler)
        recyclerSensors.adapter = adapter

    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Replaces the whole list, and the adapter treats index 0 as its header.
     */
    fun reloadList(sensors: List<SensorUiModel>) {
        adapter.updateSensors(sensors)
    }

    private fun releaseDelegates() {
        adapter.releaseDelegates()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
