/*
 * Stateless helpers shared across the app, covering time and date formatting, Bluetooth adapter
 * toggling, password and version checks, database path strings built from a session id, BLE device
 * name classification, and pixel and density conversions. There is no mutable shared state: every
 * call builds its own formatter or calendar, so calls need no particular order. The date helpers
 * chain together: server strings are parsed as GMT by getDateFromStringDate, and addOfssetGmtDate
 * shifts a Date by the device zone offset before it is subtracted or formatted. The device-name
 * extensions combine in toQuamerelDevice, which tries the treadmill, bike, bag and heart checks in
 * that order.
 */
package com.quamerel.utils

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.util.Base64
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import com.example.utils.R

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
import java.util.concurrent.TimeUnit
import java.util.regex.Matcher
import java.util.regex.Pattern

import kotlin.math.absoluteValue

object Utils {

    /**
     * Used as the fallback value in transformEmptyObservablesToFloat and as the replacement text
     * in isZeroWithDecimal.
     */
    private const val ZERO_WITH_DECIMAL = "0.0"
    /**
     * Matches a run of whitespace, so toQuamerelDeviceApiFormat turns "A   B" into "A-B", with one
     * dash for the whole run.
     */
    private const val whiteSpaceRegex = "\\s+"
    private const val numberOfDaysOfOneYear = 365
    const val minimumTimeForSaveClass = 300
    const val offsetToSaveClassData = 2

    private const val quamerelSmartBike = "Quamerel Smart Bike"
    private const val quamerelSmartRun = "Quamerel Smart Run"
    private const val quamerelBoxing = "Quamerel Boxing"
    private const val quamerelSmartPulse = "Quamerel Smart Pulse"
    /**
     * isValidSmartBike and isValidTreadMill accept a BLE name only when it has exactly this many
     * characters.
     */
    private const val lengthSmartBikeAndSmartRunBleName = 12

    /**
     * Length of the prefix that deserializeQuamerelDeviceApiFormat copies unchanged before turning
     * the remaining dashes back into spaces.
     */
    private const val vlvBagNameLength = 7
    private const val vlvHRNameLength = 9

