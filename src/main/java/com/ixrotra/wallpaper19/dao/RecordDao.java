package com.ixrotra.wallpaper19.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.ixrotra.wallpaper19.entitys.RecordEntity;

import java.util.List;

/**
 * Collected images; a url counts as collected while a row holds it.
 */
@Dao
public interface RecordDao {

    @Insert
    void insert(RecordEntity record);

    @Delete
    void delete(RecordEntity record);

    @Query("SELECT COUNT(*) FROM RecordEntity WHERE url = :url")
    long countByUrl(String url);

    /**
     * The first row holding the url, or null.
     */
    @Query("SELECT * FROM RecordEntity WHERE url = :url ORDER BY _id LIMIT 1")
    RecordEntity getByUrl(String url);

    /**
     * Newest first.
     */
    @Query("SELECT * FROM RecordEntity ORDER BY _id DESC")
    List<RecordEntity> getAll();
}
