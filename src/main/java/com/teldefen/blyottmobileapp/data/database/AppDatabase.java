/*
 * Keeps a lazily built Room settings database in a static field that getInstance, the
 * insertDatabase call made by the migrations and the clearing methods all read. Two migrations add
 * SettingData columns and then call insertDatabase, which on the disk executor queues removal of
 * the stored row and insertion of a default one. cleanUp and clearTable empty every table;
 * clearTable also refreshes the copy held by App.
 */
package com.teldefen.blyottmobileapp.data.database;

import android.content.Context;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.teldefen.blyottmobileapp.baseClasses.App;
import com.teldefen.blyottmobileapp.util.Constants;

import java.util.ArrayList;

public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase sInstance;
    /**
     * Upgrades schema version 1 to 2 by adding six SettingData columns; the NOT NULL integer
     * columns need DEFAULT 0 so SQLite can fill rows that already exist.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE SettingData ADD COLUMN hardwareType TEXT");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN favouriteSearches TEXT");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN assetCodeMode INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN tadIdMode INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN flashAssetCodeStatus INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN flashTagIDStatus INTEGER NOT NULL DEFAULT 0");

            // The default-row reset runs later on the disk executor, not inside this migration.
            insertDatabase();

        }
    };

    /**
     * Upgrades version 3 to 4 with nine more columns; existing rows get 500 for broadCastValue, 0
     * for the other integers and null for the text columns.
     */
    static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE SettingData ADD COLUMN fingerprintTags TEXT");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN locationCodeMode INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN locatorMacCode INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN flashLocatorCodeStatus INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN flashLocatorMacStatus INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN locatorHardwareType TEXT");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN LocatorType TEXT");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN fingerPrintAutoStatus INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE SettingData ADD COLUMN broadCastValue INTEGER NOT NULL DEFAULT 500");

            insertDatabase();
        }
    };

    public static AppDatabase getInstance(Context context) {

        // The first call builds and caches the database; later calls return that object and ignore
        // their context.
        if (sInstance == null) {
            sInstance = buildDatabaseInstance(context);
        }
        return sInstance;
    }

    public static void insertDatabase() {
        // The outer task reads the current row, then queues a delete of it if one exists and an
        // insert of defaults; their relative order depends on the executor.
        AppExecutors.getInstance().diskIO().execute(() ->
        {
            SettingData model = sInstance.getSettingDao().getAll();
            if (model != null)
                AppExecutors.getInstance().diskIO().execute(() ->
                {
                    sInstance.getSettingDao().delete(model);
                });
            // Arguments map by position to the SettingData constructor, so reordering its
            // parameters would misassign these defaults; getFavouriteDefaultList supplies Pumps,
            // Infusion and Beds.
            SettingData insertModel = new SettingData(
                    -120.0F,
                    500.0F,
                    "",
                    "",
                    Constants.Api.API_URL,
                    false,
                    "Teldefen | BT-T1b",
                    Constants.LocatorType.Fixed.name(),
                    "",
                    "Teldefen | BT-L0",
                    getFavouriteDefaultList(),
                    new ArrayList<>(),
                    0,
                    0,
                    0,
                    0,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    false,
                    30,
                    120,
                    80,
                    true,
                    false
            );
            AppExecutors.getInstance().diskIO().execute(() ->
            {
                sInstance.getSettingDao().insert(insertModel);
            });

        });
    }

    private static AppDatabase buildDatabaseInstance(Context context) {

        // fallbackToDestructiveMigration makes Room drop and recreate tables when it lacks a
        // migration path, losing stored settings; allowMainThreadQueries lets DAO calls run on the
        // UI thread without Room throwing.
        return Room.databaseBuilder(context,
                AppDatabase.class, "setting_data.db")
                .fallbackToDestructiveMigration()
                .allowMainThreadQueries()
                .build();
    }

    public abstract SettingDao getSettingDao();

    public void cleanUp() {
        try {
            // Clears the shared instance's tables; any exception is caught and only logged, so
            // callers cannot tell whether it failed.
            sInstance.clearAllTables();

        } catch (Exception e) {
            Log.d("TAG", "cleanUp: ");
        }
    }

    public void clearTable() {
        try {
            sInstance.clearAllTables();
            // Rereads the settings after clearing so the cached App model matches the database;
            // the log reports null when no row remains.
            App.instance.roomDatabaseModel = sInstance.getSettingDao().getAll();
            Log.d("TAG", "retrieveDatabase: clearTable" + (App.instance.roomDatabaseModel == null ? "null" : "exist"));
        } catch (Exception e) {
            Log.d("TAG", "cleanUp: ");
        }
    }

    private static ArrayList<String> getFavouriteDefaultList() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add("Pumps");
        itemList.add("Infusion");
        itemList.add("Beds");
        return itemList;
    }

    /**
     * Returns a new list each call, ordered Mobile, Wifi, Fixed; Wifi comes from text() where the
     * other two come from name().
     */
    public static ArrayList<String> getLocatorTypeDefaultList() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add(Constants.LocatorType.Mobile.name());
        itemList.add(Constants.LocatorType.Wifi.text());
        itemList.add(Constants.LocatorType.Fixed.name());
        return itemList;
    }

    public static ArrayList<String> getTagTypeDefaultList() {
        ArrayList<String> itemList = new ArrayList<>();
        itemList.add(Constants.LocatorType.Mobile.name());
        itemList.add(Constants.LocatorType.Fixed.name());
        return itemList;
    }
}
