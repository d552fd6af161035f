/*
 * Holds screen-size helpers and a PNG save routine. getScreenWidth reads display metrics from the
 * application, and dip2px reads the density from the given context. saveImageToGallery writes a
 * bitmap as a timestamp-named PNG under the given directory and asks the media scanner to index
 * it.
 */
package com.simple.colorful.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.simple.colorful.ProjectApplication;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Utils {

    public static int getScreenWidth(){
        return ProjectApplication.getApplication().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 10dp at density 2.75 gives 27.5
     * + 0.5 = 28 px.
     */
    public static int dip2px(Context context, float dpValue){
        float density=context.getApplicationContext().getResources().getDisplayMetrics().density;
        return (int)(dpValue*density+0.5f);
    }

    /**
     * Returns the saved file's absolute path, or null when opening or writing the file throws; the
     * stream is closed in finally either way.
     */
    public static String saveImageToGallery(Bitmap bmp, String path){

        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }

        long timeMillis = System.currentTimeMillis();
        // Hyphens separate the time fields. Two saves within the same second get the same name,
        // and the later one replaces the earlier file.
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH-mm-ss");
        String fileName = sdf.format(new Date(timeMillis)) + ".png";
        File file = new File(appDir, fileName);
        FileOutputStream fileOutputStream = null;
        try {

            fileOutputStream = new FileOutputStream(file);
            // PNG is lossless, so Bitmap.compress ignores the quality argument of 100.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);

            fileOutputStream.flush();

            ProjectApplication.getApplication().sendBroadcast(new Intent
                    (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
            return file.getAbsolutePath();

        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if(fileOutputStream!=null){
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
