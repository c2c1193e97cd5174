/*
 * Holds the feedback-reason list of the reward configuration reply. Each ListFeedbackReasonBean
 * pairs a code with its desc text. The list stays null when the reply has no such key.
 */
package com.misalix.model.resp.reward;

import java.util.List;

/**
 * Reply data of ApiService#rewardConfig.
 */
public class RewardConfigRespModel {

    private List<ListFeedbackReasonBean> listFeedbackReason;

    public List<ListFeedbackReasonBean> getListFeedbackReason() {
        return listFeedbackReason;
    }

    public static class ListFeedbackReasonBean {

        private String code;
        private String desc;

        /**
         * The no-argument constructor serves deserialization. The two-argument one lets code build
         * an item directly.
         */
        public ListFeedbackReasonBean() {
        }

        public ListFeedbackReasonBean(String code, String desc) {
            this.code = code;
            this.desc = desc;
        }

        public String getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }
}