    /**
     * Compresses at JPEG quality 100, then Base64-encodes with DEFAULT flags, which insert line
     * breaks into long output.
     */
    fun encodeImage(bm: Bitmap): String {
        val byteArrayOutputStream = ByteArrayOutputStream()
        bm.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        val b = byteArrayOutputStream.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Does nothing when the device has no adapter (null) or when the adapter is already on.
     */
    fun turnOnBT() {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        if (bluetoothAdapter != null) {
            if (!bluetoothAdapter.isEnabled) {
                bluetoothAdapter.enable()
            }
        }
    }

    fun isBlutoothEnabled(): Boolean {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // A missing adapter gives null, and null == true is false.
        return bluetoothAdapter?.isEnabled == true
    }

    /**
     * The sign is dropped and fractions are truncated. For example, -3725.9 gives 1 hour, 125.9 /
     * 60 = 2 minutes and 125.9 % 60 = 5 seconds, which is "01:02:05".
     */
    fun secondsToStringTimePanelFormatHoursMinutesSeconds(sec: Float): String {
        val absSecond = sec.absoluteValue
        return String.format(Locale.getDefault(),
            "%02d:%02d:%02d",
            (absSecond / 3600).toInt(),
            (absSecond % 3600 / 60).toInt(),
            (absSecond % 3600 % 60).toInt())
    }

    /**
     * Whole hours are discarded, so 3725 seconds gives "02:05", not 62 minutes.
     */
    fun secondsToStringTimePanelFormatMinutesSeconds(sec: Float): String {
        val absSecond = sec.absoluteValue
        return String.format(Locale.getDefault(),
            "%02d:%02d",
            (absSecond % 3600 / 60).toInt(),
            (absSecond % 3600 % 60).toInt())
    }

    /**
     * Expects "H:M:S", so "01:02:05" gives 3600 + 120 + 5 = 3725. Null gives 0. Fewer than three
     * parts throw IndexOutOfBoundsException, and non-numeric parts throw NumberFormatException.
     */
    fun getTimeFromSegment(time: String?): Long {
        return time?.let {
            val firstSplit = it.split(":")
            return ((firstSplit[0].toInt() * 3600) + (firstSplit[1].toInt() * 60) + (firstSplit[2].toInt())).toLong()
        } ?: 0
    }

    /**
     * The string is parsed as GMT, then shown in the device zone and locale with MEDIUM styles. A
     * blank input falls back to the current time.
     */
    fun getServerDateToLocale(server: String): String {
        val convertedServerTime = getDateFromStringDate(server)
        val dateFormatNotTime = DateFormat.getDateInstance(DateFormat.MEDIUM)
        val timeFormatNotDate = DateFormat.getTimeInstance(DateFormat.MEDIUM)

        return "${dateFormatNotTime.format(convertedServerTime)} - " +
                "${timeFormatNotDate.format(convertedServerTime)}"
    }

    fun getWeekdayFromDate(date: Date): String {
        val dateFormat = SimpleDateFormat("EE")
        dateFormat.timeZone = TimeZone.getDefault()
        return dateFormat.format(date)
    }

    fun getMonthDayFromDate(date: Date?): String {
        date?.let {
            val dateFormat = SimpleDateFormat("dd")
            dateFormat.timeZone = TimeZone.getDefault()
            return dateFormat.format(it)
        } ?: return ""
    }

    fun getMonthFromDate(date: Date?): String {
        date?.let {
            val dateFormat = SimpleDateFormat("MMM")
            dateFormat.timeZone = TimeZone.getDefault()
            return dateFormat.format(it)
        } ?: return ""
    }

    fun getHourFromDate(date: Date?): String {
        date?.let {
            val dateFormat = SimpleDateFormat("HH:mm")
            dateFormat.timeZone = TimeZone.getDefault()
            return dateFormat.format(it)
        } ?: return ""
    }

    /**
     * Only expectedDate is shifted by the local offset. With a +1h offset, expected 10:00 and
     * actual 10:30, the result is 11:00 - 10:30 = 1800. It is positive when expected is later, and
     * integer division truncates toward zero.
     */
    fun getDifferenceInSecondsBetweenTwoDates(actualDate: Date, expectedDate: Date): Long {
        val expected = addOfssetGmtDate(expectedDate)
        val time1 = Timestamp(actualDate.time).time
        val time2 = Timestamp(expected.time).time
        return (time2 - time1) / 1000
    }

    /**
     * actualDate minus expectedDate, so it is positive when actual is later. toDays truncates, so
     * 47 hours counts as 1 day.
     */
    fun getDaysBetweenTwoDates(actualDate: Date, expectedDate: Date): Int {
        val differenceInMilliseconds = actualDate.time - expectedDate.time
        val differenceInDays = TimeUnit.MILLISECONDS.toDays(differenceInMilliseconds).toInt()
        return differenceInDays
    }

    fun convertDateToyyyyMMddFormat(date: Date): String {
        return SimpleDateFormat("yyyy/MM/dd").format(date)
    }

    fun convertDateToddMMyyyyFormat(date: Date): String {
        return SimpleDateFormat("dd/MM/yyyy").format(date)
    }

    fun getDaysFromStartOfWeek(): Int {
        val calendar = Calendar.getInstance()
        // Returns the Calendar DAY_OF_WEEK constant (Sunday = 1 through Saturday = 7), whatever
        // the locale's first day of the week is.
        return calendar[Calendar.DAY_OF_WEEK]
    }

    /**
     * Parses English text in the Date.toString layout and reformats it without a zone suffix, in
     * the device's default zone. Unparseable input gives "".
     */
    fun String.stringToDate(): String {
        val inputFormat = SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH)
        val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        return try {
            val date = inputFormat.parse(this) ?: return ""
            outputFormat.format(date)
        } catch (e: ParseException) {
            ""
        }
    }

