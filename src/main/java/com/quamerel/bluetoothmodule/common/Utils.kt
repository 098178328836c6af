/*
 * Collects stateless helpers for the Bluetooth module: adapter checks, Bitmap-to-Base64 encoding,
 * duration and date formatting, parsing of server and segment strings, rounding for display,
 * version comparison and a few extension functions. Each formatter is created inside the call that
 * uses it, so the object holds no mutable state and calls need no particular order. Server
 * timestamps are parsed as GMT by getDateFromStringDate and then shown in the device's zone. Parse
 * helpers differ on failure: some catch errors and return empty values, others let exceptions
 * escape.
 */
package com.quamerel.bluetoothmodule.common

import android.bluetooth.BluetoothAdapter
import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.view.View
import com.quamerel.bluetoothmodule.metrics.treadmill.dataclases.Rhythm
import java.io.ByteArrayOutputStream
import java.math.RoundingMode
import java.sql.Timestamp
import java.text.DateFormat
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern
import kotlin.math.abs
import kotlin.math.floor
import kotlin.math.pow
import kotlin.math.roundToInt

object Utils {

    /**
     * Compresses at JPEG quality 100 into memory and returns Base64 with the DEFAULT flag, which
     * inserts line breaks into the output.
     */
    fun encodeImage(bm: Bitmap): String {
        val baos = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos)
        val b = baos.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Asks for enabling only when an adapter exists and is off; enable() does not wait for the
     * radio, so isBlutoothEnabled may still report false right after.
     */
    fun turnOnBT() {
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter != null && !mBluetoothAdapter.isEnabled) {
            mBluetoothAdapter.enable()
        }
    }

    /**
     * False both when the device has no adapter and when it is off.
     */
    fun isBlutoothEnabled(): Boolean {
        val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled) {
            return true
        }
        return false
    }

    /**
     * Takes the absolute value, so negative durations print like positive ones, and toInt
     * truncates fractions; e.g. 3725.9 gives 01:02:05. Hours are not capped at two digits.
     */
    fun secondsToStringTimePanelFormatHoursMinutesSeconds(sec: Float): String {
        val p2 = abs(sec)
        return String.format(
            Locale.getDefault(),
            "%02d:%02d:%02d",
            (p2 / 3600).toInt(),
            ((p2 % 3600) / 60).toInt(),
            ((p2 % 3600) % 60).toInt()
        )
    }

    /**
     * The % 3600 drops whole hours, so 3725 seconds shows as 02:05, not 62:05.
     */
    fun secondsToStringTimePanelFormatMinutesSeconds(sec: Float): String {
        val p2 = abs(sec)
        return String.format(
            Locale.getDefault(),
            "%02d:%02d",
            ((p2 % 3600) / 60).toInt(),
            ((p2 % 3600) % 60).toInt()
        )
    }

    /**
     * Turns "HH:mm:ss" into total seconds, e.g. "01:02:05" gives 3725, and null gives 0; fewer
     * than three colon-separated parts or a non-numeric part throws.
     */
    fun getTimeFromSegment(time: String?): Long {
        time?.let {
            val (hours, minutes, seconds) = it.split(":")
            return hours.toInt() * 3600L + minutes.toInt() * 60L + seconds.toInt()
        } ?: run {
            return 0
        }
    }

    /**
     * Formats date and time separately in the default locale and zone and joins them with " - ".
     */
    fun getServerDateToLocale(server: String): String {
        val date = getDateFromStringDate(server)
        val userFormatDate = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val userFormatTime = DateFormat.getTimeInstance(DateFormat.MEDIUM)

        return "${userFormatDate.format(date)} - ${userFormatTime.format(date)}"
    }

    /**
     * Null yields ""; "EE" gives the abbreviated weekday in the default locale.
     */
    fun getWeekdayFromDate(date: Date?): String {
        val postFormater = SimpleDateFormat("EE")
        postFormater.timeZone = TimeZone.getDefault()

        return date?.let { postFormater.format(it) } ?: ""
    }

    /**
     * Two-digit day of month, or "" for null.
     */
    fun getMonthDayFromDate(date: Date?): String {
        date?.let {
            val postFormater = SimpleDateFormat("dd")
            postFormater.timeZone = TimeZone.getDefault()

            return postFormater.format(date)
        } ?: run {
            return ""
        }
    }

    /**
     * Abbreviated month name in the default locale, or "" for null.
     */
    fun getMonthFromDate(date: Date?): String {
        date?.let {
            val postFormater = SimpleDateFormat("MMM")
            postFormater.timeZone = TimeZone.getDefault()

            return postFormater.format(date)
        } ?: run {
            return ""
        }
    }

    /**
     * 24-hour hours and minutes in the device's zone, or "" for null.
     */
    fun getHourFromDate(date: Date?): String {
        date?.let {
            val postFormater = SimpleDateFormat("HH:mm")
            postFormater.timeZone = TimeZone.getDefault()

            return postFormater.format(date)
        } ?: run {
            return ""
        }
    }

    /**
     * Adds the default zone's offset to expectedDate only, then subtracts; at GMT+2, an
     * expectedDate equal to actualDate yields 7200. Positive means expectedDate is later, and
     * division by 1000 truncates toward zero.
     */
    fun getDifferenceInSecondsBetweenTwoDates(actualDate: Date, expectedDate: Date): Long {
        val dateWithTimeZoneAdded = addOfssetGmtDate(expectedDate)
        val expecticaTimeStamp: Timestamp = Timestamp(dateWithTimeZoneAdded.time)
        val actualTimestamp = Timestamp(actualDate.time)

        return (expecticaTimeStamp.time - actualTimestamp.time) / 1000
    }

    /**
     * Counts whole 24-hour spans of raw milliseconds, truncating toward zero, so 47 hours gives 1;
     * the result is negative when expectedDate is earlier.
     */
    fun getDaysBetweenTwoDates(actualDate: Date, expectedDate: Date): Int {
        return ((expectedDate.time - actualDate.time) / (1000 * 60 * 60 * 24)).toInt()
    }

    /**
     * Both this and the next formatter use the device's default zone and locale.
     */
    fun convertDateToyyyyMMddFormat(date: Date) : String {
        val sdf = SimpleDateFormat("yyyy/MM/dd")
        return sdf.format(date)
    }

    fun convertDateToddMMyyyyFormat(date: Date) : String {
        val sdf = SimpleDateFormat("dd/MM/yyyy")
        return sdf.format(date)
    }

    /**
     * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), whatever the locale's first
     * weekday.
     */
    fun getDaysFromStartOfWeek(): Int {
        val instance = Calendar.getInstance()
        return instance.get(Calendar.DAY_OF_WEEK)
    }

    /**
     * Rewrites text shaped like Date.toString() into "yyyy-MM-dd'T'HH:mm:ss" in English. The
     * output is in the default zone, not the input's zone. A ParseException leaves the result as
     * "".
     */
    fun String.stringToDate(): String {
        var data = ""
        val inputDate: Date?
        val originalSdf = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)

        val newSdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

        try {
            inputDate = originalSdf.parse(this)

            inputDate?.let {
                val dateStr = newSdf.format(inputDate!!)

                data = dateStr
            }
        } catch (ex: ParseException) {

        }

        return data
    }

    /**
     * Formats today with "d" and parses it back, giving 1 to 31 in the default zone.
     */
    fun getDaysFromStartOfMonth(): Int {
        val sdf = SimpleDateFormat("d")
        val dayOfTheMonth = sdf.format(Date())
        return dayOfTheMonth.toInt()
    }

    /**
     * getOffset(long) includes daylight saving at that instant, so the shift can vary by season;
     * at GMT-5 it moves the time back five hours.
     */
    fun addOfssetGmtDate(gmtFormattDate: Date): Date {
        val tz = TimeZone.getDefault()
        return Date(gmtFormattDate.time + tz.getOffset(gmtFormattDate.time))
    }

    /**
     * Needs at least six characters, one uppercase and one lowercase ASCII letter, and one digit
     * or one of @?#$%^&+=!; "Abcde1" passes, while "abcdef1" fails for lacking an uppercase
     * letter.
     */
    fun isValidPassword(password: String): Boolean {
        val pattern: java.util.regex.Pattern
        val matcher: Matcher
        val PASSWORD_PATTERN = "^(?=.*[A-Z])(?=.*[a-z])(?=.*[@?#\$%^&+=!0-9]).{6,}$"
        pattern = Pattern.compile(PASSWORD_PATTERN)
        matcher = pattern.matcher(password)
        return matcher.matches()
    }

    /**
     * Parses as GMT. parse reads only a leading match, so trailing text such as fractional seconds
     * is ignored. Text that cannot be parsed throws ParseException.
     */
    fun getDateFromStringDate(stringDate: String): Date? {
        val simpleDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
        simpleDate.timeZone = TimeZone.getTimeZone("GMT")

        return simpleDate.parse(stringDate)
    }

    /**
     * Reads a time of day as GMT on the epoch day, so "01:00:00" gives a Date whose time is
     * 3600000.
     */
    @Throws(ParseException::class)
    fun getSegmentFromStringToDate(stringDate: String): Date {
        val simpleDate = SimpleDateFormat("HH:mm:ss")
        simpleDate.timeZone = TimeZone.getTimeZone("GMT")

        return simpleDate.parse(stringDate)
    }

    /**
     * True on API 23 and later, where runtime permissions apply.
     */
    fun isAboveMarshmallow(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }

    const val REQUEST_PERMISSIONS_REQUEST_CODE: Int = 1007;

    /**
     * Keeps the input only when it parses as an integer from 0 to 100; "57" stays, while "-3",
     * "12.5" and empty text all give "100".
     */
    fun getCorrectBatteryFormat(battery: String) : String {
        battery?.let {
            if (it.isNotEmpty()) {
                try {
                    val batteryValue = it.toInt()
                    return if (batteryValue in 0..100) {
                        it
                    } else {
                        "100"
                    }

                } catch (e: NumberFormatException ) {
                    return "100"
                }
            } else {
                return "100"
            }
        }
        return "100"
    }

    /**
     * Longer than ten characters becomes the first nine plus "...", so 11 characters display as
     * 12. Exactly ten are kept, and null gives "".
     */
    fun displayNameSensor(name: String? = null) : String{
         name?.let {
             if (it.length > 10) {
                 val min = it.substring(0, 9)
                 return "$min..."
             }
             return it
         } ?: run {
             return ""
        }
    }

    /**
     * Adding 0.5 before truncating rounds to nearest; 5 dp at density 1.5 is 7.5 + 0.5, giving 8.
     */
    fun fromPaddingToPx(view: View, paddingInDp: Int): Int {
        val scale = view.context.resources.displayMetrics.density
        return  (paddingInDp * scale + 0.5f).toInt()
    }

    /**
     * Null and blank give 0.0. Other text goes to toFloat, which throws NumberFormatException on
     * non-numbers; "3.5" gives 3.5f.
     */
    fun transformEmptyObservablesToFloat(observable: String? = null): Float {
        observable?.let {
            if (it.isBlank()) return "0.0".toFloat()
        }

        observable?.let {
            return it.toFloat()
        } ?: run {
             return "0.0".toFloat()
        }
    }

    /**
     * FLOOR rounds toward negative infinity, so 2.79 shows "2.7" and -2.71 shows "-2.8". Trailing
     * zeros drop (3.0 shows "3"), and the decimal separator follows the default locale.
     */
    fun displayAsOneDecimal(input: Double) : String {
        val df = DecimalFormat("#.#")
        df.roundingMode = RoundingMode.FLOOR
       return df.format(input)

    }

    /**
     * Floors to a whole number, e.g. 9.99 shows "9".
     */
    fun displayRounded(input: Double) : String {
        val df = DecimalFormat("#")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(input)

    }

    /**
     * Floors to at most two decimals, e.g. 1.239 shows "1.23" and 1.5 shows "1.5".
     */
    fun displayAsTwoDecimal(input: Double) : String {
        val df = DecimalFormat("#.##")
        df.roundingMode = RoundingMode.FLOOR
        return df.format(input)

    }

    /**
     * True only once now is after date plus three calendar days.
     */
    fun ItHasBeenThreeDays(date: Date) : Boolean {
        val today = Date()
        val threeDaysAhead = sumUpDays(date, 3)

        return today.after(threeDaysAhead)
    }

    /**
     * Calendar.DATE addition keeps the local wall-clock time across daylight-saving changes, and a
     * negative value moves backward.
     */
    fun sumUpDays(date: Date, value: Int) : Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.DATE, value)
        return calendar.time
    }

    /**
     * Day/month/year in the default zone; any exception yields "".
     */
    fun getDate(timeStamp: Long) : String{
        try {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val netDate = Date(timeStamp)
            return sdf.format(netDate)
        } catch (e: Exception) {
            return ""
        }
    }

    // Compares single-digit "X.Y.Z" versions, ignoring any "RC" suffix
    fun isLower(currentVersion: String?, lastVersion: String?): Boolean {
        // True only when current is strictly older, comparing the digits at indices 0, 2 and 4 in
        // turn; "1.2.3" vs "1.3.0" is true. Any exception from substring or toInt is caught and
        // returns false.
        try {
            var cVersion = currentVersion
            var lVersion = lastVersion
            if (cVersion.isNullOrEmpty() || lVersion.isNullOrEmpty()) {
                return false
            }

            // Cutting at "RC" makes a candidate compare equal to its release, so "1.2.3RC1" vs
            // "1.2.3" is false.
            if (cVersion.indexOf("RC") != -1) {
                cVersion =
                    cVersion.substring(0, cVersion.indexOf("RC"))
            }
            if (lVersion.indexOf("RC") != -1) {
                lVersion =
                    lVersion.substring(0, lVersion.indexOf("RC"))
            }
            // At each level a higher current digit returns false and a lower one falls through to
            // true; only equal digits reach the next level.
            if (cVersion.substring(0, 1).toInt() >= lVersion.substring(0, 1).toInt()) {
                if (cVersion.substring(0, 1).toInt() != lVersion.substring(0, 1).toInt()) {
                    return false
                }
                if (cVersion.substring(2, 3).toInt() >= lVersion.substring(2, 3).toInt()) {
                    if (cVersion.substring(2, 3).toInt() != lVersion.substring(2, 3).toInt()) {
                        return false
                    }
                    if (cVersion.substring(4, 5).toInt() >= lVersion.substring(4, 5).toInt()) {
                        return false
                    }
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Same computation as Long.getSecondsSinceNow. The absolute value makes past and future
     * timestamps give the same positive result.
     */
    fun getSecondsSinceNow(timestamp: Long): Float {
        return (Math.abs((timestamp) - System.currentTimeMillis())).toFloat() / 1000
    }

    /**
     * Scales, rounds and scales back; 3.14159 with 2 gives 3.14. roundToInt rounds ties up,
     * saturates outside the Int range and throws on NaN.
     */
    fun Double.roundTo(numFractionDigits: Int = 2): Double {
        val factor = 10.0.pow(numFractionDigits.toDouble())
        return (this * factor).roundToInt() / factor
    }

    /**
     * Converts decimal minutes into minutes'seconds; 5.25 gives "5'15", 5.125 gives "5'07", and
     * anything above 99.9 gives "∞".
     */
    fun Double.toRhythmFormat(): String {
        if (this > 99.9) {
            return "∞"
        }
        // Exactly 60 needs its own case, because minute would wrap to 0 and the > 60 branch would
        // not add it back.
        if (this == 60.0) {
            return "60'"
        }
        // The % 60 wraps minutes and the branch below adds 60 back; 75.5 gives 15 + 60 = 75 with
        // decimal 4530 % 60 = 30, so "75'30".
        var minute: Int = (floor(this) % 60.0).toInt()
        var decimal: Int = (floor(this * 60.0) % 60.0).toInt()
        if (this > 60.0) {
            minute += 60
        }

        return if (decimal == 0) {
            "$minute'"
        } else if (decimal < 10) {
            "$minute'0$decimal"
        } else {
            "$minute'$decimal"
        }

    }

    fun String.formatGender(): String {
        // Only "H" and "m" map to "H"; any other string, including "M" and "h", maps to "M".
        if (this == "H" || this == "m") {
            return "H"
        } else {
            return "M"
        }
    }

    fun Rhythm.getAverageRhythm(): Double {
        // Zero samples return 0.0 instead of dividing.
        if (this.counterRhythmBleSampling == 0) {
            return 0.0
        }

        return (this.totalRhythm / this.counterRhythmBleSampling)
    }
}
