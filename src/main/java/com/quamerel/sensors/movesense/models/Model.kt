/*
 * Internal Gson models wrapping a "Content" string; being inner classes, Key and Battery are
 * created only through a Model instance.
 */
package com.quamerel.sensors.movesense.models

import com.google.gson.annotations.SerializedName

internal class Model {
    internal inner class Key(
        @SerializedName("Content")
        var content: String)

    internal inner class Battery(
            @SerializedName("Content")
        var content: String)
}
