package com.misalix.model.php;

/**
 * 描述: decrypted info of the phone change: the member with its new mobile, or msg when nothing was changed.
 */
public class ChangePhoneSubmitModel {

    private InfoBean info;
    private String msg;

    public InfoBean getInfo() {
        return info;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * The member after the change.
     */
    public static class InfoBean {

        private String m_mobile;
        private String m_name;

        public String getM_mobile() {
            return m_mobile;
        }

        public String getM_name() {
            return m_name;
        }
    }
}
