/*
 * Shared base for the launcher-driven tests. launch starts MainActivity through AppRun and keeps
 * its controller and activity. The other helpers navigate, tap, type and read views of the current
 * navigation fragment. The session is looked up in Koin on each read, and Koin is stopped after
 * every test, so each test starts a new app. call and accountWithOneProfile talk to the same
 * server over HTTP, so tests can set up or check data without going through the app.
 */
package com.quamerel.app.account

import android.view.View
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.quamerel.app.AppRun
import com.quamerel.app.MainActivity
import com.quamerel.storage.SessionManager
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.koin.java.KoinJavaComponent
import org.robolectric.android.controller.ActivityController
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar

/**
 * Drives the app from its launcher as a user does (taps, text) against the backend stand-in, and
 * reads the screen; the account and premium job tests build on it.
 */
abstract class LauncherRun {
    /**
     * Reassigned when the activity is recreated, so helpers always read the current instance.
     */
    protected lateinit var activity: MainActivity
    protected lateinit var controller: ActivityController<MainActivity>
    /**
     * Looked up in Koin on every access, so it always reads the running app's SessionManager.
     */
    protected val session get() = KoinJavaComponent.get<SessionManager>(SessionManager::class.java)

    /**
     * Stopping Koin lets the next launch start the app with a fresh container.
     */
    @After
    fun stopApp() { org.koin.core.context.stopKoin() }

    protected fun launch() {
        controller = AppRun.launch()
        activity = controller.get()
        // Waits up to 10 s for home but does not fail if home never appears. The tests make their
        // own checks afterwards.
        AppRun.idleUntil { destination() == R.id.homeFragment }
    }

    /** From the launcher, the toolbar's profile button takes a logged-out user to login. */
    protected fun openLogin() {
        launch()
        tap(activity.findViewById(R.id.toolbar_profile_button_layout))
    }

    protected fun launchAndLogIn(email: String, password: String) {
        openLogin()
        logIn(email, password)
    }

    /** From the launcher to login, on to register, and sends the form. */
    protected fun launchAndRegister(name: String, email: String, password: String) {
        openLogin()
        tap(onScreen(R.id.lRegisterLogin))
        assertEquals(R.id.registerFragment, destination())
        type(R.id.nameInput, name)
        type(R.id.emailInput, email)
        type(R.id.passwordInput, password)
        tap(onScreen(R.id.registerButton))
    }

    /** Logs in as the seeded demo user, picks the Demo profile and opens the side menu. */
    protected fun openTheMenuAsDemo() {
        launchAndLogIn("demo@quamerel.test", "Demo1234")
        assertTrue(AppRun.idleUntil { destination() == R.id.selectProfileFragment && texts().contains("Demo") })
        tap(row("Demo"))
        assertTrue(AppRun.idleUntil { destination() == R.id.homeFragment })
        tap(activity.findViewById(R.id.toolbar_more_options_icon))
    }

    protected fun logIn(email: String, password: String) {
        // Fails straight away if the app is not on the login screen, so the typed text cannot land
        // in another form.
        assertEquals(R.id.loginFragment, destination())
        type(R.id.emailInput, email)
        type(R.id.passwordText, password)
        tap(onScreen(R.id.buttonComponent))
    }

    /**
     * Returns null when the navigation controller has no current destination.
     */
    protected fun destination() = activity.findNavController(R.id.nav_host_fragment).currentDestination?.id

