package com.misalix.model;

/**
 * 描述: app configuration: addresses of the registration and privacy agreements (PDF).
 */
public class ConfigModel {

    private String registrationAgreementUrl;
    private String privacyAgreementUrl;

    public String getRegistrationAgreementUrl() {
        return registrationAgreementUrl;
    }

    public String getPrivacyAgreementUrl() {
        return privacyAgreementUrl;
    }
}
