/*
 * Fetches the current user's cart item ids from the PHP purchase endpoint and reports them to
 * ICartTotalView. getCartTotal starts a type "1" request; when the stored special-offer flag is
 * set, its ids are carried into a second, type "2" request and both lists are reported together,
 * otherwise the type "1" ids are reported alone. Replies arrive AES-encrypted in the info field
 * and are decrypted and parsed with Gson.
 */
package com.misalix.net.imp.shops.total;

import com.google.gson.Gson;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpCartListRespModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CartTotalPresenter extends AppPresenter<ICartTotalView> implements ICartTotalPresenter {
    private ICartTotalView mView;

    public CartTotalPresenter(ICartTotalView mView) {
        this.mView = mView;
    }

    @Override
    public void getCartTotal() {
        // The empty list is not read for type "1"; the ids carried forward come from that reply.
        phpCartTotal("1",new ArrayList<>());
    }

    @Override
    public void phpCartTotal(String type ,List<Long> comList) {

        // Anonymous HashMap whose initializer fills the request type and the stored user id under
        // mId.
        HashMap<String, String> params = new HashMap<String, String>() {
            {
                put("type", type);
                put("mId", SpfUtils.getUserId(mView.getContext()));//用户登录id
            }
        };
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Purchase.Cart.List", params))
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
                    public void onNext(BasePhpModel<String> phpModel) {
                        super.onNext(phpModel);
                        String json = AESUtils.decrypt(phpModel.getInfo());
                        // Only status "200" with a non-blank decrypted payload is parsed; anything
                        // else reports the reply's code through fail.
                        if (phpModel.getStatus().equals("200") && !StringUtils.isBlank(json)) {
                         PhpCartListRespModel  mRespModel = new Gson().fromJson(json, PhpCartListRespModel.class);
                            List<Long> list = new ArrayList<>();
                      // A count of "0" or a missing or empty info list leaves the id list empty;
                      // each g_id must be numeric or Long.valueOf throws NumberFormatException.
                      if(!mRespModel.getNums().equals("0") && mRespModel.getInfo() != null  && mRespModel.getInfo().size() > 0){
                                for(PhpCartListRespModel.InfoBean infoBean : mRespModel.getInfo()){
                                  list.add(Long.valueOf(infoBean.getG_id()));
                                }
                            }

                            if(!SpfUtils.getSpecialOfferShow(mView.getContext())){
                                mView.successTotal(list);
                            }else{
                                // Example with the flag on: type "1" yields [5, 7], so a type "2"
                                // request runs with comList [5, 7]; if it yields [9], the view
                                // gets [5, 7, 9].
                                if(type.equals("1")){
                                    phpCartTotal("2",list);
                                }else {
                                    comList.addAll(list);
                                    mView.successTotal(comList);
                                }
                            }
                        } else {
                            mView.fail(String.valueOf(phpModel.getCode()));
                        }
                    }
                }));
    }
}
