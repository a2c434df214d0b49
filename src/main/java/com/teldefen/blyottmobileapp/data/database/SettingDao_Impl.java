/*
 * Stores SettingData objects in the SettingData SQLite table through Room, turning each object
 * field into a column value and back again. The constructor builds three statement adapters over
 * the shared RoomDatabase: one for inserts, one for deletes keyed by id, and one for updates keyed
 * by id. insert, delete and update each wrap their adapter call in a database transaction. getAll
 * runs a plain SELECT outside any transaction and rebuilds at most one SettingData, from the first
 * row. The write and read paths must agree on column order, boolean encoding and list conversion,
 * so a change to SettingData needs matching edits in both bind methods and in getAll.
 */
package com.teldefen.blyottmobileapp.data.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;

/**
 * Room-backed implementation of SettingDao. Every write goes through one of the three adapters
 * built in the constructor, and the single read maps cursor columns back into a SettingData by
 * column name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SettingDao_Impl implements SettingDao {
  // Database handle shared by all three adapters and every method. It supplies the transactions
  // around each write and runs the query in getAll.
  private final RoomDatabase __db;

  // Converter for the two string-list fields. This one instance turns each list into a single
  // column string on write and parses it back in getAll, so a list survives a round trip only if
  // fromOptionValuesList and toOptionValuesList stay inverse to each other.
  private final MyConverter __myConverter = new MyConverter();

  // Prepared INSERT used by insert; its bind method fills all 32 placeholders from one
  // SettingData.
  private final EntityInsertionAdapter<SettingData> __insertionAdapterOfSettingData;

  // Prepared DELETE used by both delete overloads; it binds only the id.
  private final EntityDeletionOrUpdateAdapter<SettingData> __deletionAdapterOfSettingData;

  // Prepared UPDATE used by update; it binds the 32 column values plus the id again for the WHERE
  // clause.
  private final EntityDeletionOrUpdateAdapter<SettingData> __updateAdapterOfSettingData;

  public SettingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter takes its SQL from createQuery and calls bind once for each entity it writes.
    this.__insertionAdapterOfSettingData = new EntityInsertionAdapter<SettingData>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind: 32 columns, 32
        // placeholders. nullif(?, 0) turns an id of 0 into NULL, so an object with id 0 is written
        // with a NULL id, while an object with id 5 is written as 5. OR ABORT makes a constraint
        // failure, such as a duplicate id, throw; insert's transaction then rolls the write back.
        return "INSERT OR ABORT INTO `SettingData`(`id`,`bleStrength`,`broadCastValue`,`tagId`,`bluetoothAddress`,`apiEndPoint`,`isBleActivate`,`hardwareType`,`LocatorType`,`TagType`,`locatorHardwareType`,`favouriteSearches`,`fingerprintTags`,`assetCodeMode`,`locatorMacCode`,`locationCodeMode`,`tadIdMode`,`flashAssetCodeStatus`,`flashLocatorMacStatus`,`flashLocatorCodeStatus`,`flashTagIDStatus`,`fingerPrintAutoStatus`,`showLocatorInMain`,`showFingerPrintInMain`,`backgroundScanStatus`,`backgroundBLEStatus`,`backgroundGPSStatus`,`scanningInterval`,`sendingUpdates`,`rssiFilter`,`assetCodeValue`,`assetTypeValue`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingData value) {
        // Index 1 gets the raw id. The SQL, not this code, maps 0 to NULL.
        stmt.bindLong(1, value.getId());
        // The two strength values are bound as doubles but read back with getFloat in getAll, so
        // only float precision survives a round trip.
        stmt.bindDouble(2, value.getBleStrength());
        stmt.bindDouble(3, value.getBroadCastValue());
        // A null string is bound as SQL NULL, so bindString only ever receives a non-null value.
        // The same check repeats for indexes 5, 6 and 8 to 11.
        if (value.getTagId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagId());
        }
        if (value.getBluetoothAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBluetoothAddress());
        }
        if (value.getApiEndPoint() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApiEndPoint());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. getAll treats any non-zero value as true, so the mapping
        // must stay 1 for true.
        _tmp = value.isBleActivate() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getHardwareType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHardwareType());
        }
        if (value.getLocatorType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocatorType());
        }
        if (value.getTagType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTagType());
        }
        if (value.getLocatorHardwareType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocatorHardwareType());
        }
        // The favourites list is first collapsed into one string by the converter. A null result
        // from the converter is stored as NULL rather than passed to bindString.
        final String _tmp_1 = __myConverter.fromOptionValuesList(value.getFavouriteSearchesList());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        // The fingerprint tag list goes through the same converter into column 13,
        // fingerprintTags.
        final String _tmp_2 = __myConverter.fromOptionValuesList(value.getFingerprintTagList());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        // Indexes 14 to 17 store int fields directly, with no conversion. Indexes 28 to 30 do the
        // same further down.
        stmt.bindLong(14, value.getAssetCodeMode());
        stmt.bindLong(15, value.getLocatorMacCode());
        stmt.bindLong(16, value.getLocationCodeMode());
        stmt.bindLong(17, value.getTadIdMode());
        // Indexes 18 to 27 and 31 to 32 all follow the same true-to-1, false-to-0 encoding.
        final int _tmp_3;
        _tmp_3 = value.isFlashAssetCodeStatus() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFlashLocatorMacStatus() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isFlashLocatorCodeStatus() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isFlashTagIDStatus() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isFingerPrintAutoStatus() ? 1 : 0;
        stmt.bindLong(22, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isShowLocatorInMain() ? 1 : 0;
        stmt.bindLong(23, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isShowFingerPrintInMain() ? 1 : 0;
        stmt.bindLong(24, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isBackgroundScanStatus() ? 1 : 0;
        stmt.bindLong(25, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isBackgroundBLEStatus() ? 1 : 0;
        stmt.bindLong(26, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isBackgroundGPSStatus() ? 1 : 0;
        stmt.bindLong(27, _tmp_12);
        stmt.bindLong(28, value.getScanningInterval());
        stmt.bindLong(29, value.getSendingUpdates());
        stmt.bindLong(30, value.getRssiFilter());
        final int _tmp_13;
        _tmp_13 = value.isAssetCodeValue() ? 1 : 0;
        stmt.bindLong(31, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.isAssetTypeValue() ? 1 : 0;
        stmt.bindLong(32, _tmp_14);
      }
    };
    // The deletion adapter matches rows by id alone. Every other field of the passed object is
    // ignored.
    this.__deletionAdapterOfSettingData = new EntityDeletionOrUpdateAdapter<SettingData>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SettingData` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingData value) {
        // An object whose id matches no row deletes nothing and raises no error.
        stmt.bindLong(1, value.getId());
      }
    };
    // The update adapter rewrites a whole row at once; there is no partial update of single
    // columns.
    this.__updateAdapterOfSettingData = new EntityDeletionOrUpdateAdapter<SettingData>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, on the row whose id matches. Of the 33 placeholders, the
        // first 32 follow the insert order and the 33rd is the WHERE key. Unlike the insert, index
        // 1 has no nullif here, so the id is stored exactly as given.
        return "UPDATE OR ABORT `SettingData` SET `id` = ?,`bleStrength` = ?,`broadCastValue` = ?,`tagId` = ?,`bluetoothAddress` = ?,`apiEndPoint` = ?,`isBleActivate` = ?,`hardwareType` = ?,`LocatorType` = ?,`TagType` = ?,`locatorHardwareType` = ?,`favouriteSearches` = ?,`fingerprintTags` = ?,`assetCodeMode` = ?,`locatorMacCode` = ?,`locationCodeMode` = ?,`tadIdMode` = ?,`flashAssetCodeStatus` = ?,`flashLocatorMacStatus` = ?,`flashLocatorCodeStatus` = ?,`flashTagIDStatus` = ?,`fingerPrintAutoStatus` = ?,`showLocatorInMain` = ?,`showFingerPrintInMain` = ?,`backgroundScanStatus` = ?,`backgroundBLEStatus` = ?,`backgroundGPSStatus` = ?,`scanningInterval` = ?,`sendingUpdates` = ?,`rssiFilter` = ?,`assetCodeValue` = ?,`assetTypeValue` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SettingData value) {
        // Indexes 1 to 32 repeat the insert binding one for one. A field added to one bind method
        // has to be added to the other at the same index, or values land in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindDouble(2, value.getBleStrength());
        stmt.bindDouble(3, value.getBroadCastValue());
        if (value.getTagId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTagId());
        }
        if (value.getBluetoothAddress() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBluetoothAddress());
        }
        if (value.getApiEndPoint() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getApiEndPoint());
        }
        final int _tmp;
        _tmp = value.isBleActivate() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getHardwareType() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHardwareType());
        }
        if (value.getLocatorType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getLocatorType());
        }
        if (value.getTagType() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTagType());
        }
        if (value.getLocatorHardwareType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getLocatorHardwareType());
        }
        final String _tmp_1 = __myConverter.fromOptionValuesList(value.getFavouriteSearchesList());
        if (_tmp_1 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_1);
        }
        final String _tmp_2 = __myConverter.fromOptionValuesList(value.getFingerprintTagList());
        if (_tmp_2 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_2);
        }
        stmt.bindLong(14, value.getAssetCodeMode());
        stmt.bindLong(15, value.getLocatorMacCode());
        stmt.bindLong(16, value.getLocationCodeMode());
        stmt.bindLong(17, value.getTadIdMode());
        final int _tmp_3;
        _tmp_3 = value.isFlashAssetCodeStatus() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isFlashLocatorMacStatus() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isFlashLocatorCodeStatus() ? 1 : 0;
        stmt.bindLong(20, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.isFlashTagIDStatus() ? 1 : 0;
        stmt.bindLong(21, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.isFingerPrintAutoStatus() ? 1 : 0;
        stmt.bindLong(22, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.isShowLocatorInMain() ? 1 : 0;
        stmt.bindLong(23, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.isShowFingerPrintInMain() ? 1 : 0;
        stmt.bindLong(24, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isBackgroundScanStatus() ? 1 : 0;
        stmt.bindLong(25, _tmp_10);
        final int _tmp_11;
        _tmp_11 = value.isBackgroundBLEStatus() ? 1 : 0;
        stmt.bindLong(26, _tmp_11);
        final int _tmp_12;
        _tmp_12 = value.isBackgroundGPSStatus() ? 1 : 0;
        stmt.bindLong(27, _tmp_12);
        stmt.bindLong(28, value.getScanningInterval());
        stmt.bindLong(29, value.getSendingUpdates());
        stmt.bindLong(30, value.getRssiFilter());
        final int _tmp_13;
        _tmp_13 = value.isAssetCodeValue() ? 1 : 0;
        stmt.bindLong(31, _tmp_13);
        final int _tmp_14;
        _tmp_14 = value.isAssetTypeValue() ? 1 : 0;
        stmt.bindLong(32, _tmp_14);
        // The WHERE key comes from the same getId call as index 1, so the SET never changes the
        // id. For id 7, both placeholders get 7 and row 7 is rewritten in place.
        stmt.bindLong(33, value.getId());
      }
    };
  }

  @Override
  public void insert(SettingData settingData) {
    // All four write methods share this pattern. setTransactionSuccessful is reached only when the
    // adapter call returns normally, and endTransaction in finally then commits. If the adapter
    // throws, the flag is never set, so endTransaction rolls the write back before the exception
    // reaches the caller.
    __db.beginTransaction();
    try {
      // The insert adapter returns nothing here; the id the table assigns for a zero id is not
      // passed back to the caller or set on the object.
      __insertionAdapterOfSettingData.insert(settingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SettingData settingData) {
    __db.beginTransaction();
    try {
      // handle runs the delete for one object. Its count of affected rows is discarded, so callers
      // cannot tell whether a row was removed.
      __deletionAdapterOfSettingData.handle(settingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(SettingData... settingData) {
    __db.beginTransaction();
    try {
      // Every object in the array is deleted inside one transaction. A failure on any one of them
      // rolls back those already removed. An empty array deletes nothing.
      __deletionAdapterOfSettingData.handleMultiple(settingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(SettingData settingData) {
    __db.beginTransaction();
    try {
      // Rows are matched by id. If no row has that id, nothing is updated and no error is raised,
      // so an update cannot create a missing row.
      __updateAdapterOfSettingData.handle(settingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public SettingData getAll() {
    // The query selects every row, but only the first row the cursor yields is read. With no ORDER
    // BY, SQLite decides which row comes first when the table holds several.
    final String _sql = "SELECT * FROM SettingData";
    // Acquires a pooled query with zero bind arguments. It must be released, which the finally
    // block does together with closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs without a transaction, so it can see a table that another thread is changing
    // between calls.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name, so the column order of SELECT * does not matter. A
      // column missing from the table makes getColumnIndexOrThrow throw IllegalArgumentException
      // before any row is read.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfBleStrength = _cursor.getColumnIndexOrThrow("bleStrength");
      final int _cursorIndexOfBroadCastValue = _cursor.getColumnIndexOrThrow("broadCastValue");
      final int _cursorIndexOfTagId = _cursor.getColumnIndexOrThrow("tagId");
      final int _cursorIndexOfBluetoothAddress = _cursor.getColumnIndexOrThrow("bluetoothAddress");
      final int _cursorIndexOfApiEndPoint = _cursor.getColumnIndexOrThrow("apiEndPoint");
      final int _cursorIndexOfIsBleActivate = _cursor.getColumnIndexOrThrow("isBleActivate");
      final int _cursorIndexOfHardwareType = _cursor.getColumnIndexOrThrow("hardwareType");
      final int _cursorIndexOfLocatorType = _cursor.getColumnIndexOrThrow("LocatorType");
      final int _cursorIndexOfTagType = _cursor.getColumnIndexOrThrow("TagType");
      final int _cursorIndexOfLocatorHardwareType = _cursor.getColumnIndexOrThrow("locatorHardwareType");
      // The Java field names differ from the stored column names here (favouriteSearches,
      // fingerprintTags), so these lookups must use the column names from the INSERT and UPDATE
      // statements.
      final int _cursorIndexOfFavouriteSearchesList = _cursor.getColumnIndexOrThrow("favouriteSearches");
      final int _cursorIndexOfFingerprintTagList = _cursor.getColumnIndexOrThrow("fingerprintTags");
      final int _cursorIndexOfAssetCodeMode = _cursor.getColumnIndexOrThrow("assetCodeMode");
      final int _cursorIndexOfLocatorMacCode = _cursor.getColumnIndexOrThrow("locatorMacCode");
      final int _cursorIndexOfLocationCodeMode = _cursor.getColumnIndexOrThrow("locationCodeMode");
      final int _cursorIndexOfTadIdMode = _cursor.getColumnIndexOrThrow("tadIdMode");
      final int _cursorIndexOfFlashAssetCodeStatus = _cursor.getColumnIndexOrThrow("flashAssetCodeStatus");
      final int _cursorIndexOfFlashLocatorMacStatus = _cursor.getColumnIndexOrThrow("flashLocatorMacStatus");
      final int _cursorIndexOfFlashLocatorCodeStatus = _cursor.getColumnIndexOrThrow("flashLocatorCodeStatus");
      final int _cursorIndexOfFlashTagIDStatus = _cursor.getColumnIndexOrThrow("flashTagIDStatus");
      final int _cursorIndexOfFingerPrintAutoStatus = _cursor.getColumnIndexOrThrow("fingerPrintAutoStatus");
      final int _cursorIndexOfShowLocatorInMain = _cursor.getColumnIndexOrThrow("showLocatorInMain");
      final int _cursorIndexOfShowFingerPrintInMain = _cursor.getColumnIndexOrThrow("showFingerPrintInMain");
      final int _cursorIndexOfBackgroundScanStatus = _cursor.getColumnIndexOrThrow("backgroundScanStatus");
      final int _cursorIndexOfBackgroundBLEStatus = _cursor.getColumnIndexOrThrow("backgroundBLEStatus");
      final int _cursorIndexOfBackgroundGPSStatus = _cursor.getColumnIndexOrThrow("backgroundGPSStatus");
      final int _cursorIndexOfScanningInterval = _cursor.getColumnIndexOrThrow("scanningInterval");
      final int _cursorIndexOfSendingUpdates = _cursor.getColumnIndexOrThrow("sendingUpdates");
      final int _cursorIndexOfRssiFilter = _cursor.getColumnIndexOrThrow("rssiFilter");
      final int _cursorIndexOfIsAssetCodeValue = _cursor.getColumnIndexOrThrow("assetCodeValue");
      final int _cursorIndexOfIsAssetTypeValue = _cursor.getColumnIndexOrThrow("assetTypeValue");
      final SettingData _result;
      // moveToFirst returns false on an empty cursor, which selects the null result in the else
      // branch.
      if(_cursor.moveToFirst()) {
        final float _tmpBleStrength;
        // Read as float, matching the float constructor parameter even though the write side bound
        // a double.
        _tmpBleStrength = _cursor.getFloat(_cursorIndexOfBleStrength);
        final float _tmpBroadCastValue;
        _tmpBroadCastValue = _cursor.getFloat(_cursorIndexOfBroadCastValue);
        final String _tmpTagId;
        _tmpTagId = _cursor.getString(_cursorIndexOfTagId);
        final String _tmpBluetoothAddress;
        _tmpBluetoothAddress = _cursor.getString(_cursorIndexOfBluetoothAddress);
        final String _tmpApiEndPoint;
        _tmpApiEndPoint = _cursor.getString(_cursorIndexOfApiEndPoint);
        final boolean _tmpIsBleActivate;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsBleActivate);
        // Any non-zero stored value becomes true: 1 and, say, 2 both read as true, and only 0
        // reads as false.
        _tmpIsBleActivate = _tmp != 0;
        final String _tmpHardwareType;
        _tmpHardwareType = _cursor.getString(_cursorIndexOfHardwareType);
        final String _tmpLocatorType;
        _tmpLocatorType = _cursor.getString(_cursorIndexOfLocatorType);
        final String _tmpTagType;
        _tmpTagType = _cursor.getString(_cursorIndexOfTagType);
        final String _tmpLocatorHardwareType;
        _tmpLocatorHardwareType = _cursor.getString(_cursorIndexOfLocatorHardwareType);
        final String _tmp_1;
        // A NULL column reaches toOptionValuesList as null. What list, if any, comes back depends
        // on that converter.
        _tmp_1 = _cursor.getString(_cursorIndexOfFavouriteSearchesList);
        final ArrayList<String> _tmpFavouriteSearchesList;
        _tmpFavouriteSearchesList = __myConverter.toOptionValuesList(_tmp_1);
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfFingerprintTagList);
        final ArrayList<String> _tmpFingerprintTagList;
        _tmpFingerprintTagList = __myConverter.toOptionValuesList(_tmp_2);
        final int _tmpAssetCodeMode;
        // Read with getInt, matching the bindLong writes of int fields.
        _tmpAssetCodeMode = _cursor.getInt(_cursorIndexOfAssetCodeMode);
        final int _tmpLocatorMacCode;
        _tmpLocatorMacCode = _cursor.getInt(_cursorIndexOfLocatorMacCode);
        final int _tmpLocationCodeMode;
        _tmpLocationCodeMode = _cursor.getInt(_cursorIndexOfLocationCodeMode);
        final int _tmpTadIdMode;
        _tmpTadIdMode = _cursor.getInt(_cursorIndexOfTadIdMode);
        final boolean _tmpFlashAssetCodeStatus;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfFlashAssetCodeStatus);
        _tmpFlashAssetCodeStatus = _tmp_3 != 0;
        final boolean _tmpFlashLocatorMacStatus;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFlashLocatorMacStatus);
        _tmpFlashLocatorMacStatus = _tmp_4 != 0;
        final boolean _tmpFlashLocatorCodeStatus;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFlashLocatorCodeStatus);
        _tmpFlashLocatorCodeStatus = _tmp_5 != 0;
        final boolean _tmpFlashTagIDStatus;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfFlashTagIDStatus);
        _tmpFlashTagIDStatus = _tmp_6 != 0;
        final boolean _tmpFingerPrintAutoStatus;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfFingerPrintAutoStatus);
        _tmpFingerPrintAutoStatus = _tmp_7 != 0;
        final boolean _tmpShowLocatorInMain;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfShowLocatorInMain);
        _tmpShowLocatorInMain = _tmp_8 != 0;
        final boolean _tmpShowFingerPrintInMain;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfShowFingerPrintInMain);
        _tmpShowFingerPrintInMain = _tmp_9 != 0;
        final boolean _tmpBackgroundScanStatus;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfBackgroundScanStatus);
        _tmpBackgroundScanStatus = _tmp_10 != 0;
        final boolean _tmpBackgroundBLEStatus;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfBackgroundBLEStatus);
        _tmpBackgroundBLEStatus = _tmp_11 != 0;
        final boolean _tmpBackgroundGPSStatus;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfBackgroundGPSStatus);
        _tmpBackgroundGPSStatus = _tmp_12 != 0;
        final int _tmpScanningInterval;
        _tmpScanningInterval = _cursor.getInt(_cursorIndexOfScanningInterval);
        final int _tmpSendingUpdates;
        _tmpSendingUpdates = _cursor.getInt(_cursorIndexOfSendingUpdates);
        final int _tmpRssiFilter;
        _tmpRssiFilter = _cursor.getInt(_cursorIndexOfRssiFilter);
        final boolean _tmpIsAssetCodeValue;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfIsAssetCodeValue);
        _tmpIsAssetCodeValue = _tmp_13 != 0;
        final boolean _tmpIsAssetTypeValue;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfIsAssetTypeValue);
        _tmpIsAssetTypeValue = _tmp_14 != 0;
        // Every column except id goes into the constructor. The arguments must follow the
        // constructor's parameter order, not the cursor index order.
        _result = new SettingData(_tmpBleStrength,_tmpBroadCastValue,_tmpTagId,_tmpBluetoothAddress,_tmpApiEndPoint,_tmpIsBleActivate,_tmpHardwareType,_tmpLocatorType,_tmpTagType,_tmpLocatorHardwareType,_tmpFavouriteSearchesList,_tmpFingerprintTagList,_tmpAssetCodeMode,_tmpLocatorMacCode,_tmpLocationCodeMode,_tmpTadIdMode,_tmpFlashAssetCodeStatus,_tmpFlashLocatorMacStatus,_tmpFlashLocatorCodeStatus,_tmpFlashTagIDStatus,_tmpFingerPrintAutoStatus,_tmpShowLocatorInMain,_tmpShowFingerPrintInMain,_tmpBackgroundScanStatus,_tmpBackgroundBLEStatus,_tmpBackgroundGPSStatus,_tmpScanningInterval,_tmpSendingUpdates,_tmpRssiFilter,_tmpIsAssetCodeValue,_tmpIsAssetTypeValue);
        // The id is not a constructor argument, so it is set afterwards from an int read of the id
        // column.
        _result.setId(_cursor.getInt(_cursorIndexOfId));
      } else {
        // An empty table yields null, so callers of getAll have to handle a missing settings row.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both even when a column
      // lookup or the converter throws.
      _cursor.close();
      _statement.release();
    }
  }
}
