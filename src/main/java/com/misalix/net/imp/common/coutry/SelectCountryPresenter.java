/*
 * Fetches the country code list from the PHP endpoint and hands it to the view as
 * SelectCountryModel objects. The request runs on the IO scheduler. The response's info field is
 * AES-decrypted, parsed by Gson into PhpSelectCountryModel items and copied field by field into
 * the view's model. Each delivered response ends in success with isRefresh set to true, even when
 * the list is empty. Errors go to fail with the exception text.
 */
package com.misalix.net.imp.common.coutry;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.SelectCountryModel;
import com.misalix.model.resp.PhpSelectCountryModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SelectCountryPresenter extends AppPresenter<ISelectCountryView> implements ISelectCountryPresenter {

    /**
     * View given to the constructor; it supplies the Context for the subscriber and receives the
     * result.
     */
    private ISelectCountryView mView;

    public SelectCountryPresenter(ISelectCountryView view) {
        this.mView = view;
    }

    @Override
    public void getCountryData(String key) {
        getCountryData();
    }

    @Override
    public void getCountryData() {
        // Builds the request map for the method name qy.Msg.Code.List with no extra parameters,
        // and passes the subscription to addSubscription from the base presenter.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Msg.Code.List", null))
                .subscribeOn(Schedulers.io())//请求线程
                .observeOn(AndroidSchedulers.mainThread())//回调线程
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
                    public void onNext(BasePhpModel<String> responseModel) {
                        super.onNext(responseModel);
                        // The payload arrives encrypted in info, so it has to be decrypted before
                        // it can be parsed as JSON.
                        String json = AESUtils.decrypt(responseModel.getInfo());
                        List<SelectCountryModel> countryModelList = new ArrayList<>();
                        // A blank decrypted string skips parsing, which leaves the list empty
                        // instead of raising an error.
                        if (!StringUtils.isBlank(json)) {
                            // The TypeToken keeps the generic element type, so Gson builds
                            // PhpSelectCountryModel items rather than plain maps.
                            List<PhpSelectCountryModel> jsonList = new Gson().fromJson(json, new TypeToken<List<PhpSelectCountryModel>>() {
                            }.getType());
                            if (!jsonList.isEmpty()) {
                                for (PhpSelectCountryModel phpCountry : jsonList) {
                                    // Each item maps code to countryCode, name_cn to countryName
                                    // and name_short to shortName; the other fields stay unset.
                                    SelectCountryModel countryModel = new SelectCountryModel();
                                    countryModel.setCountryCode(phpCountry.getCode());
                                    countryModel.setCountryName(phpCountry.getName_cn());
                                    countryModel.setShortName(phpCountry.getName_short());
                                    countryModelList.add(countryModel);
                                }
                            }
                        }
                        // Runs for every delivered response, so an empty list is still reported as
                        // success.
                        mView.success(countryModelList, true);
                    }
                }));
    }

}
