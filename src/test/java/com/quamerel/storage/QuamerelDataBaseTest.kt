/*
 * Runs two Room DAOs of QuamerelDataBase against an in-memory database. One test checks that a
 * subscription update by user id changes only that user's level and expiry date. The other inserts
 * three play logs, sets the play time of track 7's log, deletes one log by its generated row id
 * and then clears the table.
 */
package com.quamerel.storage

import android.app.Application
import androidx.room.Room
import com.quamerel.storage.entities.DigitalUser
import com.quamerel.storage.entities.PlayLog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuamerelDataBaseTest {

    /**
     * JUnit builds a new test instance for each test, so each test starts with an empty database.
     * allowMainThreadQueries stops Room from rejecting queries made on the test's own thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), QuamerelDataBase::class.java)
        .allowMainThreadQueries()
        .build()

    @After
    fun tearDown() = db.close()

    /**
     * Only trackId differs between logs, and each starts with totalTimePlayed 0, which is the
     * value expected for track 9 at the end.
     */
    private fun log(trackId: Int) = PlayLog(
        trackId = trackId, releaseId = 1, formatId = 2, playMode = "online",
        dateTimePlayed = "2024-01-01T10:00:00", totalTimePlayed = 0L, userAgent = "ua", userId = "u1"
    )

    @Test
    fun userSubscriptionIsUpdatedById() = runBlocking {
        val dao = db.digitalUserDao()
        dao.insert(DigitalUser(id = "u1", level = "free"))
        dao.insert(DigitalUser(id = "u2", level = "free"))
        dao.updateSubscriptionData("u1", "premium", "2030-01-01")

        val u1 = dao.findUserById("u1")
        assertEquals("premium" to "2030-01-01", u1!!.level to u1.expireDate)
        assertEquals("free", dao.findUserById("u2")!!.level)
    }

    @Test
    fun playLogUpdateAndDeletes() = runBlocking {
        val dao = db.digitalPlayLogDao()
        val ids = dao.insert(listOf(log(7), log(8), log(9)))
        dao.updateTimeSongHeard(120L, 7L)
        // insert returned the new row ids in list order, so ids[1] is the row of track 8, and only
        // tracks 7 and 9 remain.
        dao.deleteByIds(arrayOf(ids[1].toInt()))

        assertEquals(listOf(7 to 120L, 9 to 0L), dao.getAllPlayLog().map { it.trackId to it.totalTimePlayed })
        dao.deleteAll()
        assertTrue(dao.getAllPlayLog().isEmpty())
    }
}