    /**
     * The explicit JVM name is needed because the extension above also compiles to
     * stringToDate(String), which would clash.
     */
    @JvmName("stringToDatePlain")
    fun stringToDate(date: String): String = date.stringToDate()

    fun getDaysFromStartOfMonth(): Int {
        // Gives the current day of the month, 1 to 31, in the default zone.
        val dateFormat = SimpleDateFormat("d")
        val date = Date()
        return dateFormat.format(date).toInt()
    }

    fun addOfssetGmtDate(gmtFormattDate: Date): Date {
        val defaultTz = TimeZone.getDefault()
        // getOffset uses the offset at that instant, so daylight saving is included. With a +2h
        // zone the returned Date is two hours later.
        val offset = defaultTz.getOffset(gmtFormattDate.time).toLong()
        return Date(gmtFormattDate.time + offset)
    }

    fun isValidPassword(password: String): Boolean {
        // Requires at least 6 characters, an ASCII uppercase letter, a lowercase letter, and a
        // digit or one of @?#$%^&+=!. "Abcdef1" matches, while "abcdef1" fails for lacking an
        // uppercase letter.
        val pattern = Pattern.compile("^(?=.*[A-Z])(?=.*[a-z])(?=.*[@?#\$%^&+=!0-9]).{6,}\$")
        val matcher: Matcher = pattern.matcher(password)
        return matcher.matches()
    }

    fun getDateFromStringDate(stringDate: String): Date {
        // A blank string yields the current time. Otherwise the text must match the pattern in
        // GMT, or parse throws ParseException.
        return if (stringDate.isNotBlank()) {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
            sdf.timeZone = TimeZone.getTimeZone("GMT")
            sdf.parse(stringDate)
        } else {
            Date()
        }
    }

    /**
     * Gives a time of day on the epoch day in GMT, so "01:00:00" becomes a Date with time 3600000
     * ms.
     */
    fun getSegmentFromStringToDate(stringDate: String): Date {
        val sdf = SimpleDateFormat("HH:mm:ss")
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return sdf.parse(stringDate)
    }

    fun isAboveMarshmallow(): Boolean {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
    }

    /**
     * Empty, non-numeric or out-of-range input all become "100". A valid value is returned as the
     * original text, so "042" stays "042".
     */
    fun getCorrectBatteryFormat(battery: String): String {
        if (battery.isEmpty()) return "100"
        try {
            val value = battery.toInt()
            return if (value in 0..100) battery else "100"
        } catch (e: NumberFormatException) {}
        return "100"
    }

    fun displayNameSensor(name: String? = null): String {
        name?.let {
            // Names longer than 10 keep their first 9 characters plus "...". A name of exactly 10
            // is returned whole.
            return if (it.length > 10) it.substring(0, 9) + "..." else it
        } ?: return ""
    }

