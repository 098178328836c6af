package com.quamerel.bluetoothmodule.bluetooth.movesense;

public class FormatHelper {

    private FormatHelper() {}

    public static String formatContractToJson(String resource, String contract) {
        // resource "A" and contract "B" give {"Uri": "A/B"}.
        return "{\"Uri\": \"" + resource + "/" + contract + "\"}";
    }

    public static String pathFormatHelper(String serial, String path) {
        return "suunto://" + serial + "/" + path;
    }
}
