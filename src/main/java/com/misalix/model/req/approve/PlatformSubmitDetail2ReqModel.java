package com.misalix.model.req.approve;

public class PlatformSubmitDetail2ReqModel {
    /**
     * authCode has no getter or setter, so it can only be given through the constructor.
     */
    private String authCode;

    public PlatformSubmitDetail2ReqModel(String authCode) {
        this.authCode = authCode;
    }
}
