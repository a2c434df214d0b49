/*
 * Builds the SQLite schema and open helper for a database holding one SettingData table, and hands
 * out its settings DAO. createOpenHelper wraps a RoomOpenHelper delegate at schema version 5 whose
 * callbacks create, drop and validate the table and pass create and open events on to registered
 * callbacks. onOpen also stores the open database and starts invalidation tracking, which watches
 * SettingData only. clearAllTables empties that table, and getSettingDao lazily builds one shared
 * SettingDao_Impl bound to this database.
 */
package com.teldefen.blyottmobileapp.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so that the unlocked first read in getSettingDao sees an instance fully published by
  // the write made under the lock.
  private volatile SettingDao _settingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(5) declares schema version 5; of the two trailing strings, the first is the same
    // identity hash that createAllTables writes into room_master_table, which RoomOpenHelper
    // compares on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names, types and nullability here must match validateMigration exactly: REAL and
        // INTEGER columns are NOT NULL, TEXT columns allow null, and id autoincrements.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SettingData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bleStrength` REAL NOT NULL, `broadCastValue` REAL NOT NULL, `tagId` TEXT, `bluetoothAddress` TEXT, `apiEndPoint` TEXT, `isBleActivate` INTEGER NOT NULL, `hardwareType` TEXT, `LocatorType` TEXT, `TagType` TEXT, `locatorHardwareType` TEXT, `favouriteSearches` TEXT, `fingerprintTags` TEXT, `assetCodeMode` INTEGER NOT NULL, `locatorMacCode` INTEGER NOT NULL, `locationCodeMode` INTEGER NOT NULL, `tadIdMode` INTEGER NOT NULL, `flashAssetCodeStatus` INTEGER NOT NULL, `flashLocatorMacStatus` INTEGER NOT NULL, `flashLocatorCodeStatus` INTEGER NOT NULL, `flashTagIDStatus` INTEGER NOT NULL, `fingerPrintAutoStatus` INTEGER NOT NULL, `showLocatorInMain` INTEGER NOT NULL, `showFingerPrintInMain` INTEGER NOT NULL, `backgroundScanStatus` INTEGER NOT NULL, `backgroundBLEStatus` INTEGER NOT NULL, `backgroundGPSStatus` INTEGER NOT NULL, `scanningInterval` INTEGER NOT NULL, `sendingUpdates` INTEGER NOT NULL, `rssiFilter` INTEGER NOT NULL, `assetCodeValue` INTEGER NOT NULL, `assetTypeValue` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Uses the fixed row id 42 with INSERT OR REPLACE, so running this again overwrites the
        // hash row instead of adding a second one.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"e07c47be2da6bc762171763e5d112535\")");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only SettingData; room_master_table is left in place.
        _db.execSQL("DROP TABLE IF EXISTS `SettingData`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // mCallbacks is null when no callbacks were registered, so the loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before invalidation tracking starts and before callbacks run, so
        // both work against the opened instance.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The capacity of 32 equals the number of columns put below and declared in
        // createAllTables.
        final HashMap<String, TableInfo.Column> _columnsSettingData = new HashMap<String, TableInfo.Column>(32);
        // The boolean is the not-null flag and the last number is the primary-key position: 1 for
        // id and 0 for every other column.
        _columnsSettingData.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSettingData.put("bleStrength", new TableInfo.Column("bleStrength", "REAL", true, 0));
        _columnsSettingData.put("broadCastValue", new TableInfo.Column("broadCastValue", "REAL", true, 0));
        _columnsSettingData.put("tagId", new TableInfo.Column("tagId", "TEXT", false, 0));
        _columnsSettingData.put("bluetoothAddress", new TableInfo.Column("bluetoothAddress", "TEXT", false, 0));
        _columnsSettingData.put("apiEndPoint", new TableInfo.Column("apiEndPoint", "TEXT", false, 0));
        _columnsSettingData.put("isBleActivate", new TableInfo.Column("isBleActivate", "INTEGER", true, 0));
        _columnsSettingData.put("hardwareType", new TableInfo.Column("hardwareType", "TEXT", false, 0));
        _columnsSettingData.put("LocatorType", new TableInfo.Column("LocatorType", "TEXT", false, 0));
        _columnsSettingData.put("TagType", new TableInfo.Column("TagType", "TEXT", false, 0));
        _columnsSettingData.put("locatorHardwareType", new TableInfo.Column("locatorHardwareType", "TEXT", false, 0));
        _columnsSettingData.put("favouriteSearches", new TableInfo.Column("favouriteSearches", "TEXT", false, 0));
        _columnsSettingData.put("fingerprintTags", new TableInfo.Column("fingerprintTags", "TEXT", false, 0));
        _columnsSettingData.put("assetCodeMode", new TableInfo.Column("assetCodeMode", "INTEGER", true, 0));
        _columnsSettingData.put("locatorMacCode", new TableInfo.Column("locatorMacCode", "INTEGER", true, 0));
        _columnsSettingData.put("locationCodeMode", new TableInfo.Column("locationCodeMode", "INTEGER", true, 0));
        _columnsSettingData.put("tadIdMode", new TableInfo.Column("tadIdMode", "INTEGER", true, 0));
        _columnsSettingData.put("flashAssetCodeStatus", new TableInfo.Column("flashAssetCodeStatus", "INTEGER", true, 0));
        _columnsSettingData.put("flashLocatorMacStatus", new TableInfo.Column("flashLocatorMacStatus", "INTEGER", true, 0));
        _columnsSettingData.put("flashLocatorCodeStatus", new TableInfo.Column("flashLocatorCodeStatus", "INTEGER", true, 0));
        _columnsSettingData.put("flashTagIDStatus", new TableInfo.Column("flashTagIDStatus", "INTEGER", true, 0));
        _columnsSettingData.put("fingerPrintAutoStatus", new TableInfo.Column("fingerPrintAutoStatus", "INTEGER", true, 0));
        _columnsSettingData.put("showLocatorInMain", new TableInfo.Column("showLocatorInMain", "INTEGER", true, 0));
        _columnsSettingData.put("showFingerPrintInMain", new TableInfo.Column("showFingerPrintInMain", "INTEGER", true, 0));
        _columnsSettingData.put("backgroundScanStatus", new TableInfo.Column("backgroundScanStatus", "INTEGER", true, 0));
        _columnsSettingData.put("backgroundBLEStatus", new TableInfo.Column("backgroundBLEStatus", "INTEGER", true, 0));
        _columnsSettingData.put("backgroundGPSStatus", new TableInfo.Column("backgroundGPSStatus", "INTEGER", true, 0));
        _columnsSettingData.put("scanningInterval", new TableInfo.Column("scanningInterval", "INTEGER", true, 0));
        _columnsSettingData.put("sendingUpdates", new TableInfo.Column("sendingUpdates", "INTEGER", true, 0));
        _columnsSettingData.put("rssiFilter", new TableInfo.Column("rssiFilter", "INTEGER", true, 0));
        _columnsSettingData.put("assetCodeValue", new TableInfo.Column("assetCodeValue", "INTEGER", true, 0));
        _columnsSettingData.put("assetTypeValue", new TableInfo.Column("assetTypeValue", "INTEGER", true, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSettingData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSettingData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSettingData = new TableInfo("SettingData", _columnsSettingData, _foreignKeysSettingData, _indicesSettingData);
        // Reads the table's actual shape from the opened file, so equality checks columns, foreign
        // keys and indices against the expected description (none of the latter two here).
        final TableInfo _existingSettingData = TableInfo.read(_db, "SettingData");
        // Any difference after a migration stops the open with both descriptions in the message,
        // so the mismatching column can be found by comparing them.
        if (!_infoSettingData.equals(_existingSettingData)) {
          throw new IllegalStateException("Migration didn't properly handle SettingData(com.teldefen.blyottmobileapp.data.database.SettingData).\n"
                  + " Expected:\n" + _infoSettingData + "\n"
                  + " Found:\n" + _existingSettingData);
        }
      }
    }, "e07c47be2da6bc762171763e5d112535", "5b0263b6e66ad29f63ff333c04a9f5b8");
    // The file name and the callback wired above are combined into the helper configuration; the
    // helper factory from the Room configuration decides the concrete implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Only SettingData is observed; a new table must be listed here, or observers of it are never
    // notified.
    return new InvalidationTracker(this, "SettingData");
  }

  @Override
  public void clearAllTables() {
    // Fails on the main thread, because the delete, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE without WHERE removes every row but keeps the table and its schema.
      _db.execSQL("DELETE FROM `SettingData`");
      super.setTransactionSuccessful();
    } finally {
      // Ending the transaction in finally means a failed delete still releases it before the
      // cleanup steps run.
      super.endTransaction();
      // A full WAL checkpoint first writes logged pages into the main file, so the following
      // VACUUM can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public SettingDao getSettingDao() {
    // Double-checked locking: the fast path avoids the lock once the DAO exists, and the second
    // null check stops two threads from each creating one.
    if (_settingDao != null) {
      return _settingDao;
    } else {
      synchronized(this) {
        if(_settingDao == null) {
          _settingDao = new SettingDao_Impl(this);
        }
        return _settingDao;
      }
    }
  }
}
