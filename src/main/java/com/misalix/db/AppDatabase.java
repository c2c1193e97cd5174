package com.misalix.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.misalix.db.userinfo.UserInfoModelDao;
import com.misalix.model.UserInfoModel;

/**
 * The app's Room database. Its implementation is AppDatabase_Impl, the counterpart of what Room's
 * annotation processor writes, found by Room.databaseBuilder through the "_Impl" name.
 */
@Database(entities = {UserInfoModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "misalix.db";

    private static volatile AppDatabase instance;

    public abstract UserInfoModelDao userInfoModelDao();

    /**
     * One database for the whole process, built on the application context so that no screen
     * is kept alive by it.
     */
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .build();
                }
            }
        }
        return instance;
    }
}
