/*
 * One sport entry; name, resource and backgroundResource are used as resource ids.
 */
package com.quamerel.selectsport

data class Modality(
    val id: Int,
    val sportType: String,
    val modality: String,
    val name: Int,
    val resource: Int,
    val backgroundResource: Int
)
