/*
 * Profile record paired with User: toUser builds a User with every workout metric zeroed, type set
 * to TYPE_OTHER and age narrowed from Long to Int.
 */
package com.quamerel.entities.response

import com.quamerel.bluetoothmodule.common.Utils

data class UserFirebase(
    val userId: String,
    val name: String,
    val gender: String,
    val photoUrl: String,
    val city: String,
    val birthday: String,
    var age: Long,
    var totalSessions: Long
) {
  fun toUser(): User {
    return User(age.toInt(), birthday, city, with(Utils) { gender.formatGender() }, photoUrl, userId, name, 0, 0.0, 0.0, 0.0, 0, 0, UserType.TYPE_OTHER)
  }
}
