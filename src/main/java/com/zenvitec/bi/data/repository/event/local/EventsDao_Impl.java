/*
 * Writes run inside a Room transaction, so a batch is applied in full or not at all. Reads take a
 * RoomSQLiteQuery from Room's pool and give it back, closing the cursor, in finally blocks. The
 * insertion adapter and the stale-deletion statement are built once in the constructor and reused.
 * deleteEvents compiles a fresh statement on each call because its placeholder count follows the
 * list size. The time bounds split events with no overlap: reads and counts with from take
 * created_at >= from, while the stale ones take created_at < upperBound.
 */
package com.zenvitec.bi.data.repository.event.local;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenvitec.bi.data.model.EventData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Single;

/**
 * Room's implementation of EventsDao, kept by hand as plain code because the build runs no
 * annotation processing. Each call runs when its Completable or Single is subscribed to, with the
 * DAO's SQL and its values bound as parameters.
 */
public final class EventsDao_Impl implements EventsDao {
    private final RoomDatabase __db;

    /**
     * Binds EventData rows into the insert statement and is reused across inserts.
     */
    private final EntityInsertionAdapter<EventData> __insertionAdapterOfEventData;

    /**
     * Compiled once and shared; acquire and release hand the statement out and take it back.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteStaleEvents;

    public EventsDao_Impl(@NonNull final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventData = new EntityInsertionAdapter<EventData>(__db) {
            @Override
            @NonNull
            protected String createQuery() {
                // nullif turns id 0 into NULL, so the database picks the id of a new event.
                return "INSERT OR REPLACE INTO `events` (`id`,`unit_id`,`type`,`name`,`attributes`,`created_at`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(@NonNull final SupportSQLiteStatement statement, final EventData entity) {
                // A nonzero id targets that row, and OR REPLACE overwrites the row instead of
                // failing on the duplicate key.
                statement.bindLong(1, entity.getId());
                // unit_id is nullable, so null is bound explicitly; the nullable text columns go
                // through bindString below.
                if (entity.getUnitId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getUnitId());
                }
                bindString(statement, 3, entity.getType());
                bindString(statement, 4, entity.getName());
                bindString(statement, 5, entity.getAttributes());
                statement.bindLong(6, entity.getCreatedAt());
            }
        };
        this.__preparedStmtOfDeleteStaleEvents = new SharedSQLiteStatement(__db) {
            @Override
            @NonNull
            public String createQuery() {
                return "DELETE FROM EVENTS WHERE id in (SELECT id FROM EVENTS WHERE created_at < ? LIMIT ?)";
            }
        };
    }

    /**
     * Nullable text goes through bindNull, since the statement's own bindString takes only a
     * non-null value.
     */
    private static void bindString(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Completable insertEvent(final Collection<EventData> eventData) {
        return Completable.fromCallable(() -> {
            // The whole batch runs in one transaction, so a failure partway rolls back every row
            // of it.
            __db.beginTransaction();
            try {
                __insertionAdapterOfEventData.insert(eventData);
                __db.setTransactionSuccessful();
                return null;
            } finally {
                __db.endTransaction();
            }
        });
    }

    @Override
    public Single<List<EventData>> getEvents(final long from, final int limit) {
        return Single.fromCallable(() -> {
            // For example, from 1000 and limit 50 give at most 50 events with created_at of 1000
            // or later, oldest first.
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EVENTS WHERE created_at >= ? ORDER BY created_at LIMIT ?", 2);
            _statement.bindLong(1, from);
            _statement.bindLong(2, limit);
            // With false and null, the cursor is not copied first and the query can't be
            // cancelled.
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // The columns are looked up once by name, so the loop doesn't depend on column
                // order.
                final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                final int _cursorIndexOfUnitId = CursorUtil.getColumnIndexOrThrow(_cursor, "unit_id");
                final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                final int _cursorIndexOfAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "attributes");
                final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
                final List<EventData> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    // Nullable columns are checked with isNull first, because getLong would read
                    // NULL as 0.
                    _result.add(new EventData(
                            _cursor.getInt(_cursorIndexOfId),
                            _cursor.isNull(_cursorIndexOfUnitId) ? null : _cursor.getLong(_cursorIndexOfUnitId),
                            _cursor.isNull(_cursorIndexOfType) ? null : _cursor.getString(_cursorIndexOfType),
                            _cursor.isNull(_cursorIndexOfName) ? null : _cursor.getString(_cursorIndexOfName),
                            _cursor.isNull(_cursorIndexOfAttributes) ? null : _cursor.getString(_cursorIndexOfAttributes),
                            _cursor.getLong(_cursorIndexOfCreatedAt)));
                }
                return _result;
            } finally {
                // The query object goes back to Room's pool only after the cursor is closed.
                _cursor.close();
                _statement.release();
            }
        });
    }

    @Override
    public Single<Integer> getEventsCount(final long from) {
        // Counts the events that getEvents can page through from the same bound.
        return count("SELECT COUNT(*) FROM EVENTS WHERE created_at >= ?", from);
    }

    @Override
    public Single<Integer> getStaleEventsCount(final long upperBound) {
        // Counts the events strictly older than upperBound, which are the ones deleteStaleEvents
        // removes.
        return count("SELECT COUNT(*) FROM EVENTS WHERE created_at < ?", upperBound);
    }

    private Single<Integer> count(final String sql, final long bound) {
        return Single.fromCallable(() -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
            _statement.bindLong(1, bound);
            final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
            try {
                // An empty result or a NULL count reads as 0.
                return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getInt(0) : 0;
            } finally {
                _cursor.close();
                _statement.release();
            }
        });
    }

    /**
     * The id list becomes one parameter for each id.
     */
    @Override
    public Completable deleteEvents(final List<Integer> ids) {
        return Completable.fromCallable(() -> {
            final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
            _stringBuilder.append("DELETE FROM EVENTS WHERE id in (");
            // For example, ids [3, 7, 9] give "DELETE FROM EVENTS WHERE id in (?,?,?)", with the
            // ids bound in order from index 1.
            StringUtil.appendPlaceholders(_stringBuilder, ids.size());
            _stringBuilder.append(")");
            final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
            int _argIndex = 1;
            for (Integer _item : ids) {
                // A null id is bound as NULL, which matches no row under IN.
                if (_item == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _item);
                }
                _argIndex++;
            }
            __db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return null;
            } finally {
                __db.endTransaction();
            }
        });
    }

    @Override
    public Completable deleteStaleEvents(final long upperBound, final int limit) {
        return Completable.fromCallable(() -> {
            // For example, upperBound T and limit 100 delete at most 100 events with created_at
            // below T. The subquery has no ORDER BY, so SQLite picks which of them go.
            final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStaleEvents.acquire();
            _stmt.bindLong(1, upperBound);
            _stmt.bindLong(2, limit);
            try {
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            } finally {
                // The release sits in the outer finally, so the shared statement is returned even
                // when the transaction throws.
                __preparedStmtOfDeleteStaleEvents.release(_stmt);
            }
        });
    }

    @NonNull
    public static List<Class<?>> getRequiredConverters() {
        // BIDatabase_Impl.getRequiredTypeConverters reads this list; this DAO uses no converters.
        return Collections.emptyList();
    }
}
