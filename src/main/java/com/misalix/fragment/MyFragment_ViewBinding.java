/*
 * Binds a MyFragment to its inflated layout. The constructor looks up each view by resource id
 * inside the source view, casts it to the declared type and stores it in the fragment's fields.
 * For the 17 clickable views it also installs a debouncing listener that forwards every click to
 * the fragment's single onViewClicked handler, and keeps its own reference to each of those views.
 * unbind undoes all of this: it nulls the fragment's view fields and detaches every listener, and
 * may succeed only once.
 */
package com.misalix.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.MyScrollView;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment, or null once unbind has run; unbind uses the null as its signal that
   * bindings are already cleared.
   */
  private MyFragment target;

  /**
   * The view references held from here down exist only so unbind can remove the click listeners
   * later, because the fragment's matching fields are nulled before the listeners are detached.
   */
  private View ivMyAvatarSmallClick;

  private View rlStateClick;

  private View tvPersonalCenterClick;

  private View tvCustomerServiceClick;

  private View tvFeedbackClick;

  private View tvWalletClick;

  private View tvCommonWalletClick;

  private View tvSpecialWalletClick;

  private View tvMarginWalletClick;

  private View tvMyAllOrdersClick;

  private View tvMyObligationClick;

  private View tvMySendingClick;

  private View tvMyReceivingClick;

  private View tvMyAfterSalesClick;

  private View ivMyMsgClick;

  private View ivMySetClick;

  private View llAvatarClick;

  /**
   * The source view must contain every id requested here with a compatible type. Utils fails fast
   * with an IllegalStateException whose message includes the quoted field description, so a
   * renamed id or changed widget class in the layout shows up at bind time instead of as a later
   * null.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One untyped local is reused for each clickable view, because the raw View is needed both for
    // the listener and for the stored click reference.
    View view;
    target.rlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.ivMyAvatar = Utils.findRequiredViewAsType(source, R.id.iv_my_avatar, "field 'ivMyAvatar'", ImageView.class);
    // Clickable views take two steps: findRequiredView fetches the untyped view, then castView
    // checks its type for the fragment field. The same object is stored in the click field and
    // receives the listener.
    view = Utils.findRequiredView(source, R.id.iv_my_avatar_small, "field 'ivMyAvatarSmall' and method 'onViewClicked'");
    target.ivMyAvatarSmall = Utils.castView(view, R.id.iv_my_avatar_small, "field 'ivMyAvatarSmall'", ImageView.class);
    ivMyAvatarSmallClick = view;
    // DebouncingOnClickListener drops a click that arrives before the previous debounced click has
    // been re-enabled, so a fast double tap reaches the fragment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view calls the same handler with itself as the argument, so the fragment
        // tells them apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Display-only views such as this one get no listener, so they need no entry among the click
    // fields and unbind only nulls them.
    target.tvMyLevel = Utils.findRequiredViewAsType(source, R.id.tv_my_level, "field 'tvMyLevel'", TextView.class);
    target.tvMyName = Utils.findRequiredViewAsType(source, R.id.tv_my_name, "field 'tvMyName'", TextView.class);
    target.tvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
    target.tvMyLastId = Utils.findRequiredViewAsType(source, R.id.tv_my_lastId, "field 'tvMyLastId'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_state, "field 'rlState' and method 'onViewClicked'");
    target.rlState = Utils.castView(view, R.id.rl_state, "field 'rlState'", RelativeLayout.class);
    rlStateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_personal_center, "field 'tvPersonalCenter' and method 'onViewClicked'");
    target.tvPersonalCenter = Utils.castView(view, R.id.tv_personal_center, "field 'tvPersonalCenter'", TextView.class);
    tvPersonalCenterClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'tvCustomerService' and method 'onViewClicked'");
    target.tvCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'tvCustomerService'", TextView.class);
    tvCustomerServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_feedback, "field 'tvFeedback' and method 'onViewClicked'");
    target.tvFeedback = Utils.castView(view, R.id.tv_my_feedback, "field 'tvFeedback'", TextView.class);
    tvFeedbackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wallet, "field 'tvWallet' and method 'onViewClicked'");
    target.tvWallet = Utils.castView(view, R.id.tv_wallet, "field 'tvWallet'", TextView.class);
    tvWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_common_wallet, "field 'tvCommonWallet' and method 'onViewClicked'");
    target.tvCommonWallet = Utils.castView(view, R.id.tv_my_common_wallet, "field 'tvCommonWallet'", TextView.class);
    tvCommonWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_special_wallet, "field 'tvSpecialWallet' and method 'onViewClicked'");
    target.tvSpecialWallet = Utils.castView(view, R.id.tv_my_special_wallet, "field 'tvSpecialWallet'", TextView.class);
    tvSpecialWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_margin_wallet, "field 'tvMarginWallet' and method 'onViewClicked'");
    target.tvMarginWallet = Utils.castView(view, R.id.tv_my_margin_wallet, "field 'tvMarginWallet'", TextView.class);
    tvMarginWalletClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Both containers are cast to ConstraintLayout, so the layout must declare them as that class
    // or a subclass, or the cast check fails.
    target.rlPersonalWallet = Utils.findRequiredViewAsType(source, R.id.rl_personal_wallet, "field 'rlPersonalWallet'", ConstraintLayout.class);
    target.rlOrder = Utils.findRequiredViewAsType(source, R.id.rl_order, "field 'rlOrder'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_my_all_orders, "field 'tvMyAllOrders' and method 'onViewClicked'");
    target.tvMyAllOrders = Utils.castView(view, R.id.tv_my_all_orders, "field 'tvMyAllOrders'", TextView.class);
    tvMyAllOrdersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_obligation, "field 'tvMyObligation' and method 'onViewClicked'");
    target.tvMyObligation = Utils.castView(view, R.id.tv_my_obligation, "field 'tvMyObligation'", TextView.class);
    tvMyObligationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_sending, "field 'tvMySending' and method 'onViewClicked'");
    target.tvMySending = Utils.castView(view, R.id.tv_my_sending, "field 'tvMySending'", TextView.class);
    tvMySendingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_receiving, "field 'tvMyReceiving' and method 'onViewClicked'");
    target.tvMyReceiving = Utils.castView(view, R.id.tv_my_receiving, "field 'tvMyReceiving'", TextView.class);
    tvMyReceivingClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_after_sales, "field 'tvMyAfterSales' and method 'onViewClicked'");
    target.tvMyAfterSales = Utils.castView(view, R.id.tv_my_after_sales, "field 'tvMyAfterSales'", TextView.class);
    tvMyAfterSalesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The scroll container must be a MyScrollView in the layout; a plain ScrollView there would
    // fail the type check.
    target.layoutScroll = Utils.findRequiredViewAsType(source, R.id.layout_scroll, "field 'layoutScroll'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_my_msg, "field 'ivMyMsg' and method 'onViewClicked'");
    target.ivMyMsg = Utils.castView(view, R.id.iv_my_msg, "field 'ivMyMsg'", ImageView.class);
    ivMyMsgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_my_set, "field 'ivMySet' and method 'onViewClicked'");
    target.ivMySet = Utils.castView(view, R.id.iv_my_set, "field 'ivMySet'", ImageView.class);
    ivMySetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The top bar is looked up with a single typed call because it takes no clicks.
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar, "field 'llAvatar' and method 'onViewClicked'");
    // The layout must declare ll_avatar as a RelativeLayout or a subclass for this cast to pass.
    // Clicks on it go to the same handler as the small avatar image.
    target.llAvatar = Utils.castView(view, R.id.ll_avatar, "field 'llAvatar'", RelativeLayout.class);
    llAvatarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the fragment's references to its views and detaches every listener, so that the views
   * and the fragment stop holding on to each other.
   */
  @Override
  public void unbind() {
    // The field is copied to a local before clearing it, so the rest of the method still works on
    // the fragment while any later call sees null.
    MyFragment target = this.target;
    // A second call, or a call after a failed constructor left target null, throws here instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the cleanup runs, so even if something below throws, a retry is
    // rejected rather than repeated halfway.
    this.target = null;

    // All 28 view fields set by the constructor are nulled. After this, any fragment code that
    // touches them must expect null.
    target.rlLayout = null;
    target.ivMyAvatar = null;
    target.ivMyAvatarSmall = null;
    target.tvMyLevel = null;
    target.tvMyName = null;
    target.tvMyPhone = null;
    target.tvMyLastId = null;
    target.tvState = null;
    target.rlState = null;
    target.tvPersonalCenter = null;
    target.tvCustomerService = null;
    target.tvFeedback = null;
    target.tvWallet = null;
    target.tvCommonWallet = null;
    target.tvSpecialWallet = null;
    target.tvMarginWallet = null;
    target.rlPersonalWallet = null;
    target.rlOrder = null;
    target.tvMyAllOrders = null;
    target.tvMyObligation = null;
    target.tvMySending = null;
    target.tvMyReceiving = null;
    target.tvMyAfterSales = null;
    target.layoutScroll = null;
    target.ivMyMsg = null;
    target.ivMySet = null;
    target.layoutTop = null;
    target.llAvatar = null;

    // Each anonymous listener captures the fragment, so a view that outlives the binding would
    // keep the fragment reachable. Clearing the listener breaks that link, and nulling the click
    // field then drops this binding's own hold on the view.
    ivMyAvatarSmallClick.setOnClickListener(null);
    ivMyAvatarSmallClick = null;
    rlStateClick.setOnClickListener(null);
    rlStateClick = null;
    tvPersonalCenterClick.setOnClickListener(null);
    tvPersonalCenterClick = null;
    tvCustomerServiceClick.setOnClickListener(null);
    tvCustomerServiceClick = null;
    tvFeedbackClick.setOnClickListener(null);
    tvFeedbackClick = null;
    tvWalletClick.setOnClickListener(null);
    tvWalletClick = null;
    tvCommonWalletClick.setOnClickListener(null);
    tvCommonWalletClick = null;
    tvSpecialWalletClick.setOnClickListener(null);
    tvSpecialWalletClick = null;
    tvMarginWalletClick.setOnClickListener(null);
    tvMarginWalletClick = null;
    tvMyAllOrdersClick.setOnClickListener(null);
    tvMyAllOrdersClick = null;
    tvMyObligationClick.setOnClickListener(null);
    tvMyObligationClick = null;
    tvMySendingClick.setOnClickListener(null);
    tvMySendingClick = null;
    tvMyReceivingClick.setOnClickListener(null);
    tvMyReceivingClick = null;
    tvMyAfterSalesClick.setOnClickListener(null);
    tvMyAfterSalesClick = null;
    ivMyMsgClick.setOnClickListener(null);
    ivMyMsgClick = null;
    ivMySetClick.setOnClickListener(null);
    ivMySetClick = null;
    // The avatar container is cleared last. Any clickable view added to the constructor needs a
    // matching pair of lines here, or its listener and fragment reference survive unbind.
    llAvatarClick.setOnClickListener(null);
    llAvatarClick = null;
  }
}
