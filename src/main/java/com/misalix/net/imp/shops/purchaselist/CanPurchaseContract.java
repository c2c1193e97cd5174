/*
 * Pairs the view and presenter of a purchasable-goods list. The presenter loads pages of goods and
 * adds single items to the purchase cart, and the view receives list or add results and failures
 * and supplies a Context.
 */
package com.misalix.net.imp.shops.purchaselist;

import android.content.Context;

import com.misalix.model.req.AddCartReqModel;
import com.misalix.model.resp.CanPurchaseRespModel;

public interface CanPurchaseContract {

    interface IView{
        void success(CanPurchaseRespModel respModel);
        void failPurchaseList(String message);
        /**
         * pos is the list position given to addCart, passed back so the view knows which row was
         * added.
         */
        void successAdd(String msg,int pos);
        void failAdd(String message);

        Context getContext();

    }

    interface IPresenter{
        /**
         * 获取可采购商品列表
         */
        void getCanPurchaseList(Integer cateId, Integer buyType, Long applyLevelId, String keyword, int pageNum);
        void phpCanPurchaseList(Integer cateId, Integer buyType, Long applyLevelId, String keyword, int pageNum);

        /**
         * 加入采购单
         */
        void addCart(AddCartReqModel model,int pos);
        void phpAddCart(AddCartReqModel model,int pos);
    }

}
