/*
 * Holds one page of upgrade records. The paging fields pageNum, pageSize and total sit beside the
 * list of ListBean rows for that page. Each ListBean carries display text for the date, original
 * and target level, description, status and last approver, plus an int order type and an order
 * number string. The numbers read as 0 and the list as null when absent.
 */
package com.misalix.model.resp.upgrade;

import java.util.List;

/**
 * 我的升级列表实体
 */
public class MyUpgradeRespModel {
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

    /**
     * Counts records across all pages, not the size of this page's list. A total of 45 with
     * pageSize 20 means 3 pages (45 / 20, rounded up).
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Can be null. It is not replaced with an empty list.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    private int pageNum;//页码
    private int pageSize;//每页显示条数
    private int total;//总条数

    private List<ListBean> list;

    /**
     * One row of the upgrade list. The date and descriptions are kept as ready strings, and
     * nothing here parses them.
     */
    public static class ListBean {
        private String operationDate;//日期
        private String userLevelName;//原等级
        private String targetLevelName;//目标等级

        private String upgradeDesc;//升级描述

        private String statusDesc;//状态描述

        private String lastApproveUser;//最后审批人
        /**
         * The meaning of the type codes is not defined here, and the type reads as 0 when absent.
         */
        private int upgradeOrderType;
        private String upgradeOrderNo;

        public String getOperationDate() {
            return operationDate;
        }

        public void setOperationDate(String operationDate) {
            this.operationDate = operationDate;
        }

        public String getUserLevelName() {
            return userLevelName;
        }

        public void setUserLevelName(String userLevelName) {
            this.userLevelName = userLevelName;
        }

        public String getTargetLevelName() {
            return targetLevelName;
        }

        public void setTargetLevelName(String targetLevelName) {
            this.targetLevelName = targetLevelName;
        }

        public String getUpgradeDesc() {
            return upgradeDesc;
        }

        public void setUpgradeDesc(String upgradeDesc) {
            this.upgradeDesc = upgradeDesc;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        public String getLastApproveUser() {
            return lastApproveUser;
        }

        public void setLastApproveUser(String lastApproveUser) {
            this.lastApproveUser = lastApproveUser;
        }

        public int getUpgradeOrderType() {
            // Returns the raw type code.
            return upgradeOrderType;
        }

        public void setUpgradeOrderType(int upgradeOrderType) {
            this.upgradeOrderType = upgradeOrderType;
        }

        public String getUpgradeOrderNo() {
            return upgradeOrderNo;
        }

        public void setUpgradeOrderNo(String upgradeOrderNo) {
            this.upgradeOrderNo = upgradeOrderNo;
        }
    }
}
