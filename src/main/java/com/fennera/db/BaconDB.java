/*
 * Keeps a local SQLite record of installed-icon entries, each row holding a title, a URL and a
 * timestamp. insertInstallIcon adds rows, isInstallIconInfo checks for a match by URL or by title,
 * and removeFirstIconInfo deletes entries older than a day limit. Each of these three methods
 * opens its own writable handle and closes it before returning, so no open connection is shared
 * between calls. onCreate builds the single table the first time the database is opened.
 */
package com.fennera.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.fennera.manager.LogPrint;
import com.fennera.manager.Utils;

public class BaconDB extends SQLiteOpenHelper {

    public static final String INSTALL_ICON_INFO = "IconInfo";
    public static final String COL_SEQ = "SEQ";
    public static final String COL_URL = "URL";
    public static final String COL_ID = "ID";
    public static final String COL_TITLE = "TITLE";
    public static final String COL_DATE = "DATE";

    private final Context context;

    /**
     * The database file is created at version 1; only a higher number passed here would make the
     * framework call onUpgrade.
     */
    public BaconDB(Context context) {
        super(context, "mobonsdk.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogPrint.d("BaconDB Crete", "onCreate() was called!");

        // A failure while creating the table is logged and swallowed. Later reads and writes then
        // fail inside their own try blocks, which log the error and return their defaults.
        try {
            // 아이콘(앱이름) 저장 테이블 생성
            db.execSQL("create table IF NOT EXISTS "+ INSTALL_ICON_INFO +"(" +
                    COL_SEQ+" integer primary key autoincrement, "+
                    COL_URL+" text default '', "+
                    COL_TITLE+" text default '', "+
                    COL_DATE+" text default '');");
        } catch(Exception e) {
            LogPrint.d("BaconDB : onCreate() - Exception"+e.getMessage());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVer, int newVer) {
        LogPrint.d("BaconDB :: onUpgrade() 실행");
        LogPrint.d("BaconDB :: onUpgrade()", "oldVer: " + oldVer);
        LogPrint.d("BaconDB :: onUpgrade()", "newVer: " + newVer);

        // This method only logs the version numbers. No table is dropped or altered, so existing
        // rows survive a version bump.
        if (db != null) {
            if (newVer > oldVer) {
                LogPrint.d("BaconDB :: onUpgrade()", "DROP 실행!");
            }
        }
    }

    //설치 완료 아이콘 정보 삽입
    public void insertInstallIcon(String keyWords, String url) {
        LogPrint.d("Call baconDB insertInstallIcon()");

        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();

            ContentValues cv = new ContentValues();
            cv.put(COL_TITLE, keyWords);
            cv.put(COL_URL, url);
            // DATE stores the text from Utils.getDateTime(). removeFirstIconInfo later sorts on
            // this text and passes it back to Utils.isOverDays, so both uses depend on this same
            // format.
            cv.put(COL_DATE, Utils.getDateTime());

            // The single insert runs inside a transaction. If insert throws,
            // setTransactionSuccessful is skipped, and the endTransaction call in the finally
            // block rolls the insert back before the handle is closed.
            db.beginTransaction();
            db.insert(INSTALL_ICON_INFO, null, cv);
            db.setTransactionSuccessful();

        } catch (Exception e) {
            LogPrint.e("insertInstallIcon()", e);

        } finally {
            if (db != null) {
                try {
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                    db.close();

                } catch (Exception e) {
                    LogPrint.e("insertInstallIcon() - DB Close Exception!", e);
                }
            }
        }
    }


    // 설치 완료 아이콘 정보 존재여부 검색 (URL이 있으면 URL, 없으면 제목으로 검색)
    public boolean isInstallIconInfo(String keyWord, String url) {
        boolean dataExist = false;
        SQLiteDatabase db = null;
        Cursor mCursor = null;
        try {
            db = getWritableDatabase();
            StringBuilder queryBuffer = new StringBuilder();
            queryBuffer.append("SELECT * FROM "+ INSTALL_ICON_INFO);

            String[] queryArgs;
            // The URL takes priority whenever it is non-empty. The title is searched only when url
            // is null or empty.
            if (!TextUtils.isEmpty(url)) {
                queryBuffer.append(" WHERE "+COL_URL+" LIKE ?");
                // Wrapping the argument in % turns this into a substring match. For example, url
                // "shop" also matches a stored URL that contains "/shop/1".
                queryArgs = new String[]{"%" + url + "%"};
            }
            else {
                queryBuffer.append(" WHERE "+COL_TITLE+" LIKE ?");
                queryArgs = new String[]{"%" + keyWord + "%"};
            }
            String query = queryBuffer.toString();

            mCursor = db.rawQuery(query, queryArgs);

            // One or more matching rows gives true. An exception anywhere leaves dataExist false.
            if (mCursor.getCount() > 0) {
                dataExist = true;
            }
        }
        catch (Exception e) {
            LogPrint.e("isInstallIconInfo() Exception!", e);
        }
        finally {
            try {
                if (db != null) {
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                    db.close();
                }

                if (mCursor != null) {
                    mCursor.close();
                }
            } catch (Exception e) {
                LogPrint.e("isInstallIconInfo() DB Close Exception!", e);
            }
        }
        return dataExist;
    }

    // limitDay보다 오래된 아이콘 정보 삭제
    public void removeFirstIconInfo(int limitDay) {
        LogPrint.d("Call BaconDB removeFirstIconInfo() limitDay : " + limitDay);
        SQLiteDatabase db = null;
        Cursor cursor;
        cursor = null;
        try {
            db = getWritableDatabase();
            // Rows are returned with the oldest DATE text first, but the loop still checks every
            // row rather than stopping at the first one that is too new.
            cursor = db.rawQuery("SELECT * FROM "+ INSTALL_ICON_INFO + " ORDER BY " + COL_DATE + " ASC;", null);

            if (cursor.getCount() <= 0) {
                cursor.close();
                // 삭제할 정보가 없으면 DB는 닫지 않음
                db = null;
                return;
            }

            // All deletes share one transaction, which is committed only if the loop finishes. An
            // exception skips setTransactionSuccessful, so the finally block rolls back every
            // delete made in this call.
            db.beginTransaction();
            while (cursor.moveToNext()) {
                String date = cursor.getString(cursor.getColumnIndex(COL_DATE));
                boolean isOver = Utils.isOverDays(date, limitDay);
                // Rows with an empty DATE are never removed. The delete matches on URL, so one
                // expired row removes every row with the same URL, including newer ones.
                if (!TextUtils.isEmpty(date) && isOver) {
                    db = getWritableDatabase();
                    db.execSQL("DELETE FROM " + INSTALL_ICON_INFO + " WHERE " + COL_URL + " = ?;", new Object[]{cursor.getString(cursor.getColumnIndex(COL_URL))});
                }
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            LogPrint.e("removeFirstIconInfo() Exception!", e);

        } finally {
            try {
                if (db != null) {
                    if (db.inTransaction()) {
                        db.endTransaction();
                    }
                    db.close();
                }

                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception e) {
                LogPrint.e("removeFirstIconInfo() :: close() Exception!", e);
            }
        }
    }
}
