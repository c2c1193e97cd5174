/*
 * Lists the member's upgrade requests, one InfoBean each, with time, two level names, skipType,
 * state and nikeName, all as text set only by reflection.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: decrypted info of "my upgrade" records.
 */
public class PhpMyUpgradeRespModel {

    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    /**
     * One upgrade request.
     */
    public static class InfoBean {

        private String time;
        private String mlName;
        private String pMlName;
        private String skipType;
        private String state;
        private String nikeName;

        public String getTime() {
            return time;
        }

        public String getMlName() {
            return mlName;
        }

        /**
         * Under JavaBeans naming, getPMlName maps to a property called PMlName, not pMlName,
         * because its first two letters are capitals; readers that work on fields directly are not
         * affected.
         */
        public String getPMlName() {
            return pMlName;
        }

        public String getSkipType() {
            return skipType;
        }

        public String getState() {
            return state;
        }

        public String getNikeName() {
            return nikeName;
        }
    }
}
