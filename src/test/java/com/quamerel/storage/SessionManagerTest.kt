/*
 * Checks that SessionManager gives back a saved password while the value it writes under the named
 * preferences file and key is neither null nor the plain text. The file and key are read directly,
 * so if the value were written anywhere else the null check would fail.
 */
package com.quamerel.storage

import android.app.Application
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SessionManagerTest {

    @Test
    fun passwordRoundTripsAndIsNotStoredInPlainText() {
        val context = RuntimeEnvironment.getApplication()
        val session = SessionManager(context)
        session.savePassword("x")

        assertEquals("x", session.getPassword())
        val stored = context.getSharedPreferences("com.quamerel.app.data.db", Context.MODE_PRIVATE)
            .getString("com.quamerel.app.data.db.user.pass", null)
        assertNotEquals("x", stored)
        assertNotEquals(null, stored)
    }
}
