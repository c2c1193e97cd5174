/*
 * Fetches the category list on an IO thread and delivers the result on the Android main thread to
 * the view given to the constructor. A response with code 200 hands its data to success. Any other
 * code, or a transport error, reaches failCategory as text. The view's getContext is read when the
 * request starts, so the view must be able to supply a Context at that moment.
 */
package com.misalix.net.imp.shops.category;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.resp.CategoryRespModel;
import com.misalix.net.ApiFactory;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 分类列表
 * CategoryPresenter
 */

public class CategoryPresenter extends AppPresenter<CategoryContract.IView> implements CategoryContract.IPresenter {

    private final CategoryContract.IView mView;

    public CategoryPresenter(CategoryContract.IView mView) {
        this.mView = mView;
    }

    @Override
    public void getCategoryList() {

        Subscription subscription = ApiFactory.INSTANCE.getApiService().getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<List<CategoryRespModel>>>(mView.getContext(), "") {

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        mView.failCategory(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<List<CategoryRespModel>> response) {
                        super.onNext(response);

                        // Only code 200 counts as success. For example, code 500 calls
                        // failCategory("500"), which carries the code alone and no server message.
                        if (response.getCode() == 200) {
                            mView.success(response.getData());
                        } else {
                            mView.failCategory(String.valueOf(response.getCode()));
                        }
                    }
                });

        // The request already started inside subscribe, so registering it here only hands the
        // running subscription to the base presenter's addSubscription.
        addSubscription(subscription);

    }

}
