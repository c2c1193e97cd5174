package com.misalix.net.imp.php.material;

import android.content.Context;

import com.misalix.model.php.MaterialListRespModel;
import com.misalix.model.php.MaterialTabRespModel;

/**
 * @desc 素材契约
 */
public interface MaterialContract {

    interface MaterialPresenter {
        /**
         * @param materialType int 素材类型
         */
        public void materialTab(int materialType);

        /**
         * @param pageIndex    int 页面索引
         * @param pageSize     int 页面分页数
         * @param materialType int 素材类型
         */
        public void materialList(int pageIndex, int pageSize, int materialType);
    }

    interface MaterialView {

        /**
         * Called only for responses whose isSuccess is true.
         */
        void onMaterialTab(MaterialTabRespModel data);

        void onMaterialList(MaterialListRespModel data);

        /**
         * fail receives either throwable text or the numeric response code as a string, not a
         * message.
         */
        void fail(String error);

        Context getContext();

    }
}
