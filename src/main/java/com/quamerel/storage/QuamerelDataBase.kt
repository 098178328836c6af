/*
 * Defines the Room database that holds the DigitalUser and PlayLog tables at schema version 1, and
 * hands out one DAO for each table.
 */
package com.quamerel.storage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.quamerel.storage.dao.DigitalPlayLogDao
import com.quamerel.storage.dao.DigitalUserDao
import com.quamerel.storage.entities.DigitalUser
import com.quamerel.storage.entities.PlayLog

@Database(
    entities = [DigitalUser::class, PlayLog::class],
    version = 1
)
abstract class QuamerelDataBase : RoomDatabase() {

    abstract fun digitalUserDao(): DigitalUserDao
    abstract fun digitalPlayLogDao(): DigitalPlayLogDao

    companion object {
        private const val DB_NAME = "volavaapp.db"
        /**
         * Uses the application context so the database does not keep a short-lived context alive,
         * and each call builds a new instance.
         */
        fun buildDatabase(context: Context) =
            Room.databaseBuilder(context.applicationContext, QuamerelDataBase::class.java, DB_NAME)
                .build()
    }
}
