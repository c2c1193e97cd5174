/*
 * Holds the detail of one cancellation approval: the applicant's name, image, parent name and
 * relation, the apply date, and a list of nodes. Each node has an int status, a description and an
 * operate date. Every field has a setter, so the object can be built by hand as well as filled
 * from outside.
 */
package com.misalix.model.resp.cancellation;

import java.util.List;

/**
 * Reply data of ApiService#cancelApproveDetail.
 */
public class CancelApproveDetailRespModel {

    private String relation;
    private String applyDate;
    private String userProfileImage;
    private String userName;
    private String parentUserName;
    /**
     * Null until set. setNodes stores the given list reference itself, not a copy, so later
     * changes to that list show through getNodes.
     */
    private List<NodesBean> nodes;
    private int userId;

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getApplyDate() {
        return applyDate;
    }

    public void setApplyDate(String applyDate) {
        this.applyDate = applyDate;
    }

    public String getUserProfileImage() {
        return userProfileImage;
    }

    public void setUserProfileImage(String userProfileImage) {
        this.userProfileImage = userProfileImage;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getParentUserName() {
        return parentUserName;
    }

    public void setParentUserName(String parentUserName) {
        this.parentUserName = parentUserName;
    }

    public List<NodesBean> getNodes() {
        return nodes;
    }

    public void setNodes(List<NodesBean> nodes) {
        this.nodes = nodes;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public static class NodesBean {

        /**
         * Int status of one node. It reads 0 when never set, and this class attaches no meaning to
         * any value.
         */
        private int status;
        private String desc;
        private String operateDate;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }
    }
}
