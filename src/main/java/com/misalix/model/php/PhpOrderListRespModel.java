/*
 * Holds a list of orders in three nested levels. The outer object wraps an InfoBeanX, which pairs
 * a boolean status with a list of per-order InfoBean entries, and each entry carries a list of
 * ListBean items. A reader goes getInfo(), then getInfo() again, then a list element, then
 * getList(). Each step can be null because nothing is initialized. All classes are plain mutable
 * beans whose accessors only read or assign a field. Lists are stored and returned by reference
 * without copying, so edits through a returned list change the model.
 */
package com.misalix.model.php;

import java.util.List;

public class PhpOrderListRespModel {
    /**
     * A wrapper, not the order list itself. getInfo() here returns InfoBeanX, whose own getInfo()
     * returns the List, so the same accessor name appears at two levels with different types.
     */
    private InfoBeanX info;

    public InfoBeanX getInfo() {
        return info;
    }

    public void setInfo(InfoBeanX info) {
        this.info = info;
    }

    /**
     * Static nested, so it can be created on its own.
     */
    public static class InfoBeanX {
        /**
         * A primitive boolean, so it reads false when never set. It cannot show that the value was
         * absent.
         */
        private boolean status;
        private List<InfoBean> info;

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * A different type from PhpOrderDetailRespModel.InfoBean despite the shared simple name.
         * Code that uses both must name them through their enclosing classes. It holds a smaller
         * set of per-order fields, mostly as unparsed Strings.
         */
        public static class InfoBean {
            private String oStatus;
            private String oAllPrice;
            private String oTypes;
            private String mId;
            /**
             * setList stores the given reference and getList returns it, so a null or empty list
             * passes through unchanged and callers must guard before iterating.
             */
            private List<ListBean> list;
            private String oCreateTime;
            private String oIsStock;
            private String oSkipFlg;
            /**
             * The only boolean among these per-order fields: unset reads false. The neighbouring
             * status is a String that reads null.
             */
            private boolean orderCancel;
            private String orderCancelText;
            private String status;
            private String orderType;
            private String intervalTime;
            /**
             * nums and intervalTime stay as text, so counting or timing with them needs the caller
             * to parse them and cope with null.
             */
            private String nums;
            private String useReplenish;
            private String oId;

            public String getOId() {
                return oId;
            }

            public void setOId(String oId) {
                this.oId = oId;
            }

            public String getOStatus() {
                return oStatus;
            }

            public void setOStatus(String oStatus) {
                this.oStatus = oStatus;
            }

            public String getOAllPrice() {
                return oAllPrice;
            }

            public void setOAllPrice(String oAllPrice) {
                this.oAllPrice = oAllPrice;
            }

            public String getOTypes() {
                return oTypes;
            }

            public void setOTypes(String oTypes) {
                this.oTypes = oTypes;
            }

            public String getOCreateTime() {
                return oCreateTime;
            }

            public void setOCreateTime(String oCreateTime) {
                this.oCreateTime = oCreateTime;
            }

            public String getOIsStock() {
                return oIsStock;
            }

            public void setOIsStock(String oIsStock) {
                this.oIsStock = oIsStock;
            }

            public String getOSkipFlg() {
                return oSkipFlg;
            }

            public void setOSkipFlg(String oSkipFlg) {
                this.oSkipFlg = oSkipFlg;
            }

            public String getMId() {
                return mId;
            }

            public void setMId(String mId) {
                this.mId = mId;
            }

            public boolean isOrderCancel() {
                return orderCancel;
            }

            public void setOrderCancel(boolean orderCancel) {
                this.orderCancel = orderCancel;
            }

            public String getOrderCancelText() {
                return orderCancelText;
            }

            public void setOrderCancelText(String orderCancelText) {
                this.orderCancelText = orderCancelText;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getOrderType() {
                return orderType;
            }

            public void setOrderType(String orderType) {
                this.orderType = orderType;
            }

            public String getIntervalTime() {
                return intervalTime;
            }

            public void setIntervalTime(String intervalTime) {
                this.intervalTime = intervalTime;
            }

            public String getNums() {
                return nums;
            }

            public void setNums(String nums) {
                this.nums = nums;
            }

            public String getUseReplenish() {
                return useReplenish;
            }

            public void setUseReplenish(String useReplenish) {
                this.useReplenish = useReplenish;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            /**
             * Field names differ from ProductBean in the detail model (oiGName against gName,
             * oiNums against num), so a copy between the two cannot rely on matching names.
             */
            public static class ListBean {
                private String gId;
                private String pdtId;
                private String oiGName;
                private String oiPicUrl;
                /**
                 * oiPrice and oiNums are Strings. As with the detail items, "3.00" + "4"
                 * concatenates to "3.004" unless both are parsed first.
                 */
                private String oiPrice;
                private String oiNums;
                private String pdtSpec;

                public String getGId() {
                    return gId;
                }

                public void setGId(String gId) {
                    this.gId = gId;
                }

                public String getPdtId() {
                    return pdtId;
                }

                public void setPdtId(String pdtId) {
                    this.pdtId = pdtId;
                }

                public String getOiGName() {
                    return oiGName;
                }

                public void setOiGName(String oiGName) {
                    this.oiGName = oiGName;
                }

                public String getOiPicUrl() {
                    return oiPicUrl;
                }

                public void setOiPicUrl(String oiPicUrl) {
                    this.oiPicUrl = oiPicUrl;
                }

                public String getOiPrice() {
                    return oiPrice;
                }

                public void setOiPrice(String oiPrice) {
                    this.oiPrice = oiPrice;
                }

                public String getOiNums() {
                    return oiNums;
                }

                public void setOiNums(String oiNums) {
                    this.oiNums = oiNums;
                }

                public String getPdtSpec() {
                    return pdtSpec;
                }

                public void setPdtSpec(String pdtSpec) {
                    this.pdtSpec = pdtSpec;
                }
            }
        }
    }
}
