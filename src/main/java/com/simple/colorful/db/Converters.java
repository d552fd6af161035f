package com.simple.colorful.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Stores a color list as one JSON text column and reads it back.
 */
public class Converters {
    private static final Gson GSON = new Gson();

    @TypeConverter
    public static String listToString(List<String> list) {
        return list == null ? null : GSON.toJson(list);
    }

    @TypeConverter
    public static List<String> stringToList(String value) {
        return value == null ? null : GSON.fromJson(value, new TypeToken<List<String>>() {
        }.getType());
    }
}
