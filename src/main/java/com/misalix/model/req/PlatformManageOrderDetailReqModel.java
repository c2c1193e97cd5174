package com.misalix.model.req;

public class PlatformManageOrderDetailReqModel {
    private Long id;
    private String authCode;

    /**
     * id is boxed, so null is accepted and stored as it is.
     */
    public PlatformManageOrderDetailReqModel(Long id, String authCode) {
        this.id = id;
        this.authCode = authCode;
    }
}
