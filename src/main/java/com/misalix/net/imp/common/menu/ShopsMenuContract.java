/*
 * Pairs the view and presenter contracts for loading the mall menu list into the view.
 */
package com.misalix.net.imp.common.menu;

import android.content.Context;

import com.misalix.model.resp.ShopMenuModel;

import java.util.List;

public interface ShopsMenuContract {

    interface IView {

        Context getContext();

        // 微商城模块
        void successMenu(List<ShopMenuModel> shopMenuModelList);

        /**
         * Called with the exception text when the request fails.
         */
        void failMenu(String msg);

    }

    interface IPresenter {
        //        获取微商城模块
        void getShopsMenuList();
    }

}
