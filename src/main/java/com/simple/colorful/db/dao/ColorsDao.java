/*
 * Declares the database access for Colors rows: a batch insert, a row count, lookups by type (1
 * selects plain colors, 2 gradients) and a lookup by a list of objectIds.
 */
package com.simple.colorful.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.simple.colorful.entity.Colors;

import java.util.ArrayList;
import java.util.List;

@Dao
public interface ColorsDao {

    @Insert
    void insertColorsList(List<Colors> colors);

    @Query("select count(*) from Colors")
    int queryColorsCount();

    @Query("select * from Colors where type = 1")
    List<Colors> selectColorsList();

    @Query("select * from Colors where type = 2")
    List<Colors> selectGradientsList();

    @Query("select * from Colors where objectId in (:list)")
    List<Colors> selectHistoryColorsList(ArrayList<String> list);
}
