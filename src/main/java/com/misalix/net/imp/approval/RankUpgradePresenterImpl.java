/*
 * Loads one page of rank-upgrade approval records and hands it to the view as a
 * RankUpgradeRespModel. rankUpgradeApprovalPage posts an ApprovePageReqModel through ApiFactory's
 * service and forwards the response data. phpRankUpgradeApprovalPage sends the paging values plus
 * the stored user id to the PHP gateway, decrypts the returned list and rebuilds it as ListBean
 * entries, so the view receives one model type from either source. Both calls run on the io
 * scheduler, deliver on the main thread and send errors to mView.fail.
 */
package com.misalix.net.imp.approval;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misalix.base.AppPresenter;
import com.misalix.base.AppSubscriber;
import com.misalix.model.BaseModel;
import com.misalix.model.BasePhpModel;
import com.misalix.model.php.PhpRankUpgradeRespModel;
import com.misalix.model.req.ApprovePageReqModel;
import com.misalix.model.resp.rank.RankUpgradeRespModel;
import com.misalix.net.ApiFactory;
import com.misalix.net.api.ApiService;
import com.misalix.utils.AESUtils;
import com.misalix.utils.PhpNetUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：等级审批P层接口实现
 */
public class RankUpgradePresenterImpl extends AppPresenter<RankUpgradeContract.RankUpgradeView>
        implements RankUpgradeContract.RankUpgradePresenter {

    /**
     * Supplies the Context for each request and receives every result, so it must be set before
     * either page method runs.
     */
    private RankUpgradeContract.RankUpgradeView mView;

    public RankUpgradePresenterImpl(RankUpgradeContract.RankUpgradeView rankUpgradeView){
        this.mView = rankUpgradeView;
    }

    @Override
    public void rankUpgradeApprovalPage(int status, int pageNum, int pageSize) {
        addSubscription(ApiFactory.INSTANCE.getApiService().rankUpgradeApprovalPage(new ApprovePageReqModel(status,pageNum,pageSize))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new AppSubscriber<BaseModel<RankUpgradeRespModel>>(mView.getContext(), "") {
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
                    public void onNext(BaseModel<RankUpgradeRespModel> data) {
                        super.onNext(data);
                        // The view receives getData for every response that arrives, so it must
                        // cope with a null or partial model.
                        mView.onRankUpgradeApprovalPage(data.getData());
                    }
                })
        );
    }

    @Override
    public void phpRankUpgradeApprovalPage(int status, int pageNum, int pageSize) {
        // The member id comes from SpfUtils storage rather than a parameter, and status travels
        // under the key type; e.g. status 1, page 2, size 20 becomes type=1, page=2, pageSize=20.
        Map<String,String> map = new HashMap<>();
        map.put("mId", SpfUtils.getUserId(mView.getContext()));
        map.put("type", Integer.toString(status));
        map.put("page", Integer.toString(pageNum));
        map.put("pageSize", Integer.toString(pageSize));
        addSubscription(PhpNetUtils.getRetrofit().create(ApiService.class)
                .phpCommonApi(PhpNetUtils.getRequestMap("qy.Get.Grade.Audit.List",map))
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
                        // info is AES-encrypted JSON for a list of PhpRankUpgradeRespModel; the
                        // TypeToken keeps the generic List type so Gson builds typed elements
                        // rather than maps.
                        String json = AESUtils.decrypt(data.getInfo());
                        List<PhpRankUpgradeRespModel> phpRankUpgradeRespModels = new Gson().fromJson(json,
                                new TypeToken<List<PhpRankUpgradeRespModel>>() {
                        }.getType());
                        List<RankUpgradeRespModel.ListBean> list = new ArrayList<>();
                        RankUpgradeRespModel rankUpgradeRespModel = new RankUpgradeRespModel();
                        // The result model is always built, so a null parse result still reaches
                        // the view as a model holding an empty list.
                        if(phpRankUpgradeRespModels!=null){
                            for(int i=0;i<phpRankUpgradeRespModels.size();i++){
                                RankUpgradeRespModel.ListBean bean = new RankUpgradeRespModel.ListBean();
                                // PHP ids arrive as strings and go through Long.parseLong, so a
                                // null or non-numeric id throws NumberFormatException and ends the
                                // mapping of this page.
                                bean.setAuditId(Long.parseLong(phpRankUpgradeRespModels.get(i).getGa_id()));
                                bean.setApplyUserId(Long.parseLong(phpRankUpgradeRespModels.get(i).getM_id()));
                                bean.setApplyUserName(phpRankUpgradeRespModels.get(i).getM_name());
                                bean.setApplyUserMobile(phpRankUpgradeRespModels.get(i).getPhone());
                                bean.setPreLevelId(Long.parseLong(phpRankUpgradeRespModels.get(i).getSuperiors_mlid()));
                                bean.setPreLevelName(phpRankUpgradeRespModels.get(i).getCurrent_ml_name());
                                bean.setApplyLevelId(Long.parseLong(phpRankUpgradeRespModels.get(i).getSuperiors_mid()));
                                bean.setApplyLevelName(phpRankUpgradeRespModels.get(i).getApply_ml_name());
                                bean.setParentUserId(Long.parseLong(phpRankUpgradeRespModels.get(i).getSuperiors_mid()));
                                bean.setParentUserName(phpRankUpgradeRespModels.get(i).getSuperiors_real_name());
                                bean.setApplyTime(phpRankUpgradeRespModels.get(i).getCreation_time());
                                // Uses getDefaultPicture when StringUtils.isEmpty reports
                                // getM_head_img empty; e.g. an empty head image with a default
                                // picture set stores the default as the avatar.
                                bean.setPreLevelAvater(StringUtils.isEmpty(phpRankUpgradeRespModels.get(i).getM_head_img())?
                                        phpRankUpgradeRespModels.get(i).getDefaultPicture():phpRankUpgradeRespModels.get(i).getM_head_img());
                                list.add(bean);
                            }
                        }
                        rankUpgradeRespModel.setList(list);
                        mView.onRankUpgradeApprovalPage(rankUpgradeRespModel);
                    }
                })
        );
    }
}
