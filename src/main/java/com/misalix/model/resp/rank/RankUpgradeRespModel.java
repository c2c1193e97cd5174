/*
 * Holds a page of rank upgrade approval entries, one per applicant. Each entry has an audit id,
 * the user's id, name and mobile, and the previous and requested level as id and name. It also has
 * the parent user's id and name, the apply time and an avatar string. Every field has a setter and
 * the whole list can be replaced, so the object can be built or edited by code as well as filled
 * from outside.
 */
package com.misalix.model.resp.rank;

import java.util.List;

/**
 * Reply data of ApiService#rankUpgradeApprovalPage.
 */
public class RankUpgradeRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given list reference, not a copy. Changes made to that list afterwards show
     * through getList.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Ids are primitive longs, so an unset id reads as 0.
         */
        private long auditId;
        private long applyUserId;
        private String applyUserName;
        private String applyUserMobile;
        /**
         * Each entry holds both the previous and the requested level, each as an id plus a name,
         * so both sides of the upgrade sit in one entry.
         */
        private long preLevelId;
        private String preLevelName;
        private long applyLevelId;
        private String applyLevelName;
        /**
         * parentUserId and parentUserName are set separately. Nothing here checks that they refer
         * to the same user.
         */
        private long parentUserId;
        private String parentUserName;
        private String applyTime;
        private String preLevelAvater;

        public long getAuditId() {
            return auditId;
        }

        public void setAuditId(long auditId) {
            this.auditId = auditId;
        }

        public long getApplyUserId() {
            return applyUserId;
        }

        public void setApplyUserId(long applyUserId) {
            this.applyUserId = applyUserId;
        }

        public String getApplyUserName() {
            return applyUserName;
        }

        public void setApplyUserName(String applyUserName) {
            this.applyUserName = applyUserName;
        }

        public String getApplyUserMobile() {
            return applyUserMobile;
        }

        public void setApplyUserMobile(String applyUserMobile) {
            this.applyUserMobile = applyUserMobile;
        }

        public void setPreLevelId(long preLevelId) {
            this.preLevelId = preLevelId;
        }

        public String getPreLevelName() {
            return preLevelName;
        }

        public void setPreLevelName(String preLevelName) {
            this.preLevelName = preLevelName;
        }

        public void setApplyLevelId(long applyLevelId) {
            this.applyLevelId = applyLevelId;
        }

        public String getApplyLevelName() {
            return applyLevelName;
        }

        public void setApplyLevelName(String applyLevelName) {
            this.applyLevelName = applyLevelName;
        }

        public void setParentUserId(long parentUserId) {
            this.parentUserId = parentUserId;
        }

        public String getParentUserName() {
            return parentUserName;
        }

        public void setParentUserName(String parentUserName) {
            this.parentUserName = parentUserName;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public String getPreLevelAvater() {
            return preLevelAvater;
        }

        public void setPreLevelAvater(String preLevelAvater) {
            this.preLevelAvater = preLevelAvater;
        }
    }
}
