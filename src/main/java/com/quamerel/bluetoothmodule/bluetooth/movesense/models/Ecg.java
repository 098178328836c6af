/*
 * Gson model of an ECG JSON message: the "Body" key holds an object whose "Samples" key is an int
 * array.
 */
package com.quamerel.bluetoothmodule.bluetooth.movesense.models;

import com.google.gson.annotations.SerializedName;

public class Ecg {
    @SerializedName("Body")
    public final Body body;

    public Ecg(Body body) {
        this.body = body;
    }

    public static class Body {
        @SerializedName("Samples")
        public final int[] samples;

        public Body(int[] samples) {
            this.samples = samples;
        }
    }
}
