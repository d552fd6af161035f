/*
 * Supplies color list data; generateColorList returns a new, empty ArrayList on each call.
 */
package com.simple.colorful.utils;

import com.simple.colorful.entity.Colors;

import java.util.ArrayList;

public class DataUtils {
    //生成颜色列表
    public static ArrayList<Colors> generateColorList() {
        ArrayList<Colors> list = new ArrayList<>();
        return list;
    }
}
