/*
 * Store delivery-address list that loads addresses from AddressPresenter, shows them in a
 * swipeable RecyclerView and lets the user edit, delete or, in picker mode, return one to the
 * caller. Presenter results come back through the three view interfaces: success(int, List) and
 * failList for loading, success(String) and failDelete for deletion, successSet and failSet for
 * default-flag changes. addList is the one list shared with the adapter, so it is refilled in
 * place, and clickPos carries the tapped row from the delete dialog to the delete callback. Adding
 * or editing returns through onActivityResult, where result code 1001 triggers a reload.
 */
package com.misalix.function.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.AddressModel;
import com.misalix.net.imp.address.delete.DeletePresenter;
import com.misalix.net.imp.address.delete.IDeleteView;
import com.misalix.net.imp.address.list.AddressPresenter;
import com.misalix.net.imp.address.list.IAddressView;
import com.misalix.net.imp.address.set.ISetDefaultView;
import com.misalix.net.imp.address.set.SetDefaultPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.SwipeItemLayout;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.CommonDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description 店铺收获地址
 */
public class ShopAddressAct extends BaseActivity implements IAddressView, ISetDefaultView, IDeleteView {
  private Unbinder mUnbinder;

  @BindView(R.id.rv_content)
  XCRecyclerView rvContent;
  @BindView(R.id.layout_empty)
  LinearLayout layoutEmpty;
  @BindView(R.id.layout_refresh)
  SmartRefreshLayout layoutRefresh;

  private CommonRecycleviewAdapter mAdapter;

  private AddressPresenter mAddressPresenter;
  private SetDefaultPresenter setDefaultPresenter;//设置默认地址
  private DeletePresenter mDeletePresenter;


  /**
   * Backing list handed to the adapter in init; it is cleared and refilled rather than replaced,
   * so the adapter keeps seeing the same instance.
   */
  private List<AddressModel> addList;
  /**
   * Row index waiting for a delete or set-default result; -1 means none, and both callbacks do
   * nothing while it is -1.
   */
  private int clickPos = -1;

