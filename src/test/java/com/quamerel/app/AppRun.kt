package com.quamerel.app

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.quamerel.app.feature.common.boarding.BoardingViewModel
import com.quamerel.entities.response.Profile
import com.quamerel.storage.SessionManager
import com.quamerel.storage.SportManager
import org.koin.core.context.GlobalContext
import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import server.BackendServer
import java.io.File
import java.time.Duration

/**
 * Starts the app from its launcher activity against the backend stand-in on loopback, and reads
 * what the window shows.
 */
object AppRun {
    /**
     * One server for the whole run: the app reads its address once, when it starts. A test class
     * in another Robolectric sandbox loads this object again, so the server of the previous
     * sandbox is stopped first (it is kept in the system properties, which all sandboxes share).
     */
    val server: BackendServer by lazy {
        System.getProperties()["quamerel.server"]?.let { it.javaClass.getMethod("stop").invoke(it) }
        BackendServer.start(System.getProperty("quamerel.backend").substringAfterLast(':').trimEnd('/').toInt())
            .also { System.getProperties()["quamerel.server"] = it }
    }

    /** The host installs the manifest's providers before the app runs, as a device does. */
    private fun host() {
        server
        if (FirebaseApp.getApps(RuntimeEnvironment.getApplication()).none { it.name == FirebaseApp.DEFAULT_APP_NAME }) {
            Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "app.quamerel.com.quamerel.firebaseinitprovider")
        }
    }

    fun launch(): ActivityController<MainActivity> {
        host()
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /**
     * Logs in through the app's own login (BoardingViewModel, as the login screen does), picks a
     * profile as the profile screen does and, when given, the sport as the sport tiles do.
     */
    fun login(email: String = "demo@quamerel.test", password: String = "Demo1234", profileIndex: Int = 0, sport: String? = null): Profile {
        host()
        val koin = GlobalContext.get()
        val boarding = koin.get<BoardingViewModel>()
        val session = koin.get<SessionManager>()
        boarding.login(email, password)
        // The token and subscription are stored just before loginData is posted.
        check(idleUntil(20) { boarding.loginData.value?.let { session.token == it.authToken && session.subscriptionType == it.subscription } == true }) { "login failed" }
        val profile = boarding.loginData.value!!.profiles[profileIndex]
        session.profileID = profile.id.orEmpty()
        session.profileAge = profile.age.toFloat()
        sport?.let { koin.get<SportManager>().updateCurrentType(it) }
        return profile
    }

    /** Runs the main looper (and lets the network threads answer) until the condition holds. */
    fun idleUntil(seconds: Long = 10, condition: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return true
            Thread.sleep(20)
        }
        return condition()
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Whether a user sees the view: shown, with a size, and inside each parent up to the window;
     * within a scroll view or list it may lie below the fold, and that parent must be seen instead.
     */
    fun shown(view: View): Boolean {
        if (!view.isShown || view.width == 0 || view.height == 0) return false
        var box = view
        var left = view.left
        var top = view.top
        var parent = view.parent
        while (parent is ViewGroup) {
            if (parent is ScrollView || parent is NestedScrollView || parent is RecyclerView || parent is HorizontalScrollView) {
                box = parent
                left = parent.left
                top = parent.top
            } else {
                if (left >= parent.width || top >= parent.height || left + box.width <= 0 || top + box.height <= 0) return false
                left += parent.left - parent.scrollX
                top += parent.top - parent.scrollY
            }
            parent = parent.parent
        }
        return true
    }

    /** The texts a user sees: those of the text views under view that [shown] finds inside the window. */
    fun shownTexts(view: View): List<String> =
        views(view, TextView::class.java).filter(::shown).map { it.text.toString() }.filter { it.isNotBlank() }

    /** Whether the view, or a view inside it, draws something: a drawable, a background, a text or the hint of an empty field. */
    fun draws(view: View): Boolean = view.isShown && view.width > 0 && view.height > 0 && (view.background != null ||
        (view is ImageView && view.drawable != null) ||
        (view is TextView && (view.text.isNotBlank() || (view.text.isEmpty() && !view.hint.isNullOrBlank()) || view.compoundDrawables.any { it != null })) ||
        (view is CompoundButton && view.buttonDrawable != null) ||
        (view is ViewGroup && (0 until view.childCount).any { draws(view.getChildAt(it)) }))

    /**
     * Touches the view as a finger does: it must draw something; it is scrolled into its window,
     * then ACTION_DOWN and ACTION_UP at its centre go through that window (the activity's, or the
     * dialog's it stands in), and the app runs on for [seconds] (none for a second touch soon after).
     */
    fun touch(view: View, seconds: Long = 1) {
        idleUntil(1) { view.isShown && view.width > 0 }
        val name = if (view.id > 0) view.resources.getResourceEntryName(view.id) else view.toString()
        check(draws(view)) { "$name draws nothing" }
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val window = view.rootView
        check(x in 0f..window.width.toFloat() && y in 0f..window.height.toFloat()) { "$name lies outside the window at ($x, $y)" }
        val time = SystemClock.uptimeMillis()
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        if (seconds > 0) idleUntil(seconds) { false }
    }

    /** The views of that type under view, in layout order. */
    fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /** Draws the window (or any laid out view) at its own size. */
    fun writePng(view: View, file: File) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
