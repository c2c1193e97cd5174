/*
 * Collects, or shows, the reason a user will not join an activity. The intent's userStatus picks
 * the mode: 2 makes the form read-only and loads the stored answer through
 * TravelPersonInfoPresenter, while any other value loads the reason choices through
 * NotParticipatePresenter and lets the user pick a reason and type a remark. The choice, the
 * remark, the activity id and a fixed activity type of 1 collect in reqModel, which a submit tap
 * sends. On success the screen returns result 1001 and closes; on failure submit is enabled again.
 */
package com.misalix.function.shops.manager.travel;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.TravelReasonReqModel;
import com.misalix.model.resp.TravelReasonListModel;
import com.misalix.model.resp.TravelUserInfoModel;
import com.misalix.net.imp.shops.manage.travel.operate.NotParticipateContract;
import com.misalix.net.imp.shops.manage.travel.operate.NotParticipatePresenter;
import com.misalix.net.imp.shops.manage.travel.person.TravelPersonInfoContract;
import com.misalix.net.imp.shops.manage.travel.person.TravelPersonInfoPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.SelectListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 不参加活动申明
 **/
public class NotParticipateAct extends BaseActivity implements NotParticipateContract.IView,
        TravelPersonInfoContract.IView {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_reason_title)
    TextView tvReasonTitle;
    @BindView(R.id.tv_reason)
    TextView tvReason;
    @BindView(R.id.et_reason_info)
    EditText etReasonInfo;
    private Unbinder mUnbinder;
    private NotParticipatePresenter notParticipatePresenter;
    private TravelPersonInfoPresenter personInfoPresenter;
    private List<TravelReasonListModel.ListBean> reasonList;
    /**
     * Request body filled in as the user edits; it is sent as it stands on submit.
     */
    private TravelReasonReqModel reqModel;
    private long activityId;
    private int userStatus; // 2--已填写

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_participate);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.no_join_activity);
        reasonList = new ArrayList<>();
        reqModel = new TravelReasonReqModel();
        notParticipatePresenter = new NotParticipatePresenter(this);
        personInfoPresenter = new TravelPersonInfoPresenter(this);

        // Without extras, activityId and userStatus both stay 0, so the screen opens in fill mode.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getLong("activityId");
            reqModel.setActivityId(activityId);
            reqModel.setActivityType(1);
            userStatus = getIntent().getExtras().getInt("userStatus");
        }

        if (userStatus == 2) {
            // 详情
            tvReason.setCompoundDrawables(null, null, null, null);
            tvReason.setEnabled(false);
            etReasonInfo.setEnabled(false);
            tvSubmit.setVisibility(View.GONE);
            tvReasonTitle.setText(R.string.no_join_activity_reason);
            personInfoPresenter.getTravelUserInfo(activityId, 1);
        } else {
            // 填写
            notParticipatePresenter.travelReasonList();
            // Applies a limit of 100 to the remark input.
            InputLimitFilter.inputLimitFilter(etReasonInfo, 100);
            etReasonInfo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    reqModel.setReasonRemark(s.toString());
                    // Submit needs a chosen reason and a remark of at least 5 characters. This is
                    // checked when the remark changes; a picked reason enables it for a long remark.
                    tvSubmit.setEnabled(!StringUtils.isBlank(tvReason.getText().toString()) && s.toString().length() > 4);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @OnClick({R.id.tv_submit, R.id.tv_reason})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                //提交
                if (NetworkUtils.isNetwork(this)) {
                    // Submit is disabled while the request runs. failOperate enables it again,
                    // while success leaves it off until the screen closes.
                    tvSubmit.setEnabled(false);
                    notParticipatePresenter.submitTravelReason(reqModel);
                }
                break;
            case R.id.tv_reason:
                // A tap that DoubleClickUtils counts as a double click is ignored.
                if (DoubleClickUtils.check()) {
                    return;
                }
                // Until successList has delivered choices, tapping the reason does nothing.
                if (reasonList.size() > 0) {
                    new SelectListDialog.Builder(this)
                            .setData(reasonList)
                            .setSelect((dialog, index) -> {
                                dialog.dismiss();
                                tvReason.setText(index.getDesc());
                                reqModel.setReasonCode(index.getCode());
                                reqModel.setReasonDesc(index.getDesc());
                                // Picking a reason when the remark already has 5 or more
                                // characters enables submit here, because the text watcher does
                                // not fire on a reason change.
                                if (etReasonInfo.getText().toString().length() > 4) {
                                    tvSubmit.setEnabled(true);
                                }
                            })
                            .show();
                }
                break;
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void successList(List<TravelReasonListModel.ListBean> respModel) {
        // Replaces any earlier choices instead of appending to them.
        reasonList.clear();
        reasonList.addAll(respModel);
    }

    @Override
    public void success(TravelUserInfoModel respModel) {
        // If no answer has been submitted, the empty state is shown instead of the form.
        if (!respModel.getSubmitted()) {
            showEmpty(R.mipmap.img_travel_person_info_empty, R.string.have_no_personal_info_o);
            return;
        }

        showContentView();
        tvReason.setText(respModel.getReasonDesc());
        etReasonInfo.setText(respModel.getReasonRemark());
    }

    @Override
    public void successOperate() {
        ToastUtils.showShortCenterToast("提交成功");
        // The result code is set and the screen closed 500 ms after the toast.
        new Handler().postDelayed(() -> {
            setResult(1001);
            backOnClick();
        }, 500);
    }

    /**
     * Load errors are not shown; the screen stays as it is.
     */
    @Override
    public void fail(String errorMsg) {

    }

    @Override
    public void failOperate(String errorMsg) {
        // Enables submit again so the user can retry.
        tvSubmit.setEnabled(true);
        ToastUtils.showShortCenterToast(errorMsg);
    }
}
