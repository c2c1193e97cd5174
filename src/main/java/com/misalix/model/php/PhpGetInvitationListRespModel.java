/*
 * Holds a response whose only content is a list of InfoBean entries. Each entry pairs an id and a
 * name with a share flag and a share URL, and the classes only store and return these values.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * @desc 获取邀请函列表
 **/
public class PhpGetInvitationListRespModel {
    private List<InfoBean> info;


    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        private String mlId;
        private String mlname;
        /**
         * This is a boxed Boolean, so getShare can return null. Unboxing it straight into an if
         * condition would throw a NullPointerException, so callers must test for null first.
         */
        private Boolean isShare;
        private String shareurl;

        public String getMlId() {
            return mlId;
        }

        public void setMlId(String mlId) {
            this.mlId = mlId;
        }

        public String getMlname() {
            return mlname;
        }

        public void setMlname(String mlname) {
            this.mlname = mlname;
        }

        public Boolean getShare() {
            return isShare;
        }

        public void setShare(Boolean share) {
            isShare = share;
        }

        public String getShareurl() {
            return shareurl;
        }

        public void setShareurl(String shareurl) {
            this.shareurl = shareurl;
        }
    }
}
