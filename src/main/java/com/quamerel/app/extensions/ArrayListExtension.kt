/*
 * Appends fixed sets of filter choices to a list of Filter objects, each built from a localized
 * title, an options list and a key string. Every options list comes from a string array resource
 * and pairs each entry's text with its position as a string, so an option's value depends on the
 * array order rather than on its text. Each call adds its entries again without checking for ones
 * already in the list.
 */
package com.quamerel.app.extensions

import android.content.res.Resources
import com.common.ui.R
import com.quamerel.entities.response.Filter
import com.quamerel.entities.response.Option

/**
 * Adds four filters in a fixed order: maximum and minimum difficulty, then maximum and minimum
 * valuation. Both bounds of a pair build their options from the same array, so the third entry of
 * either bound maps to the value "2".
 */
fun ArrayList<Filter>.addHarcodedFilters(resources: Resources) {
    this.add(
        Filter(
            resources.getString(R.string.filter_option_maximum_difficulty),
            ArrayList(resources.getStringArray(R.array.difficulty_values).mapIndexed { index, s ->
                Option(s, index.toString())
            }),
            "maxDifficulty"
        )
    )
    this.add(
        Filter(
            resources.getString(R.string.filter_option_minimum_difficulty),
            ArrayList(resources.getStringArray(R.array.difficulty_values).mapIndexed { index, s ->
                Option(s, index.toString())
            }),
            "minDifficulty"
        )
    )

    this.add(
        Filter(
            resources.getString(R.string.filter_option_maximum_valuation),
            ArrayList(resources.getStringArray(R.array.valuation_values).mapIndexed { index, s ->
                Option(s, index.toString())
            }),
            "maxValuation"
        )
    )

    this.add(
        Filter(

            resources.getString(R.string.filter_option_minimum_valuation),
            ArrayList(resources.getStringArray(R.array.valuation_values).mapIndexed { index, s ->
                Option(s, index.toString())
            }),
            "minValuation"
        )
    )
}

/**
 * Adds the favourite and done filters, whose options are built from the same valuation array that
 * the valuation filters use.
 */
fun ArrayList<Filter>.addHarcodedFiltersFavoritesDone(resources: Resources) {
    this.add(
        Filter(
            resources.getString(R.string.filter_option_favourite),
            ArrayList(resources.getStringArray(R.array.valuation_values).mapIndexed { index, s ->
                Option(s, index.toString())
            }),
            "favourite"
        )
    )
    this.add(
        Filter(
            resources.getString(R.string.filter_option_done),
            ArrayList(resources.getStringArray(R.array.valuation_values).mapIndexed { index, s ->
                Option(s, index.toString())
            }),
            "done"
        )
    )
}
