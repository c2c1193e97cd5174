/*
 * Builds the SQLite side of AppDatabase: a version-1 schema with one table, user_info_model, and
 * the open helper that creates, checks and opens it. Room calls createOpenHelper and
 * createInvalidationTracker while setting up the database. The RoomOpenHelper delegate then either
 * creates the table in a new file or checks an existing table column by column against the same
 * shape. On every open it stores the database and starts invalidation tracking. userInfoModelDao
 * hands out one shared UserInfoModelDao_Impl bound to this database, and clearAllTables empties
 * the table off the main thread.
 */
package com.misalix.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.misalix.db.userinfo.UserInfoModelDao;
import com.misalix.db.userinfo.UserInfoModelDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implementation of AppDatabase, written the way Room 2.3's annotation processor generates it
 * (the processor is not run in this build; UserInfoModelDao_Impl is its checked-in counterpart).
 * The table matches the columns UserInfoModelDao_Impl writes and reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {

    // The validation, the invalidation tracker and the statements below all use this table name;
    // the same literal inside the SQL strings must change with it.
    private static final String TABLE_USER_INFO_MODEL = "user_info_model";

    // Types and nullability here must match onValidateSchema: TEXT columns and a plain INTEGER
    // such as sex accept null, INTEGER NOT NULL columns do not. Because id is AUTOINCREMENT,
    // SQLite never hands out an id again, even after rows are deleted.
    private static final String CREATE_USER_INFO_MODEL = "CREATE TABLE IF NOT EXISTS `user_info_model` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` INTEGER NOT NULL, `level_id` INTEGER NOT NULL, `nick_name` TEXT, `sex` INTEGER, `birthday` TEXT, `head_img` TEXT, `superiors_name` TEXT, `superiors_mobile` TEXT, `superiors_alert` INTEGER NOT NULL, `upper_user` TEXT, `upper_spread_code` TEXT, `mobile` TEXT, `country_code` TEXT, `member_type` INTEGER NOT NULL, `apply_level_id` TEXT, `apply_level_status` INTEGER NOT NULL, `wallet_config` INTEGER NOT NULL, `wallet_has_password` INTEGER NOT NULL, `level_name` TEXT, `combat_team` TEXT, `referrer` TEXT, `weChatName` TEXT, `authorizationCode` TEXT, `bindStatus` INTEGER NOT NULL)";

    /**
     * Hash of the schema above; Room stores it and refuses to open a database made for another
     * schema.
     */
    private static final String IDENTITY_HASH = "3f835940c2bb4fba9adfa7090631f148";

    // Volatile so that the double-checked lock in userInfoModelDao shows a fully built DAO to
    // other threads.
    private volatile UserInfoModelDao _userInfoModelDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate(1) is schema version 1, matching @Database(version = 1). RoomOpenHelper
        // compares that version, and the IDENTITY_HASH given below as both the current and the
        // legacy hash, with what the file stores, and from that decides whether to create, migrate
        // or just open.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs when the file is new; IF NOT EXISTS keeps a repeated call harmless.
                _db.execSQL(CREATE_USER_INFO_MODEL);
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when Room rebuilds the database instead of migrating it; all rows are lost,
                // and the builder's callbacks hear of it through onDestructiveMigration.
                _db.execSQL("DROP TABLE IF EXISTS `user_info_model`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase must be set before the invalidation tracker starts, because the
                // tracker sets up its tracking on this open database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops any FTS sync triggers before a migration changes tables; this schema has
                // no FTS table, so onPostMigrate has nothing to put back.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected shape of the table, one entry per column (capacity 25 is the column
                // count). Each Column gives the name, type affinity, NOT NULL, position in the
                // primary key (1 for id, 0 for the rest), default value and origin.
                final HashMap<String, TableInfo.Column> _columnsUserInfoModel = new HashMap<String, TableInfo.Column>(25);
                _columnsUserInfoModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("level_id", new TableInfo.Column("level_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("nick_name", new TableInfo.Column("nick_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("sex", new TableInfo.Column("sex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("birthday", new TableInfo.Column("birthday", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("head_img", new TableInfo.Column("head_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("superiors_name", new TableInfo.Column("superiors_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("superiors_mobile", new TableInfo.Column("superiors_mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("superiors_alert", new TableInfo.Column("superiors_alert", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("upper_user", new TableInfo.Column("upper_user", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("upper_spread_code", new TableInfo.Column("upper_spread_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("country_code", new TableInfo.Column("country_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("member_type", new TableInfo.Column("member_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("apply_level_id", new TableInfo.Column("apply_level_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("apply_level_status", new TableInfo.Column("apply_level_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("wallet_config", new TableInfo.Column("wallet_config", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("wallet_has_password", new TableInfo.Column("wallet_has_password", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("level_name", new TableInfo.Column("level_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("combat_team", new TableInfo.Column("combat_team", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("referrer", new TableInfo.Column("referrer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("weChatName", new TableInfo.Column("weChatName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("authorizationCode", new TableInfo.Column("authorizationCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUserInfoModel.put("bindStatus", new TableInfo.Column("bindStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfoModel = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesUserInfoModel = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoUserInfoModel = new TableInfo(TABLE_USER_INFO_MODEL, _columnsUserInfoModel, _foreignKeysUserInfoModel, _indicesUserInfoModel);
                // Reads the columns, foreign keys and indices that the table really has in the
                // file.
                final TableInfo _existingUserInfoModel = TableInfo.read(_db, TABLE_USER_INFO_MODEL);
                // TableInfo.equals compares columns, foreign keys and indices, so one changed type
                // or NOT NULL is enough to fail. RoomOpenHelper fails the open with this message
                // listing both shapes, instead of working on a table of another shape.
                if (!_infoUserInfoModel.equals(_existingUserInfoModel)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_info_model(com.misalix.model.UserInfoModel).\n"
                            + " Expected:\n" + _infoUserInfoModel + "\n"
                            + " Found:\n" + _existingUserInfoModel);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        // The file name is the one passed to Room.databaseBuilder; the callback above is what the
        // helper calls to create, upgrade and open the file.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables and no views, so both maps are empty and only
        // user_info_model is watched; a write to it notifies the observers registered on that
        // table.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLE_USER_INFO_MODEL);
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless the builder allowed main-thread queries, and
        // AppDatabase.getInstance does not allow them.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If the DELETE throws, endTransaction rolls it back and the exception still leaves
            // the method after the finally block.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_info_model`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint writes the log back into the main file, and then VACUUM
            // shrinks it. VACUUM cannot run inside a transaction, so it is skipped when a caller
            // holds an outer one. DELETE does not reset the AUTOINCREMENT counter, so ids keep
            // rising after a clear.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // UserInfoModelDao uses no type converters.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(UserInfoModelDao.class, Collections.<Class<?>>emptyList());
        return _typeConvertersMap;
    }

    @Override
    public UserInfoModelDao userInfoModelDao() {
        // Fast path without the lock once the DAO exists; the second null check inside the lock
        // keeps two threads from each building a DAO.
        if (_userInfoModelDao != null) {
            return _userInfoModelDao;
        } else {
            synchronized (this) {
                if (_userInfoModelDao == null) {
                    _userInfoModelDao = new UserInfoModelDao_Impl(this);
                }
                return _userInfoModelDao;
            }
        }
    }
}
