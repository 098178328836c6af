/*
 * Keeps the app's analytics vocabulary in one place and sends events to Firebase Analytics. The
 * nested Event object holds every event name as a string constant. eventsFilter turns a filter key
 * into one of those names. logEvent writes a debug line and then passes the name and an optional
 * Bundle to the Firebase instance held by the helper. That instance is the helper's only state,
 * and calls on it need no set order.
 */
package com.quamerel.app.common

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import timber.log.Timber

/**
 * Each instance reads Firebase.analytics once, when it is built, and reuses that reference for
 * every later logEvent call.
 */
class AnalyticsHelper {
    /**
     * Public so that callers can also reach the Firebase API directly, bypassing the debug line
     * that logEvent writes.
     */
    val firebaseAnalytics: FirebaseAnalytics = Firebase.analytics


    /**
     * The constants are compile-time values, so call sites inline the strings; the string, not the
     * constant name, is what reaches the dashboard. Firebase accepts event names of letters,
     * digits and underscores up to 40 characters; the longest here,
     * "class_reemission_start_no_sensors", has 33.
     */
    object Event {
        /**
         * Screens opened before sign-in get their own "_no_login" names; two more such names are
         * at the end of this object.
         */
        const val OPEN_FREE_TRAINING_NO_LOGIN = "free_training_open_no_login"
        const val OPEN_LIVE_CLASS_NO_LOGIN = "class_live_open_no_login"
        const val OPEN_SCENIC_NO_LOGIN = "scenic_open_no_login"
        const val OPEN_STATISTICS_NO_LOGIN = "stats_open_no_login"
        const val OPEN_MENU_NO_LOGIN = "menu_open_no_login"

        //Auth
        const val REGISTER = "register"
        /**
         * A failed registration and a failed login ("login_fail") are separate events from their
         * success events, so both outcomes can be counted.
         */
        const val REGISTER_FAIL = "register_fail"
        const val LOGIN = "login"
        const val LOGIN_FACEBOOK = "login_facebook"
        const val LOGIN_GOOGLE = "login_google"
        const val LOGIN_APPLE = "login_apple"
        const val LOGIN_FAILED = "login_fail"
        /**
         * Auto-login names mirror the manual login names per provider with a "login_auto" prefix.
         */
        const val AUTO_LOGIN = "login_auto"
        const val AUTO_LOGIN_FACEBOOK = "login_auto_facebook"
        const val AUTO_LOGIN_GOOGLE = "login_auto_google"
        const val AUTO_LOGIN_APPLE = "login_auto_apple"
        const val PASSWORD_CHANGED = "password_changed"
        const val PASSWORD_RECOVERED = "password_recovered"

        //Class start and play
        const val START_ON_DEMAND_CLASS = "class_ondemand_start"
        /**
         * The constant names say REMISSION, but the reported values say "reemission"; filters and
         * queries on the dashboard must use the values.
         */
        const val START_LIVE_CLASS = "class_live_start"
        const val START_REMISSION_CLASS = "class_reemission_start"

        /**
         * PLAY events are a separate set from the START events above, so both can be counted for
         * the same class.
         */
        const val PLAY_ON_DEMAND_CLASS = "class_ondemand_play"
        const val PLAY_LIVE_CLASS = "class_live_play"
        const val PLAY_REMISSION_CLASS = "class_reemission_play"

        /**
         * Variants of the start events for a class begun with no sensors connected.
         */
        const val START_ON_DEMAND_CLASS_WITHOUT_SENSORS = "class_ondemand_start_no_sensors"
        const val START_LIVE_CLASS_WITHOUT_SENSORS = "class_live_start_no_sensors"
        const val START_REMISSION_CLASS_WITHOUT_SENSORS = "class_reemission_start_no_sensors"

        //Menu actions
        const val OPEN_MENU = "menu_open"
        const val CLOSE_SESSION = "logout"

