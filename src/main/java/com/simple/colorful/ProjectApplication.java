/*
 * Process-wide set-up and storage. onCreate publishes the instance through a static field,
 * initialises Paper and the ad config, builds the Room database, and then seeds the Colors table
 * from the JSON asset on the single disk thread when the table is empty. The history methods read
 * the whole list from Paper, change it, and write it back, so each call costs one full read and
 * write.
 */
package com.simple.colorful;

import android.app.Application;

import androidx.room.Room;

import com.google.gson.Gson;
import com.renvonix.sdk.lc.AdConfig;
import com.simple.colorful.db.AppDatabase;
import com.simple.colorful.db.dao.ColorsDao;
import com.simple.colorful.entity.Result;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import io.paperdb.Paper;

/**
 * Holds the database and the wallpaper history; on the first start it fills the Colors table
 * from the data file in assets.
 */
public class ProjectApplication extends Application {

    private static final String DATA_FILE = "colors.json";
    private static final String SP_HISTORY_LIST = "SP_HISTORY_LIST";

    /**
     * Set in onCreate; null before the Application is created.
     */
    private static ProjectApplication application;
    private AppDatabase appDatabase;

    public static ProjectApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the rest of the set-up so that later callers of getApplication see it.
        application = this;
        Paper.init(this);
        AdConfig.init(this);
        appDatabase = Room.databaseBuilder(this, AppDatabase.class, "colorful.db").build();
        // Room refuses queries on the main thread, so the count and the insert run on the disk
        // executor.
        AppExecutors.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                ColorsDao colorsDao = appDatabase.colorsDao();
                // Seeding happens only when the count is 0, so later starts skip the asset. A
                // failed read leaves the table empty, and the next start tries again.
                if (colorsDao.queryColorsCount() == 0) {
                    try (Reader reader = new InputStreamReader(getAssets().open(DATA_FILE), StandardCharsets.UTF_8)) {
                        colorsDao.insertColorsList(new Gson().fromJson(reader, Result.class).getResults());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }

    /**
     * Ids of the colors set as wallpaper, oldest first.
     */
    public ArrayList<String> getHistoryList() {
        // Gives a new empty list when nothing is stored yet.
        return Paper.book().read(SP_HISTORY_LIST, new ArrayList<String>());
    }

    public void setHistoryList(String objectId) {
        ArrayList<String> historyList = getHistoryList();
        // An id already present is skipped, so it keeps the place it got when first added.
        if (!historyList.contains(objectId)) {
            historyList.add(objectId);
            Paper.book().write(SP_HISTORY_LIST, historyList);
        }
    }

    public void removeHistoryId(String objectId) {
        ArrayList<String> historyList = getHistoryList();
        // Removes only the first match; if the id is absent, the unchanged list is still written.
        historyList.remove(objectId);
        Paper.book().write(SP_HISTORY_LIST, historyList);
    }
}
