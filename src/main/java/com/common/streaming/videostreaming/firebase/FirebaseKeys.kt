/*
 * Key name constants, each equal to its own identifier, so user and workout fields can be named
 * without repeating string literals.
 */
package com.common.streaming.videostreaming.firebase

object FirebaseKeys {

    const val age =  "age"
    const val birthday =  "birthday"
    const val cal =  "cal"
    const val city =  "city"
    const val name =  "name"
    const val ppm =  "ppm"
    const val energy =  "energy"
    const val force =  "force"
    const val hrZone =  "hrZone"
    const val punches =  "punches"
    const val photoUrl = "photoUrl"
    const val userId =  "userId"
    const val gender =  "gender"
    const val totalSessions =  "totalSessions"

}