        //Live Class Actions
        const val OPEN_LIVE_SESSION = "class_live_open"
        const val SENSORS_CANCEL_LIVE = "sensors_cancel_class_live"

        //On Demand Class Actions
        const val OPEN_ON_DEMAND = "class_ondemand_open"
        const val SENSORS_CANCEL_ON_DEMAND = "sensors_cancel_class_ondemand"
        const val LOAD_MORE_CLASSES = "featured_view_more"

        const val OPEN_CALENDAR = "open_calendar"


        //Available Remission Class Actions
        const val OPEN_REMISSION = "class_reemission_open"
        const val SENSORS_CANCEL_REMISSION = "sensors_cancel_class_reemission"

        //Scenic Class Actions
        const val OPEN_SCENIC = "class_scenic_open"
        const val PLAY_SCENIC = "class_scenic_play"

        //New Featured Actions
        const val OPEN_FEATURED = "featured_open"
        /**
         * These favorite names carry a "_featured" suffix and are separate from
         * FILTER_BY_FAVOURITE below; eventsFilter never returns them.
         */
        const val MARKED_AS_FAVORITE = "favorite_on_featured"
        const val UNMARKED_AS_FAVORITE = "favorite_off_featured"
        const val FILTER_BY_FAVORITES = "filter_favorite_on_featured"
        const val UNFILTER_BY_FAVORITES = "filter_favorite_off_featured"

        /**
         * The targets of eventsFilter; each value names one filter field.
         */
        const val FILTER_BY_FAVOURITE = "filter_favorite"
        const val FILTER_BY_VIEWED = "filter_viewed"
        const val FILTER_BY_DURATION = "filter_duration"
        const val FILTER_BY_LANGUAGE = "filter_language"
        const val FILTER_BY_TYPE = "filter_type"
        const val FILTER_BY_RATING_MIN = "filter_rating_min"
        const val FILTER_BY_RATING_MAX = "filter_rating_max"
        const val FILTER_BY_MUSIC = "filter_music"
        const val FILTER_BY_TRAINER = "filter_trainer"
        const val FILTER_BY_DIFFICULTY_MIN = "filter_difficulty_min"
        const val FILTER_BY_DIFFICULTY_MAX = "filter_difficulty_max"
        /**
         * Returned both for the "all" key and for any key eventsFilter does not know, so on the
         * dashboard the two cases look the same.
         */
        const val FILTER_BY_NONE = "filter_none"

        //Featured Filter Actions
        const val OPEN_FILTER = "filter_open"
        const val FILTER_RESET = "filter_reset"

        // Shop sensors
        const val OPEN_SENSORS_SHOP_FREE_TRAINING = "sensors_shop_free_training"
        const val SENSOR_SHOP_CLASS = "sensors_shop_class"

        //Sensors connection
        const val CANCEL_SENSORS_FREE_TRAINING = "sensors_cancel_free_training"
        const val SENSORS_CONNECTED_FREE_TRAINING = "sensors_connected_free_training"
        const val SENSORS_CONNECTED_CLASS = "sensors_connected_class"

        //Class Description
        const val CLOSE_CLASS_DESCRIPTION = "class_description_close"
        const val FAVORITE_ON_CLASS_DESCRIPTION = "favorite_on_class_description"
        const val UNMARK_FAVORITE_ON_CLASS_DESCRIPTION = "favorite_off_class_description"

        //In-Class Actions
        const val CLASS_FULL_SCREEN_ON = "class_fullscreen_on"
        const val CLASS_FULL_SCREEN_OFF = "class_fullscreen_off"
        const val MAXIMIZED_METRICS = "class_info_show"
        const val MINIMIZED_METRICS = "class_info_hide"
        const val MAXIMIZED_LEADERBOARD = "class_leaderboard_show"
        const val MINIMIZED_LEADERBOARD = "class_leaderboard_hide"
        const val RECENTER_LEADERBOARD = "class_leaderboard_recenter"

