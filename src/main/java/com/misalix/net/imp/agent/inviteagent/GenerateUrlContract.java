/*
 * Declares the view callbacks and the presenter call used to request a color image URL for a level
 * id and a product id.
 */
package com.misalix.net.imp.agent.inviteagent;

import android.content.Context;

import com.misalix.model.resp.GenerateColorUrlRespModel;

/**
 * 生成颜色图片Url
 */

public interface GenerateUrlContract {

    interface GenerateUrlView {
        Context getContext();

        void onGenerateColorUrl(GenerateColorUrlRespModel billList);

        void fail(String msg);
    }

    interface GenerateUrlPresenter {
        void generateColorUrl(String levelId, Long productId);
    }
}
