/*
 * Holds one page of transfer records: page number, page size and total count, plus the list of
 * ListBean entries. Each ListBean describes one transfer, with BigDecimal amounts, Long ids, and
 * strings for the names, photo, start time and serial number. ListBean also carries a boolean
 * isChecked flag, which is set through setChecked alongside the record fields.
 */
package com.misalix.model.resp.platform;

import java.math.BigDecimal;
import java.util.List;

public class InitiatePlatformRechargeRespModel {
    private int pageNum;
    private int pageSize;
    /**
     * total and list are set independently, and nothing here derives one from the other, so total
     * need not equal the list size.
     */
    private int total;
    /**
     * Is null until set. getList returns the stored list itself, so changes made through it are
     * seen by this object.
     */
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A static nested class, so a ListBean can be created without an instance of the outer class.
     */
    public static class ListBean {
        /**
         * creatorTransferMoney : 发起人赠与金额（实际）
         * id : id
         * originLevelId : 转入账号等级
         * originMemberId : 转入账号id
         * originMoney : 总金额
         * originName : 转入账号名称
         * profilePhoto : 头像
         * startTime : 开始时间
         * tprSN : 转赠编号
         * transferMoney : 转赠金额
         * transferName : 转赠账号名称
         */

        private BigDecimal creatorTransferMoney;
        /**
         * Ids use Long wrappers, so a missing id stays null; unboxing a null into a primitive long
         * throws NullPointerException.
         */
        private Long id;
        private Long originLevelId;
        private Long originMemberId;
        /**
         * Amounts are BigDecimal, so decimal values such as 0.1 are held exactly, which double
         * cannot do.
         */
        private BigDecimal originMoney;
        private String originName;
        private String profilePhoto;
        /**
         * startTime is a plain string, and no parsing or format check is done on it here.
         */
        private String startTime;
        private String tprSN;
        private BigDecimal transferMoney;
        private String transferName;
        /**
         * Starts false. Because the accessors are isChecked and setChecked, JavaBeans naming
         * treats this as a property called checked.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public BigDecimal getCreatorTransferMoney() {
            return creatorTransferMoney;
        }

        public void setCreatorTransferMoney(BigDecimal creatorTransferMoney) {
            this.creatorTransferMoney = creatorTransferMoney;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public Long getOriginLevelId() {
            return originLevelId;
        }

        public void setOriginLevelId(Long originLevelId) {
            this.originLevelId = originLevelId;
        }

        public Long getOriginMemberId() {
            return originMemberId;
        }

        public void setOriginMemberId(Long originMemberId) {
            this.originMemberId = originMemberId;
        }

        public BigDecimal getOriginMoney() {
            return originMoney;
        }

        public void setOriginMoney(BigDecimal originMoney) {
            this.originMoney = originMoney;
        }

        public String getOriginName() {
            return originName;
        }

        public void setOriginName(String originName) {
            this.originName = originName;
        }

        public String getProfilePhoto() {
            return profilePhoto;
        }

        public void setProfilePhoto(String profilePhoto) {
            this.profilePhoto = profilePhoto;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getTprSN() {
            return tprSN;
        }

        public void setTprSN(String tprSN) {
            this.tprSN = tprSN;
        }

        public BigDecimal getTransferMoney() {
            return transferMoney;
        }

        public void setTransferMoney(BigDecimal transferMoney) {
            this.transferMoney = transferMoney;
        }

        public String getTransferName() {
            return transferName;
        }

        public void setTransferName(String transferName) {
            this.transferName = transferName;
        }
    }
}
