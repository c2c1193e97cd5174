package com.misalix.net;

/**
 * The addresses of the servers the app talks to, and the key of the form endpoint's protocol.
 * Every client reads them here and nowhere else. The product's real values are not known, so
 * these are placeholders; the start program and the tests point them at the stand-in server
 * before the first request.
 */
public final class ServerSettings {

    /**
     * Base of the REST API (RetrofitClient, ApiFactory): ApiService paths such as
     * api-uas/user/login are resolved against it. Must end with "/".
     */
    public static volatile String restBaseUrl = "https://api.example.invalid/";

    /**
     * Base of the form endpoint Openapi/AppDisIndex/index (PhpNetUtils.getRetrofit). Must end
     * with "/".
     */
    public static volatile String phpBaseUrl = "https://php.example.invalid/";

    /**
     * Base of the Aliyun API-market bank-card OCR, rest/160601/ocr/ocr_bank_card.json
     * (PhpNetUtils.getAliRetrofit). Must end with "/".
     */
    public static volatile String aliMarketBaseUrl = "https://bankcard.example.invalid/";

    /**
     * AppCode of the Aliyun API market, sent by AliHeaderInterceptor.
     */
    public static volatile String aliMarketAppCode = "ALIYUN_APPCODE_PLACEHOLDER";

    /**
     * Where requests to the Aliyun hosts that the code names itself (the address purification
     * URL in ApiService, the OSS endpoint the screens give OSSClient) are sent instead, as
     * route + host + path (AliyunRouteInterceptor). Null sends them to those hosts.
     */
    public static volatile String aliyunRoute = null;

    /**
     * AES key of the form endpoint's encrypted {@code info} field (AESUtils): 16, 24 or 32
     * characters.
     */
    public static volatile String protocolKey = "KEY_PLACEHOLDER_";

    private ServerSettings() {
    }
}
