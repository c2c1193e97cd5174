/*
 * Holds a source URL and a timeout in seconds, given to the constructor and replaceable through
 * setters.
 */
package com.misalix.model.req;

public class GenerateColorUrlReqModel {

    /**
     * sourceUrl : sourceUrl为null
     * timeoutSeconds : 0
     */

    private String sourceUrl;
    /**
     * Boxed Long, so a null timeout can be kept apart from 0; unboxing it to long when null throws
     * NullPointerException.
     */
    private Long timeoutSeconds;

    public GenerateColorUrlReqModel(String sourceUrl, Long timeoutSeconds) {
        this.sourceUrl = sourceUrl;
        this.timeoutSeconds = timeoutSeconds;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public Long getTimeoutSeconds() {
        return timeoutSeconds;
    }

    public void setTimeoutSeconds(Long timeoutSeconds) {
        this.timeoutSeconds = timeoutSeconds;
    }
}
