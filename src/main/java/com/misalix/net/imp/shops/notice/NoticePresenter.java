/*
 * Drives the notice screen through three requests that all report back to a single view callback,
 * successDetail. Loading the detail echoes the caller's type back unchanged. Marking notices read
 * reloads the detail with type 0 once the server answers code 200. The one-tap accept returns a
 * notice detail that is delivered with type 0 as well. The view never gets a separate error
 * callback, so it has to tell outcomes apart by the code it receives.
 */
package com.misalix.net.imp.shops.notice;

import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.req.NoticeReadReqModel;
import com.misalix.model.resp.NoticeDetailRespModel;
import com.misalix.net.ApiFactory;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NoticePresenter extends AppPresenter<INoticeView> implements INoticePresenter {
    /**
     * The view set in the constructor. Its Context is read as each request subscribes.
     */
    private INoticeView mView;

    public NoticePresenter(INoticeView mView) {
        this.mView = mView;
    }

    /**
     * 获取消息详情
     */
    @Override
    public void getNoticeDetail(final int type) {
        // The request itself carries no parameters. type exists only so the view can tell which
        // caller triggered this load.
        addSubscription(ApiFactory.INSTANCE
                .getApiService()
                .getNoticeDetail()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<NoticeDetailRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }

                    @Override
                    public void onNext(BaseModel<NoticeDetailRespModel> model) {
                        super.onNext(model);
                        // The reply is forwarded without a success check. The view gets the raw
                        // code and possibly null data, and must decide for itself.
                        mView.successDetail(type,model.getCode(),model.getData());
                    }
                }));
    }

    //消息阅读
    @Override
    public void noticeRead(NoticeReadReqModel readModel) {
        // The read request model is sent as is. Nothing about this call is reported to the view
        // directly.
        addSubscription(ApiFactory.INSTANCE
                .getApiService()
                .noticeRead(readModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel o) {
                        super.onNext(o);
                        // Only code 200 triggers the reload, with type 0. Any other code, or an
                        // error, leaves the view unchanged.
                        if(o.getCode() == 200){
                            getNoticeDetail(0);
                        }
                    }
                }));
    }

    //一键接单
    @Override
    public void noticeReceiveWarn() {
        // Takes no input. Its reply has the same shape as the detail request, so it reuses
        // successDetail.
        addSubscription(ApiFactory.INSTANCE
                .getApiService()
                .noticeReceiveWarn()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<NoticeDetailRespModel>>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(BaseModel<NoticeDetailRespModel> model) {
                        super.onNext(model);
                        // Type 0 is reported here, the same value the read-triggered reload uses,
                        // so the view cannot tell the two apart by type.
                        mView.successDetail(0,model.getCode(),model.getData());
                    }
                }));
    }
}
