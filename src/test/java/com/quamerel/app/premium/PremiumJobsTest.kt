/*
 * Checks subscription flows from a launch, using LauncherRun's activity, session, navigation and
 * HTTP helpers, with BillingClient.paidByTest deciding whether a purchase goes through. A free
 * user reaches the premium screen from statistics and gets a failed purchase. An account with one
 * profile buys with paidByTest set, stores type 1 and then reaches statistics and live classes. A
 * type posted to the server directly is picked up at the next launch. Live classes open before
 * login but need a paid type once a free user has logged in.
 */
package com.quamerel.app.premium

import android.view.View
import android.widget.TextView
import app.quamerel.com.quamerel.R
import com.android.billingclient.api.BillingClient
import com.quamerel.app.AppRun
import com.quamerel.app.account.LauncherRun
import com.quamerel.entities.response.LiveSessionInfo
import com.quamerel.entities.response.Session
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.text.DateFormat
import java.util.Date

/** The subscription jobs of issue 5, from the launcher against the backend and billing stand-ins. */
@RunWith(RobolectricTestRunner::class)
class PremiumJobsTest : LauncherRun() {

    /**
     * Only one test sets the flag; resetting it after each test keeps purchases failing in the
     * rest.
     */
    @After
    fun unpaid() { BillingClient.paidByTest = false }

    @Test
    fun aFreeUserTappingStatisticsSeesTheUnpaidScreenAndCannotBuy() {
        launchAndLogIn("free@quamerel.test", "Free1234")
        assertTrue(AppRun.idleUntil { destination() == R.id.homeFragment })
        tap(activity.findViewById(R.id.statistics_button))
        // Checked at once after the tap: statistics sends a free user to the premium screen.
        assertEquals(R.id.premiumFragment, destination())
        // The price arrives later, so the test waits for it; the text must match the monthly price
        // exactly.
        assertTrue(AppRun.idleUntil { onScreen<TextView>(R.id.priceText).text.toString() == "12,99 € month" })
        assertTrue(AppRun.shown(onScreen(R.id.priceText)))
        // Unpaid state: the buy button is visible and the paid layout is gone.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(R.id.startPremiumButton, R.id.layoutPaid).map { onScreen<View>(it).visibility })
        tap(onScreen(R.id.startPremiumButton))
        assertTrue(AppRun.idleUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        assertEquals("The subscription could not be completed",
            ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The failed purchase leaves the stored type at 0, and the server also reports 0.
        assertEquals(0, session.getSubscriptionType())
        val token = session.getToken()
        assertEquals(0, call("GET", "Subscription/checkSubscription", token, null).getJSONObject("data").getInt("subscription"))
        // A receipt that is no purchase of the subscription is refused with 1002 (free subscription).
        val receipt = JSONObject().put("receipt", JSONObject().put("productId", "prueba_quamerel").toString()).put("platform", "android")
        assertEquals(1002, call("POST", "Subscription", token, receipt).getJSONObject("error").getInt("id"))
    }

    @Test
    fun aPaidPurchaseStoresTheBasicTypeAndOpensStatistics() {
        // An account made with one profile, logged in with the same password it was created with.
        launchAndLogIn(accountWithOneProfile("Buyer123"), "Buyer123")
        assertTrue(AppRun.idleUntil { destination() == R.id.homeFragment })
        tap(activity.findViewById(R.id.toolbar_more_options_icon))
        tap(activity.findViewById(R.id.premiumButton))
        assertTrue(AppRun.idleUntil { onScreen<TextView>(R.id.priceText).text.isNotBlank() })
        // Set only after the price has loaded, just before the buy button is touched.
        BillingClient.paidByTest = true
        tap(onScreen(R.id.startPremiumButton))
        assertTrue(AppRun.idleUntil { onScreen<View>(R.id.layoutPaid).visibility == View.VISIBLE })
        assertEquals(1, session.getSubscriptionType())
        val renewal = call("GET", "Subscription/checkSubscription", session.getToken(), null).getJSONObject("data")
        assertEquals(1, renewal.getInt("subscription"))
        // The renewal text uses the device's medium date format for the stored renewal time.
        assertEquals("Renews on " + DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(session.getRenewalDate())),
            onScreen<TextView>(R.id.renewalDateText).text.toString())
        // At least 27 days ahead: 27 × 86,400,000 ms is 2,332,800,000 ms added to the current
        // time.
        assertTrue(session.getRenewalDate() > System.currentTimeMillis() + 27L * 86400000)
        tap(onScreen(R.id.closeButton))
        tap(activity.findViewById(R.id.statistics_button))
        assertEquals(R.id.statisticsFragment, destination())
        // With type 1, opening a live session leads to the class info screen, not the premium
        // screen.
        assertEquals(R.id.infoSessionFragment, activity.openLiveSession(Session(), LiveSessionInfo()))
    }

    @Test
    fun aTypeBoughtElsewhereIsStoredAndShownAtTheNextStart() {
        launchAndLogIn(accountWithOneProfile("Other123"), "Other123")
        assertTrue(AppRun.idleUntil { destination() == R.id.homeFragment })
        assertEquals(0, session.getSubscriptionType())
        // Bought on another device of the user: the server now reports the basic type.
        val purchase = JSONObject().put("productId", "prueba_quamerel").put("purchaseToken", "elsewhere")
        // Posted straight to the server with the app's token, so the running app is not told of
        // the new type.
        call("POST", "Subscription", session.getToken(), JSONObject().put("receipt", purchase.toString()).put("platform", "android"))
        // The activity goes through pause, stop and destroy before the new launch, so the type has
        // to be read again at start.
        controller.pause().stop().destroy()
        launch()
        assertTrue(AppRun.idleUntil { session.getSubscriptionType() == 1 })
        assertEquals("Basic", activity.findViewById<TextView>(R.id.toolbar_subscription_type).text.toString())
    }

    @Test
    fun aLiveClassNeedsAPaidTypeOnceLoggedIn() {
        launch()
        // Before any login, a live session opens the info screen.
        assertEquals(R.id.infoSessionFragment, activity.openLiveSession(Session(), LiveSessionInfo()))
        tap(activity.findViewById(R.id.toolbar_profile_button_layout))
        logIn("free@quamerel.test", "Free1234")
        assertTrue(AppRun.idleUntil { destination() == R.id.homeFragment })
        // After a free user logs in, the same call leads to the premium screen.
        assertEquals(R.id.premiumFragment, activity.openLiveSession(Session(), LiveSessionInfo()))
    }
}
