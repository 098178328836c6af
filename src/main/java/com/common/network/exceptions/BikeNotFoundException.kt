/*
 * Marker error; getLocalizedMessage maps it to common_bike_not_found_text.
 */
package com.common.network.exceptions

class BikeNotFoundException : BaseException()