    fun fromPaddingToPx(view: View, paddingInDp: Int): Int {
        // Converts dp to px, adding 0.5 to round before truncating. At density 1.5, 3dp gives 4.5
        // + 0.5, which is 5.
        return (paddingInDp * view.context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun transformEmptyObservablesToFloat(observable: String? = null): Float {
        observable?.let {
            // Null or blank gives 0.0. Other non-numeric text throws NumberFormatException from
            // toFloat.
            return if (it.isBlank()) ZERO_WITH_DECIMAL.toFloat() else it.toFloat()
        } ?: return ZERO_WITH_DECIMAL.toFloat()
    }

    fun displayAsOneDecimal(input: Double): String {
        val dec = DecimalFormat("#.#")
        // FLOOR rounds toward negative infinity, and "#" drops trailing zeros: 2.79 gives "2.7",
        // -2.71 gives "-2.8", and 3.0 gives "3". The separator follows the default locale.
        dec.roundingMode = RoundingMode.FLOOR
        return dec.format(input)
    }

    fun displayAsTwoDecimal(input: Double): String {
        val dec = DecimalFormat("#.##")
        // Same rules with two places, so 1.239 gives "1.23".
        dec.roundingMode = RoundingMode.FLOOR
        return dec.format(input)
    }

    fun ItHasBeenThreeDays(date: Date): Boolean {
        // Becomes true only once the current time is past date plus 3 calendar days.
        return Date().after(sumUpDays(date, 3))
    }

    fun sumUpDays(date: Date, value: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // A negative value moves backwards. The calendar rolls months and years over as needed.
        calendar.add(Calendar.DAY_OF_MONTH, value)
        return calendar.time
    }

    /**
     * The timestamp is epoch milliseconds, formatted in the default zone. Failures return "".
     */
    fun getDate(timeStamp: Long): String {
        return try {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            val netDate = Date(timeStamp)
            sdf.format(netDate)
        } catch (e: Exception) {
            ""
        }
    }

    // Compares "X.Y.Z" versions digit by digit, ignoring any "RC" suffix
    fun isLower(currentVersion: String?, lastVersion: String?): Boolean {
        return try {
            if (currentVersion.isNullOrEmpty() || lastVersion.isNullOrEmpty()) {
                return false
            }

            var current = currentVersion
            var last = lastVersion

            // Cuts everything from "RC" on, so "2.3.1RC4" is compared as "2.3.1".
            if (current.indexOf("RC") != -1) {
                val length = current.indexOf("RC")
                current = current.substring(0, length)
            }

            if (last.indexOf("RC") != -1) {
                val length = last.indexOf("RC")
                last = last.substring(0, length)
            }

            // Reads single characters at positions 0, 2 and 4. For "2.3.1" against "2.4.0" the
            // majors are equal and 3 < 4, so the result is true. Strings too short or non-numeric
            // at those positions throw, and the catch returns false.
            if (current.substring(0, 1).toInt() < last.substring(0, 1).toInt()) {
                return true
            } else {
                if (current.substring(0, 1).toInt() == last.substring(0, 1).toInt()) {
                    if (current.substring(2, 3).toInt() < last.substring(2, 3).toInt()) {
                        return true
                    } else {
                        if (current.substring(2, 3).toInt() == last.substring(2, 3).toInt()) {
                            if (current.substring(4, 5).toInt() < last
                                    .substring(4, 5).toInt() ) {
                                return true
                            }
                        }
                    }
                }
            }
            false
        }catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    fun TextView.setUserNotDetectedColor() {
        // The colors come from the library's R resources, resolved through the TextView's own
        // context.
        this.setTextColor(ContextCompat.getColor(context, R.color.basic_red))
    }

    fun TextView.setUserDetectedColor() {
        this.setTextColor(ContextCompat.getColor(context, R.color.basic_white))
    }

    /**
     * The explicit JVM name avoids a signature clash with the extension of the same name, and the
     * same holds for the next one.
     */
    @JvmName("setUserNotDetectedColorOf")
    fun setUserNotDetectedColor(textView: TextView) = textView.setUserNotDetectedColor()

    @JvmName("setUserDetectedColorOf")
    fun setUserDetectedColor(textView: TextView) = textView.setUserDetectedColor()

    fun Date.getAge(): Int {
        // Uses the absolute difference, so a future date also counts. Years are fixed at 365 days,
        // so 3650 days gives 10.
        val diff = (Date().time - this.time).absoluteValue
        return (TimeUnit.MILLISECONDS.toDays(diff) / numberOfDaysOfOneYear).toInt()
    }

    // Firebase

    fun String.firebaseUsersTreadmillPathBySessionId(): String = "Treadmill/$this/users"
    fun String.firebaseInfoSessionTreadmillPathBySessionId(): String = "Treadmill/$this/infoSession"
    fun String.firebaseRankingTreadmillPathBySessionId(): String = "Treadmill/$this/ranking"

    fun String.firebaseUsersActivePathBySessionId(): String = "Active/$this/users"
    fun String.firebaseInfoSessionActivePathBySessionId(): String = "Active/$this/infoSession"
    fun String.firebaseRankingActivePathBySessionId(): String = "Active/$this/ranking"

    /**
     * Smart bike paths, and the PRO boxing paths below, have no top-level prefix: the session id
     * itself is the root node.
     */
    fun String.firebaseUsersSmartBikePathBySessionId(): String = "$this/users"
    fun String.firebaseInfoSessionSmartBikePathBySessionId(): String = "$this/infoSession"
    fun String.firebaseRankingSmartBikePathBySessionId(): String = "$this/ranking"

    fun String.firebaseUsersBoxingPathBySessionId(): String =
        "Boxing/$this/users"

    fun String.firebaseUsersBoxingPathBySessionIdPRO(): String = "$this/users"


    fun String.firebaseInfoSessionBoxingPathBySessionId(): String =
        "Boxing/$this/infoSession"

    fun String.firebaseInfoSessionBoxingPathBySessionIdPRO(): String = "$this/infoSession"

    fun String.firebaseRankingBoxingPathBySessionId(): String =
        "Boxing/$this/ranking"

    fun String.firebaseRankingBoxingPathBySessionIdPRO(): String = "$this/ranking"

    // end-Firebase

    // Check devices

    fun String.toQuamerelDeviceApiFormat() = this.replace(whiteSpaceRegex.toRegex(), "-")

    /**
     * && binds tighter than ||, so any bag name takes the first branch. "VLV-BAG-12-A" keeps
     * "VLV-BAG" and turns the rest "-12-A" into " 12 A", giving "VLV-BAG 12 A".
     */
    fun String.deserializeQuamerelDeviceApiFormat() =
        if (isBagMovesenseDevice() || isSuntoHrDevice() && this.length > vlvBagNameLength) "${substring(0, vlvBagNameLength)}${substring(
            vlvBagNameLength,
            this.length).replace("-".toRegex(), " ") }"
        else if (isSuntoHrDevice() && this.length > vlvHRNameLength) "${substring(0, 7)}${substring(9, this.length).replace("-".toRegex(), " ")}"
        else this

    /**
     * Uses the same test as isSuntoHrDevice.
     */
    fun String.isValidEcg() = this.contains("VLV-HEART")

    fun String.isSuntoHrDevice() = this.contains("VLV-HEART")

    fun String.isBagMovesenseDevice() = this.contains("VLV-BAG")

    fun String?.isValidSmartBike(): Boolean {
        return when {
            this == null -> false
            // toCharArray().size equals the string length, so the name must be exactly 12
            // characters and start with "XQ02".
            this.toCharArray().size == lengthSmartBikeAndSmartRunBleName -> {
                this.substring(0, 4) == "XQ02"
            }
            else -> false
        }
    }

    fun String?.isValidTreadMill(): Boolean {
        return when {
            this == null -> false
            // Same length rule as the bike check, but the prefix must be "XQ01".
            this.toCharArray().size == lengthSmartBikeAndSmartRunBleName -> {
                this.substring(0, 4) == "XQ01"
            }
            else -> false
        }
    }

    fun String?.toQuamerelDevice(): String {
        // The order of checks matters. A null name, or any name matching none of the checks, falls
        // back to the smart bike label.
        return when {
            this.isValidTreadMill() -> {
                quamerelSmartRun
            }
            this.isValidSmartBike() -> {
                quamerelSmartBike
            }
            this != null && this.isBagMovesenseDevice() -> {
                quamerelBoxing
            }
            this != null && this.isSuntoHrDevice() -> {
                quamerelSmartPulse
            }
            else -> {
                quamerelSmartBike
            }
        }
    }

    /**
     * True only when none of the four checks match, that is, exactly the names toQuamerelDevice
     * labels through its fallback.
     */
    fun String.isBikeDevice() = (!this.isValidSmartBike() && !this.isValidTreadMill() && !this.isBagMovesenseDevice() && !this.isSuntoHrDevice() )

    // end-Check devices

    fun MutableLiveData<String>.isAlreadyEmitted(newValue: String) =
        this.value.equals(newValue, true)

    fun screenResolution(context: Context): Point {
        // If the context has no display, size stays (0, 0).
        val display = context.display
        val size = Point()
        display?.getRealSize(size)
        return size
    }

    fun findClosestIndexTime(actualTime: Int, timeList: List<Int>): Int {
        // For actualTime 7 and list [2, 9, 5], the differences are [5, 2, 2], and the first
        // minimum gives index 1. An empty list gives -1.
        val timeDiffList = timeList.map { x -> (x - actualTime).absoluteValue }
        return timeDiffList.minOrNull()?.let { timeDiffList.indexOf(it)  } ?: -1
    }

    /**
     * Values that floor to "0" become "0.0", so 0.04 gives "0.0" while 2.0 gives "2". -0.04 floors
     * to "-0.1".
     */
    fun Double.isZeroWithDecimal() = displayAsOneDecimal(this).let { if (it == "0") ZERO_WITH_DECIMAL else it }

    fun getOnlyDate(date: Date): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        // Truncates to midnight in the default zone.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        return calendar.time
    }

