/*
 * Fetches one page of bill records for the stored user. It builds string parameters and calls
 * qy.Get.Records.List through PhpNetUtils on the IO scheduler. Then, on the main thread, it
 * decrypts and parses the reply and passes the status and the page's info to the view.
 */
package com.misalix.net.imp.php.wallet;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpBillRecordRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PhpBillRecordPresenterImpl extends AppPresenter<PhpBillRecordContract.PhpBillRecordView>
        implements PhpBillRecordContract.PhpBillRecordPresenter {
    private PhpBillRecordContract.PhpBillRecordView mView;
    public PhpBillRecordPresenterImpl(PhpBillRecordContract.PhpBillRecordView mView){
        this.mView = mView;
    }

    /**
     * All numbers are sent as decimal strings. For type 2, page 1 and pageSize 20, the map holds
     * "2", "1" and "20" next to mId, the user id that SpfUtils reads using the view's context.
     */
    @Override
    public void PhpBillRecordPage(int type, int page,int pageSize) {

        Map<String, String> reqParamMap = new HashMap<>();
        reqParamMap.put("mId", SpfUtils.getUserId(mView.getContext()));
        reqParamMap.put("type", Integer.toString(type));
        reqParamMap.put("page",Integer.toString(page));
        reqParamMap.put("pageSize",Integer.toString(pageSize));

        // The two literals in the method name are joined at compile time into qy.Get.Records.List,
        // so a search for the full name will not find this call.
        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap
                        ("qy.Get" +
                                ".Records.List", reqParamMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView
                        .getContext(), "") {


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
                    public void onNext(BasePhpModel<String> strPhpModel) {
                        super.onNext(strPhpModel);
                        // The status is not checked before decrypting and parsing. Every reply,
                        // failed ones included, must therefore carry info that decrypts to JSON
                        // matching PhpBillRecordRespModel. The view receives the raw status and
                        // judges success itself.
                        String info = AESUtils.decrypt
                                (strPhpModel.getInfo());
                        PhpBillRecordRespModel respModel = new Gson().fromJson
                                (info, PhpBillRecordRespModel.class);
                        mView.onPhpBillRecordPage(strPhpModel.getStatus(), respModel.getInfo());
                    }

                }));
    }


}
