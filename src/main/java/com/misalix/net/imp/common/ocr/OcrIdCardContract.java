/*
 * Pairs a view and presenter for ID-card photo recognition; the presenter submits front or back
 * images, and the view receives the results.
 */
package com.misalix.net.imp.common.ocr;

import android.content.Context;

/**
 * 身份证识别
 */
public interface OcrIdCardContract {

    interface IView {

        Context getContext();


        void successOcr(String idCard, String filUrl);

        void successOcr(String filUrl);

    }


    interface IPresenter {

        void ocrIdCardPositive(String fileUrl);


        void ocrIdCardReverse(String fileUrl);

    }
}
