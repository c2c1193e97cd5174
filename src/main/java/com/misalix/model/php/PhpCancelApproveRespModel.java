/*
 * Holds one page of cancellation requests as a list of ListBean rows, each with the member, the
 * inviter, the relationship and several timestamps. The class exposes getters only, so rows are
 * filled by reflection and any missing key reads as null. Ids and times stay text, and callers
 * parse them when they need numbers.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: decrypted info of the cancellation approval list.
 */
public class PhpCancelApproveRespModel {

    /**
     * Null when the reply omits the key, so callers should treat that case like an empty page.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One cancellation request. Ids arrive as decimal numbers in text.
     */
    public static class ListBean {

        private String id;
        private String member_id;
        private String create_time;
        private String name;
        private String mobile;
        private String parent_name;
        private String relationship;
        private String invalid_time;
        private String audit_time;
        private String head_img;

        public String getId() {
            return id;
        }

        public String getMember_id() {
            return member_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getParent_name() {
            return parent_name;
        }

        public String getRelationship() {
            return relationship;
        }

        public String getInvalid_time() {
            return invalid_time;
        }

        public String getAudit_time() {
            return audit_time;
        }

        public String getHead_img() {
            return head_img;
        }
    }
}
