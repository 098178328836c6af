/*
 * Runs each account job end to end from the launcher through the LauncherRun helpers: logging in,
 * registering, recovering and changing a password, choosing, creating, editing and deleting a
 * profile, switching from the side menu, the terms screen, logging out, and the profile limit.
 * Each test taps and types on the real screens, then waits with AppRun.idleUntil for a navigation
 * destination or a toast. Afterwards it checks the stored session, the texts on screen or the
 * server's answer fetched with call. Accounts made by a test get a nanoTime email, so they never
 * clash with accounts already on the server.
 */
package com.quamerel.app.account

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.quamerel.com.quamerel.R
import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker
import com.quamerel.app.AppRun
import com.yalantis.ucrop.UCrop
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.Calendar

/** The account jobs of issue 4, each run from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest : LauncherRun() {
    @Test
    fun logInLandsOnProfileSelectionAndStoresTheSession() {
        launchAndLogIn("demo@quamerel.test", "Demo1234")
        // Login lands on profile selection only once the server's answer is handled, so the test
        // waits until both seeded profiles, Demo and Ana, are listed.
        assertTrue(AppRun.idleUntil { destination() == R.id.selectProfileFragment && texts().containsAll(listOf("Demo", "Ana")) })
        // The session keeps the user id, the email and the password exactly as typed, subscription
        // type 2, a non-empty token and a renewal time in the future.
        assertEquals("5f0c2a9e-0d1b-4c52-9a57-2b7de0a1c001", session.getUserId())
        assertEquals("demo@quamerel.test", session.getEmail())
        assertEquals("Demo1234", session.password)
        assertEquals(2, session.getSubscriptionType())
        assertTrue(session.getToken().isNotEmpty() && session.getRenewalDate() > System.currentTimeMillis())
    }

    @Test
    fun aWrongPasswordShowsTheCredentialsErrorAndStoresNoToken() {
        launchAndLogIn("demo@quamerel.test", "Wrong1234")
        // A refused login leaves the app on the login screen with the empty token it had before.
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "Wrong email or password" })
        assertEquals(R.id.loginFragment, destination())
        assertEquals("", session.getToken())
    }

    @Test
    fun registerThenLogInWithTheNewAccount() {
        // nanoTime gives a fresh email on every run, so registration never meets an account made
        // earlier on the same server.
        val email = "new${System.nanoTime()}@quamerel.test"
        launchAndRegister("New Rider", email, "Rider123")
        // A successful registration goes back to login with the confirmation toast. The new
        // account is then used on that same screen.
        assertTrue(AppRun.idleUntil { destination() == R.id.loginFragment })
        assertEquals("Account created. Check your email to confirm it", ShadowToast.getTextOfLatestToast())
        logIn(email, "Rider123")
        // No profile yet: login goes on to profile creation.
        assertTrue(AppRun.idleUntil { destination() == R.id.profileFragment })
    }

    @Test
    fun recoverPasswordFromLogin() {
        openLogin()
        // When opened from login, the recovery screen shows its close button and hides its back
        // button.
        tap(onScreen(R.id.lRPassword))
        assertEquals(R.id.recoverPasswordFragment, destination())
        assertEquals(View.VISIBLE, onScreen<View>(R.id.closeButton).visibility)
        assertEquals(View.GONE, onScreen<View>(R.id.backButton).visibility)
        type(R.id.emailInput, "nobody@quamerel.test")
        tap(onScreen(R.id.acceptButton))
        // An unknown email only gets a toast and the screen stays open. A known email sends the
        // user back to login.
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "No account uses this email" })
        type(R.id.emailInput, "demo@quamerel.test")
        tap(onScreen(R.id.acceptButton))
        assertTrue(AppRun.idleUntil { destination() == R.id.loginFragment })
        assertEquals("We sent you an email to reset your password", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun changePasswordThenOnlyTheNewOneLogsIn() {
        // A fresh account with one profile keeps the seeded demo password unchanged for the other
        // tests, and its login goes straight home.
        val email = accountWithOneProfile("Old12345")
        launchAndLogIn(email, "Old12345")
        assertTrue(AppRun.idleUntil { destination() == R.id.homeFragment })
        tap(activity.findViewById(R.id.toolbar_more_options_icon))
        tap(activity.findViewById(R.id.changePasswordButton))
        assertEquals(R.id.changePasswordFragment, destination())
        // A wrong old password is tried first. After the failure, only the old field is retyped,
        // so the new and confirm fields must keep their text.
        type(R.id.passwordInputOld, "Wrong123")
        type(R.id.passwordInputNew, "New12345")
        type(R.id.passwordInputConfirm, "New12345")
        tap(onScreen(R.id.acceptButton))
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "The password could not be changed" })
        type(R.id.passwordInputOld, "Old12345")
        tap(onScreen(R.id.acceptButton))
        assertTrue(AppRun.idleUntil { ShadowToast.getTextOfLatestToast() == "Your password has been changed" })
        assertTrue(AppRun.idleUntil { destination() == R.id.homeFragment })
        // These checks go straight to the server. The old password now gets an error object with
        // id 1000, while the new one gets no error.
        assertEquals(1000, call("POST", "Account/Login", "", login(email, "Old12345")).getJSONObject("error").getInt("id"))
        assertTrue(call("POST", "Account/Login", "", login(email, "New12345")).isNull("error"))
    }

    @Test
    fun choosingAProfileStoresItAndGoesHome() {
        launchAndLogIn("demo@quamerel.test", "Demo1234")
        assertTrue(AppRun.idleUntil { destination() == R.id.selectProfileFragment && texts().contains("Ana") })
        tap(row("Ana"))
        // Choosing Ana stores her id, her name and her age. age() derives the age from 2 September
        // 1994, so the check holds in any year.
        assertTrue(AppRun.idleUntil { destination() == R.id.homeFragment && texts().contains("Hi, Ana") })
        assertEquals("8a41d6f2-3c7e-4b19-a0d5-6e2f9b3c7d02", session.getProfileID())
        assertEquals("Ana", session.getProfileName())
        assertEquals(age(1994, Calendar.SEPTEMBER, 2).toFloat(), session.getProfileAge())
    }

    @Test
    fun createEditAndDeleteAProfile() {
        launchAndLogIn("demo@quamerel.test", "Demo1234")
        assertTrue(AppRun.idleUntil { destination() == R.id.selectProfileFragment && texts().contains("Ana") })
        tap(onScreen(R.id.buttonCreateProfile))
        assertEquals(R.id.profileFragment, destination())
        type(R.id.nameInput, "Leo")
        type(R.id.locationInput, "Bilbao")
        tap(onScreen(R.id.birthdayInput))
        // The birthday field opens a popup with a date picker. Selecting a date there fills the
        // field, which the later check reads as 10/03/2001.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        popup.contentView.findViewById<SingleDateAndTimePicker>(R.id.birthdayInputPicker)
            .selectDate(Calendar.getInstance().apply { set(2001, Calendar.MARCH, 10) })
        popup.dismiss()
        // Gender position 0 and weight position 40 show "Male" and "70 kg" in their fields.
        pick(R.id.genderInput, "dialog_gender", 0)
        pick(R.id.weightInput, "dialog_weight", 40)
        assertEquals(listOf("10/03/2001", "Male", "70 kg"), listOf(R.id.birthdayInput, R.id.genderInput, R.id.weightInput).map { onScreen<TextView>(it).text.toString() })
        // The terms box is ticked before saving.
        tap(onScreen(R.id.squareAcceptTerms))
        tap(onScreen(R.id.saveButton))
        assertTrue(AppRun.idleUntil { destination() == R.id.selectProfileFragment && texts().contains("Leo") })

        tap(row("Leo").findViewById(R.id.editIcon))
        assertEquals(R.id.profileFragment, destination())
        assertEquals("Leo", onScreen<EditText>(R.id.nameInput).text.toString())
        type(R.id.nameInput, "Leon")
        pickGalleryPhoto()
        tap(onScreen(R.id.saveButton))
        // The list must show the new name and no longer show the old one, which proves the edit
        // replaced the profile instead of adding another.
        assertTrue(AppRun.idleUntil { destination() == R.id.selectProfileFragment && texts().contains("Leon") && !texts().contains("Leo") })

        val photo = call("GET", "Profile/GetById?profileId=" + session.getProfileID(), session.getToken(), null)
            .getJSONObject("data").getString("photo")
        // The server returns the photo as Base64. Decoding it to more than 100 bytes shows that
        // the cropped image was uploaded.
        assertTrue(android.util.Base64.decode(photo, android.util.Base64.DEFAULT).size > 100)
        tap(row("Leon").findViewById(R.id.editIcon))
        tap(onScreen(R.id.deleteButton))
        // Deleting needs the positive button of the confirmation dialog. After that the list is
        // back to the two seeded profiles, in order.
        tap(dialog("dialog_remove_profile").requireView().findViewById(R.id.buttonPositive))
        assertTrue(AppRun.idleUntil { destination() == R.id.selectProfileFragment && !texts().contains("Leon") })
        assertEquals(listOf("Demo", "Ana"), names())
    }

    /** Photo from the gallery: the picker hands back an image, the crop screen its cropped copy. */
    private fun pickGalleryPhoto() {
        // The photo popup's option1 starts the gallery pick. Robolectric only records started
        // activities, so the test answers both the pick and the crop itself.
        tap(onScreen(R.id.photoSelector))
        tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(R.id.option1))
        val image = File(activity.cacheDir, "picked.png")
        // A 64 × 64 PNG in the cache directory serves as the picked image.
        image.outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(image)))
        val crop = shadowOf(activity).nextStartedActivityForResult
        val cropped = UCrop.getOutput(crop.intent)!!
        // The crop screen never runs, so the picked image is copied to the output URI that UCrop
        // was given, then returned as its result.
        image.copyTo(File(cropped.path!!), overwrite = true)
        shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))
        AppRun.idleUntil(1) { false }
    }

    @Test
    fun theSideMenuSwitchesProfile() {
        openTheMenuAsDemo()
        val menuRows = activity.findViewById<RecyclerView>(R.id.profilesRecycler)!!
        // With Demo current, the menu's profile list has one row, and tapping it switches to Ana.
        assertTrue(AppRun.idleUntil { menuRows.childCount == 1 })
        tap(menuRows.getChildAt(0))
        assertTrue(AppRun.idleUntil { texts().contains("Hi, Ana") })
        assertEquals("8a41d6f2-3c7e-4b19-a0d5-6e2f9b3c7d02", session.getProfileID())
    }

    @Test
    fun termsShowTheAssetTexts() {
        openLogin()
        // Terms open on the privacy policy. Its two buttons switch the text between the terms and
        // the privacy policy.
        tap(onScreen(R.id.termsButtonLogin))
        assertEquals(R.id.termsFragment, destination())
        assertTrue(onScreen<TextView>(R.id.terms).text.startsWith("Privacy policy\n"))
        tap(onScreen(R.id.termsButton))
        assertTrue(onScreen<TextView>(R.id.terms).text.startsWith("Terms and conditions\n"))
        tap(onScreen(R.id.privacyButton))
        assertTrue(onScreen<TextView>(R.id.terms).text.startsWith("Privacy policy\n"))
    }

    @Test
    fun logOutClearsTheSessionButTheSport() {
        openTheMenuAsDemo()
        tap(activity.findViewById(R.id.logoutButton))
        // The log-out dialog is looked up among the activity's fragments instead of the screen's
        // fragments.
        tap(dialog("log_out", activity.supportFragmentManager.fragments).requireView().findViewById(R.id.buttonPositive))
        assertTrue(AppRun.idleUntil { destination() == R.id.loginFragment })
        // Logging out empties the token, the profile id and the email, but the sport type stays
        // "CYCLING".
        assertEquals(listOf("", "", ""), listOf(session.getToken(), session.getProfileID(), session.getEmail()))
        assertEquals("CYCLING", session.getSportType())
    }

    @Test
    fun aWeakPasswordIsRefusedBeforeAnyAccountIsMade() {
        val email = "weak${System.nanoTime()}@quamerel.test"
        // An all-lowercase password is refused on the register screen with a toast. The server
        // login then confirms that no account was created.
        launchAndRegister("Weak Rider", email, "rider123")
        assertEquals("The password needs at least 6 characters, a capital letter, a small letter and a number or symbol",
            ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.registerFragment, destination())
        assertEquals(1000, call("POST", "Account/Login", "", login(email, "rider123")).getJSONObject("error").getInt("id"))
        // The log-in text goes back to login.
        tap(onScreen(R.id.groupSignIn))
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun aBirthdayUnderFiveYearsAgoIsRefused() {
        val email = "kid${System.nanoTime()}@quamerel.test"
        // The account is registered directly on the server with no profile, so its first login
        // leads to profile creation.
        call("POST", "Account/Register", "", JSONObject().put("fullName", "Kid").put("email", email).put("password", "Kid12345"))
        launchAndLogIn(email, "Kid12345")
        assertTrue(AppRun.idleUntil { destination() == R.id.profileFragment })
        tap(onScreen(R.id.birthdayInput))
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
        val picker = popup.contentView.findViewById<SingleDateAndTimePicker>(R.id.birthdayInputPicker)
        // One day short of five years ago is refused: a toast appears and the birthday field is
        // left empty.
        picker.selectDate(Calendar.getInstance().apply { add(Calendar.YEAR, -5); add(Calendar.DAY_OF_MONTH, 1) })
        popup.dismiss()
        AppRun.idleUntil(1) { false }
        assertEquals("Enter a valid date of birth", ShadowToast.getTextOfLatestToast())
        assertEquals("", onScreen<TextView>(R.id.birthdayInput).text.toString())
        tap(onScreen(R.id.birthdayInput))
        // One day past five years ago is accepted and shown as dd/MM/yyyy.
        val fiveYearsAgo = Calendar.getInstance().apply { add(Calendar.YEAR, -5); add(Calendar.DAY_OF_MONTH, -1) }
        shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
            .findViewById<SingleDateAndTimePicker>(R.id.birthdayInputPicker).selectDate(fiveYearsAgo)
        assertEquals(java.text.SimpleDateFormat("dd/MM/yyyy").format(fiveYearsAgo.time), onScreen<TextView>(R.id.birthdayInput).text.toString())
        // Turned, the screen is built again from its saved state and shows the same date.
        activity = controller.recreate().get()
        // The screen gets time to rebuild before its field is read again.
        AppRun.idleUntil(2) { false }
        assertEquals(java.text.SimpleDateFormat("dd/MM/yyyy").format(fiveYearsAgo.time), onScreen<TextView>(R.id.birthdayInput).text.toString())
    }

    @Test
    fun theCreateButtonFollowsTheSubscriptionLimit() {
        // The seeded free account goes straight home.
        launchAndLogIn("free@quamerel.test", "Free1234")
        assertTrue(AppRun.idleUntil { destination() == R.id.homeFragment })
        tap(activity.findViewById(R.id.toolbar_more_options_icon))
        tap(activity.findViewById(R.id.profilesButton))
        assertTrue(AppRun.idleUntil { destination() == R.id.selectProfileFragment })
        // On its selection screen the create button is gone.
        assertEquals(View.GONE, onScreen<View>(R.id.buttonCreateProfile).visibility)
    }
}
