/*
 * Declares the user_info_model access rules: a batch insert that aborts on a constraint clash, and
 * a query whose LiveData returns every stored row.
 */
package com.misalix.db.userinfo;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.misalix.model.UserInfoModel;

import java.util.List;

/**
 * 用户信息管理表
 *
 */
@Dao
public interface UserInfoModelDao {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    void insertUserInfo(UserInfoModel... users);

    @Query("SELECT * FROM user_info_model")
    LiveData<List<UserInfoModel>> queryAllUserInfoModel();
}
