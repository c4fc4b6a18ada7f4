/*
 * Defines a Room database at schema version 3 with one table of EventData rows, stored through a
 * string-collection type converter, and exposes its EventsDao. The factory opens a separate
 * database file for each instance name. Upgrades from version 1 or 2 run the listed migrations in
 * sequence, and any other version change rebuilds the schema from scratch.
 */
package com.zenvitec.bi.data.repository.event.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.zenvitec.bi.data.model.EventData
import java.util.Locale

@Database(entities = [EventData::class], version = 3)
@TypeConverters(StringCollectionConverter::class)
internal abstract class BIDatabase : RoomDatabase() {
    abstract fun eventDao(): EventsDao

    companion object {
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The new column is nullable, so rows already stored get a null unit_id rather
                // than needing a default.
                database.execSQL("ALTER TABLE events ADD COLUMN unit_id INTEGER")
            }
        }
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The index on created_at serves the cutoff comparisons and ordering in EventsDao,
                // and IF NOT EXISTS lets the step run even when the index is already there.
                database.execSQL("CREATE INDEX IF NOT EXISTS index_events_created_at ON events(created_at)")
            }
        }

        @JvmStatic
        fun createInstance(context: Context, instanceName: String): BIDatabase {
            // The file name is built from the instance name: "Main" gives "bi-database_main" and
            // an empty name gives "bi-database". Lowercasing follows the device's default locale.
            return Room.databaseBuilder(context, BIDatabase::class.java, "bi-database" + (if (instanceName.isEmpty()) "" else "_" + instanceName.lowercase(Locale.getDefault())))
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
