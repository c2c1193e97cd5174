/*
 * Holds one team member as picture, levelName, name, code, phone, id and levelId, each with a
 * setter. The class implements Parcelable, so the object can be put in an Intent or Bundle and
 * rebuilt on the other side. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order.
 */
package com.misalix.model.resp.scan;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reply data of ApiService#getUserInTeam.
 */
public class UserInTeamRespModel implements Parcelable {

    private String picture;
    private String levelName;
    private String name;
    private String code;
    private String phone;
    private long id;
    private int levelId;

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getLevelId() {
        return levelId;
    }

    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    public UserInTeamRespModel() {
    }

    /**
     * Reads five strings, then the long and the int, in exactly the order writeToParcel writes
     * them. A changed order, or a field added on one side only, shifts every later value.
     */
    protected UserInTeamRespModel(Parcel in) {
        this.picture = in.readString();
        this.levelName = in.readString();
        this.name = in.readString();
        this.code = in.readString();
        this.phone = in.readString();
        this.id = in.readLong();
        this.levelId = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.picture);
        dest.writeString(this.levelName);
        dest.writeString(this.name);
        dest.writeString(this.code);
        dest.writeString(this.phone);
        dest.writeLong(this.id);
        dest.writeInt(this.levelId);
    }

    /**
     * Parcelable needs this factory to rebuild instances. createFromParcel calls the Parcel
     * constructor, and newArray makes an empty typed array of the given size.
     */
    public static final Creator<UserInTeamRespModel> CREATOR = new Creator<UserInTeamRespModel>() {
        @Override
        public UserInTeamRespModel createFromParcel(Parcel source) {
            return new UserInTeamRespModel(source);
        }

        @Override
        public UserInTeamRespModel[] newArray(int size) {
            return new UserInTeamRespModel[size];
        }
    };
}
