/*
 * Shows a titled list of strings in a dialog and reports which item was picked. newInstance puts
 * the title and items into the arguments. onCreate reads them back and maps known Spanish filter
 * names to string resources, and onViewCreated binds the localized values to a ListView. A click
 * passes the position and localized text to the callback and then dismisses the dialog, so
 * setCallback must be called before the user can pick an item.
 */
package com.quamerel.app.ui.base.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.quamerel.com.quamerel.R

class ListDialog : DialogFragment() {

    private lateinit var title: String
    private lateinit var list: Array<String>
    /**
     * Not part of the arguments, so it must be set through setCallback on the instance being
     * shown.
     */
    private lateinit var callback: (item: Int, name: String) -> Unit

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_list_dialog, container)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // A missing title reads as an empty string, which matches no case and is returned
            // unchanged.
            title = getFilterNameLocalized(it.getString(ARG_TITLE, ""))
            // The items are localized once here, and clicks later report these localized strings
            // rather than the originals.
            list = getListLocalized((it.getStringArray(ARG_LIST) as Array<String>))
        }
    }

    fun setCallback(callback: (item: Int, name: String) -> Unit) {
        this.callback = callback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton = view.findViewById<ImageView>(R.id.closeButton)
        val titleLabel = view.findViewById<TextView>(R.id.titleLabel)
        val listView = view.findViewById<ListView>(R.id.list)

        titleLabel.text = title
        // The array adapter renders each string with the item layout, so list positions match the
        // indexes of the localized array.
        listView.adapter = ArrayAdapter(requireContext(), R.layout.item_list_dialog, list)
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(adapterView: AdapterView<*>?, itemView: View?, position: Int, id: Long) {
                // For example, with items ["Principiantes", "Foo"], clicking the second row calls
                // callback(1, "Foo"), and clicking the first passes the beginners resource text.
                callback(position, list[position])
                dialog?.dismiss()
            }
        }
        closeButton.setOnClickListener { dialog?.dismiss() }
    }

    /**
     * Maps the known filter titles to resource strings; any other title, including an empty one,
     * passes through as is.
     */
    private fun getFilterNameLocalized(name: String): String {
        return when (name) {
            "Duración" -> getString(com.common.ui.R.string.filter_option_duration)
            "Entrenador" -> getString(com.common.ui.R.string.filter_option_trainer)
            "Idioma" -> getString(com.common.ui.R.string.filter_option_language)
            "Tipos" -> getString(com.common.ui.R.string.filter_option_type)
            "Música" -> getString(com.common.ui.R.string.filter_option_music)
            else -> name
        }
    }

    /**
     * Keeps the order and length of the input, so each position still matches the caller's
     * original array.
     */
    private fun getListLocalized(list: Array<String>): Array<String> {
        return list.map { getFilterTypeLocalized(it) }.toTypedArray()
    }

    private fun getFilterTypeLocalized(name: String): String {
        return when (name) {
            "Principiantes" -> getString(com.common.ui.R.string.filter_option_type_beginners)
            "Intermedio" -> getString(com.common.ui.R.string.filter_option_type_intermediate)
            "Avanzado" -> getString(com.common.ui.R.string.filter_option_type_advanced)
            else -> name
        }
    }

    companion object {
        private const val ARG_TITLE = "list_dialog_arg_title"
        private const val ARG_LIST = "list_dialog_arg_list"

        fun newInstance(title: String, list: Array<String>): ListDialog {
            return ListDialog().apply {
                // Stores both values under private keys that only onCreate reads back.
                arguments = bundleOf(ARG_TITLE to title, ARG_LIST to list)
            }
        }
    }
}
