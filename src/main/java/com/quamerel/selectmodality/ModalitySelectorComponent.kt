/*
 * Hosts a horizontal list of modalities and forwards taps to one ModalitySelectorListener, with
 * the list and adapter built in property initializers before the layout is inflated.
 */
package com.quamerel.selectmodality

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ModalitySelectorComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var listener: ModalitySelectorListener? = null
    lateinit var mRecyclerView: RecyclerView
    /**
     * Entries whose sport is Sport.ALL never appear in the list.
     */
    val list = Modality.values().toList().filter { it.sport != Sport.ALL }
    /**
     * This initializer runs before the init block, so the adapter exists when setUpRecyclerView
     * attaches it.
     */
    private val mAdapter: SelectModalityAdapter = SelectModalityAdapter(list, this::onModalityClicked)

    /**
     * The layout must be inflated first, or requireViewById cannot find the RecyclerView.
     */
    init {
        View.inflate(context, R.layout.modality_selector, this)
        setUpRecyclerView()
    }

    private fun setUpRecyclerView() {
        mRecyclerView = requireViewById(R.id.recycleSelector)
        mRecyclerView.setHasFixedSize(true)
        mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mRecyclerView.adapter = mAdapter
    }

    /**
     * The new listener is notified right away with the given modality, before any tap.
     */
    fun setListener(listener: ModalitySelectorListener, modality: Modality) {
        this.listener = listener
        listener.onChangeModality(modality)
    }

    private fun onModalityClicked(modality: Modality) {
        listener?.onChangeModality(modality)
    }

    fun updatePositionAdapter(firstPosition: Int) {
        mAdapter.updatePositionAdapter(firstPosition)
    }
}
