/*
 * Extracts a recipient name, phone number, detailed address and estimated district from one piece
 * of text. It sends four signed lookups to a remote address service and merges their replies into
 * one result. getInfo starts a run: it creates a fresh result, resets the reply counter, builds
 * the shared parameter map, then calls getAliAddrInfo once per action. Each reply, whether success
 * or error, bumps the counter on the main thread, and the fourth hands the text and merged result
 * to the view. The identity of the result object marks which run a reply belongs to.
 */
package com.misalix.net.imp.my.ali;

import com.google.gson.Gson;
import com.misalix.base.AliYunSubscriber;
import com.misalix.base.AppPresenter;
import com.misalix.model.resp.AliAddrBackDataModel;
import com.misalix.model.resp.AliAddrInfoDataModel;
import com.misalix.model.resp.AliAddrInfoModel;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AliAddrInfoUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AliAddrInfoPresenter extends AppPresenter<AliAddrInfoContract.IView> implements AliAddrInfoContract.IPresenter {

    private final AliAddrInfoContract.IView mView;

    /**
     * Counts replies for the current run. getInfo resets it, and it is compared with 4, the number
     * of lookups getInfo sends.
     */
    private int nums;//调接口的次数

    /**
     * Replaced with a new object by each getInfo call, so its identity tells replies of the
     * current run apart from stale ones.
     */
    private AliAddrBackDataModel resultData;//返回的结果集, 姓名/电话/详细地址/预估地址

    public AliAddrInfoPresenter(AliAddrInfoContract.IView mView) {
        this.mView = mView;
    }

    /**
     * 开始请求
     */
    public void getInfo(final String text) {
        resultData = new AliAddrBackDataModel();
        nums = 0;

        // 公共参数
        Map<String, String> map = new HashMap<>();
        map.put("AccessKeyId", "YOUR_ACCESS_KEY_ID");
        map.put("AppKey", "YOUR_APP_KEY");
        map.put("Format", "json");
        // 服务码
        map.put("ServiceCode", "addrp");
        map.put("SignatureMethod", "HMAC-SHA1");
        map.put("SignatureVersion", "1.0");
        map.put("Version", "2019-11-18");

        // The same map goes to all four calls. Each call overwrites Action, SignatureNonce and
        // Timestamp and reads every value out before it returns, so later calls do not change
        // parameters already sent. Each action gets its own timestamp and nonce. The four replies
        // may arrive in any order and fill different fields of the result.
        map.put("Text", text);

        // 识别出收件人
        getAliAddrInfo(map, "ExtractName", text, AliAddrInfoUtils.getTimeStamp(), AliAddrInfoUtils.getUUID());
        // 识别出电话号
        getAliAddrInfo(map, "ExtractPhone", text, AliAddrInfoUtils.getTimeStamp(), AliAddrInfoUtils.getUUID());
        // 识别出详细地址
        getAliAddrInfo(map, "ExtractAddress", text, AliAddrInfoUtils.getTimeStamp(), AliAddrInfoUtils.getUUID());
        // 预估到具体区县
        getAliAddrInfo(map, "GetAddressDivisionCode", text, AliAddrInfoUtils.getTimeStamp(), AliAddrInfoUtils.getUUID());
    }

    /**
     * Expects getInfo to have created resultData first. If it is called directly without that, a
     * successful reply would dereference a null result.
     */
    @Override
    public void getAliAddrInfo(Map<String, String> map, String action, final String text, String timeStamp, String signatureNonce) {
        map.put("Action", action);
        map.put("SignatureNonce", signatureNonce);
        map.put("Timestamp", timeStamp);

        String Signature = "";
        try {
            // The signature is computed after Action, nonce and timestamp are set, because those
            // are part of the signed map. If signing throws, the stack trace is printed and the
            // request is still sent.
            Signature = AliAddrInfoUtils.getSignature(map);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The result of the run that sent this lookup; callbacks from an earlier run are ignored.
        final AliAddrBackDataModel data = resultData;

        addSubscription(PhpNetUtils.getAliAddrRetrofit().create(ApiService.class).getAliAddrInfo(
                map.get("AccessKeyId"),
                map.get("Action"),
                map.get("AppKey"),
                map.get("Format"),
                map.get("ServiceCode"),
                map.get("SignatureMethod"),
                map.get("SignatureNonce"),
                map.get("SignatureVersion"),
                map.get("Text"),
                map.get("Timestamp"),
                map.get("Version"),
                Signature
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AliYunSubscriber<AliAddrInfoModel>(mView.getContext()) {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed lookup still counts toward four, so the view is called even
                        // when some fields could not be extracted.
                        if (data != resultData) {
                            return;
                        }

                        nums++;
                        if (nums == 4) {
                            mView.resultInfo(text, resultData);
                        }
                    }

                    @Override
                    public void onNext(AliAddrInfoModel aliAddrInfoModel) {
                        super.onNext(aliAddrInfoModel);
                        if (data != resultData) {
                            return;
                        }
                        // Counted before parsing, so an empty or unusable reply still completes
                        // the run.
                        nums++;

                        // 解析获得的数据
                        if (aliAddrInfoModel != null && !StringUtils.isBlank(aliAddrInfoModel.getData())) {

                            // The data field holds a JSON string that is parsed again into the
                            // model. Any of its lists may be present, and only the first entry of
                            // each is used.
                            AliAddrInfoDataModel model = new Gson().fromJson(aliAddrInfoModel.getData(), AliAddrInfoDataModel.class);
                            // 获得名字
                            if (model != null && model.getPerson_extract() != null && model.getPerson_extract().size() > 0) {
                                resultData.setName(model.getPerson_extract().get(0).getWord());
                            }
                            // 获得电话号
                            if (model != null && model.getPhone_extract() != null && model.getPhone_extract().size() > 0) {
                                resultData.setPhone(model.getPhone_extract().get(0).getWord());
                            }

                            // 获得详细地址(街道)
                            if (model != null && model.getLocation_extract() != null && model.getLocation_extract().size() > 0) {
                                resultData.setAddrDetail(model.getLocation_extract().get(0).getWord());
                            }

                            // 获得预估地址区县code 和 地址(广东省/深圳市/宝安区)
                            if (model != null && model.getDivision_info() != null) {
                                resultData.setAddrCode(model.getDivision_info().getDivcode());
                                resultData.setAddress(model.getDivision_info().getDivision_name());
                            }

                            if (model != null && model.getAddress_correct() != null && model.getAddress_correct().size() > 0) {
                                String addrCurrent = model.getAddress_correct().get(0);

                                // Strips every space from the corrected address; for example, "a b
                                // c" becomes "abc".
                                if (addrCurrent.contains(" ")) {
                                    addrCurrent = addrCurrent.replaceAll(" ", "");
                                }

                                resultData.setPreAddress(addrCurrent);
                            }
                        }

                        // Fires once per run. For example, with replies arriving as success,
                        // error, success, success, the counter goes 1, 2, 3, 4, and only the last
                        // reply calls resultInfo.
                        if (nums == 4) {
                            mView.resultInfo(text, resultData);
                        }
                    }
                }));
    }
}
