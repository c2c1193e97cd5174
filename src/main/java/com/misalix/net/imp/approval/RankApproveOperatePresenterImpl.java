/*
 * Sends rank-approval actions for one view to two backends and reports the results back to that
 * view. rankApprovalReject and rankApprovePreCheck post a RankRejectReqModel holding mId and gaId
 * through ApiFactory's service. The two php* calls build a string map, wrap it with
 * PhpNetUtils.getRequestMap under a named method, and post it through phpCommonApi. Every request
 * runs on the io scheduler, delivers on the Android main thread and is registered with
 * addSubscription. Errors go to mView.fail, and a non-200 code or status shows the server message
 * as a toast instead of calling the view.
 */
package com.misalix.net.imp.approval;

import com.google.gson.Gson;
import com.misalix.R;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpRankApproveIsSkipRespModel;
import com.misalix.model.req.RankRejectReqModel;
import com.misalix.model.resp.rank.RankPreCheckRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：等级审核操作P层接口实现
 */
public class RankApproveOperatePresenterImpl extends AppPresenter<RankApproveOperateContract.RankApproveOperateView>
        implements RankApproveOperateContract.RankApproveOperatePresenter{

    /**
     * The view given to the constructor; each callback and the Context for every AppSubscriber
     * come from it, so it must be set before any request method runs.
     */
    private RankApproveOperateContract.RankApproveOperateView mView;

    public RankApproveOperatePresenterImpl(RankApproveOperateContract.RankApproveOperateView rankApproveOperateView){
        this.mView = rankApproveOperateView;
    }

    @Override
    public void rankApprovalReject(Long mId,Long gaId) {
        // Posts mId and gaId as a RankRejectReqModel; a BaseModel with code 200 is reported
        // through onRankApprovalReject, which takes no payload.
        addSubscription(ApiFactory.INSTANCE.getApiService().rankApprovalReject(new RankRejectReqModel(mId,gaId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel>(mView.getContext(), "") {
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // Super runs first so AppSubscriber's own handling comes before the view
                        // receives the exception's toString text.
                        mView.fail(e.toString());
                    }
                    @Override
                    public void onNext(BaseModel data) {
                        super.onNext(data);
                        // Only code 200 counts as success; any other code, such as 500, leaves the
                        // view untouched and toasts getMessage instead.
                        if(data.getCode() == 200)
                            mView.onRankApprovalReject();
                        else
                            ToastUtils.showShortCenterToast(data.getMessage());
                    }
                })
        );
    }

    @Override
    public void rankApprovePreCheck(Long mId,Long gaId) {
        // Same request body as the reject call, but the typed response carries a
        // RankPreCheckRespModel that is handed to onRankApprovePreCheck.
        addSubscription(ApiFactory.INSTANCE.getApiService().rankApprovePreCheck(new RankRejectReqModel(mId,gaId))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RankPreCheckRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<RankPreCheckRespModel> data) {
                        super.onNext(data);
                        if(data.getCode() == 200)
                            mView.onRankApprovePreCheck(data.getData());
                        else
                            ToastUtils.showShortCenterToast(data.getMessage());
                    }
                })
        );
    }

    /**
     * php端-判断是否隔级且确认是否操作审核
     */
    @Override
    public void phpVerifyJudgeIsSkip(String mId,String gaId) {
        // Both ids travel as strings under the keys mId and gaId, and getRequestMap wraps them
        // with the method name qy.Verify.Judge.Skip.
        Map<String,String> map = new HashMap<>();
        map.put("mId",mId);
        map.put("gaId",gaId);
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Verify.Judge.Skip",map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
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
                    public void onNext(BasePhpModel<String> data) {
                        super.onNext(data);
                        // PHP responses report status as a string, so success is a string match on
                        // "200"; getStatus must be non-null for this comparison.
                        if(data.getStatus().equals("200")){
                            // info holds AES-encrypted JSON; it is decrypted with AESUtils and
                            // parsed by Gson into PhpRankApproveIsSkipRespModel before reaching
                            // onPhpVerifyJudgeIsSkip.
                            String json = AESUtils.decrypt(data.getInfo());
                            PhpRankApproveIsSkipRespModel phpRankApproveIsSkipRespModel =
                                    new Gson().fromJson(json, PhpRankApproveIsSkipRespModel.class);
                            mView.onPhpVerifyJudgeIsSkip(phpRankApproveIsSkipRespModel);
                        }
                        else
                            ToastUtils.showShortCenterToast(data.getErrorMessage());
                    }
                })
        );
    }

    /**
     * php端-批量操作审核
     */
    @Override
    public void phpRankApproveOperate(String mId,String type,List<String> gaId) {
        // type passes through unchanged, while the whole gaId list is sent as one JSON array
        // string under gaIds, e.g. ["12","15"] for two ids.
        Map<String,String> map = new HashMap<>();
        map.put("mId",mId);
        map.put("type",type);
        map.put("gaIds",new Gson().toJson(gaId));
        // This call builds its subscriber with R.string.loading rather than an empty string,
        // passing it to AppSubscriber alongside the Context.
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Audit.Record",map))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BasePhpModel<String>>(mView.getContext(), R.string.loading) {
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
                    public void onNext(BasePhpModel<String> data) {
                        super.onNext(data);
                        // Success needs only the "200" status string; onPhpRankApproveOperate
                        // carries no data back to the view.
                        if(data.getStatus().equals("200")){
                            AESUtils.decrypt(data.getInfo());
                            mView.onPhpRankApproveOperate();
                        }
                        else
                            ToastUtils.showShortCenterToast(data.getErrorMessage());
                    }
                })
        );
    }
}