        /**
         * Ending early has its own name, separate from a normal class end.
         */
        const val CLASS_END = "class_end"
        const val CLASS_END_EARLY = "class_end_early"
        const val CLASS_PAUSE = "class_pause"
        const val CLASS_NOT_RATED = "class_not_rated"
        const val CLASS_RESUME = "class_resume"
        const val CLASS_RATED = "class_rated"
        const val CLASS_MIRRORING = "class_mirroring"

        //Class summary
        const val OPEN_CLASS_SUMMARY = "stats_class_open"
        /**
         * Class summary screen events share the "stats_class" prefix; the historic statistics
         * events below use "stats_historic".
         */
        const val CLASS_SUMMARY_GRAPH = "stats_class_value"
        const val CLASS_SUMMARY_TAB = "stats_class_tab"
        const val CLASS_SUMMARY_SCROLL = "stats_class_move"
        const val CLASS_SUMMARY_CLOSE = "stats_class_close"

        //Open Terms
        const val OPEN_TERMS_MENU = "terms_privacy_open_menu"

        //History ECG
        const val OPEN_ECG = "ecg_open"
        /**
         * The ECG steps are open, start, done and exported, each logged as its own event.
         */
        const val START_ECG = "ecg_start"
        const val FINISH_ECG = "ecg_done"
        const val EXPORT_ECG = "ecg_exported"

        // Configuration

        const val OPEN_CHANGE_PASSWORD = "password_change_open"
        const val OPEN_SUBSCRIPTION = "subscription_open"
        const val OPEN_TERMS = "terms_open"
        const val OPEN_PRIVACY = "privacy_open"
        /**
         * The value is "app_clear_data" even though the constant name says DELETE_APP_DATA.
         */
        const val DELETE_APP_DATA = "app_clear_data"

        // Statistics

        const val OPEN_STATISTICS = "statistics_open"
        const val STATS_MOVE_LEFT = "stats_historic_left"
        const val STATS_MOVE_RIGHT = "stats_historic_right"
        const val STATS_CLICK_GRAPH = "stats_historic_graph_click"
        const val STATS_HISTORIC_TAB = "stats_historic_tab"


        //State app
        const val FIRST_TIME_OPEN_APP = "first_open"
        const val MINIMIZE_APP = "app_minimize"
        const val MAXIMIZE_APP = "app_maximize"
        const val UPDATE_APP = "app_update"
        const val UNINSTALL_APP = "app_remove"

        //Profiles Actions
        const val PROFILE_CREATED = "profile_created"
        const val PROFILE_SAVED = "profile_saved"
        const val PROFILE_EDITED = "profile_edit"
        const val OPEN_ADMIN_PROFILES = "profile_admin_open"
        const val CHANGE_PROFILE_MENU = "profile_change_menu"
        /**
         * PROFILE_CHANGED ("profile_change") is a different event from CHANGE_PROFILE_MENU
         * ("profile_change_menu").
         */
        const val PROFILE_CHANGED = "profile_change"
        const val PROFILE_IMAGE_ADDED = "profile_image_added"
        const val PROFILE_IMAGE_CHANGED = "profile_image_changed"
        const val PROFILE_IMAGE_DELETED = "profile_image_deleted"
        const val PROFILE_DELETED = "profile_deleted"

        //Permissions
        const val BLUETOOTH_ACCEPTED = "bluetooth_accepted"
        const val FILE_ACCEPTED = "file_accepted"
        const val FILE_DENIED = "file_denied"
        const val BLUETOOTH_DENIED = "bluetooth_denied"

        //Bluetooth
        const val HR_CONNECT = "sensors_hr_connect"
        /**
         * The heart-rate sensor cycle is connect, connected, disconnected, error and retry; the
         * bike names below follow the same pattern.
         */
        const val HR_CONNECTED = "sensors_hr_connected"
        const val HR_DISCONNECTED = "sensors_hr_disconnected"
        const val HR_ERROR = "sensors_hr_error"
        const val HR_RETRY = "sensors_hr_retry"

