/*
 * Shows a list of modalities as selectable rows, each with a text and an icon, and tracks one
 * selected position. Binding sizes each icon by comparing the row's position to selectedPosition.
 * A tap runs the callback, moves selectedPosition to that row and rebinds every row.
 * updatePositionAdapter sets the selection from outside in the same way.
 */
package com.quamerel.selectmodality

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.quamerel.selectmodality.databinding.ItemModalitySelectorBinding
import com.quamerel.utils.Utils

class SelectModalityAdapter(
    private val modalities: List<Modality>,
    private val onModalityClicked: (modality: Modality) -> Unit,
    firstModalityPosition: Int = 0
) : RecyclerView.Adapter<SelectModalityAdapter.ViewHolder>() {

    /**
     * Index of the highlighted row, shared by all view holders. It starts at firstModalityPosition
     * and is not checked against the list size.
     */
    var selectedPosition = firstModalityPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemModalitySelectorBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_modality_selector,
                parent,
                false
            )
        return ViewHolder(binding)
    }

    override fun getItemCount() = modalities.size

    private fun getItem(position: Int) = modalities[position]

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bindModality(getItem(position))
    }

    /**
     * Sets the selection without calling onModalityClicked, then rebinds all rows so the previous
     * row's icon goes back to the unselected size.
     */
    fun updatePositionAdapter(firstPosition: Int) {
        selectedPosition = firstPosition
        notifyDataSetChanged()
    }

    inner class ViewHolder(
        private val binding: ItemModalitySelectorBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindModality(modality: Modality) {
            onClickModality(modality)
            binding.modalityText.setText(modality.text)
            binding.modalityImage.setImageResource(modality.iconResource)
            setDimenModalityItem()
        }

        private fun setDimenModalityItem() {
            // With selectedPosition 2, only the row at position 2 gets
            // modality_selected_image_size and every other row gets modality_image_size. Width and
            // height take the same value, so the icon stays square.
            if (selectedPosition == adapterPosition) {
                val layoutParams = binding.modalityImage.layoutParams
                layoutParams.width = Utils.fromPxToDpReference(binding.modalityImage, R.dimen.modality_selected_image_size).toInt()
                layoutParams.height = Utils.fromPxToDpReference(binding.modalityImage, R.dimen.modality_selected_image_size).toInt()
            } else {
                val layoutParams = binding.modalityImage.layoutParams
                layoutParams.width = Utils.fromPxToDpReference(binding.modalityImage, R.dimen.modality_image_size).toInt()
                layoutParams.height = Utils.fromPxToDpReference(binding.modalityImage, R.dimen.modality_image_size).toInt()
            }
        }

        /**
         * The listener is replaced on each bind, so a recycled row reports the modality it now
         * shows.
         */
        private fun onClickModality(modality: Modality) {
            binding.backgroundLinear.setOnClickListener {
                // The callback runs before the selection moves, so it still sees the old
                // selectedPosition. Any call it makes to updatePositionAdapter is overwritten by
                // the next line.
                onModalityClicked(modality)
                selectedPosition = adapterPosition
                // Rebinds every row, not just the old and new ones, so both icons are resized.
                notifyDataSetChanged()
            }
        }
    }
}
