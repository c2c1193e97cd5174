/*
 * Holds a writeBankInfo flag and a list of check entries with type codes, a description and a
 * satisfied flag, all public fields.
 */
package com.misalix.model.resp;

import java.util.List;

public class CancelCheckRespModel {

    public boolean writeBankInfo;
    public List<CheckListBean> checkList;

    public static class CheckListBean {
        public int type;

        public int dumpType;
        public String desc;
        public boolean satisfied;
    }
}
