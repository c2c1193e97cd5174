/*
 * Shows one travel activity's detail: looping background media, an image banner, and decline and
 * join buttons whose text and targets depend on statuses from the server. The activity id comes
 * from the launching extras. TravelDetailPresenter fetches the detail on each onResume and answers
 * in successDetail, which stores the statuses and redraws the buttons. The button clicks and the
 * right-text "more" entry read those stored fields to choose the next screen and what to pass to
 * it. The music checkbox, onResume and onPause control the player, which successDetail configures
 * once.
 */
package com.misalix.function.shops.manager.travel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.misalix.R;
import com.misalix.adapter.HomeBannerAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.shops.manager.travel.templet.TravelModeInputAct;
import com.misalix.function.shops.manager.travel.templet.TravelModeResultAct;
import com.misalix.model.resp.TravelDetailRespModel;
import com.misalix.net.imp.shops.manage.travel.detail.TravelDetailContract;
import com.misalix.net.imp.shops.manage.travel.detail.TravelDetailPresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.StringUtils;
import com.misalix.widget.VideoPlayer;
import com.zhpan.bannerview.BannerViewPager;

/**
 * 描述: 活动详情
 */

public class TravelDetailAct extends BaseActivity implements TravelDetailContract.IView {

    @BindView(R.id.video_player)
    VideoPlayer videoPlayer;
    @BindView(R.id.layout_operate)
    LinearLayout layoutOperate;
    @BindView(R.id.tv_no_join_activity)
    TextView tvNoJoin;
    @BindView(R.id.tv_join_activity)
    TextView tvJoin;
    @BindView(R.id.cb_travel_music)
    CheckBox cbTravelMusic;
    @BindView(R.id.banner_viewpager)
    BannerViewPager<String> bannerViewpager;
    @BindView(R.id.iv_success)
    ImageView ivSuccess;

    private Unbinder mUnbinder;
    private String travelName;
    private GSYVideoOptionBuilder gsyVideoOption;
    private TravelDetailPresenter travelDetailPresenter;
    /**
     * applyId is taken from the latest detail and passed on to the template screens.
     */
    private long activityId, applyId;
    private int userStatus, approveStatus;       //用户状态（2-未通过，3-已通过）,审核状态（1-审核中，2-审核通过，3-审批驳回）
    private String reasonDesc, reasonRemark, refuseRemark;       //未通过原因、备注，审核不通过备注
    /**
     * templateId, templateName and submitted are set only when approveStatus is 2. In other states
     * they keep their defaults (0, null, false) or the values from an earlier load.
     */
    private int templateId;
    private String  templateName;


