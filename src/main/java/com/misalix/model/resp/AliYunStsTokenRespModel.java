/*
 * Wraps one nested bean that holds an access key id, its secret and a security token. getData
 * returns null if that bean was never filled.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getAliYunStsToken.
 */
public class AliYunStsTokenRespModel {

    private StsTokenDataBean data;

    public StsTokenDataBean getData() {
        return data;
    }

    /**
     * Because this bean is static, it exists without an outer instance. Its three strings can be
     * read only through its getters.
     */
    public static class StsTokenDataBean {

        private String accessKeyId;
        private String accessKeySecret;
        private String securityToken;

        public String getAccessKeyId() {
            return accessKeyId;
        }

        public String getAccessKeySecret() {
            return accessKeySecret;
        }

        public String getSecurityToken() {
            return securityToken;
        }
    }
}
