/*
 * Lists the selectable activities, each tied to an icon, a label string, a Sport category and a
 * background drawable, plus a uuid string.
 */
package com.quamerel.selectmodality

enum class Modality(
    val uuid: String,
    val iconResource: Int,
    val text: Int,
    val sport: Sport,
    val backgroundResource: Int
) {
    /**
     * Sport.ALL marks the catch-all entry; ModalitySelectorComponent drops every Sport.ALL entry,
     * and -1 stands where the other entries have a background drawable.
     */
    ALL("", R.drawable.ic_quamerel_icon, R.string.common_all, Sport.ALL, -1),
    CYCLING("", R.drawable.ic_cycling_sport_resource, R.string.common_sport_cycling, Sport.CYCLING, R.drawable.bike_background),
    RUNNING("bde59f40-682d-4c6f-98b9-9a777382e26b", R.drawable.ic_running_sport_resource, R.string.common_sport_running, Sport.RUNNING, R.drawable.running_background),
    /**
     * Walking is grouped under Sport.RUNNING, alongside RUNNING.
     */
    WALKING("1c68217a-4e4b-4445-9397-977e80e4b8ce", R.drawable.ic_walking_sport_resource, R.string.common_sport_walking, Sport.RUNNING, R.drawable.walking_background),
    BOXING("", R.drawable.ic_boxing_sport_resource, R.string.common_sport_boxing, Sport.BOXING, R.drawable.boxing_background),
    /**
     * The fitness-class entries from here down all fall under Sport.ACTIVE.
     */
    STRENGTH("1c68217a-4e4b-4445-9397-977e80e4b8ce", R.drawable.ic_strength_sport_resource, R.string.common_sport_strength, Sport.ACTIVE, R.drawable.strength_background),
    CARDIO_HIIT("e1b3bd50-b929-47b8-8eb4-86270416b1cd", R.drawable.ic_hiit_sport_resource, R.string.common_sport_cardio, Sport.ACTIVE, R.drawable.hiit_background),
    DANCE("051faad4-d3ef-4865-9b27-8c83d3686376", R.drawable.ic_dance_sport_resource, R.string.common_sport_dance, Sport.ACTIVE, R.drawable.dance_background),
    STRETCHING("a7f5eba5-9a2e-47da-b7d7-6a0a736e6bce", R.drawable.ic_streching_sport_resource, R.string.common_sport_stretching, Sport.ACTIVE, R.drawable.stretching_background),
    MEDITATION("8e466c28-8231-48ed-84f5-5a3a12452c09", R.drawable.ic_meditation_sport_resource, R.string.common_sport_meditation, Sport.ACTIVE, R.drawable.meditation_background),
    YOGA("9463dcc2-60b3-4bd1-b2b0-a8c1d3f8c37a", R.drawable.ic_yoga_sport_resource, R.string.common_sport_yoga, Sport.ACTIVE, R.drawable.yoga_background),
}