    fun dateFormatterHHmm(date: Date): String {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        // The offset is added before formatting in the default zone. With a +1h offset, a date
        // whose local time is 10:00 prints "11:00".
        val shiftedDate = addOfssetGmtDate(date)
        return format.format(shiftedDate)
    }

    fun addMinutes(date: Date, amount: Int): Date {
        val calendar = Calendar.getInstance()
        calendar.time = date
        calendar.add(Calendar.MINUTE, amount)
        return calendar.time
    }

    fun fromPxToDpReference(view: View, dimenReference: Int): Float {
        val scale: Float = view.context.resources.displayMetrics.density
        // Divides the resource size in px by density, so 48px at density 3.0 gives 16.
        return view.resources.getDimension(dimenReference) / scale
    }

    fun fromPxToDp(view: View, dimen: Int): Float {
        val scale: Float = view.context.resources.displayMetrics.density
        // Treats the int as raw pixels, so at density 2.0, 30 gives 15.0.
        return dimen / scale
    }

    // Maps a two-letter code to its regional indicator symbols (U+1F1E6 is 'A')
    fun String?.toFlagEmoji(): String {
        // Returns "" for null, blank, anything that is not 2 characters, or the device's own
        // language. "en" maps to "gb" and "ar" to "sa". For "fr", F is offset 5 and R is offset
        // 17, giving U+1F1EB U+1F1F7 with a leading space. A non-letter code yields "".
        return if (this.isNullOrBlank() || this.length != 2 || this == Locale.getDefault().language) return "" else {
            val first = if(this == "en") "gb" else if(this == "ar") "sa" else this
            val firstLetter = Character.codePointAt(first.uppercase(Locale.getDefault()), 0) - 0x41 + 0x1F1E6
            val secondLetter = Character.codePointAt(first.uppercase(Locale.getDefault()), 1) - 0x41 + 0x1F1E6
            val tmp = String(Character.toChars(firstLetter)) + String(Character.toChars(secondLetter))
                val flag = if(first[0].isLetter() && first[1].isLetter()) " $tmp" else ""
                flag
            }
        }

    fun Int.noZeroValue(): Int {
        // Only 0 becomes 1. Negative values pass through unchanged, and the Long version behaves
        // the same way.
        return if (this != 0) this else 1
    }

    fun Long.noZeroValue(): Long {
        return if (this != 0L) this else 1
    }
}
