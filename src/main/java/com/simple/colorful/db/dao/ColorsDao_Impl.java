/*
 * Implements ColorsDao over a Room database. Inserts bind each Colors field to a prepared INSERT
 * inside one transaction. Each query acquires a pooled statement, reads it through a cursor and
 * maps every row back into a new Colors. The color list is stored as one text column, written
 * through Converters.listToString and read back through Converters.stringToList, so those two must
 * round-trip. The three select methods share the same row mapping and differ only in their SQL and
 * bound arguments.
 */
package com.simple.colorful.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.simple.colorful.db.Converters;
import com.simple.colorful.entity.Colors;

import java.util.ArrayList;
import java.util.List;

public final class ColorsDao_Impl implements ColorsDao {
  /**
   * Database that every statement runs against; it also opens and ends the insert transaction.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert; it holds the INSERT statement for
   * the Colors table.
   */
  private final EntityInsertionAdapter<Colors> __insertionAdapterOfColors;

  public ColorsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfColors = new EntityInsertionAdapter<Colors>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indices below: categroy is 1, createdAt 2, objectId 3,
        // type 4, updatedAt 5, parent 6 and color 7. OR ABORT makes a constraint violation throw
        // rather than skip or replace the row.
        return "INSERT OR ABORT INTO `Colors`(`categroy`,`createdAt`,`objectId`,`type`,`updatedAt`,`parent`,`color`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Colors value) {
        // Each nullable String field binds SQL NULL explicitly when it is null, and binds as text
        // otherwise.
        if (value.getCategroy() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCategroy());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCreatedAt());
        }
        if (value.getObjectId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getObjectId());
        }
        // type is a primitive int, so it is always bound and is never NULL.
        stmt.bindLong(4, value.getType());
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUpdatedAt());
        }
        if (value.getParent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getParent());
        }
        // The whole color list is flattened to one text value; if the converter returns null, the
        // column gets NULL.
        final String _tmp = Converters.listToString(value.getColor());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
      }
    };
  }

  @Override
  public void insertColorsList(List<Colors> colors) {
    __db.assertNotSuspendingTransaction();
    // All rows go in one transaction, which commits only if setTransactionSuccessful is reached.
    // If any row throws, for example under OR ABORT, that call is skipped and endTransaction rolls
    // back the whole batch, including rows already inserted in it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfColors.insert(colors);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on failure alike, so the transaction is never left open.
      __db.endTransaction();
    }
  }

  @Override
  public int queryColorsCount() {
    final String _sql = "select count(*) from Colors";
    // Zero bind arguments, because this SQL has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _result;
      // count(*) returns one row even for an empty table, with the value 0; the else branch only
      // covers a cursor that has no rows.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement is released back to Room's pool even if reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Colors> selectColorsList() {
    final String _sql = "select * from Colors where type = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Columns are located by name once, before the loop, so the mapping does not depend on the
      // column order of select *; a missing column throws here.
      final int _cursorIndexOfCategroy = CursorUtil.getColumnIndexOrThrow(_cursor, "categroy");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      // Presized to the row count; an empty result gives an empty list, never null.
      final List<Colors> _result = new ArrayList<Colors>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Colors _item;
        // Each row becomes a fresh Colors, filled through one setter per column.
        _item = new Colors();
        final String _tmpCategroy;
        _tmpCategroy = _cursor.getString(_cursorIndexOfCategroy);
        _item.setCategroy(_tmpCategroy);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpObjectId;
        _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        _item.setObjectId(_tmpObjectId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final List<String> _tmpColor;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColor);
        // Turns the stored string back into the list form that the insert adapter wrote.
        _tmpColor = Converters.stringToList(_tmp);
        _item.setColor(_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Colors> selectGradientsList() {
    // Same mapping as selectColorsList; only the type filter differs, 2 instead of 1.
    final String _sql = "select * from Colors where type = 2";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCategroy = CursorUtil.getColumnIndexOrThrow(_cursor, "categroy");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final List<Colors> _result = new ArrayList<Colors>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Colors _item;
        _item = new Colors();
        final String _tmpCategroy;
        _tmpCategroy = _cursor.getString(_cursorIndexOfCategroy);
        _item.setCategroy(_tmpCategroy);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpObjectId;
        _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        _item.setObjectId(_tmpObjectId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final List<String> _tmpColor;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = Converters.stringToList(_tmp);
        _item.setColor(_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Colors> selectHistoryColorsList(ArrayList<String> list) {
    // The IN list gets one placeholder per element: for list ["a","b","c"] the SQL becomes select
    // * from Colors where objectId in (?,?,?), with three arguments.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from Colors where objectId in (");
    // A null list throws here, before any query runs.
    final int _inputSize = list.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because the SQL has no other placeholders.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Bind indices are 1-based and follow the list order; a null element binds NULL, which an IN
    // comparison never matches.
    int _argIndex = 1;
    for (String _item : list) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    // Rows come back in the database's order, not the order of list, and an id repeated in list
    // does not repeat its rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      final int _cursorIndexOfCategroy = CursorUtil.getColumnIndexOrThrow(_cursor, "categroy");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfObjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "objectId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
      final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
      final List<Colors> _result = new ArrayList<Colors>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Colors _item;
        _item = new Colors();
        final String _tmpCategroy;
        _tmpCategroy = _cursor.getString(_cursorIndexOfCategroy);
        _item.setCategroy(_tmpCategroy);
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpObjectId;
        _tmpObjectId = _cursor.getString(_cursorIndexOfObjectId);
        _item.setObjectId(_tmpObjectId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        final String _tmpParent;
        _tmpParent = _cursor.getString(_cursorIndexOfParent);
        _item.setParent(_tmpParent);
        final List<String> _tmpColor;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfColor);
        _tmpColor = Converters.stringToList(_tmp);
        _item.setColor(_tmpColor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
