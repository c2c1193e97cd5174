package com.misalix.model.req;

/**
 * 描述: body of user/thirdBind: the third party's auth code and its kind (1 WeChat).
 */
public class ThirdBindReqModel {

    private String code;
    private int type;

    public void setCode(String code) {
        this.code = code;
    }

    public void setType(int type) {
        this.type = type;
    }
}