    @Override
    protected void onResume() {
        super.onResume();
        // Playback resumes only after successDetail has built the player options and while the
        // music box is unchecked; state 0 needs startPlayLogic, any other state a resume.
        if (videoPlayer != null && gsyVideoOption != null && !cbTravelMusic.isChecked()) {
            if (videoPlayer.getCurrentState() == 0) {
                videoPlayer.startPlayLogic();
            } else {
                videoPlayer.onVideoResume();
            }
        }

        // The detail is fetched here rather than in onCreate, so returning from any screen this
        // one opened reloads the statuses; onCreate runs first, so the presenter already exists.
        if (NetworkUtils.isNetwork(this)) {
            travelDetailPresenter.getTravelDetail(activityId, 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_detail);
        mUnbinder = ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            travelName = getIntent().getExtras().getString("travelName");
            setTitle(travelName);

            // If the key is missing, Bundle.getLong yields 0.
            activityId = getIntent().getExtras().getLong("activityId");
        }

        setRightText(R.string.more);
        travelDetailPresenter = new TravelDetailPresenter(this);
        // Checking the box pauses the media; unchecking starts it with startPlayLogic in state 0
        // or resumes it otherwise, as onResume does.
        cbTravelMusic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                videoPlayer.onVideoPause();
            } else {
                if (videoPlayer.getCurrentState() == 0) {
                    videoPlayer.startPlayLogic();
                } else {
                    videoPlayer.onVideoResume();
                }
            }
        });
    }

    @OnClick({R.id.tv_no_join_activity, R.id.tv_join_activity})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_no_join_activity:
                bundle.putLong("activityId", activityId);
                // A rejected review opens PersonInfoAct with the rejection remark. Otherwise
                // NotParticipateAct is opened for result 1001, and onActivityResult closes this
                // screen when it returns 1001.
                if (approveStatus == 3) {       //审批驳回
                    bundle.putString("refuseRemark", refuseRemark);
                    goToActivity(PersonInfoAct.class, bundle);
                } else {
                    bundle.putInt("userStatus", userStatus);
                    bundle.putLong("activityId", activityId);
                    goToActivityForResult(NotParticipateAct.class, bundle, 1001);
                }
                break;
            case R.id.tv_join_activity:
                bundle.putLong("activityId", activityId);
                if (userStatus == 3) {      //审核通过
                    // An approved user with any templateId other than 1, including the default 0
                    // before approval details arrive, fills in personal info. templateId 1 opens
                    // the template screen: the result view once submitted, the input view
                    // otherwise.
                    if (templateId != 1) {
                        //填写个人资料
                        goToActivity(PersonInfoAct.class, bundle);
                    } else {
                        bundle.putLong("applyId", applyId);
                        bundle.putString("templateName", templateName);
                        goToActivity(submitted ? TravelModeResultAct.class : TravelModeInputAct.class, bundle);
                    }
                } else {
                    //参加活动
                    goToActivity(ParticipateAct.class, bundle);
                }
                break;
        }
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        Bundle bundle = new Bundle();
        bundle.putLong("activityId", activityId);
        // Key "remark" carries reasonRemark, while "refuseRemark" carries the detail's remark;
        // TravelDetailMoreAct reads both under the same keys.
        bundle.putInt("userStatus", userStatus);
        bundle.putString("travelName", travelName);
        bundle.putString("reasonDesc", reasonDesc);
        bundle.putString("remark", reasonRemark);
        bundle.putString("refuseRemark", refuseRemark);
        goToActivity(TravelDetailMoreAct.class, bundle);
    }

    private boolean submitted;
    @Override
    public void successDetail(TravelDetailRespModel travelDetailRespModel) {
        // Every status is overwritten on each load, so the click handlers act on the most recent
        // server state.
        applyId = travelDetailRespModel.getApplyId();
        userStatus = travelDetailRespModel.getUserStatus();
        approveStatus = travelDetailRespModel.getApproveStatus();
        reasonDesc = travelDetailRespModel.getReasonDesc();
        reasonRemark = travelDetailRespModel.getReasonRemark();
        refuseRemark = travelDetailRespModel.getRemark();

        // Reset both buttons to visible and hide the success image so each reload starts from the
        // same baseline before the status rules below hide parts of it.
        tvNoJoin.setVisibility(View.VISIBLE);
        tvJoin.setVisibility(View.VISIBLE);
        ivSuccess.setVisibility(View.GONE);
        //视频播放
        if (!StringUtils.isBlank(travelDetailRespModel.getMusicUrl()) && gsyVideoOption == null) {
            // Reached only on the first load with a non-blank url, because gsyVideoOption is set
            // just below; later reloads from onResume leave the running player untouched.
            cbTravelMusic.setVisibility(View.VISIBLE);
            cbTravelMusic.setVisibility(View.VISIBLE);
            //设置需要的视频配置
            gsyVideoOption = new GSYVideoOptionBuilder();
            gsyVideoOption.setAutoFullWithSize(false)
                    .setShowFullAnimation(true)
                    .setLooping(true)
                    .setSeekOnStart(0)
                    .setDismissControlTime(5000)
                    .setUrl(travelDetailRespModel.getMusicUrl())
                    .build(videoPlayer);
            // Touch gestures on the player are turned off and playback starts at once, looping
            // from position 0.
            videoPlayer.setIsTouchWiget(false);
            videoPlayer.startPlayLogic();
        }
        //设置轮播图
        if (travelDetailRespModel.getImageUrlList() != null && !travelDetailRespModel.getImageUrlList().isEmpty()) {
            // The banner is rebuilt on every load with a non-empty image list, without autoplay or
            // looping; pageTurningEffect 2 maps to orientation 1, and any other value maps to 0.
            bannerViewpager.setVisibility(View.VISIBLE);
            bannerViewpager.setAutoPlay(false)
                    .setCanLoop(false)
                    .setScrollDuration(0)
                    .setIndicatorStyle(2)
                    .setIndicatorSlideMode(2)
                    .setIndicatorMargin(0, 0, 0, ScreenUtils.dp2px(10))
                    .setLifecycleRegistry(getLifecycle())
                    .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.distance_4dp))
                    .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.distance_24dp), getResources().getDimensionPixelOffset(R.dimen.distance_24dp))
                    .setIndicatorSliderColor(GetColorUtil.getColor(this, R.color.white_99), GetColorUtil.getColor(this, R.color.white))
                    .setInterval(0)
                    .setAdapter(new HomeBannerAdapter())
                    .setOrientation(travelDetailRespModel.getPageTurningEffect() == 2 ? 1 : 0)
                    .create(travelDetailRespModel.getImageUrlList());
        }
        //activityStatus:     1-未开始，3-已结束   userStatus//      2-未通过，3-已通过
        if (travelDetailRespModel.getActivityStatus() == 1 || travelDetailRespModel.getActivityStatus() == 3) {
            // A not-started (1) or finished (3) activity shows only a disabled join button
            // labelled with that state, whatever the user's status.
            tvNoJoin.setVisibility(View.GONE);
            tvJoin.setVisibility(View.VISIBLE);
            tvJoin.setEnabled(false);
            tvJoin.setText(travelDetailRespModel.getActivityStatus() == 1 ? R.string.activity_no_start : R.string.activity_finished);
        } else {
            // For a user who did not pass (2), the join button is hidden. Only userStatus 3
            // refines the buttons further, and an approveStatus outside 1 to 3 leaves them as
            // reset above.
            tvJoin.setVisibility(userStatus == 2 ? View.GONE : View.VISIBLE);
            if (userStatus == 3) {      //审核通过
                switch (approveStatus) {
                    case 1:     //审核中
                        tvNoJoin.setVisibility(View.GONE);
                        tvJoin.setText(R.string.info_applying);
                        break;
                    case 2:     //审核通过
                        // When approved, show the success image, keep only the join button and
                        // hide the banner; the template fields stored here drive the join click.
                        GlideUtils.showImageView(travelDetailRespModel.getSuccessImgUrl(), ivSuccess);
                        ivSuccess.setVisibility(View.VISIBLE);
                        tvNoJoin.setVisibility(View.GONE);
                        tvJoin.setVisibility(View.VISIBLE);
                        submitted = travelDetailRespModel.isSubmitted();
                        templateId = travelDetailRespModel.getTemplateId();
                        templateName = travelDetailRespModel.getTemplateName();
                        // Label example: templateId 0 gives the fixed approved text. With a
                        // template that is not yet submitted, the label is 填写 followed by
                        // templateName; once submitted, it is templateName alone.
                        tvJoin.setText(travelDetailRespModel.getTemplateId() == 0 ? "审批已通过" : String.format("%s%s", travelDetailRespModel.isSubmitted() ? "" : "填写", templateName));
                        bannerViewpager.setVisibility(View.GONE);
                        break;
                    case 3:     //审核驳回
                        tvJoin.setVisibility(View.GONE);
                        tvNoJoin.setText(R.string.apply_refused_can_not_join_travel);
                        break;
                }
            }
        }
        // The operate bar is made visible here, once the buttons have been set.
        layoutOperate.setVisibility(View.VISIBLE);
    }

    @Override
    public void failDetail(String message) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // NotParticipateAct returned 1001: pass the same code up so TravelAct reloads its list,
        // then close this screen.
        if (requestCode == 1001 && resultCode == 1001) {
            setResult(1001);
            backOnClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // releaseAllVideos releases every player that GSYVideoManager tracks, not only this
        // screen's.
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause only if the player was configured; without a media url nothing was started.
        if (videoPlayer != null && gsyVideoOption != null) {
            videoPlayer.onVideoPause();
        }
    }
}
