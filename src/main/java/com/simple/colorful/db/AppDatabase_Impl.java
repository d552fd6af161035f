/*
 * Builds the Room open helper for one table at schema version 1. The delegate creates or drops the
 * Colors table, and on open it keeps the database handle and starts invalidation tracking.
 * RoomOpenHelper compares the stored identity hash with IDENTITY_HASH when opening. The DAO is
 * created once, on first use, and then shared.
 */
package com.simple.colorful.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.simple.colorful.db.dao.ColorsDao;
import com.simple.colorful.db.dao.ColorsDao_Impl;

/**
 * Hand-written Room implementation of AppDatabase (the annotation processor is not run); the
 * table matches the columns that ColorsDao_Impl reads and writes.
 */
public final class AppDatabase_Impl extends AppDatabase {
    /**
     * Written to Room's master table on create; an existing file holding a different hash makes
     * opening fail.
     */
    private static final String IDENTITY_HASH = "colors-table-v1";

    private volatile ColorsDao _colorsDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            protected void createAllTables(SupportSQLiteDatabase _db) {
                // objectId is the NOT NULL primary key, matching the entity's non-null field.
                // color is a single TEXT column, so a list must first be turned into one string,
                // as Converters does with JSON.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Colors` (`categroy` TEXT, `createdAt` TEXT, `objectId` TEXT NOT NULL, `type` INTEGER NOT NULL, `updatedAt` TEXT, `parent` TEXT, `color` TEXT, PRIMARY KEY(`objectId`))");
            }

            @Override
            protected void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Colors`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase _db) {
                // Keeps the open handle in the base-class field before invalidation tracking is
                // set up on it.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
            }
        };
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, IDENTITY_HASH))
                .build();
        return configuration.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Tracks the Colors table so that queries observing it are re-run after writes.
        return new InvalidationTracker(this, "Colors");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread; the delete runs inside a transaction, so either all
        // rows go or none do.
        assertNotMainThread();
        SupportSQLiteDatabase _db = getOpenHelper().getWritableDatabase();
        beginTransaction();
        try {
            _db.execSQL("DELETE FROM `Colors`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public ColorsDao colorsDao() {
        // Double-checked locking on the volatile field creates a single DAO even when threads
        // race.
        if (_colorsDao == null) {
            synchronized (this) {
                if (_colorsDao == null) {
                    _colorsDao = new ColorsDao_Impl(this);
                }
            }
        }
        return _colorsDao;
    }
}
