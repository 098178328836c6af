package com.quamerel.storage.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Only id must be given; every other field defaults to zero or empty.
 */
@Entity(tableName = "user")
data class DigitalUser(
    @PrimaryKey(autoGenerate = true) val internalId: Int = 0,
    @ColumnInfo(name = "uid") val id: String,
    val type: String = "",
    val emailAddress: String = "",
    @ColumnInfo(name = "subscriptionLevel") val level: String = "",
    @ColumnInfo(name = "subscriptionExpirationDate") val expireDate: String = "",
)