  /**
   * Read from the clickToClose extra and false when absent; when false, tapping a row does
   * nothing.
   */
  private boolean clickToClose;//点击关闭界面，返回选择的额地址


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_shop_address);
    mUnbinder = ButterKnife.bind(this);
    setTitle(R.string.shop_address);

    addList = new ArrayList<>();

    //取值
    if (getIntent() != null && getIntent().getExtras() != null) {
      clickToClose = getIntent().getExtras().getBoolean("clickToClose", false);
    }

    // Each presenter is given this activity as its view, which is how its results reach the
    // callbacks below.
    setDefaultPresenter = new SetDefaultPresenter(this);
    mAddressPresenter = new AddressPresenter(this);
    mDeletePresenter = new DeletePresenter(this);

    initRefreshLayout();//初始化刷新的布局
    init();
  }


  /**
   * 初始化
   */
  private void init() {
    // One transparent span instance is reused for every default row's text.
    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
    rvContent.setLayoutManager(linearLayoutManager);
    rvContent.addFooterView(LayoutInflater.from(this).inflate(R.layout.item_have_no_data_new, rvContent, false));

    mAdapter = new CommonRecycleviewAdapter<AddressModel>(addList, this, R.layout.item_shop_address) {

      // The index i is captured by the row's listeners, so each listener acts on the position the
      // row had when it was last bound.
      @Override
      protected void onBindView(RecycleViewHolder viewHolder, final int i) {

        TextView tvNamePhone = viewHolder.getView(R.id.tv_name_phone);

        tvNamePhone.setText(String.format("%s %s", addList.get(i).getUsername(), addList.get(i).getPhone()));

        TextView tvDefault = viewHolder.getView(R.id.tv_default);
        // Reset to GONE first because holders are reused; without it a recycled default row would
        // keep its tag on a non-default address.
        tvDefault.setVisibility(View.GONE);
        if (addList.get(i).getDefault()) {
          tvDefault.setVisibility(View.VISIBLE);

          //前四个字符透明，给默认标签留位置
          SpannableStringBuilder builder = new SpannableStringBuilder("缩进--" + addList.get(i).getProvinceName()
                  + addList.get(i).getCityName() + addList.get(i).getCountyName() + addList.get(i).getDetailAddr());

          // Covers exactly the four-character prefix added above, so the visible address starts
          // after the space the default tag occupies.
          builder.setSpan(colorSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

          TextView tvAddress = viewHolder.getView(R.id.tv_address);
          tvAddress.setText(builder);
        } else {
          TextView tvAddress = viewHolder.getView(R.id.tv_address);
          tvAddress.setText(addList.get(i).getProvinceName() + addList.get(i).getCityName() + addList.get(i).getCountyName()
                  + addList.get(i).getDetailAddr());
        }

        /*编辑*/
        viewHolder.getView(R.id.img_editor).setOnClickListener(view -> {
          Bundle bundle = new Bundle();
          bundle.putSerializable("addressData", (Serializable) addList.get(i));
          goToActivityForResult(EditorShopAddressAct.class, bundle, 1001);
        });

        /*删除*/
        viewHolder.getView(R.id.tv_delete).setOnClickListener(view -> {
          new CommonDialog.Builder(ShopAddressAct.this)
                  .setMessage(R.string.sure_delete_address, "", "")
                  .setType(4)
                  .setNegativeButton((dialog, which) -> dialog.dismiss())
                  .setPositiveButton((dialog, which) -> {
                    dialog.dismiss();
                    // The delete request is sent only when DoubleClickUtils.check() returns false,
                    // and clickPos is set just before it so success(String) knows which row to
                    // remove.
                    if (!DoubleClickUtils.check()) {
                      clickPos = i;
                      mDeletePresenter.deleteAddress(addList.get(i).getId());
                    }
                  })
                  .show();
        });

        viewHolder.getView(R.id.ll_layout).setOnClickListener(v -> {
          // Outside picker mode the row tap does nothing; in picker mode the chosen address goes
          // back with result code 1001 and the screen closes.
          if (!clickToClose) {//不是点击关闭，则返回
            return;
          }

          //跳转
          Intent intent = new Intent();
          intent.putExtra("returnData", (Serializable) addList.get(i));
          ShopAddressAct.this.setResult(1001, intent);
          backOnClick();
        });
      }
    };

    rvContent.setAdapter(mAdapter);

    //滑动删除
    rvContent.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(this));
  }

  /**
   * Starts true so only the first server error switches to the error page; later errors fall
   * through to the normal list or empty handling.
   */
  private boolean serviceIsError = true;//服务端是否异常，只让错误一次

  /**
   * 初始化列表事件
   */
  private void initRefreshLayout() {
    layoutRefresh.setOnRefreshListener(this::refresh);

    // The first load shows a loading dialog, while pull-to-refresh calls refresh, which fetches
    // without one and relies on success or failList to end the refresh animation.
    if (NetworkUtils.isNetwork(this)) {
      showLoadingDialog();
      mAddressPresenter.getAddressData();
    } else {
      showNoNetWork();
    }
  }

  private void refresh(RefreshLayout refreshlayout) {
    mAddressPresenter.getAddressData();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }


  @OnClick({R.id.tv_add_new_address})
  public void onViewClicked(View v) {
    if (v.getId() == R.id.tv_add_new_address) {
      goToActivityForResult(EditorShopAddressAct.class, 1001);
    }
  }

  @Override
  public void noNetWork() {
    super.noNetWork();
    // After the base handling, the list is fetched again only if the network is back, with the
    // same double-click guard as the delete button.
    if (NetworkUtils.isNetwork(this)) {
      if (!DoubleClickUtils.check()) {
        showLoadingDialog();
        mAddressPresenter.getAddressData();
      }
    }
  }

  @Override
  public void serviceError500() {
    super.serviceError500();

    if (!DoubleClickUtils.check()) {
      mAddressPresenter.getAddressData();
    }
  }

  /**
   * 从新增或者修改地址返回，则重新请求数据
   *
   * @param requestCode 请求码
   * @param resultCode  响应码
   * @param data        地址数据
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Both codes must be 1001, so any other result from the editor keeps the current list as it
    // is.
    if (requestCode == 1001 && resultCode == 1001) {//表示需要从新加载数据
      mAddressPresenter.getAddressData();
    }
  }

  @Override
  public void success(int status, List<AddressModel> list) {
    // Views are null after unbind in onDestroy; a late response has nothing to update.
    if (layoutRefresh == null) {
      return;
    }
    showContentView();
    layoutRefresh.finishRefresh();
    // Status 500 shows the error page only once; a second 500 takes the else branch and replaces
    // the rows with whatever list came back.
    if (serviceIsError && status == 500) {
      serviceIsError = false;
      showServiceError500();
    } else {
      addList.clear();
      addList.addAll(list);

      rvContent.setEnterAnimation(this, 1);

      // The empty layout and the list are never shown together; which one appears depends only on
      // the refilled size.
      if (addList.isEmpty()) {
        layoutEmpty.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
      } else {
        layoutEmpty.setVisibility(View.GONE);
        rvContent.setVisibility(View.VISIBLE);
      }
    }
    dismissLoadingDialog();
  }

  @Override
  public void failList(String msg) {

    if (layoutRefresh != null) {
      layoutRefresh.finishRefresh();
    }

    try {
      // A null msg makes equals throw; the catch prints it and execution still reaches
      // dismissLoadingDialog. On an ordinary failure the previously loaded addList stays on
      // screen.
      if (serviceIsError && msg.equals("服务器发生错误")) {
        serviceIsError = false;
        showServiceError500();
      } else {
        showContentView();
        if (addList.isEmpty()) {
          layoutEmpty.setVisibility(View.VISIBLE);
          rvContent.setVisibility(View.GONE);
        } else {
          layoutEmpty.setVisibility(View.GONE);
          rvContent.setVisibility(View.VISIBLE);
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    dismissLoadingDialog();
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void success(String str) {
    // Removes by the stored index and resets it to -1; e.g. deleting row 2 of 3 leaves 2 rows, and
    // removing the only row switches to the empty layout.
    if (clickPos >= 0) {
      addList.remove(clickPos);
      mAdapter.notifyDataSetChanged();
      clickPos = -1;

      if (addList.isEmpty()) {
        layoutEmpty.setVisibility(View.VISIBLE);
        rvContent.setVisibility(View.GONE);
      }
    }
  }

  @Override
  public void successSet(String str) {

    if (clickPos >= 0) {
      // Tapping the current default clears every flag; otherwise all flags are cleared and only
      // clickPos is set, so at most one address is default. With defaults [true, false, false] and
      // clickPos 1 the result is [false, true, false].
      if (addList.get(clickPos).getDefault()) {//已经是默认，则全部取消默认
        for (int i = 0; i < addList.size(); i++) {
          addList.get(i).setDefault(false);
        }
      } else {
        for (int i = 0; i < addList.size(); i++) {
          addList.get(i).setDefault(false);
        }
        addList.get(clickPos).setDefault(true);
      }

      mAdapter.notifyDataSetChanged();
      clickPos = -1;
    }
  }

  @Override
  public void failDelete(String msg) {
    ToastUtils.showShortCenterToast(String.valueOf(msg));
  }

  @Override
  public void failSet(String msg) {
    ToastUtils.showShortCenterToast(String.valueOf(msg));
  }
}
