/*
 * Kind of User; the constant's name is written to the Parcel and read back with valueOf.
 */
package com.quamerel.entities.response

enum class UserType {
    TYPE_OTHER,

    TYPE_REAL,

    TYPE_GHOST
}
