/*
 * Renders a list of Filter rows. Each row is drawn as a dropdown, a slider, a slider with a
 * select-all button or a checkbox, chosen by the component type that MappingFilterClass returns
 * for the filter's searchCriteriaName. updateFilters supplies the list and moves the "modalidad"
 * entry to the front. update copies saved selections from a map into item texts, checkbox flags
 * and slider values, and reset clears them; neither calls notify, so the changes appear on the
 * next bind. Dropdown clicks go to callback, checkbox changes go to callbackCheckbox, and slider
 * values are written into the viewmodel's mappingFilterClass list.
 */
package com.quamerel.app.feature.common.filter.ui

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.lorvitix.bikeclass.R as BikeClassR
import com.common.ui.R as CommonR
import com.quamerel.app.common.AnalyticsHelper
import com.quamerel.app.feature.common.filter.viewmodel.FilterViewmodel
import com.quamerel.entities.response.Filter
import com.quamerel.utils.ResourceUtils
import java.util.Locale

class FilterAdapter(
    private val liveDataOwner: LifecycleOwner,
    private val filterViewmodel: FilterViewmodel,
    private val resourceUtils: ResourceUtils
) : RecyclerView.Adapter<FilterAdapter.Holder>() {

    /**
     * Used only to pick each row's component type; slider observers write to
     * filterViewmodel.mappingFilterClass instead.
     */
    private val mappingFilterClass = MappingFilterClass()

    var analyticsHelper: AnalyticsHelper? = null
    /**
     * Written inside update's loop, so afterwards it holds the value of the last item that matched
     * the map.
     */
    var filterId: String = ""
    /**
     * Both lateinit callbacks must be set before a row is clicked or checked, or the call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var callback: (position: Int, filter: Filter) -> Unit
    private lateinit var callbackCheckbox: (filter: Filter, checked: Boolean) -> Unit
    private lateinit var items: ArrayList<Filter>
    var nameItem: String = ""
    var isFavouriteOptionChecked = false
    var isDoneOptionChecked = false
    /**
     * Keyed by searchCriteriaName, for example "minDifficulty" to "3"; onBindViewHolder parses
     * each value with toInt, so values must be integer strings.
     */
    var mapSliders = hashMapOf<String, String>()

    fun setAnalytics(analyticsHelper: AnalyticsHelper) {
        this.analyticsHelper = analyticsHelper
    }

    fun setCallback(callback: (position: Int, filter: Filter) -> Unit) {
        this.callback = callback
    }

    fun setCallbackCheckbox(callback: (filter: Filter, checked: Boolean) -> Unit) {
        this.callbackCheckbox = callback
    }

    /**
     * The caller's list is reordered in place and kept as items, so the adapter and the caller
     * share the same list object.
     */
    fun updateFilters(apiFilters: ArrayList<Filter>) {
        items = ArrayList()
        // The modality filter is always shown first
        var modalityPosition = apiFilters.indexOfFirst {
            it.searchCriteriaName == "modalidad"
        }
        // Example: with "modalidad" at index 3 it is removed and inserted at 0, and the entries at
        // 0..2 shift to 1..3. When it is absent, the order is unchanged.
        if (modalityPosition != -1) {
            val modalityObject = apiFilters[modalityPosition]
            apiFilters.removeAt(modalityPosition)
            apiFilters.add(0, modalityObject)
        }
        items = apiFilters
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_filter, parent, false)
        val holder = Holder(v)
        // The observer is registered once per created holder, not per bind. It reads
        // holder.filterIdentifier on each emission, so it follows whichever filter the holder is
        // bound to at that moment.
        observeLiveData(holder)
        return holder
    }

    override fun getItemCount(): Int {
        // Before updateFilters runs, items is uninitialized and 0 is returned, so nothing is
        // bound.
        return if (::items.isInitialized) items.size else 0
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val filter = items[position]
        holder.filterName.text = getFilterNameLocalized(filter.name, holder.filterName.context)
        Log.d("name", holder.filterName.text.toString() + " position" + position)
        setFilterTextIfNotNul(filter, holder)
        holder.bindOnClickFilter(position, filter)
        // The comparison ignores case here, but update matches "favourite" and "done" exactly.
        // Setting isChecked after bindOnClickFilter fires the checkbox listener whenever the state
        // changes.
        if(filter.searchCriteriaName.equals(
                "favourite",
                true
            )
        ){
            holder.checkBox.isChecked = isFavouriteOptionChecked
        }
        if(filter.searchCriteriaName.equals(
                "done",
                true
            )
        ){
            holder.checkBox.isChecked = isDoneOptionChecked
        }
        // Saved slider values are restored only for rows at positions 5 through 8; a slider key at
        // any other position keeps its current drawing.
        if (position in 5..8) {
            if (mapSliders.isNotEmpty() && mapSliders.containsKey(filter.searchCriteriaName)) {
                mapSliders[filter.searchCriteriaName]?.let {
                    holder.sliderComponent.writeOnDrawable(it)
                }
                holder.sliderComponent.setProgress(mapSliders[filter.searchCriteriaName]!!.toInt())
            }
        }
    }

    /**
     * Three cases: a null text and a text equal to the common_all string both show common_all, and
     * any other text goes through getFilterTypeLocalized.
     */
    private fun setFilterTextIfNotNul(filter: Filter, holder: Holder) {
        if (filter.text != null) {
            if (filter.text == holder.filterName.context.getString(CommonR.string.common_all)) {
                holder.filterSelected.text = holder.filterName.context.getString(CommonR.string.common_all)
            } else {
                holder.filterSelected.text =
                    getFilterTypeLocalized(filter.text.toString(), holder.filterName.context)
            }
        } else {
            holder.filterSelected.text = holder.filterName.context.getString(CommonR.string.common_all)
        }
    }

    private fun observeLiveData(holder: Holder) {
        // The first list entry whose filterApiTypeIdentifier matches the holder's identifier gets
        // the emitted value as currentSelectedValue.
        holder.sliderComponent.getCurrentValue().observe(liveDataOwner, Observer { value ->
            val objectToChange = filterViewmodel.mappingFilterClass.list.firstOrNull {
                it.filterApiTypeIdentifier == holder.filterIdentifier
            }
            filterViewmodel.mappingFilterClass.list.forEach {
                if (it == objectToChange) {
                    it.currentSelectedValue = value
                }
            }
        })
    }

    /**
     * With a null map, only the flags, filterId, nameItem and sliders are cleared. Otherwise each
     * item whose key is in the map shows common_all again, while other items keep their text. A
     * non-null map needs items initialized.
     */
    fun reset(mapa: HashMap<String, Any>?, context: Context) {
        isFavouriteOptionChecked = false
        isDoneOptionChecked = false
        filterId = ""
        nameItem = ""
        mapSliders = hashMapOf()
        if (mapa != null) {
            items.forEach {
                if (mapa.containsKey(it.searchCriteriaName)) {
                    it.text = context.getString(CommonR.string.common_all)
                }
                Log.d("name", it.name)
            }
        }
    }

    /**
     * For each item with a non-empty value in the map, the value's string is matched against
     * option ids ignoring case, and the matching option's description becomes the text. When no
     * option matches, text becomes null, which setFilterTextIfNotNul shows as common_all.
     */
    fun update(mapa: HashMap<String, Any>?) {
        if (mapa != null) {
            items.forEach {
                if (mapa.containsKey(it.searchCriteriaName) && mapa[it.searchCriteriaName].toString().isNotEmpty()) {
                    filterId = mapa[it.searchCriteriaName].toString()
                    var filterOption = it.options?.find { opcions ->
                        opcions.id.lowercase(Locale.getDefault()) == filterId.lowercase(
                            Locale.getDefault()
                        )
                    }
                    it.text = filterOption?.description

                    if(it.searchCriteriaName == "favourite"){
                        // String.toBoolean gives true only for "true", ignoring case; for example
                        // a stored value of "TRUE" checks the box, and "1" does not.
                        isFavouriteOptionChecked = filterId.toBoolean()
                    }
                    if(it.searchCriteriaName == "done"){
                        isDoneOptionChecked = filterId.toBoolean()
                    }
                    // Only these four keys feed mapSliders; every other criterion only changes the
                    // text.
                    when (it.searchCriteriaName) {
                        "minDifficulty",
                        "minValuation",
                        "maxDifficulty",
                        "maxValuation" -> {
                            mapSliders[it.searchCriteriaName] = filterId
                        }
                        else -> {

                        }
                    }
                }
            }
        }
    }

    /**
     * An inner class, so it can reach items, both callbacks, mappingFilterClass and resourceUtils.
     */
    inner class Holder(v: View) : RecyclerView.ViewHolder(v) {

        val filterName: TextView = itemView.findViewById(R.id.filterName)
        val filterSelected: TextView = itemView.findViewById(R.id.filterSelected)
        private val desplegableSimpleCard: CardView =
            itemView.findViewById(R.id.desplegable_simple_card)
        private val sliderSimpleCard: CardView = itemView.findViewById(R.id.slider_simple_card)
        val sliderComponent: SliderComponent = itemView.findViewById(R.id.simple_slider_component)
        private val sliderSimpleCardWithButton: CardView =
            itemView.findViewById(R.id.slider_card_with_button)
        private val containerCheckbox:RelativeLayout =
            itemView.findViewById(R.id.containerCheckbox)
        /**
         * Set on every bind and read by the slider observer from observeLiveData.
         */
        var filterIdentifier: String = ""
        val checkBox: CheckBox = itemView.findViewById(CommonR.id.checkbox)

        /**
         * Each fill method shows one card and hides the others, so a recycled holder drops the
         * previous row's layout. For an unknown type, the else branch leaves visibility as it was.
         */
        fun bindOnClickFilter(position: Int, filter: Filter) {
            filterIdentifier = filter.searchCriteriaName
            val mobileComponentType =
                mappingFilterClass.getMobileComponentType(filter.searchCriteriaName)
            when (mobileComponentType?.filterMobileComponentIndentifier) {
                MobileFilterComponents.Slider -> fillItemOfTypeSlider(position)
                MobileFilterComponents.VerticalDesplegable -> fillVerticalDesplegable()
                MobileFilterComponents.SliderWithSelectAll -> fillSliderWithSelectAll()
                MobileFilterComponents.CheckboxOption -> fillCheckboxOption(filter)
                else -> {
                }
            }
            // The listener is set on every row, but only dropdown rows invoke callback, passing
            // the position captured at bind time.
            itemView.setOnClickListener{
                if (mobileComponentType?.filterMobileComponentIndentifier == MobileFilterComponents.VerticalDesplegable) {
                    callback(position, filter)
                }
            }

        }

        private fun fillSliderWithSelectAll() {
            filterName.visibility = View.VISIBLE
            desplegableSimpleCard.visibility = View.GONE
            sliderSimpleCard.visibility = View.GONE
            sliderSimpleCardWithButton.visibility = View.VISIBLE
            checkBox.visibility = View.GONE
        }

        private fun fillVerticalDesplegable() {
            filterName.visibility = View.VISIBLE
            desplegableSimpleCard.visibility = View.VISIBLE
            sliderSimpleCard.visibility = View.GONE
            sliderSimpleCardWithButton.visibility = View.GONE
            checkBox.visibility = View.GONE
        }

        private fun fillCheckboxOption(filter: Filter){
            checkBox.visibility = View.VISIBLE
            checkBox.text = filter.name
            filterName.visibility = View.GONE
            desplegableSimpleCard.visibility = View.GONE
            sliderSimpleCard.visibility = View.GONE
            sliderSimpleCardWithButton.visibility = View.GONE
            // setPadding takes pixels, so the tablet offset is 95 px above the checkbox whose
            // label equals the favourite string.
            if(resourceUtils.isTablet() && checkBox.text.equals(checkBox.context.getString(CommonR.string.filter_option_favourite))){
                containerCheckbox.setPadding(0,95,0,0)
            }
            // Rebinding replaces the listener, so it always reports the filter currently bound to
            // this holder.
            checkBox.setOnCheckedChangeListener{ compoundButton, b ->
                callbackCheckbox(filter,b)
                if(b){
                    checkBox.setTextColor(ContextCompat.getColor(checkBox.context,BikeClassR.color.accent))
                    checkBox.alpha = 1f
                }else{
                    checkBox.setTextColor(ContextCompat.getColor(checkBox.context,CommonR.color.white))
                    checkBox.alpha = 0.45f
                }
            }
        }

        private fun fillItemOfTypeSlider(position: Int) {
            filterName.visibility = View.VISIBLE
            // options must be non-null. Example: 6 options give 4 vertical lines, and with ids
            // "0".."5" the max becomes 5, parsed from the last option's id.
            val sliderVerticalLinesCount = items[position].options!!.size - 2
            desplegableSimpleCard.visibility = View.GONE
            sliderSimpleCard.visibility = View.VISIBLE
            sliderSimpleCardWithButton.visibility = View.GONE
            checkBox.visibility = View.GONE
            sliderComponent.setSliderNumberOfVerticalLines(sliderVerticalLinesCount)
            sliderComponent.setMax(items[position].options?.last()?.id?.toInt())
        }
    }

    /**
     * Maps known Spanish filter names to localized resources; any other name is returned
     * unchanged.
     */
    private fun getFilterNameLocalized(name: String, context: Context): String {
        return when (name) {
            "Tipos" -> context.getString(CommonR.string.filter_option_type)
            "Idioma" -> context.getString(CommonR.string.filter_option_language)
            "Música" -> context.getString(CommonR.string.filter_option_music)
            "Duración" -> context.getString(CommonR.string.filter_option_duration)
            "Entrenador" -> context.getString(CommonR.string.filter_option_trainer)
            "Modalidad" -> context.getString(CommonR.string.common_modality_text)
            else -> {
                name
            }
        }
    }

    /**
     * Translates the known level values the same way; unknown values pass through as they are.
     */
    private fun getFilterTypeLocalized(name: String, context: Context): String = when (name) {
        "Principiantes" -> context.getString(CommonR.string.filter_option_type_beginners)
        "Avanzado" -> context.getString(CommonR.string.filter_option_type_advanced)
        "Intermedio" -> context.getString(CommonR.string.filter_option_type_intermediate)
        else -> {
            name
        }
    }
}