        //Bike
        const val BIKE_CONNECT = "sensors_bike_connect"
        const val BIKE_CONNECTED = "sensors_bike_connected"
        const val BIKE_DISCONNECTED = "sensors_bike_disconnected"
        const val BIKE_ERROR = "sensors_bike_error"
        const val BIKE_RETRY = "sensors_bike_retry"

        /**
         * Bike registration events, separate from bike connection.
         */
        const val BIKE_REGISTER = "bike_registered"
        const val BIKE_UNREGISTERED = "bike_unregistered"

        //Boxing Bag
        const val BOXING_BAG_RETRY = "boxing_bag_retry"
        /**
         * Retry names for each boxing sensor: the bag, heart rate, and the left and right sides.
         */
        const val BOXING_HR_RETRY = "boxing_hr_retry"
        const val BOXING_LEFT_RETRY = "boxing_left_retry"
        const val BOXING_RIGHT_RETRY = "boxing_right_retry"

        //Free Training
        const val OPEN_FREE_TRAINING = "free_training_open"
        const val START_FREE_TRAINING = "free_training_start"
        const val FINISH_FREE_TRAINING = "free_training_end"
        /**
         * Hiding and showing metrics in free training have their own names, apart from the
         * in-class info show and hide events.
         */
        const val HIDE_METRICS_FREE_TRAINING = "free_training_info_hide"
        const val SHOW_METRICS_FREE_TRAINING = "free_training_info_show"

        //Free Training
        const val OPEN_MIRRORING_FREE_TRAINING = "free_training_mirroring"

        const val OS_UPDATE = "os_update"

        const val IN_APP_PURCHASE = "in_app_purchase"

        const val OPEN_SENSORS_MENU = "sensors_open_menu"

        /**
         * The same no-login pattern as the block at the top, for on-demand and reemission class
         * screens.
         */
        const val OPEN_CLASS_ON_DEMAND_NO_LOGIN = "class_ondemand_open_no_login"
        const val OPEN_CLASS_REMISSION_NO_LOGIN = "class_reemission_open_no_login"

        /**
         * A name for reporting app exceptions as an analytics event.
         */
        const val APP_EXCEPTION = "app_exception"

    }

    // Maps a filter key to its analytics event name
    fun eventsFilter(filterName: String): String {
        // Matching is exact and case-sensitive. For example, "maxValuation" gives
        // "filter_rating_max", "done" gives "filter_viewed", and "Favourite" with a capital F
        // falls to the else branch and gives "filter_none".
        return when (filterName) {
            "favourite" -> Event.FILTER_BY_FAVOURITE
            "duration" -> Event.FILTER_BY_DURATION
            "maxDifficulty" -> Event.FILTER_BY_DIFFICULTY_MAX
            "minDifficulty" -> Event.FILTER_BY_DIFFICULTY_MIN
            "maxValuation" -> Event.FILTER_BY_RATING_MAX
            "minValuation" -> Event.FILTER_BY_RATING_MIN
            "language" -> Event.FILTER_BY_LANGUAGE
            "music" -> Event.FILTER_BY_MUSIC
            "done" -> Event.FILTER_BY_VIEWED
            "trainer" -> Event.FILTER_BY_TRAINER
            "type" -> Event.FILTER_BY_TYPE
            "all" -> Event.FILTER_BY_NONE
            else -> Event.FILTER_BY_NONE
        }
    }

    /**
     * A null bundle, the default, logs the event with no parameters.
     */
    fun logEvent(eventName: String, bundle: Bundle? = null) {
        // The parts are joined with no separators, so a login shows as
        // "#FirebaseAnalyticslogEventlogin". Timber only prints this when a Tree is planted.
        Timber.d("#FirebaseAnalytics" + "logEvent" + eventName)
        // The name is passed on unchanged and unchecked, so any string can be sent, not only the
        // Event constants.
        firebaseAnalytics.logEvent(eventName, bundle)
    }

}
