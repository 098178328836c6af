/*
 * Holds the application identifier as a compile-time constant.
 */
package com.common.network.api

class ApiConstants {

    companion object {
        const val APP_ID = "com.example.android"
    }
}
