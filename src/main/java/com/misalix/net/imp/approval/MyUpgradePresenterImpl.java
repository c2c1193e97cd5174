/*
 * Presenter for upgrade records. myUpgradePage and myUpgradeDetail use ApiFactory's service.
 * phpMyUpgradePage builds a string parameter map, sends it through PhpNetUtils, decrypts the
 * returned info with AESUtils, parses it with Gson, and copies each entry into a
 * MyUpgradeRespModel. Because of that conversion, both page methods end in the same
 * onMyUpgradePage callback. All requests run on an IO thread, deliver results on the Android main
 * thread, and call fail with the exception's toString text on error.
 */
package com.misalix.net.imp.approval;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpMyUpgradeRespModel;
import com.misalix.model.req.ApprovePageReqModel;
import com.misalix.model.req.MyUpgradeDetailReqModel;
import com.misalix.model.resp.MyUpgradeDetailRespModel;
import com.misalix.model.resp.upgrade.MyUpgradeRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Function:我的升级列表API实现
 */
public class MyUpgradePresenterImpl extends AppPresenter<MyUpgradeContract.MyUpgradeView> implements MyUpgradeContract.MyUpgradePresenter {
    private MyUpgradeContract.MyUpgradeView mView;

    public MyUpgradePresenterImpl(MyUpgradeContract.MyUpgradeView view) {
        mView = view;
    }

    @Override
    public void myUpgradePage(int status, int index, int pageSize) {
        addSubscription(ApiFactory.INSTANCE.getApiService().myUpgradePage(new ApprovePageReqModel(status, index, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<MyUpgradeRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<MyUpgradeRespModel> model) {
                        super.onNext(model);
                        mView.onMyUpgradePage(model.getData());
                    }
                }));
    }

    @Override
    public void phpMyUpgradePage(int status, int index, int pageSize) {
        // Every value in the map is a string. For example, status 1, index 2 and pageSize 10
        // become "1", "2" and "10", and mId comes from the user id stored in preferences.
        Map<String, String> map = new HashMap<>();
        map.put("mId", SpfUtils.getUserId(mView.getContext()));
        map.put("status", Integer.toString(status));
        map.put("page", Integer.toString(index));
        map.put("pageSize", Integer.toString(pageSize));
        // The method name and map go through PhpNetUtils.getRequestMap to form the request, and
        // the Retrofit service for this call is created from PhpNetUtils rather than from
        // ApiFactory.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class).phpCommonApi(PhpNetUtils.getRequestMap("qy.My.Upgrade.List", map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), "") {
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
                    public void onNext(BasePhpModel<String> model) {
                        super.onNext(model);
                        // The info field holds encrypted text, so it has to be decrypted before
                        // Gson can parse it as JSON.
                        String json = AESUtils.decrypt(model.getInfo());
                        // Gson returns null when given null or empty text, and the null check
                        // below then leaves the list empty. A parse failure instead throws inside
                        // onNext.
                        PhpMyUpgradeRespModel data = new Gson().fromJson(json, PhpMyUpgradeRespModel.class);
                        MyUpgradeRespModel respModel = new MyUpgradeRespModel();
                        List<MyUpgradeRespModel.ListBean> upgradeList = new ArrayList<>();
                        // A null result or a null info list still produces a response with an
                        // empty list, so the view always gets a non-null list from this path.
                        if (data != null && data.getInfo() != null) {
                            for (int i = 0; i < data.getInfo().size(); i++) {
                                MyUpgradeRespModel.ListBean myUpgradeModel = new MyUpgradeRespModel.ListBean();
                                PhpMyUpgradeRespModel.InfoBean bean = data.getInfo().get(i);
                                // Each entry is copied field by field: time becomes operationDate,
                                // mlName becomes userLevelName, pMlName becomes targetLevelName,
                                // skipType becomes upgradeDesc, state becomes statusDesc, and
                                // nikeName becomes lastApproveUser. Other ListBean fields are left
                                // unset.
                                myUpgradeModel.setOperationDate(bean.getTime());
                                myUpgradeModel.setUserLevelName(bean.getMlName());
                                myUpgradeModel.setTargetLevelName(bean.getPMlName());
                                myUpgradeModel.setUpgradeDesc(bean.getSkipType());
                                myUpgradeModel.setStatusDesc(bean.getState());
                                myUpgradeModel.setLastApproveUser(bean.getNikeName());
                                upgradeList.add(myUpgradeModel);
                            }
                        }
                        respModel.setList(upgradeList);

                        // Only the list is set on respModel, so any other fields the view reads
                        // from it keep their default values on this path.
                        mView.onMyUpgradePage(respModel);
                    }
                }));
    }

    @Override
    public void myUpgradeDetail(int id, String orderNo) {
        // id goes first and orderNo second into MyUpgradeDetailReqModel, and the response data is
        // forwarded without a code check.
        addSubscription(ApiFactory.INSTANCE.getApiService().myUpgradeDetail(new MyUpgradeDetailReqModel(id, orderNo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<MyUpgradeDetailRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<MyUpgradeDetailRespModel> model) {
                        super.onNext(model);
                        mView.onMyUpgradeDetail(model.getData());
                    }
                }));
    }
}
