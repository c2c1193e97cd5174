/*
 * Models a nested approval summary. The outer class wraps one InfoBean, which holds seven
 * ApprovalBean entries plus a totalNum string, and each ApprovalBean carries a creation time, a
 * description and a sum, all as Strings. Reading any count means walking getInfo(), then the named
 * getter, then getSum(), and any link in that chain may be null when it was never set. Nothing
 * here computes totalNum or checks it against the individual sums.
 */
package com.misalix.model.php;

public class PhpApproveListRespModel {
    private InfoBean info;

    /**
     * Returns the InfoBean as stored, which is null until setInfo runs, so chained calls need a
     * null check first.
     */
    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private ApprovalBean b2bOrderSum;
        private ApprovalBean cancelAuditContent;
        private ApprovalBean gradeAuditNum;
        private ApprovalBean platformRechargeContent;
        private ApprovalBean positionApprovalSum;
        private ApprovalBean rechangeSum;
        /**
         * A String, so a numeric total must be parsed by the caller, and a null or non-numeric
         * value must be handled there.
         */
        private String totalNum;
        private ApprovalBean transferAuditContent;

        public ApprovalBean getPositionApprovalSum() {
            return positionApprovalSum;
        }

        public void setPositionApprovalSum(ApprovalBean positionApprovalSum) {
            this.positionApprovalSum = positionApprovalSum;
        }

        public ApprovalBean getB2bOrderSum() {
            return b2bOrderSum;
        }

        public void setB2bOrderSum(ApprovalBean b2bOrderSum) {
            this.b2bOrderSum = b2bOrderSum;
        }

        public ApprovalBean getRechangeSum() {
            return rechangeSum;
        }

        public void setRechangeSum(ApprovalBean rechangeSum) {
            this.rechangeSum = rechangeSum;
        }

        public ApprovalBean getGradeAuditNum() {
            return gradeAuditNum;
        }

        public void setGradeAuditNum(ApprovalBean gradeAuditNum) {
            this.gradeAuditNum = gradeAuditNum;
        }

        public ApprovalBean getCancelAuditContent() {
            return cancelAuditContent;
        }

        public void setCancelAuditContent(ApprovalBean cancelAuditContent) {
            this.cancelAuditContent = cancelAuditContent;
        }

        public ApprovalBean getTransferAuditContent() {
            return transferAuditContent;
        }

        public void setTransferAuditContent(ApprovalBean transferAuditContent) {
            this.transferAuditContent = transferAuditContent;
        }

        public ApprovalBean getPlatformRechargeContent() {
            return platformRechargeContent;
        }

        public void setPlatformRechargeContent(ApprovalBean platformRechargeContent) {
            this.platformRechargeContent = platformRechargeContent;
        }

        public String getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(String totalNum) {
            this.totalNum = totalNum;
        }

        /**
         * The shared shape for all seven entries in InfoBean; being a static nested class, it can
         * be created without an enclosing InfoBean instance.
         */
        public static class ApprovalBean {
            private String creation_time;
            private String desc;
            /**
             * Held as text, not a number; for example, a sum of "3" must be parsed before it can
             * be added to another.
             */
            private String sum;

            public String getCreation_time() {
                return creation_time;
            }

            public void setCreation_time(String creation_time) {
                this.creation_time = creation_time;
            }

            public String getSum() {
                return sum;
            }

            public void setSum(String sum) {
                this.sum = sum;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }
        }
    }
}