    /**
     * The primary navigation fragment of the nav host's child fragment manager is the screen
     * currently shown.
     */
    protected fun screenFragment(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /**
     * Throws if the current screen has no view with that id.
     */
    protected fun <T : View> onScreen(id: Int): T = screenFragment().requireView().findViewById(id)!!

    protected fun texts() = AppRun.texts(activity.window.decorView)

    /** Touches a view as a user does (AppRun.touch) and lets the app answer. */
    protected fun tap(view: View?) = AppRun.touch(view!!, 2)

    /**
     * Sets the text directly, with no key events.
     */
    protected fun type(id: Int, text: String) = onScreen<EditText>(id).setText(text)

    /** The list row of the profile selection screen that shows [name]. */
    protected fun row(name: String): View {
        // RecyclerView only binds rows near the visible area, so each position is scrolled to
        // before its bound children are searched. An AssertionError is thrown if no row matches.
        val list = onScreen<RecyclerView>(R.id.recyclerView)
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            AppRun.idleUntil(1) { false }
            (0 until list.childCount).map { list.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.name).text.toString() == name }?.let { return it }
        }
        throw AssertionError("no row $name")
    }

    protected fun names(): List<String> {
        val list = onScreen<RecyclerView>(R.id.recyclerView)
        // Reads the names in adapter order, one position at a time.
        return (0 until list.adapter!!.itemCount).map { row(i = it, list = list) }
    }

    protected fun row(i: Int, list: RecyclerView): String {
        list.scrollToPosition(i)
        AppRun.idleUntil(1) { false }
        // Throws if the row at i was not bound after scrolling.
        return list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<TextView>(R.id.name).text.toString()
    }

    protected fun dialog(tag: String, among: List<Fragment> = screenFragment().parentFragmentManager.fragments): DialogFragment {
        // Waits up to 3 s for the tag. The lookup then tries the screen's parent fragment manager
        // first and the activity's manager second. If neither has the tag, the cast fails.
        AppRun.idleUntil(3) { among.any { it.tag == tag } || activity.supportFragmentManager.findFragmentByTag(tag) != null }
        return (screenFragment().parentFragmentManager.findFragmentByTag(tag) ?: activity.supportFragmentManager.findFragmentByTag(tag)) as DialogFragment
    }

    /** Opens the ListDialog of a profile field and taps its [position]th entry. */
    protected fun pick(field: Int, tag: String, position: Int) {
        tap(onScreen(field))
        val list = dialog(tag).requireView().findViewById<ListView>(R.id.list)
        // The item click gets no row view, only the position and an id equal to it.
        list.performItemClick(null, position, position.toLong())
        AppRun.idleUntil(1) { false }
    }

    protected fun age(year: Int, month: Int, day: Int): Int {
        val now = Calendar.getInstance()
        val birth = Calendar.getInstance().apply { set(year, month, day) }
        // A year is taken off while this year's day of the year is still before the birthday's.
        // For example, for 2 September 1994 read on 1 March 2024, the result is 2024 − 1994 − 1 =
        // 29.
        return now.get(Calendar.YEAR) - year - if (now.get(Calendar.DAY_OF_YEAR) < birth.get(Calendar.DAY_OF_YEAR)) 1 else 0
    }

    // --- the backend stand-in as another client sees it

    protected fun login(email: String, password: String) =
        JSONObject().put("email", email).put("password", password).put("locale", "en")

    protected fun call(method: String, path: String, token: String, body: JSONObject?): JSONObject {
        // The token goes into the Authorization header unchanged. A status of 400 or above would
        // make reading inputStream throw, so the error objects the tests read must come with a
        // readable status.
        val c = URL(AppRun.server.baseUrl("main") + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Authorization", token)
        if (body != null) {
            c.doOutput = true
            c.setRequestProperty("Content-Type", "application/json")
            c.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        return JSONObject(c.inputStream.bufferedReader().readText())
    }

    /** A new account with one profile, made as another device of the user would. */
    protected fun accountWithOneProfile(password: String): String {
        // Registers a new account, logs in to get its token and creates one profile with it. It
        // returns the email, so the test can log in through the app.
        val email = "rider${System.nanoTime()}@quamerel.test"
        call("POST", "Account/Register", "", JSONObject().put("fullName", "Rider").put("email", email).put("password", password))
        val token = call("POST", "Account/Login", "", login(email, password)).getJSONObject("data").getString("authToken")
        call("POST", "Profile/Create", token, JSONObject().put("name", "Rider").put("city", "Vigo").put("dateBirth", "1990/01/01")
            .put("gender", "H").put("weight", 70).put("restingBeatsPerMinute", -1))
        return email
    }
}
