/*
 * Defines how the self-pick goods screen and its presenter talk to each other: the presenter loads
 * goods by shop id or by goods type, and reports back through success or failPick.
 */
package com.misalix.net.imp.shops.selfpick;

import android.content.Context;

import com.misalix.model.resp.GoodsSelfPickRespModel;

import java.util.List;

public interface SelfPickContract {
    
    interface ISelfPickView{
        //展示自提点商品
        void success(List<GoodsSelfPickRespModel> results);
        //失败
        void failPick(String error);
        
        //上下文
        Context getContext();
        
    }
    interface ISelfPickPresenter{
        //获取自提商品列表
        void getSelfPickList(int shopId);
        //获取自提商品列表(php)
        void phpSelfPick(String gType);
    }
}
