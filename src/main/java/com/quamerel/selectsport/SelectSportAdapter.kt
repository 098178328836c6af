/*
 * Binds a list of Modality entries into sport rows and forwards taps to an optional callback. Each
 * row sets its icon from resource and loads backgroundResource through Glide. It resolves the name
 * string through ResourceUtils. No selection state is kept, so the rows stay the same until they
 * are rebound.
 */
package com.quamerel.selectsport

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.quamerel.selectsport.databinding.ItemSelectionSportBinding
import com.quamerel.utils.ResourceUtils

class SelectSportAdapter(
    private val modalities: List<Modality>,
    private val resourceUtils: ResourceUtils,
    private val onSportClicked: ((sport: Modality) -> Unit)? = null
) : RecyclerView.Adapter<SelectSportAdapter.ItemSportViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemSportViewHolder {
        val binding =
            DataBindingUtil.inflate<ItemSelectionSportBinding>(
                LayoutInflater.from(parent.context),
                R.layout.item_selection_sport,
                parent,
                false
            )
        // The holder is a nested class, not an inner one, so ResourceUtils and the callback are
        // passed to it directly.
        return ItemSportViewHolder(resourceUtils, binding, onSportClicked)
    }

    override fun onBindViewHolder(holder: ItemSportViewHolder, position: Int) {
        holder.bindSport(modalities[position])
    }

    override fun getItemCount() = modalities.size

    class ItemSportViewHolder(
        private val resourceUtils: ResourceUtils,
        private val binding: ItemSelectionSportBinding,
        private val onSportClicked: ((sport: Modality) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bindSport(sport: Modality) {
            // The listener is set again on every bind, so a recycled row reports its current
            // entry. When onSportClicked is null, a tap does nothing.
            binding.backgroundLinear.setOnClickListener {
                onSportClicked?.invoke(sport)
            }
            binding.sportImageView.setImageResource(sport.resource)
            // Glide ties the load to the root view, so the request stops when that view is no
            // longer in use.
            Glide.with(binding.root).load(sport.backgroundResource).into(binding.selectSportBackgroundImage)
            // sport.name holds a string resource id, not text, so it is resolved before it is
            // shown.
            binding.sportName.text = resourceUtils.getStringFromResource(sport.name)
        }
    }
}
