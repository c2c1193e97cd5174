/*
 * Connects the user-info DAO to callers: the constructor fetches the DAO from the app database and
 * builds one LiveData query, which every later read returns, while inserts go to a background
 * AsyncTask so the blocking transaction stays off the calling thread.
 */
package com.misalix.db.userinfo;

import android.content.Context;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.misalix.db.AppDatabase;
import com.misalix.model.UserInfoModel;

import java.util.List;

class UserInfoModelRepository {

    private UserInfoModelDao userInfoModelDao;
    private LiveData<List<UserInfoModel>> userInfoModelList;

    UserInfoModelRepository(Context context) {
        AppDatabase db = AppDatabase.getInstance(context);
        userInfoModelDao = db.userInfoModelDao();
        userInfoModelList = userInfoModelDao.queryAllUserInfoModel();
    }

    LiveData<List<UserInfoModel>> queryAllUserInfoModel() {
        return userInfoModelList;
    }

    void insertUserInfoModel(UserInfoModel... userInfoModels) {
        // Returns at once; the insert runs later on AsyncTask's default serial executor, one task
        // after another, with no result passed back.
        new InsertAsyncTask(userInfoModelDao).execute(userInfoModels);
    }

    static class InsertAsyncTask extends AsyncTask<UserInfoModel, Void, Void> {

        private UserInfoModelDao userInfoModelDao;

        InsertAsyncTask(UserInfoModelDao dao) {
            userInfoModelDao = dao;
        }

        @Override
        protected Void doInBackground(UserInfoModel... userInfoModels) {
            userInfoModelDao.insertUserInfo(userInfoModels);
            return null;
        }
    }

}
