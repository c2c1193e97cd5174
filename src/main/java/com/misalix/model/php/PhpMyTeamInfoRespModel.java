/*
 * Models a team summary response: one InfoBean holding int totals, a description, and two lists of
 * entries split into under and not-under groups. Unlike most holders here, the String getters of
 * InfoBean and of both nested entry classes return "" instead of null, so callers can compare or
 * join them without a null check. The list getters and the outer getInfo still return null when
 * unset, and the int counters default to 0.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * @desc php我的团队信息response
 **/

public class PhpMyTeamInfoRespModel {



    /**
     *  mynum
     *  notUnderInfo
     *  notUnderNum
     *  underInfo
     *  underNum
     * desc
     * allNum
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        /**
         * mynum is declared apart from the other fields but belongs to the same InfoBean; as an
         * int it reads 0 when absent.
         */
        private int mynum;

        public int getMynum() {
            return mynum;
        }

        public void setMynum(int mynum) {
            this.mynum = mynum;
        }
        /**
         * allNum
         */
        private int allNum;

        /**
         * desc
         */
        private String desc;

        /**
         * notUnderNum
         */
        private int notUnderNum;

        /**
         * underNum
         */
        private int underNum;

        /**
         * notUnderInfo
         */
        private List<NotUnderInfoBean> notUnderInfo;

        /**
         * underInfo
         */
        private List<UnderInfoBean> underInfo;

        public int getNotUnderNum() {
            return notUnderNum;
        }

        public void setNotUnderNum(int notUnderNum) {
            this.notUnderNum = notUnderNum;
        }

        public int getUnderNum() {
            return underNum;
        }

        public void setUnderNum(int underNum) {
            this.underNum = underNum;
        }

        /**
         * No relation between allNum, underNum and notUnderNum is enforced. For example, underNum
         * 3 and notUnderNum 2 with allNum 0 are stored and returned as given.
         */
        public int getAllNum() {
            return allNum;
        }

        public void setAllNum(int allNum) {
            this.allNum = allNum;
        }

        public String getDesc() {
            // Mapping null to "" means getDesc cannot distinguish a missing desc from an empty
            // one: after setDesc(null), getDesc() returns "".
            if (desc == null) {
                return "";
            }
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Both lists are returned as stored, including null when absent. Callers must check for
         * null before iterating.
         */
        public List<UnderInfoBean> getUnderInfo() {
            return underInfo;
        }

        public void setUnderInfo(List<UnderInfoBean> underInfo) {
            this.underInfo = underInfo;
        }

        public List<NotUnderInfoBean> getNotUnderInfo() {
            return notUnderInfo;
        }

        public void setNotUnderInfo(List<NotUnderInfoBean> notUnderInfo) {
            this.notUnderInfo = notUnderInfo;
        }

        /**
         * NotUnderInfoBean has the same fields as UnderInfoBean, but the two are separate types. A
         * List<UnderInfoBean> therefore cannot be passed to setNotUnderInfo.
         */
        public static class NotUnderInfoBean {
            /**
             * count
             */
            private String count;

            /**
             * ml_name
             */
            private String ml_name;

            /**
             * ml_id
             */
            private String ml_id;
            /**
             * monthcount is an int while count is a String, so a missing monthcount reads 0 but a
             * missing count reads "".
             */
            private int monthcount;

            public String getCount() {
                // A missing count becomes "", not "0", and Integer.parseInt("") throws
                // NumberFormatException. Callers parsing count must handle the empty case.
                if (count == null) {
                    return "";
                }

                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getMl_name() {
                if (ml_name == null) {
                    return "";
                }
                return ml_name;
            }

            public void setMl_name(String ml_name) {
                this.ml_name = ml_name;
            }

            public String getMl_id() {
                if (ml_id == null) {
                    return "";
                }
                return ml_id;
            }

            public void setMl_id(String ml_id) {
                this.ml_id = ml_id;
            }

            public int getMonthcount() {
                return monthcount;
            }

            public void setMonthcount(int monthcount) {
                this.monthcount = monthcount;
            }
        }

        /**
         * Entries for the underInfo list. Like NotUnderInfoBean, all of its String getters
         * substitute "" for null.
         */
        public static class UnderInfoBean {
            /**
             * count
             */
            private String count;

            /**
             * ml_id
             */
            private String ml_id;

            /**
             * ml_name
             */
            private String ml_name;


            private int monthcount;

            public String getCount() {
                if (count == null) {
                    return "";
                }

                return count;
            }

            public void setCount(String count) {
                this.count = count;
            }

            public String getMl_id() {
                if (ml_id == null) {
                    return "";
                }

                return ml_id;
            }

            public void setMl_id(String ml_id) {
                this.ml_id = ml_id;
            }

            public String getMl_name() {
                if (ml_name == null) {
                    return "";
                }

                return ml_name;
            }

            public void setMl_name(String ml_name) {
                this.ml_name = ml_name;
            }

            public int getMonthcount() {
                return monthcount;
            }

            public void setMonthcount(int monthcount) {
                this.monthcount = monthcount;
            }
        }
    }
}
