/*
 * Carries a list of order numbers and a list of image strings, set together by the constructor or
 * one at a time by setters.
 */
package com.misalix.model.req.platform;

import java.util.List;

public class PlatformPaymentSubmitReqModel {
    private List<String> b2bOrderNos;
    private List<String> imgs;

    /**
     * The lists are stored by reference, not copied, so later changes the caller makes to them
     * show up here, and null is kept as given.
     */
    public PlatformPaymentSubmitReqModel(List<String> b2bOrderNos, List<String> imgs) {
        this.b2bOrderNos = b2bOrderNos;
        this.imgs = imgs;
    }

    public List<String> getB2bOrderNos() {
        return b2bOrderNos;
    }

    public void setB2bOrderNos(List<String> b2bOrderNos) {
        this.b2bOrderNos = b2bOrderNos;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public void setImgs(List<String> imgs) {
        this.imgs = imgs;
    }
}
