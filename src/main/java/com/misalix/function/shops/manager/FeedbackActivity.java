/*
 * Lets the user appeal a reward by picking a reason, writing remarks of up to 120 characters and
 * submitting, or shows an appeal already on record. onCreate asks FeedbackPresenterImpl whether
 * feedback exists for the reward id and asks RewardConfigPresenterImpl for the list of reasons;
 * both answer through the view callbacks below. If a stored reason comes back, onFeedbackCheck
 * makes the form read-only and shows the processing state. After a save, the page checks again to
 * enter that state and posts FeedBackSaveSuccess, which AwardDetailActivity listens for.
 */
package com.misalix.function.shops.manager;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.FeedbackSaveReqModel;
import com.misalix.model.resp.reward.FeedbackCheckRespModel;
import com.misalix.model.resp.reward.RewardConfigRespModel;
import com.misalix.net.imp.raward.FeedbackContract;
import com.misalix.net.imp.raward.FeedbackPresenterImpl;
import com.misalix.net.imp.raward.RewardConfigContract;
import com.misalix.net.imp.raward.RewardConfigPresenterImpl;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.SelectFeedbackReasonDialog;

import java.util.List;

/**
 * 奖励反馈申诉
 */

public class FeedbackActivity extends BaseActivity implements FeedbackContract.FeedbackView, RewardConfigContract.RewardConfigView {

    @BindView(R.id.tv_select_feedback_reason)
    TextView tvSelectFeedbackReason;
    @BindView(R.id.et_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_word_count)
    TextView tvWordCount;
    @BindView(R.id.rtv_submit_feedback)
    RadiusTextView rtvSubmitFeedback;
    @BindView(R.id.group_submit_and_count)
    Group groupSubmitAndCount;
    @BindView(R.id.tv_process_status)
    TextView tvProcessStatus;
    @BindView(R.id.tv_reason_feedback)
    TextView tvReasonFeedback;
    @BindView(R.id.tv_result_remarks)
    TextView tvResultRemarks;
    @BindView(R.id.group_feedback_result)
    Group groupFeedbackResult;
    @BindView(R.id.group_feedback_progress)
    Group groupFeedbackProgress;

    private Unbinder mUnbinder;
    private FeedbackPresenterImpl mFeedbackPresenter;

    private long mRewardId;
    private long mItemId;

