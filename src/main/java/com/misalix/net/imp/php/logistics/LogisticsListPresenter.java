/*
 * Fetches the logistics entries of an order through PhpNetUtils under the method
 * qy.Orders.Logistics. The response carries an encrypted info string. The presenter checks the
 * status, decrypts info with AESUtils, parses the plain text as a JSON array of
 * LogisticsListRespModel with Gson, and gives the view a non-null list. Any failure along the way
 * goes to fail: transport errors pass the throwable text, and the other failures pass the server's
 * error message.
 */
package com.misalix.net.imp.php.logistics;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.resp.LogisticsListRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @desc 物流列表实现类
 */
public class LogisticsListPresenter extends AppPresenter<LogisticsListContract.IView> implements
        LogisticsListContract.IPresenter {
    private final LogisticsListContract.IView mView;

    public LogisticsListPresenter(LogisticsListContract.IView mView) {
        this.mView = mView;
    }

    /**
     * 物流接口
     * @param orderNo   订单编号
     */
    @Override
    public void getLogisticsList(String orderNo) {
        HashMap<String, String> hashMap = new HashMap<String, String>() {
            {
                // The order number is sent under the key oId, the name the interface uses for this
                // parameter.
                put("oId", orderNo);
            }
        };

        addSubscription(PhpNetUtils.getRetrofit()
                .create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Orders.Logistics", hashMap))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(),"") {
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
                               public void onNext(BasePhpModel<String> basePhpModel) {
                                   super.onNext(basePhpModel);
                                   // Status is compared as a string, so only exactly "200" passes;
                                   // "404" or "200 " both go to fail, and getStatus must not
                                   // return null here.
                                   if(!basePhpModel.getStatus().equals("200")){
                                       mView.fail(basePhpModel.getErrorMessage());
                                       return;
                                   }
                                   //解密
                                   String decrypt = AESUtils.decrypt(basePhpModel.getInfo());
                                   // A blank decryption result counts as failure, and the server's
                                   // error message is passed even though the status was 200.
                                   if(StringUtils.isBlank(decrypt)){
                                       mView.fail(basePhpModel.getErrorMessage());
                                       return;
                                   }
                                   List<LogisticsListRespModel> logisticsList = new Gson().fromJson(decrypt, new TypeToken<List<LogisticsListRespModel>>() {}.getType());
                                   // Gson returns null for the JSON text null, so this keeps the
                                   // view from ever receiving a null list.
                                   if(logisticsList == null) logisticsList = new ArrayList<>() ;
                                   mView.success(logisticsList);
                               }
                           }
                )
        );
    }
}
