/*
 * Pairs a category-list view with its presenter: the presenter requests the list and reports back
 * through success or failCategory.
 */
package com.misalix.net.imp.shops.category;

import android.content.Context;

import com.misalix.model.resp.CategoryRespModel;

import java.util.List;

public interface CategoryContract {

    interface IView {
        Context getContext();

        void success(List<CategoryRespModel> response);

        void failCategory(String msg);
    }

    interface IPresenter {

        void getCategoryList();
    }
}
