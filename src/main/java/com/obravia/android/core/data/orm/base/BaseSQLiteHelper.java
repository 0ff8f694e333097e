package com.obravia.android.core.data.orm.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

/**
 * Opens the database file. It creates no tables itself: each repository creates its own on first
 * request, and an upgrade is handed to the database manager, which lets those repositories bring
 * their tables up to date.
 */
public class BaseSQLiteHelper extends SQLiteOpenHelper {

    private Context mContext;
    private String mDatabaseName;
    private BaseDatabaseManager mDatabaseManager;

    public BaseSQLiteHelper(@NonNull Context context, int version, @NonNull String name) {
        super(context, name, null, version);
        mContext = context;
        mDatabaseName = name;
    }

    /**
     * Must be set before the first getDatabase(), which is when an upgrade is noticed.
     */
    public void setDatabaseManager(@NonNull BaseDatabaseManager databaseManager) {
        mDatabaseManager = databaseManager;
    }

    @NonNull
    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * Closes and deletes the file; the next getDatabase() starts an empty one.
     */
    public void deleteDatabase() {
        close();
        mContext.deleteDatabase(mDatabaseName);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        mDatabaseManager.notifyDatabaseNeedsUpgrade(oldVersion, newVersion);
    }
}