    /**
     * Numeric reason code parsed from the chosen reason; stays 0 until a reason is picked.
     */
    private int mCode;
    /**
     * Index of the chosen reason in reasonBeans, passed back to the dialog so it can mark it; -1
     * means no reason is chosen yet.
     */
    private int selectPosition = -1;
    /**
     * Filled by onRewardConfig; null until that reply arrives.
     */
    private List<RewardConfigRespModel.ListFeedbackReasonBean> reasonBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.activity_feedback);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRewardId = getIntent().getLongExtra("Reward_Id", 0);
            mItemId = getIntent().getLongExtra("Item_Id", 0);
        }
        mFeedbackPresenter = new FeedbackPresenterImpl(this);
        // Both requests are sent together, and their results arrive in onFeedbackCheck and
        // onRewardConfig.
        mFeedbackPresenter.feedbackCheck(mRewardId);
        RewardConfigPresenterImpl rewardConfigPresenter = new RewardConfigPresenterImpl(this);
        rewardConfigPresenter.rewardConfig();
        onClick();
        wordCount();
    }

    private void onClick() {
        //弹出选择框
        tvSelectFeedbackReason.setOnClickListener(v -> new SelectFeedbackReasonDialog.Builder(FeedbackActivity.this)
                .setReasonData(reasonBeans)
                .setSelectPosition(selectPosition)
                .setSelectClickListener((intEventType, reasonText, reasonCode, selPosition) -> {
                    tvReasonFeedback.setText(reasonText);
                    selectPosition = selPosition;
                    // reasonCode must be a decimal integer string, or Integer.parseInt throws
                    // NumberFormatException.
                    mCode = Integer.parseInt(reasonCode);
                    // Submit needs both a reason and non-empty remarks; this matches the check in
                    // afterTextChanged, so whichever is filled last enables the button.
                    rtvSubmitFeedback.setEnabled(etRemarks.getText().toString().length() > 0);
                }).show());
        //提交
        rtvSubmitFeedback.setOnClickListener(v -> {
            // Returns early when DoubleClickUtils.check() is true, so that tap sends nothing.
            if (DoubleClickUtils.check()) {
                return;
            }

            FeedbackSaveReqModel feedbackSaveReqModel = new FeedbackSaveReqModel();
            feedbackSaveReqModel.setRewardId(mRewardId);
            feedbackSaveReqModel.setItemId(mItemId);
            feedbackSaveReqModel.setReasonCode(mCode);
            feedbackSaveReqModel.setReasonDetail(etRemarks.getText().toString());
            mFeedbackPresenter.feedbackSave(feedbackSaveReqModel);
        });
    }

    /**
     * Applies the emoji input filter and keeps the counter and the submit button in step with the
     * remarks. The counter shows the current length: with 30 characters, enteredWords is 120 - 30
     * = 90 and the label reads 120 - 90 = 30, giving 30/120.
     */
    private void wordCount() {
        etRemarks.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etRemarks.addTextChangedListener(new TextWatcher() {
            int wordLimitNum = 120;//限制输入的字符数
            int enteredWords = 0;//剩余可输入的字符数
            CharSequence enterWords;
            int selectionStart, selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                enterWords = s;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The reason label's text serves as the sign that a reason was chosen.
                rtvSubmitFeedback.setEnabled(tvReasonFeedback.getText().toString().length() > 0 && s.toString().length() > 0);
                enteredWords = wordLimitNum - s.length();
                tvWordCount.setText((wordLimitNum - enteredWords) + "/" + wordLimitNum);
                selectionStart = etRemarks.getSelectionStart();
                selectionEnd = etRemarks.getSelectionEnd();

                // Once the text exceeds 120 characters, the character just before the cursor is
                // deleted and the text is set back into the field.
                if (enterWords.length() > wordLimitNum) {
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    etRemarks.setText(s);
                    etRemarks.setSelection(tempSelection);
                }
            }
        });
    }

    /**
     * Presenters receive the activity itself as their Context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onFeedbackCheck(FeedbackCheckRespModel feedbackCheckRespModel) {
        // A non-empty stored reason means feedback already exists; an empty one leaves the form
        // editable.
        if (!StringUtils.isEmpty(feedbackCheckRespModel.getReasonDesc())) {
            groupFeedbackProgress.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the space of the submit button and counter in the
            // layout.
            groupSubmitAndCount.setVisibility(View.INVISIBLE);
            tvSelectFeedbackReason.setEnabled(false);
            etRemarks.setEnabled(false);
            tvReasonFeedback.setText(feedbackCheckRespModel.getReasonDesc());
            // Clearing the filters lets the stored detail be set without the emoji filter applied
            // in wordCount.
            etRemarks.setFilters(new InputFilter[]{});
            etRemarks.setText(feedbackCheckRespModel.getReasonDetail());
            // Approved feedback shows the processed label and the approval note; otherwise only
            // the untreated label is shown.
            if (feedbackCheckRespModel.isApproved()) {
                tvProcessStatus.setText(getString(R.string.processed));
                tvProcessStatus.setTextColor(getResources().getColor(R.color.clo_DD8675));
                groupFeedbackResult.setVisibility(View.VISIBLE);
                tvResultRemarks.setText(feedbackCheckRespModel.getApproveNote());
            } else {
                tvProcessStatus.setText(getString(R.string.untreated));
                tvProcessStatus.setTextColor(getResources().getColor(R.color.black_202020_transparent_30));
            }
        }
    }

    @Override
    public void onFeedbackSave(BaseModel response) {
        ToastUtils.showShortCenterToast(getString(R.string.submit_success));
        // Checking again with the same reward id returns the saved reason, which switches this
        // page into its read-only state.
        mFeedbackPresenter.feedbackCheck(mRewardId);
        // Lets AwardDetailActivity switch to its empty state; the empty payload is not read there.
        LiveEventBus.get("FeedBackSaveSuccess").post("");
    }

    @Override
    public void fail(String s) {

    }

    @Override
    public void onRewardConfig(RewardConfigRespModel rewardConfigRespModel) {
        // A null reply or a null list keeps any earlier reasonBeans.
        if (null != rewardConfigRespModel && null != rewardConfigRespModel.getListFeedbackReason()) {
            reasonBeans = rewardConfigRespModel.getListFeedbackReason();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
