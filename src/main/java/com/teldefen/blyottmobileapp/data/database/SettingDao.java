/*
 * Room data-access interface for SettingData, implemented by SettingDao_Impl. getAll returns one
 * SettingData although the query selects every row; insert and update replace on conflict.
 */
package com.teldefen.blyottmobileapp.data.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

@Dao
public interface SettingDao {
    @Query("SELECT * FROM SettingData")
    SettingData getAll();
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(SettingData data);

    @Delete
    void delete(SettingData data);

    @Delete
    void delete(SettingData... data);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(SettingData data);
}
