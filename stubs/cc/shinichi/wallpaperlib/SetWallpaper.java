/*
 * Stand-in for the wallpaper library (not served on Maven Central): sets the device wallpaper
 * from an image file through WallpaperManager.
 */
package cc.shinichi.wallpaperlib;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import java.io.IOException;

public class SetWallpaper {

    /** authority names the app's FileProvider; the file is read directly, so it is not needed. */
    public static void setWallpaper(Context context, String path, String authority) {
        try {
            WallpaperManager.getInstance(context).setBitmap(BitmapFactory.decodeFile(path));
        } catch (IOException | RuntimeException e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
