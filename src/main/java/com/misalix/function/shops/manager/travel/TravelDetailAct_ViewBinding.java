/*
 * Binds TravelDetailAct's seven view fields by id and sends clicks on both action buttons to its
 * onViewClicked, which tells the buttons apart by view id. The two button views are also kept
 * here, so unbind can detach their listeners after clearing the target's fields.
 */
package com.misalix.function.shops.manager.travel;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.VideoPlayer;
import com.zhpan.bannerview.BannerViewPager;

public class TravelDetailAct_ViewBinding implements Unbinder {
  private TravelDetailAct target;

  private View tvNoJoinView;
  private View tvJoinView;

  public TravelDetailAct_ViewBinding(TravelDetailAct target) {
    // The one-argument form searches the window decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public TravelDetailAct_ViewBinding(final TravelDetailAct target, View source) {
    this.target = target;

    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", VideoPlayer.class);
    target.layoutOperate = Utils.findRequiredViewAsType(source, R.id.layout_operate, "field 'layoutOperate'", LinearLayout.class);
    View view;
    // Each button is first found as a plain view so one reference serves both the typed field and
    // the listener; castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_no_join_activity, "field 'tvNoJoin' and method 'onViewClicked'");
    target.tvNoJoin = Utils.castView(view, R.id.tv_no_join_activity, "field 'tvNoJoin'", TextView.class);
    tvNoJoinView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_join_activity, "field 'tvJoin' and method 'onViewClicked'");
    target.tvJoin = Utils.castView(view, R.id.tv_join_activity, "field 'tvJoin'", TextView.class);
    tvJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbTravelMusic = Utils.findRequiredViewAsType(source, R.id.cb_travel_music, "field 'cbTravelMusic'", CheckBox.class);
    target.bannerViewpager = Utils.findRequiredViewAsType(source, R.id.banner_viewpager, "field 'bannerViewpager'", BannerViewPager.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
  }

  @Override
  public void unbind() {
    TravelDetailAct target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.layoutOperate = null;
    target.tvNoJoin = null;
    target.tvJoin = null;
    target.cbTravelMusic = null;
    target.bannerViewpager = null;
    target.ivSuccess = null;

    // Listeners are removed from the kept views so those views no longer hold a reference back to
    // the activity.
    tvNoJoinView.setOnClickListener(null);
    tvNoJoinView = null;
    tvJoinView.setOnClickListener(null);
    tvJoinView = null;
  }
}
