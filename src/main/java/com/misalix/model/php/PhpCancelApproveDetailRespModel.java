/*
 * Carries one cancellation request and its approval trail: detail describes the request, and list
 * holds one ListBean per step. Fields are filled only by reflection, since no setter exists, so
 * missing keys leave them null. Status and step values stay text, so callers compare strings such
 * as "2" rather than numbers.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: result of cancel.audit.detail (注销审批详情): the request and its approval steps.
 */
public class PhpCancelApproveDetailRespModel {

    private DetailBean detail;
    /**
     * Null when the key is missing, and nothing here sorts the entries, so they keep the order
     * they arrive in.
     */
    private List<ListBean> list;

    public DetailBean getDetail() {
        return detail;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * The cancellation request.
     */
    public static class DetailBean {

        private String name;
        private String create_time;
        /**
         * Number of the step reached, a decimal number as text.
         */
        private String next_step;
        private String id;
        private String parent_name;
        private String head_img;

        public String getName() {
            return name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNext_step() {
            return next_step;
        }

        public String getId() {
            return id;
        }

        public String getParent_name() {
            return parent_name;
        }

        public String getHead_img() {
            return head_img;
        }
    }

    /**
     * One approval step.
     */
    public static class ListBean {

        private String step;
        private String name;
        /**
         * "0" when the step was invalidated.
         */
        private String valid_status;
        /**
         * "2" agreed, "3" refused.
         */
        private String audit_status;
        /**
         * Kept as raw text, with no parsing or time-zone handling here.
         */
        private String audit_time;

        public String getStep() {
            return step;
        }

        public String getName() {
            return name;
        }

        public String getValid_status() {
            return valid_status;
        }

        public String getAudit_status() {
            return audit_status;
        }

        public String getAudit_time() {
            return audit_time;
        }
    }
}
