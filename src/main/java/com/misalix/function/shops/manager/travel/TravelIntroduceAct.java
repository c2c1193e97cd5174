/*
 * Shows the introduction of one travel activity as an image banner plus optional looping
 * background music, played through a video player widget, with a checkbox that pauses it. onCreate
 * reads the title and activityId from the intent and, when the network is available, asks the
 * presenter for the introduction. The presenter answers through successDetail or failDetail.
 * gsyVideoOption stays null until music is set up, and the pause and resume hooks check it so they
 * act only on a configured player. onDestroy unbinds the views and releases every GSY player.
 */
package com.misalix.function.shops.manager.travel;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.misalix.R;
import com.misalix.adapter.HomeBannerAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.TravelIntroductionRespModel;
import com.misalix.net.imp.shops.manage.travel.introduce.TravelIntroduceContract;
import com.misalix.net.imp.shops.manage.travel.introduce.TravelIntroducePresenter;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.StringUtils;
import com.misalix.widget.VideoPlayer;
import com.zhpan.bannerview.BannerViewPager;

/**
 * 旅游活动介绍
 */
public class TravelIntroduceAct extends BaseActivity implements TravelIntroduceContract.IView {

  /**
   * Filled by ButterKnife.bind in onCreate and set back to null by unbind in onDestroy.
   */
  @BindView(R.id.video_player) VideoPlayer videoPlayer;
  @BindView(R.id.cb_travel_music) CheckBox cbTravelMusic;
  @BindView(R.id.banner_viewpager) BannerViewPager<String> bannerViewpager;

  private Unbinder mUnbinder;
  /**
   * Stays 0 when the intent carries no extras, and the request is still sent with that value.
   */
  private long activityId;
  /**
   * A non-null value means the music player has been configured; it also stops successDetail from
   * configuring it a second time.
   */
  private GSYVideoOptionBuilder gsyVideoOption;

  @Override protected void onResume() {
    super.onResume();
    // A checked box means the user paused the music, so returning to the screen does not restart
    // it.
    if (videoPlayer != null && gsyVideoOption != null && !cbTravelMusic.isChecked()) {
      videoPlayer.onVideoResume();
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_travel_detail);
    // Binding must follow setContentView, because the views are looked up in the window.
    mUnbinder = ButterKnife.bind(this);
    if (getIntent() != null && getIntent().getExtras() != null) {
      setTitle(getIntent().getExtras().getString("travelName"));
      activityId = getIntent().getExtras().getLong("activityId");
    }
    TravelIntroducePresenter presenter = new TravelIntroducePresenter(this);
    if (NetworkUtils.isNetwork(this)) {
      presenter.getTravelIntroduction(activityId, 1);
    }
    cbTravelMusic.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // Checked pauses the music and unchecked resumes it.
      if (isChecked) {
        videoPlayer.onVideoPause();
      } else {
        videoPlayer.onVideoResume();
      }
    });
  }

  @Override public void successDetail(TravelIntroductionRespModel model) {
    if (model.getImageUrlList() != null && !model.getImageUrlList().isEmpty()) {
      // The banner is built only for a non-empty image list. It has no auto-play and no looping,
      // and it follows the activity lifecycle. A pageTurningEffect of 2 gives vertical paging; any
      // other value gives horizontal.
      bannerViewpager.setAutoPlay(false)
          .setCanLoop(false)
          .setScrollDuration(0)
          .setIndicatorStyle(2)
          .setIndicatorSlideMode(2)
          .setIndicatorMargin(0, 0, 0, ScreenUtils.dp2px(10.0F))
          .setLifecycleRegistry(getLifecycle())
          .setIndicatorSliderGap(getResources().getDimensionPixelOffset(R.dimen.distance_4dp))
          .setIndicatorSliderWidth(getResources().getDimensionPixelOffset(R.dimen.distance_24dp),
              getResources().getDimensionPixelOffset(R.dimen.distance_24dp))
          .setIndicatorSliderColor(GetColorUtil.getColor(this, R.color.white_99),
              GetColorUtil.getColor(this, R.color.white))
          .setInterval(0)
          .setAdapter(new HomeBannerAdapter())
          // 1 = vertical, 0 = horizontal
          .setOrientation(model.getPageTurningEffect() == 2 ? 1 : 0)
          .create(model.getImageUrlList());
    }
    // Only the first response that carries a non-blank music url sets up playback. With a blank
    // url the checkbox keeps the visibility it has in the layout.
    if (!StringUtils.isBlank(model.getMusicUrl()) && gsyVideoOption == null) {
      cbTravelMusic.setVisibility(View.VISIBLE);
      gsyVideoOption = new GSYVideoOptionBuilder();
      // The music loops from position 0, and the player's controls hide after 5000 ms.
      gsyVideoOption.setAutoFullWithSize(false)
          .setShowFullAnimation(true)
          .setLooping(true)
          .setSeekOnStart(0)
          .setDismissControlTime(5000)
          .setUrl(model.getMusicUrl())
          .build(videoPlayer);
      // Turns off the player's touch gestures.
      videoPlayer.setIsTouchWiget(false);
      // Playback starts at once, whatever the checkbox state is.
      videoPlayer.startPlayLogic();
    }
  }

  @Override public void failDetail(String info) {
  }

  /**
   * Gives the presenter this activity as its context.
   */
  @Override public Context getContext() {
    return this;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
    // Releases all GSY players, not only this screen's player.
    GSYVideoManager.releaseAllVideos();
  }

  @Override protected void onPause() {
    super.onPause();
    // Pauses only a player that was configured by successDetail.
    if (videoPlayer != null && gsyVideoOption != null) {
      videoPlayer.onVideoPause();
    }
  }
}
