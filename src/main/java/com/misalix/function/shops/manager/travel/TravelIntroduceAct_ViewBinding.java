/*
 * Assigns TravelIntroduceAct's video player, music checkbox and banner fields by looking up each
 * view by id and casting it to the field's type. unbind nulls the fields and allows only one call.
 */
package com.misalix.function.shops.manager.travel;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.VideoPlayer;
import com.zhpan.bannerview.BannerViewPager;

public class TravelIntroduceAct_ViewBinding implements Unbinder {
  private TravelIntroduceAct target;

  public TravelIntroduceAct_ViewBinding(TravelIntroduceAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public TravelIntroduceAct_ViewBinding(TravelIntroduceAct target, View source) {
    this.target = target;

    // The lookup fails when a view is missing or has a different type.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.cbTravelMusic = Utils.findRequiredViewAsType(source, R.id.cb_travel_music, "field 'cbTravelMusic'", CheckBox.class);
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", BannerViewPager.class);
  }

  @Override
  public void unbind() {
    // The local copy keeps the target reachable, so its fields can be cleared after this.target is
    // nulled to block a second unbind.
    TravelIntroduceAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.cbTravelMusic = null;
    target.bannerViewpager = null;
  }
}
