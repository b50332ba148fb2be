/*
 * Room access to the WallpaperEntity table: a list is inserted in one call, and reads return a row
 * count, the first row, or all rows of one type.
 */
package com.ixrotra.wallpaper19.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ixrotra.wallpaper19.entitys.WallpaperEntity;

import java.util.List;

@Dao
public interface WallpaperDao {

    @Insert
    void insert(List<WallpaperEntity> wallpapers);

    @Query("SELECT COUNT(*) FROM WallpaperEntity")
    long count();

    /**
     * The first stored row, or null when the table is empty.
     */
    @Query("SELECT * FROM WallpaperEntity ORDER BY _id LIMIT 1")
    WallpaperEntity getOne();

    /**
     * A type that matches no row gives an empty list.
     */
    @Query("SELECT * FROM WallpaperEntity WHERE type = :type ORDER BY _id")
    List<WallpaperEntity> getWallpapersByType(String type);
}
