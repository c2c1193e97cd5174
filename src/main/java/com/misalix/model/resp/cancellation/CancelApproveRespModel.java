/*
 * Holds a page of cancellation approval entries. Each entry implements Android's Parcelable, so it
 * can travel in a Bundle or Intent and be rebuilt on the other side. writeToParcel writes the ten
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. Every entry field has a setter, so entries can also be built or changed by
 * code.
 */
package com.misalix.model.resp.cancellation;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Reply data of ApiService#cancelApprovePage.
 */
public class CancelApproveRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Parcelable {

        private long applyId;
        private long approveId;
        private String applyDate;
        private long userId;
        private String userName;
        private String userMobile;
        private String parentUserName;
        private String relation;
        private String processDate;
        private String userProfileImage;

        public long getApplyId() {
            return applyId;
        }

        public void setApplyId(long applyId) {
            this.applyId = applyId;
        }

        public void setApproveId(long approveId) {
            this.approveId = approveId;
        }

        public String getApplyDate() {
            return applyDate;
        }

        public void setApplyDate(String applyDate) {
            this.applyDate = applyDate;
        }

        public long getUserId() {
            return userId;
        }

        public void setUserId(long userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }

        public String getProcessDate() {
            return processDate;
        }

        public void setProcessDate(String processDate) {
            this.processDate = processDate;
        }

        public String getUserProfileImage() {
            return userProfileImage;
        }

        public void setUserProfileImage(String userProfileImage) {
            this.userProfileImage = userProfileImage;
        }

        /**
         * No-argument constructor for plain creation. Every field starts at 0 or null until the
         * setters run.
         */
        public ListBean() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them: long, long, string,
         * long, then six strings. A Parcel carries no field names. Swapping two reads, such as
         * applyId and approveId, silently gives each the other's value. Reading a string where a
         * long was written shifts every field after it.
         */
        protected ListBean(Parcel in) {
            this.applyId = in.readLong();
            this.approveId = in.readLong();
            this.applyDate = in.readString();
            this.userId = in.readLong();
            this.userName = in.readString();
            this.userMobile = in.readString();
            this.parentUserName = in.readString();
            this.relation = in.readString();
            this.processDate = in.readString();
            this.userProfileImage = in.readString();
        }

        /**
         * Returns 0 because no field holds a file descriptor, which is the only special content
         * this value reports.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * This order is the parcel format. A new field must be added here and in the Parcel
         * constructor at the same position. Null strings survive the round trip, because
         * readString returns null for a string written as null.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.applyId);
            dest.writeLong(this.approveId);
            dest.writeString(this.applyDate);
            dest.writeLong(this.userId);
            dest.writeString(this.userName);
            dest.writeString(this.userMobile);
            dest.writeString(this.parentUserName);
            dest.writeString(this.relation);
            dest.writeString(this.processDate);
            dest.writeString(this.userProfileImage);
        }

        /**
         * Android finds this public static final CREATOR field by name to rebuild ListBean objects
         * and arrays from a Parcel.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel source) {
                return new ListBean(source);
            }

            // Returns an array of the requested size with every slot null. The framework fills the
            // slots itself.
            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };
    }
}
