/*
 * Implements the user-info DAO on a RoomDatabase by binding each model field to an INSERT
 * statement and by rebuilding models from cursor rows. Inserts go through one
 * EntityInsertionAdapter, created in the constructor and shared by every call, inside an explicit
 * transaction so a batch is stored whole or not at all. The query hands a Callable to the
 * invalidation tracker, which yields LiveData that re-runs the SELECT whenever user_info_model is
 * written. Both sides rely on the same 25 columns: the insert binds them by position and the
 * reader finds them by name.
 */
package com.misalix.db.userinfo;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.misalix.model.UserInfoModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoModelDao_Impl implements UserInfoModelDao {
  // The one database used by the adapter, the transaction calls and the query.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertUserInfo call.
  private final EntityInsertionAdapter<UserInfoModel> __insertionAdapterOfUserInfoModel;

  public UserInfoModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserInfoModel = new EntityInsertionAdapter<UserInfoModel>(__db) {
      @Override
      public String createQuery() {
        // The column list and placeholders must stay in step with bind: placeholder n receives
        // bind index n, so index 4 is nick_name and index 25 is bindStatus. OR ABORT makes a
        // duplicate key or other constraint break throw and undo the current statement. nullif(?,
        // 0) turns an id of 0 into NULL; for an integer primary key SQLite then picks the next row
        // id itself.
        return "INSERT OR ABORT INTO `user_info_model` (`id`,`user_id`,`level_id`,`nick_name`,`sex`,`birthday`,`head_img`,`superiors_name`,`superiors_mobile`,`superiors_alert`,`upper_user`,`upper_spread_code`,`mobile`,`country_code`,`member_type`,`apply_level_id`,`apply_level_status`,`wallet_config`,`wallet_has_password`,`level_name`,`combat_team`,`referrer`,`weChatName`,`authorizationCode`,`bindStatus`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoModel value) {
        // id, userId and levelId are bound as plain numbers with no null check; an id of 0 is the
        // case the nullif in the query converts.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getUserId());
        stmt.bindLong(3, value.getLevelId());
        // Optional text fields bind SQL NULL instead of calling bindString, which rejects null;
        // the same pattern repeats for each nullable column below.
        if (value.getNickname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNickname());
        }
        // sex is an Integer, so a missing value is stored as NULL and reads back as null rather
        // than 0.
        if (value.getSex() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getSex());
        }
        if (value.getBirthday() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBirthday());
        }
        if (value.getHeadImg() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHeadImg());
        }
        if (value.getSuperiorsName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSuperiorsName());
        }
        if (value.getSuperiorsMobile() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSuperiorsMobile());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0; the reader treats any nonzero value as true.
        _tmp = value.isSuperiorsAlert() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        if (value.getUpperUser() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUpperUser());
        }
        if (value.getUpperSpreadCode() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getUpperSpreadCode());
        }
        if (value.getMobile() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getMobile());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCountryCode());
        }
        stmt.bindLong(15, value.getMemberType());
        if (value.getApplyLevelId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getApplyLevelId());
        }
        final int _tmp_1;
        _tmp_1 = value.isApplyLevelStatus() ? 1 : 0;
        stmt.bindLong(17, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isWalletConfig() ? 1 : 0;
        stmt.bindLong(18, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isWalletHasPassword() ? 1 : 0;
        stmt.bindLong(19, _tmp_3);
        if (value.getLevelName() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getLevelName());
        }
        if (value.getCombatTeam() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getCombatTeam());
        }
        if (value.getReferrer() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getReferrer());
        }
        if (value.getWeChatName() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getWeChatName());
        }
        if (value.getAuthorizationCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getAuthorizationCode());
        }
        final int _tmp_4;
        // bindStatus is the last placeholder; adding a column means extending both the query text
        // and this numbering.
        _tmp_4 = value.isBindStatus() ? 1 : 0;
        stmt.bindLong(25, _tmp_4);
      }
    };
  }

  // Runs the whole array in one transaction: if the second of three users clashes on a key, the
  // exception skips setTransactionSuccessful and endTransaction rolls back the first row too, so
  // nothing is stored.
  @Override
  public void insertUserInfo(UserInfoModel... users) {
    // Room check that fails if this blocking transaction is started from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes each element in array order; an empty array opens and commits an empty
      // transaction.
      __insertionAdapterOfUserInfoModel.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns LiveData rather than a list: nothing runs until it is observed, then the Callable
  // below runs on Room's query executor, and again after each write to user_info_model.
  @Override
  public LiveData<List<UserInfoModel>> queryAllUserInfoModel() {
    final String _sql = "SELECT * FROM user_info_model";
    // No bind arguments; the statement is acquired once here and reused by every re-run of the
    // Callable, so it is released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array is what the tracker watches for invalidation; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"user_info_model"}, false, new Callable<List<UserInfoModel>>() {
      @Override
      public List<UserInfoModel> call() throws Exception {
        // false means the cursor is not copied into memory first; no cancellation signal is
        // passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once per run, not per row; a missing column throws, so
          // the table must keep these exact names even if the column order changes.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "level_id");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nick_name");
          final int _cursorIndexOfSex = CursorUtil.getColumnIndexOrThrow(_cursor, "sex");
          final int _cursorIndexOfBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "birthday");
          final int _cursorIndexOfHeadImg = CursorUtil.getColumnIndexOrThrow(_cursor, "head_img");
          final int _cursorIndexOfSuperiorsName = CursorUtil.getColumnIndexOrThrow(_cursor, "superiors_name");
          final int _cursorIndexOfSuperiorsMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "superiors_mobile");
          final int _cursorIndexOfSuperiorsAlert = CursorUtil.getColumnIndexOrThrow(_cursor, "superiors_alert");
          final int _cursorIndexOfUpperUser = CursorUtil.getColumnIndexOrThrow(_cursor, "upper_user");
          final int _cursorIndexOfUpperSpreadCode = CursorUtil.getColumnIndexOrThrow(_cursor, "upper_spread_code");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfMemberType = CursorUtil.getColumnIndexOrThrow(_cursor, "member_type");
          final int _cursorIndexOfApplyLevelId = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_level_id");
          final int _cursorIndexOfApplyLevelStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "apply_level_status");
          final int _cursorIndexOfWalletConfig = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_config");
          final int _cursorIndexOfWalletHasPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "wallet_has_password");
          final int _cursorIndexOfLevelName = CursorUtil.getColumnIndexOrThrow(_cursor, "level_name");
          final int _cursorIndexOfCombatTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "combat_team");
          final int _cursorIndexOfReferrer = CursorUtil.getColumnIndexOrThrow(_cursor, "referrer");
          final int _cursorIndexOfWeChatName = CursorUtil.getColumnIndexOrThrow(_cursor, "weChatName");
          final int _cursorIndexOfAuthorizationCode = CursorUtil.getColumnIndexOrThrow(_cursor, "authorizationCode");
          final int _cursorIndexOfBindStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "bindStatus");
          // Sized from the row count; an empty table gives an empty list, not null.
          final List<UserInfoModel> _result = new ArrayList<UserInfoModel>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final UserInfoModel _item;
            final int _tmpLevelId;
            _tmpLevelId = _cursor.getInt(_cursorIndexOfLevelId);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            final Integer _tmpSex;
            // sex is the only column checked for NULL before reading, since it is the one boxed
            // Integer; text columns already come back as null from getString.
            if (_cursor.isNull(_cursorIndexOfSex)) {
              _tmpSex = null;
            } else {
              _tmpSex = _cursor.getInt(_cursorIndexOfSex);
            }
            final String _tmpBirthday;
            _tmpBirthday = _cursor.getString(_cursorIndexOfBirthday);
            final String _tmpHeadImg;
            _tmpHeadImg = _cursor.getString(_cursorIndexOfHeadImg);
            final String _tmpSuperiorsName;
            _tmpSuperiorsName = _cursor.getString(_cursorIndexOfSuperiorsName);
            final String _tmpSuperiorsMobile;
            _tmpSuperiorsMobile = _cursor.getString(_cursorIndexOfSuperiorsMobile);
            final boolean _tmpSuperiorsAlert;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfSuperiorsAlert);
            // Any nonzero value reads as true, so a stored 2 gives true and 0 gives false.
            _tmpSuperiorsAlert = _tmp != 0;
            final String _tmpUpperUser;
            _tmpUpperUser = _cursor.getString(_cursorIndexOfUpperUser);
            final String _tmpUpperSpreadCode;
            _tmpUpperSpreadCode = _cursor.getString(_cursorIndexOfUpperSpreadCode);
            final String _tmpMobile;
            _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            final int _tmpMemberType;
            _tmpMemberType = _cursor.getInt(_cursorIndexOfMemberType);
            final String _tmpApplyLevelId;
            _tmpApplyLevelId = _cursor.getString(_cursorIndexOfApplyLevelId);
            final boolean _tmpApplyLevelStatus;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfApplyLevelStatus);
            _tmpApplyLevelStatus = _tmp_1 != 0;
            final boolean _tmpWalletConfig;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfWalletConfig);
            _tmpWalletConfig = _tmp_2 != 0;
            final boolean _tmpWalletHasPassword;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfWalletHasPassword);
            _tmpWalletHasPassword = _tmp_3 != 0;
            final String _tmpLevelName;
            _tmpLevelName = _cursor.getString(_cursorIndexOfLevelName);
            final String _tmpCombatTeam;
            _tmpCombatTeam = _cursor.getString(_cursorIndexOfCombatTeam);
            final String _tmpReferrer;
            _tmpReferrer = _cursor.getString(_cursorIndexOfReferrer);
            // The constructor takes 20 values in a fixed order; id, userId, weChatName,
            // authorizationCode and bindStatus are not among them and are applied through setters
            // afterwards, so changing the constructor means matching changes here.
            _item = new UserInfoModel(_tmpLevelId,_tmpNickname,_tmpSex,_tmpBirthday,_tmpHeadImg,_tmpSuperiorsName,_tmpSuperiorsMobile,_tmpSuperiorsAlert,_tmpUpperUser,_tmpUpperSpreadCode,_tmpMobile,_tmpCountryCode,_tmpMemberType,_tmpApplyLevelId,_tmpApplyLevelStatus,_tmpWalletConfig,_tmpWalletHasPassword,_tmpLevelName,_tmpCombatTeam,_tmpReferrer);
            _item.setId(_cursor.getInt(_cursorIndexOfId));
            _item.setUserId(_cursor.getInt(_cursorIndexOfUserId));
            _item.setWeChatName(_cursor.getString(_cursorIndexOfWeChatName));
            _item.setAuthorizationCode(_cursor.getString(_cursorIndexOfAuthorizationCode));
            final boolean _tmpBindStatus;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfBindStatus);
            _tmpBindStatus = _tmp_4 != 0;
            _item.setBindStatus(_tmpBindStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when reading throws, for example on a missing column.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the shared statement to Room's pool only when this Callable is garbage
        // collected, since every LiveData refresh reuses it.
        _statement.release();
      }
    });
  }
}
