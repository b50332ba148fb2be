/*
 * Room database over the avatar, wallpaper and record tables at schema version 1, with no schema
 * export; each abstract getter returns the generated DAO for one table.
 */
package com.ixrotra.wallpaper19.dao;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.ixrotra.wallpaper19.entitys.AvatarEntity;
import com.ixrotra.wallpaper19.entitys.RecordEntity;
import com.ixrotra.wallpaper19.entitys.WallpaperEntity;

@Database(entities = {AvatarEntity.class, WallpaperEntity.class, RecordEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract AvatarDao getAvatarDao();

    public abstract WallpaperDao getWallpaperDao();

    public abstract RecordDao getRecordDao();
}
