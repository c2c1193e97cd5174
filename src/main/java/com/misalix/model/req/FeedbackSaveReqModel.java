/*
 * Holds a reward id, an item id, an int reason code and free reason text, all set through setters
 * after construction.
 */
package com.misalix.model.req;

/**
 * 反馈保存
 * reasonCode : 0
 * reasonDetail : reasonDetail content...
 */

public class FeedbackSaveReqModel {

    /**
     * The two ids are primitive longs and the reason code an int, so each reads 0 when unset; only
     * reasonDetail can be null.
     */
    private long rewardId;
    private long itemId;
    private int reasonCode;
    private String reasonDetail;

    public long getRewardId() {
        return rewardId;
    }

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public void setReasonDetail(String reasonDetail) {
        this.reasonDetail = reasonDetail;
    }
}
