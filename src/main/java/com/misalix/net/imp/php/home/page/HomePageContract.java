/*
 * Connects a home page presenter that loads content with a view that receives the
 * MainPageRespModel or an error text and supplies the Context.
 */
package com.misalix.net.imp.php.home.page;

import android.content.Context;

import com.misalix.model.resp.MainPageRespModel;

/**
 * @desc 首页内容契约,一个首页,互相调用回调
 */
public interface HomePageContract {
    interface IPresenter {
        /**
         * 首页内容
         */
        void getHomePage();
    }

    interface IView {
        void success(MainPageRespModel homePage);
        void fail(String error);

        Context getContext();
    }
}
