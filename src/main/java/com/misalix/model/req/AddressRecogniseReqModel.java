/*
 * Wraps one address text string, set only through the constructor.
 */
package com.misalix.model.req;

public class AddressRecogniseReqModel {
    private String addressText;

    public AddressRecogniseReqModel(String addressText) {
        this.addressText = addressText;
    }
}
