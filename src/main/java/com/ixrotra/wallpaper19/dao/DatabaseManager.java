package com.ixrotra.wallpaper19.dao;

import android.content.Context;

import androidx.room.Room;

/**
 * One Room database per application. The screens query on the main thread as well as on io
 * threads, so main-thread queries are allowed.
 */
public class DatabaseManager {

    private static final String DB_NAME = "wallpaper.db";
    private static volatile DatabaseManager instance;
    private final Context appContext;
    private final AppDatabase database;

    private DatabaseManager(Context appContext) {
        this.appContext = appContext;
        database = Room.databaseBuilder(appContext, AppDatabase.class, DB_NAME)
                .allowMainThreadQueries()
                .build();
    }

    /**
     * A new application (as a host that starts the app again in the same process makes) gets its
     * own database.
     */
    public static DatabaseManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        DatabaseManager current = instance;
        if (current == null || current.appContext != appContext) {
            synchronized (DatabaseManager.class) {
                if (instance == null || instance.appContext != appContext) {
                    instance = new DatabaseManager(appContext);
                }
                current = instance;
            }
        }
        return current;
    }

    public AvatarDao getAvatarDao() {
        return database.getAvatarDao();
    }

    public WallpaperDao getWallpaperDao() {
        return database.getWallpaperDao();
    }

    public RecordDao getRecordDao() {
        return database.getRecordDao();
    }
}
