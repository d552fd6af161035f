/*
 * Room database with one table, Colors, that uses Converters for its non-primitive columns and
 * exposes a single DAO for all reads and writes.
 */
package com.simple.colorful.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.simple.colorful.db.dao.ColorsDao;
import com.simple.colorful.entity.Colors;

@TypeConverters({Converters.class})
@Database(entities = {Colors.class},version = 1)
public abstract class AppDatabase extends RoomDatabase {
    public abstract ColorsDao colorsDao();
}
