/*
 * Requests one page of notices and passes the response model to the view. The three ints are
 * packed into a NoticeListReqModel, and the call runs on an IO thread with its result delivered on
 * the main thread. Code 200 hands the data to onGetNoticeList, and any other code shows the server
 * message as a toast. An error calls fail with the exception text.
 */
package com.misalix.net.imp.message;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.NoticeListReqModel;
import com.misalix.model.resp.message.NoticeListRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.utils.ToastUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticePresenterImpl extends AppPresenter<NoticeContract.NoticeView> implements
        NoticeContract.NoticePresenter {

    private NoticeContract.NoticeView mView;

    public NoticePresenterImpl(NoticeContract.NoticeView mView) {
        this.mView = mView;
    }

    @Override

    public void getNoticeList(int page, int pageSize, int type) {

        // Page, page size and type go into the request model with no range checks here, so the
        // caller decides the paging scheme.
        addSubscription(ApiFactory.INSTANCE.getApiService().getNoticeList(new NoticeListReqModel(page, pageSize, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<NoticeListRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        mView.fail(e.toString());
                    }

                    @Override
                    public void onNext(BaseModel<NoticeListRespModel> respModelBaseModel) {
                        super.onNext(respModelBaseModel);
                        if (respModelBaseModel.getCode() == 200) {
                            mView.onGetNoticeList(respModelBaseModel.getData());
                        } else {
                            ToastUtils.showShortCenterToast(respModelBaseModel.getMessage());
                        }
                    }
                }));
    }
}
