package com.misalix.model.req;

/**
 * 描述: the member (mId) and the level application (gaId) of a rank approval check or refusal.
 */
public class RankRejectReqModel {

    private Long mId;
    private Long gaId;

    public RankRejectReqModel(Long mId, Long gaId) {
        this.mId = mId;
        this.gaId = gaId;
    }
}
