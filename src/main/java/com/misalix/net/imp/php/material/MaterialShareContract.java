/*
 * Connects a presenter that shares a material item with a view that receives the raw response or
 * an error text and supplies the Context.
 */
package com.misalix.net.imp.php.material;

import android.content.Context;

import com.misalix.model.BaseModel;

/**
 * @desc 素材分享契约
 */
public interface MaterialShareContract {

    interface MaterialSharePresenter {
        public void materialShare(int itemId,int itemType);
    }

    interface MaterialShareView {

        void onMaterialShare(BaseModel baseModel);

        void fail(String error);

        Context getContext();

    }
}
