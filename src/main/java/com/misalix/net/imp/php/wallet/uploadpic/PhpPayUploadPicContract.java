/*
 * Pairs a presenter that uploads a picture with its height and width and a view that receives the
 * parsed response or an error text.
 */
package com.misalix.net.imp.php.wallet.uploadpic;

import android.content.Context;

import com.misalix.model.php.PhpPayUploadPicRespModel;

public interface PhpPayUploadPicContract {
    // 上传照片
    interface PayUploadPicPresenter {
        void phpPayUploadPic(String height, String width, String picture);
    }

    interface PayUploadPicView {
        Context getContext();

        void onPayUploadPic(PhpPayUploadPicRespModel result);

        void onPayUploadPicFail(String error);
    }
}
