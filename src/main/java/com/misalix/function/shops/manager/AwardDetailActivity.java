/*
 * Shows the detail page of one special reward, built entirely from Intent extras: the title, page
 * status, reward id, a parcelled RewardDetailRespModel, and a history code and message. onCreate
 * reads the extras, wires the buttons and sets up the goods list, then setPageUiStatus chooses
 * between the reward content and an empty state. The feedback button opens FeedbackActivity, the
 * confirm button passes the same extras on to AwardAddressActivity, and the title bar's right text
 * opens AwardReportActivity. A FeedBackSaveSuccess event, posted by FeedbackActivity after a save,
 * switches this page to its empty state.
 */
package com.misalix.function.shops.manager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.adapter.manage.AwardGoodsAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.reward.RewardDetailRespModel;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

/**
 * 特殊奖励 -- 详情页
 */

public class AwardDetailActivity extends BaseActivity {

    @BindView(R.id.tv_award_detail)
    TextView tvAwardDetail;
    @BindView(R.id.rv_award_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.rtv_feedback_question)
    RadiusTextView rtvFeedbackQuestion;
    @BindView(R.id.rtv_confirm_no_errors)
    RadiusTextView rtvConfirmNoErrors;
    @BindView(R.id.view_award_detail_button_bg)
    View viewAwardDetailButtonBg;
    @BindView(R.id.view_award_distance)
    View viewAwardDistance;

    private Unbinder mUnbinder;

    private AwardGoodsAdapter mAdapter;
    /**
     * Boxed Long; stays null when the Intent has no extras, and is 0 when only this extra is
     * absent.
     */
    private Long mRewardId;
    private String activityName;
    /**
     * 1 means the reward can be joined and any other value is treated as ended; emptyView only
     * styles the values 1 and 2.
     */
    private int mPageStatus;
    private RewardDetailRespModel mRewardDetailRespModel;
    /**
     * On an ended page, any value other than 200 shows mHistoryMessage as a toast and hides the
     * bottom buttons.
     */
    private int mHistoryCode;
    private String mHistoryMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_award_detail);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityName = getIntent().getStringExtra("Activity_Name");
            // Defaults to 1 (joinable) when the extra is absent.
            mPageStatus = getIntent().getIntExtra("Page_Status", 1);
            mRewardId = getIntent().getLongExtra("Reward_Id", 0);
            mRewardDetailRespModel = getIntent().getParcelableExtra("RewardDetailModel");
            mHistoryCode = getIntent().getIntExtra("History_Code", 0);
            mHistoryMessage = getIntent().getStringExtra("History_Message");
            setTitle(activityName);
        }
        onClick();
        // Must run before setPageUiStatus, which either fills mAdapter or hands it an empty view.
        initAdapter();
        setPageUiStatus();
        // Observing with this activity as lifecycle owner ties the subscription to this page's
        // lifecycle; the posted string is ignored and the page just switches to its empty state.
        LiveEventBus.get("FeedBackSaveSuccess", String.class).observe(this, o -> emptyView());
    }

    private void onClick() {
        //我要反馈问题
        rtvFeedbackQuestion.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putLong("Reward_Id", mRewardId);
            if (mRewardDetailRespModel != null) {
                // Item_Id is added only when the model exists; otherwise FeedbackActivity falls
                // back to its default of 0.
                bundle.putLong("Item_Id", mRewardDetailRespModel.getItemId());
            }
            goToActivity(FeedbackActivity.class, bundle);
        });
        //无误,确认收货地址
        rtvConfirmNoErrors.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("Activity_Name", activityName);
            bundle.putInt("Page_Status", mPageStatus);
            // Forwards the same title, status and model that this page received.
            bundle.putParcelable("RewardDetailModel", mRewardDetailRespModel);
            goToActivity(AwardAddressActivity.class, bundle);
        });
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new AwardGoodsAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Tapping the title bar's right text opens the redemption report for this reward id.
     */
    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        Bundle bundle = new Bundle();
        bundle.putLong("Reward_Id", mRewardId);
        goToActivity(AwardReportActivity.class, bundle);
    }

    /**
     * Chooses what the page shows from mPageStatus and the model's pageType. Example: status 1
     * with pageType 2 shows the reward text and goods, plus a feedback dialog when isPopupFeedback
     * is true. Status 1 with pageType 3 or 4, or with no model, shows the empty state, and any
     * other pageType leaves the layout untouched.
     */
    private void setPageUiStatus() {
        switch (mPageStatus) {
            case 1: //可参与
                if (mRewardDetailRespModel != null) {
                    // The report label appears only when the model allows a summary and the stored
                    // user's level id is 7; otherwise the right text is set to an empty string.
                    setRightText(mRewardDetailRespModel.isSummaryShow() && SpfUtils.getUserInfoModel(AwardDetailActivity.this).getLevelId() == 7 ? getString(R.string.report_form) : "");
                    switch (mRewardDetailRespModel.getPageType()) {
                        case 1:
                        case 2:
                            if (mRewardDetailRespModel.isPopupFeedback()) {
                                new CustomDialog.Builder(this)
                                        .setTitle(getString(R.string.activity_feedback))
                                        .setContent(getString(R.string.submit_feedback_processed))
                                        .setCountdown(true, 3)
                                        .setLeftRightStr("", getString(R.string.i_know_countdown))
                                        .show();
                            }
                            tvAwardDetail.setText(mRewardDetailRespModel.getRewardContent());
                            mAdapter.setList(mRewardDetailRespModel.getGoodsList());
                            break;
                        case 3:
                        case 4:
                            emptyView();
                            break;
                    }
                } else {
                    emptyView();
                }
                break;
            // Every status other than 1 lands here and always shows the empty state first.
            default: //已结束
                emptyView();
                if (mRewardDetailRespModel != null) {
                    setRightText(mRewardDetailRespModel.isSummaryShow() && SpfUtils.getUserInfoModel(AwardDetailActivity.this).getLevelId() == 7 ? getString(R.string.report_form) : "");
                }
                // A history code of 200 keeps the buttons. Any other code, including the default 0
                // when the extra is missing, hides the button background, its spacer and both
                // buttons.
                if (mHistoryCode != 200) {
                    ToastUtils.showShortCenterToast(mHistoryMessage);
                    viewAwardDetailButtonBg.setVisibility(View.GONE);
                    viewAwardDistance.setVisibility(View.GONE);
                    rtvFeedbackQuestion.setVisibility(View.GONE);
                    rtvConfirmNoErrors.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Replaces the content with an empty-state view and can run more than once, from
     * setPageUiStatus and from the feedback event; each call inflates a fresh view. Status 1 hides
     * the confirm button, while status 2 hides the feedback button and relabels confirm as a
     * details link. Any other status keeps both buttons and the layout's default image and text.
     */
    private void emptyView() {
        tvAwardDetail.setVisibility(View.GONE);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyText = emptyView.findViewById(R.id.tv_empty_title_tips);
        if (mPageStatus == 1) {
            rtvConfirmNoErrors.setVisibility(View.GONE);
            ivEmptyImage.setImageResource(R.mipmap.icon_award_empty);
            tvEmptyText.setText(R.string.unable_join_movable);
        } else if (mPageStatus == 2) {
            rtvFeedbackQuestion.setVisibility(View.GONE);
            rtvConfirmNoErrors.setText(getString(R.string.see_details));
            ivEmptyImage.setImageResource(R.mipmap.icon_activity_over_empty);
            tvEmptyText.setText(R.string.activity_is_over);
        }
        // Clearing the list first makes the adapter display the empty view.
        mAdapter.setList(null);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
