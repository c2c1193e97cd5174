/*
 * Holds one page of reward entries, each a rewardName and a numeric id. A missing list stays null
 * and a missing id reads as 0.
 */
package com.misalix.model.resp.reward;

import java.util.List;

/**
 * Reply data of ApiService#rewardPage.
 */
public class RewardPageRespModel {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        private String rewardName;
        private long id;

        public String getRewardName() {
            return rewardName;
        }

        public long getId() {
            return id;
        }
    }
}
