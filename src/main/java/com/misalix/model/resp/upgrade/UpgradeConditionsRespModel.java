/*
 * Holds what a level upgrade needs: the target levelName, levelId and levelPic, a list of
 * conditions and an apply record. Only ConditionsBean implements Parcelable, so a single condition
 * can be passed between screens while the outer object and ApplyBean cannot be parcelled. All
 * values are read-only once filled.
 */
package com.misalix.model.resp.upgrade;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * Reply data of ApiService#getLevelCondition.
 */
public class UpgradeConditionsRespModel {

    private String levelName;
    /**
     * Long rather than long, so an absent value stays null. Unboxing it into a long without a
     * check throws NullPointerException.
     */
    private Long levelId;
    private List<ConditionsBean> conditions;
    /**
     * Null when the reply carries no apply object, and then there is no id to read.
     */
    private ApplyBean apply;
    private String levelPic;

    public String getLevelName() {
        return levelName;
    }

    public Long getLevelId() {
        return levelId;
    }

    public List<ConditionsBean> getConditions() {
        return conditions;
    }

    public ApplyBean getApply() {
        return apply;
    }

    public String getLevelPic() {
        return levelPic;
    }

    public static class ConditionsBean implements Parcelable {

        private String statusDesc;
        private String condition;
        private int status;
        private int type;
        private String bizId;
        /**
         * The three remaining amounts are strings kept as sent; nothing here parses or adds them.
         */
        private String remainDepositAmount;
        private String remaininRechargeAmount;
        private String remaininPurchaseAmount;
        private String buttonText;

        public String getStatusDesc() {
            return statusDesc;
        }

        public String getCondition() {
            return condition;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String getBizId() {
            return bizId;
        }

        public String getRemainDepositAmount() {
            return remainDepositAmount;
        }

        public String getRemaininRechargeAmount() {
            return remaininRechargeAmount;
        }

        public String getRemaininPurchaseAmount() {
            return remaininPurchaseAmount;
        }

        public String getButtonText() {
            return buttonText;
        }

        public ConditionsBean() {
        }

        /**
         * Reads statusDesc and condition, then status and type as ints, then five strings,
         * matching writeToParcel field for field. Reordering either side alone shifts every later
         * value.
         */
        protected ConditionsBean(Parcel in) {
            this.statusDesc = in.readString();
            this.condition = in.readString();
            this.status = in.readInt();
            this.type = in.readInt();
            this.bizId = in.readString();
            this.remainDepositAmount = in.readString();
            this.remaininRechargeAmount = in.readString();
            this.remaininPurchaseAmount = in.readString();
            this.buttonText = in.readString();
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.statusDesc);
            dest.writeString(this.condition);
            dest.writeInt(this.status);
            dest.writeInt(this.type);
            dest.writeString(this.bizId);
            dest.writeString(this.remainDepositAmount);
            dest.writeString(this.remaininRechargeAmount);
            dest.writeString(this.remaininPurchaseAmount);
            dest.writeString(this.buttonText);
        }

        /**
         * Parcelable's factory: createFromParcel runs the Parcel constructor, and newArray returns
         * an array of nulls of the given size.
         */
        public static final Creator<ConditionsBean> CREATOR = new Creator<ConditionsBean>() {
            @Override
            public ConditionsBean createFromParcel(Parcel source) {
                return new ConditionsBean(source);
            }

            @Override
            public ConditionsBean[] newArray(int size) {
                return new ConditionsBean[size];
            }
        };
    }

    public static class ApplyBean {

        /**
         * Long, so it stays null when absent.
         */
        private Long id;

        public Long getId() {
            return id;
        }
    }
}
