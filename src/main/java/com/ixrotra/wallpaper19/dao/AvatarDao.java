/*
 * Room access to AvatarEntity rows: a bulk insert, a row count, and reads ordered by _id, either
 * the first limit rows or every row of one type.
 */
package com.ixrotra.wallpaper19.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.ixrotra.wallpaper19.entitys.AvatarEntity;

import java.util.List;

@Dao
public interface AvatarDao {

    @Insert
    void insert(List<AvatarEntity> avatars);

    @Query("SELECT COUNT(*) FROM AvatarEntity")
    long count();

    /**
     * The first rows in stored order, at most limit of them.
     */
    @Query("SELECT * FROM AvatarEntity ORDER BY _id LIMIT :limit")
    List<AvatarEntity> getList(int limit);

    @Query("SELECT * FROM AvatarEntity WHERE type = :type ORDER BY _id")
    List<AvatarEntity> getAvatarsByType(String type);
}
