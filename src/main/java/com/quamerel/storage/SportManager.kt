/*
 * Keeps the user's chosen sport type and modality, and maps modality names to sport types and to
 * fixed id strings. Both values are read and written through SessionManager rather than held here.
 * The update methods keep type and modality consistent: updateCurrentModality derives the type
 * from the modality, while the currentType setter stores any string unchanged. Sport type checks
 * ignore case, but modality checks do not.
 */
package com.quamerel.storage

class SportManager(val sessionManager: SessionManager) {

    /**
     * There is no backing field, so each read goes to sessionManager and sees a value set
     * elsewhere straight away.
     */
    var currentType: String
        get() = sessionManager.sportType
        set(type) {
            sessionManager.setSportType(type)
        }
    val currentModality: String
        get() = sessionManager.sportModality

    /**
     * Unlike type and modality, this is held only in memory on this instance, so it is lost along
     * with the instance.
     */
    var lastCalendarSport: String? = null

    // The function forms that callers also use.
    @JvmName("currentTypeValue") fun getCurrentType() = currentType
    @JvmName("currentTypeValue") fun setCurrentType(type: String) { currentType = type }
    @JvmName("currentModalityValue") fun getCurrentModality() = currentModality
    @JvmName("currentModalityIdValue") fun getCurrentModalityId() = currentModalityId
    @JvmName("lastCalendarSportValue") fun setLastCalendarSport(sport: String?) { lastCalendarSport = sport }

    object SportType {
        const val ALL = "ALL"
        const val ACTIVE = "ACTIVE"
        const val CYCLING = "CYCLING"
        const val RUNNING = "RUNNING"
        const val BOXING = "BOXING"
    }

    object Modality {
        const val CYCLING = "CYCLING"
        const val RUNNING = "RUNNING"
        const val WALKING = "WALKING"
        const val STRENGTH = "STRENGTH"
        const val HIIT = "CARDIO_HIIT"
        const val STRECHING = "STRETCHING"
        const val YOGA = "YOGA"
        const val DANCE = "DANCE"
        const val MEDITATION = "MEDITATION"
        const val BOXING = "BOXING"
    }

    /**
     * Uses the same table as getModalityIdByModality, applied to currentModality. CYCLING, BOXING
     * and any unlisted modality give an empty string.
     */
    val currentModalityId: String
        get() = when (currentModality) {
            Modality.STRENGTH -> "1c68217a-4e4b-4445-9397-977e80e4b8ce"
            Modality.HIIT -> "e1b3bd50-b929-47b8-8eb4-86270416b1cd"
            Modality.STRECHING -> "a7f5eba5-9a2e-47da-b7d7-6a0a736e6bce"
            Modality.DANCE -> "051faad4-d3ef-4865-9b27-8c83d3686376"
            Modality.YOGA -> "9463dcc2-60b3-4bd1-b2b0-a8c1d3f8c37a"
            Modality.WALKING -> "1c68217a-4e4b-4445-9397-977e80e4b8ce"
            Modality.MEDITATION -> "8e466c28-8231-48ed-84f5-5a3a12452c09"
            Modality.RUNNING -> "bde59f40-682d-4c6f-98b9-9a777382e26b"
            else -> ""
        }

    fun getModalityIdByModality(modality: String): String {
        return when (modality) {
            Modality.STRENGTH -> "1c68217a-4e4b-4445-9397-977e80e4b8ce"
            Modality.HIIT -> "e1b3bd50-b929-47b8-8eb4-86270416b1cd"
            Modality.STRECHING -> "a7f5eba5-9a2e-47da-b7d7-6a0a736e6bce"
            Modality.DANCE -> "051faad4-d3ef-4865-9b27-8c83d3686376"
            Modality.YOGA -> "9463dcc2-60b3-4bd1-b2b0-a8c1d3f8c37a"
            Modality.WALKING -> "1c68217a-4e4b-4445-9397-977e80e4b8ce"
            Modality.MEDITATION -> "8e466c28-8231-48ed-84f5-5a3a12452c09"
            Modality.RUNNING -> "bde59f40-682d-4c6f-98b9-9a777382e26b"
            else -> ""
        }
    }

    /**
     * The check ignores case, so a stored "boxing" matches as well as "BOXING".
     */
    fun currentSportHasNotScenic(): Boolean =
        currentType.equals(SportType.ACTIVE, true) ||
                currentType.equals(SportType.BOXING, true)

    fun currentSportHasNotFreeTraining(): Boolean =
        currentType.equals(SportType.ACTIVE, true)

    /**
     * Unlisted modalities fall back to CYCLING, and WALKING maps to RUNNING. The six modalities on
     * the shared branch all map to ACTIVE, so "YOGA" gives "ACTIVE".
     */
    fun getSportByModality(modality: String): String {
        return when (modality) {
            Modality.CYCLING -> SportType.CYCLING
            Modality.RUNNING -> SportType.RUNNING
            Modality.WALKING -> SportType.RUNNING
            Modality.STRENGTH, Modality.HIIT, Modality.STRECHING, Modality.YOGA, Modality.DANCE, Modality.MEDITATION -> SportType.ACTIVE
            Modality.BOXING -> SportType.BOXING
            else -> SportType.CYCLING
        }
    }

    /**
     * The comparison is exact, so a modality stored in lower case returns false here, although the
     * sport type checks above would ignore case.
     */
    fun suntoHrAccelerationModalitiesCompatibility(): Boolean =
        currentModality == Modality.RUNNING ||
                currentModality == Modality.WALKING ||
                currentModality == Modality.HIIT ||
                currentModality == Modality.STRENGTH ||
                currentModality == Modality.BOXING

    /**
     * Unlike the currentType setter, this replaces "ALL" in any case, or an empty string, with
     * CYCLING before storing.
     */
    fun updateCurrentType(type: String) {
        if (type.equals(SportType.ALL, true) || type == "") {
            sessionManager.setSportType(SportType.CYCLING)
        } else {
            sessionManager.setSportType(type)
        }
    }

    /**
     * Writes type and modality together so they stay paired. "YOGA" stores ACTIVE and YOGA, an
     * unknown "SKI" stores CYCLING and "SKI", and "ALL" or an empty string resets both to CYCLING.
     */
    fun updateCurrentModality(modality: String) {
        if (modality.equals(SportType.ALL, true) || modality == "") {
            sessionManager.setSportType(SportType.CYCLING)
            sessionManager.setSportModality(Modality.CYCLING)
        } else {
            sessionManager.setSportType(getSportByModality(modality))
            sessionManager.setSportModality(modality)
        }
    }
}
