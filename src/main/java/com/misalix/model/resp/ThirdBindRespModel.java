package com.misalix.model.resp;

/**
 * Reply data of ApiService#thirdBind.
 */
public class ThirdBindRespModel {

    private String nickname;

    public String getNickname() {
        return nickname;
    }
}
