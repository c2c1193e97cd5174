package com.misalix.model.req;

/**
 * 描述: body of the bank-card OCR (ocr_bank_card): the card picture as Base64.
 */
public class AliBankReqModel {

    private String image;

    public void setImage(String image) {
        this.image = image;
    }
}
