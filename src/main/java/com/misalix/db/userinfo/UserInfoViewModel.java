/*
 * Gives UI code a lifecycle-scoped entry to user info: each instance builds its own repository
 * from the Application and hands queries and inserts straight to it, so reads share the
 * repository's one LiveData and inserts run in the background.
 */
package com.misalix.db.userinfo;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.misalix.model.UserInfoModel;

import java.util.List;

public class UserInfoViewModel extends AndroidViewModel {

    private UserInfoModelRepository userInfoModelRepository;

    public UserInfoViewModel(@NonNull Application application) {
        super(application);
        userInfoModelRepository = new UserInfoModelRepository(application);
    }

    public LiveData<List<UserInfoModel>> queryAllUsersModel() {
        return userInfoModelRepository.queryAllUserInfoModel();
    }

    public void insertUserInfo(UserInfoModel... user) {
        userInfoModelRepository.insertUserInfoModel(user);
    }

}
