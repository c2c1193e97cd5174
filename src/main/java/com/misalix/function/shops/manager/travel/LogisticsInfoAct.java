/*
 * Shows the logistics details of one activity. It loads the address, order number and parcel list
 * through LogisticsPresenter, then lets the user query the tracking nodes of one parcel at a time
 * and expand them inside that parcel's row. onCreate builds a header and a list whose rows each
 * hold a nested node list; success fills the header and rows, and successExpress fills the shared
 * node list and marks which row is open. Because all rows share one node list, opening a row
 * replaces the nodes of the row opened before it. A userStatus of 2 shows an empty state and skips
 * all setup and loading.
 */
package com.misalix.function.shops.manager.travel;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.TravelLogisticsInfoRespModel;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;
import com.misalix.net.imp.shops.manage.travel.logistics.LogisticsContract;
import com.misalix.net.imp.shops.manage.travel.logistics.LogisticsPresenter;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.CallPhoneDialog;
import com.misalix.widget.textview.view.LinkTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 物流信息
 **/
public class LogisticsInfoAct extends BaseActivity implements LogisticsContract.IView {
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    private TextView tvAddrDetail;
    private TextView tvOpen;
    private TextView tvOrderNo;
    private Unbinder mUnbinder;
    private ClipboardManager myClipboard;
    private List<TravelLogisticsInfoRespModel.ExpressListBean> dataList;
    private CommonRecycleviewAdapter<TravelLogisticsInfoRespModel.ExpressListBean> adapter;
    /**
     * Adapter position of the row whose nodes are shown, or -1 for none. A row expands only when
     * it matches this value and logisticsList is not empty.
     */
    private int clickPos = -1;
    /**
     * One node list shared by every row's nested adapter; it holds only the nodes of the last
     * parcel that was queried.
     */
    private List<TravelLogisticsInfoRespModel.ExpressListBean.Node> logisticsList;
    private LogisticsPresenter logisticsPresenter;
    /**
     * Stays 0 when the intent has no extras.
     */
    private long activityId;
    /**
     * Set from the loaded info in success and sent with each tracking query.
     */
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_info);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.logistics_details);
        // A userStatus of 2 returns before the clipboard, lists, header, adapter and presenter are
        // created, so nothing is requested on that path.
        if (getIntent() != null && getIntent().getExtras() != null) {
            activityId = getIntent().getExtras().getLong("activityId");
            int userStatus = getIntent().getExtras().getInt("userStatus");
            if (userStatus == 2) {
                showEmpty(R.mipmap.img_travel_person_info_empty, R.string.have_no_logistics_info_o);
                return ;
            }
        }

        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        dataList = new ArrayList<>();
        logisticsList = new ArrayList<>();
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Inflated with rvContent as its parent so its layout params apply, but not attached; it
        // is added as the header after the adapter is set.
        View headView = LayoutInflater.from(this).inflate(R.layout.top_logistics_info, rvContent, false);
        tvAddrDetail = headView.findViewById(R.id.tv_addr_detail);
        tvOpen = headView.findViewById(R.id.tv_open);
        tvOrderNo = headView.findViewById(R.id.tv_order_no);
        adapter = new CommonRecycleviewAdapter<TravelLogisticsInfoRespModel.ExpressListBean>(dataList, this,
                R.layout.item_travel_logistics_info) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                TextView tvLogisticsNo = holder.getView(R.id.tv_logistics_no);
                TextView tvCopy = holder.getView(R.id.tv_copy);
                TextView tvOperate = holder.getView(R.id.tv_operate);
                XCRecyclerView rvNodes = holder.getView(R.id.rv_nodes);

                // Views are recycled, so each bind first resets the row to collapsed; only the
                // open row is switched back to expanded.
                tvOperate.setText(R.string.query);// 查询
                rvNodes.setVisibility(View.GONE);
                if (position == clickPos && logisticsList != null && !logisticsList.isEmpty()) {
                    tvOperate.setText(R.string.collapse);
                    rvNodes.setVisibility(View.VISIBLE);
                }
                tvLogisticsNo.setText(String.format("%s %s", dataList.get(position).getExpressCompany(),
                        dataList.get(position).getExpressNo()));
                tvOperate.setOnClickListener(v -> {
                    // The row's mode is read back from its button label: the query label sends a
                    // tracking request, and anything else collapses. Collapsing clears the shared
                    // nodes, and for the open row clickPos becomes -1.
                    if (tvOperate.getText().toString().equals("查询")) {
                        // The row position goes with the request so that successExpress can mark
                        // this row open when the answer arrives.
                        logisticsPresenter.trackLogistics(position, orderNo, dataList.get(position).getExpressNo());
                    } else {
                        logisticsList.clear();
                        clickPos = clickPos == position ? -1 : position;
                        adapter.notifyDataSetChanged();
                    }
                });
                // The layout manager and adapter are created once per view holder and reused on
                // later binds. Vertical scrolling is turned off, so the nested list does not
                // scroll on its own.
                if (rvNodes.getLayoutManager() == null)
                    rvNodes.setLayoutManager(new LinearLayoutManager(LogisticsInfoAct.this,
                            LinearLayoutManager.VERTICAL, false) {
                        @Override
                        public boolean canScrollVertically() {
                            return false;
                        }//禁止滑动
                    });

                if (rvNodes.getAdapter() == null) {
                    // Nested adapter over the shared logisticsList, so every row's node list holds
                    // the same data; rows that are not open keep it GONE.
                    CommonRecycleviewAdapter nodesAdapter = new CommonRecycleviewAdapter<TravelLogisticsInfoRespModel.ExpressListBean.Node>(logisticsList,
                            LogisticsInfoAct.this, R.layout.item_item_travel_logistics_info) {
                        @Override
                        protected void onBindView(RecycleViewHolder holder, int position2) {
                            View viewBottom = holder.getView(R.id.view_bottom);
                            ImageView ivStatus = holder.getView(R.id.iv_status);
                            TextView tvDate = holder.getView(R.id.tv_date);
                            TextView tvTime = holder.getView(R.id.tv_time);
                            LinkTextView tvDesc = holder.getView(R.id.tv_desc);
                            // Hides the connector below the last node.
                            viewBottom.setVisibility(position2 == logisticsList.size() - 1 ? View.GONE : View.VISIBLE);
                            // The first node is selected and gets the finish icon; every later
                            // node gets the other icon.
                            tvDesc.setSelected(position2 == 0);
                            tvDesc.setVisibility(StringUtils.isBlank(logisticsList.get(position2).getDesc()) ? View.INVISIBLE :
                                    View.VISIBLE);
                            // Time is read as "date time" split on a space. Without a space, the
                            // date and time views stay empty. For "yyyy-MM-dd
                            // HH:mm:ss", the date shows "MM-dd" when StringUtils.interceptTime
                            // accepts the date part, and the full date otherwise.
                            tvDate.setText("");
                            tvTime.setText("");
                            if (!StringUtils.isBlank(logisticsList.get(position2).getTime()) && logisticsList.get(position2).getTime().contains(" ")) {
                                if (StringUtils.interceptTime(logisticsList.get(position2).getTime().split(" ")[0])) {
                                    // For a date such as yyyy-MM-dd, substring(5) drops the year
                                    // and its dash, leaving MM-dd.
                                    tvDate.setText(logisticsList.get(position2).getTime().split(" ")[0].substring(5));
                                } else {
                                    tvDate.setText(logisticsList.get(position2).getTime().split(" ")[0]);
                                }
                                // A time part longer than five characters, such as 14:30:15, is
                                // cut to 14:30, and a shorter one is shown whole. split drops
                                // trailing empty strings, so a value ending in a single space
                                // yields one part and leaves the time empty.
                                if (logisticsList.get(position2).getTime().split(" ").length > 1
                                        && logisticsList.get(position2).getTime().split(" ")[1].length() > 5) {
                                    tvTime.setText(logisticsList.get(position2).getTime().split(" ")[1].substring(0, 5));
                                } else if (logisticsList.get(position2).getTime().split(" ").length > 1) {
                                    tvTime.setText(logisticsList.get(position2).getTime().split(" ")[1]);
                                }
                            }
                            ivStatus.setImageResource(position2 == 0 ? R.mipmap.icon_timeline_finish :
                                    R.mipmap.icon_timeline_dissatisfy);
                            tvDesc.setText(logisticsList.get(position2).getDesc());
                            // Only telephone links act; mail and web links do nothing.
                            tvDesc.setOnLinkClickListener(new LinkTextView.OnLinkClickListener() {
                                @Override
                                public void onTelLinkClick(String phoneNumber) {
                                    //电话
                                    showPhoneDialog(phoneNumber);
                                }

                                @Override
                                public void onMailLinkClick(String mailAddress) {
                                    //邮箱
                                }

                                @Override
                                public void onWebUrlLinkClick(String webUrl) {
                                    //网址
                                }
                            });
                        }
                    };
                    rvNodes.setAdapter(nodesAdapter);
                }
                // Refreshed on every bind because the shared list may have changed since this
                // holder was last bound.
                rvNodes.getAdapter().notifyDataSetChanged();
                tvCopy.setOnClickListener(v -> {
                    // Copies this row's express number to the clipboard as plain text.
                    ClipData myClip = ClipData.newPlainText("text", dataList.get(position).getExpressNo());
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showShortCenterToast("快递编号复制成功");
                });
            }
        };
        rvContent.setAdapter(adapter);
        rvContent.addHeaderView(headView);
        // Shows the address in full and hides the link. The link is visible only when onPreDraw
        // found more than one line.
        tvOpen.setOnClickListener(v -> {
            tvAddrDetail.setSingleLine(false);
            tvOpen.setVisibility(View.GONE);
        });
        logisticsPresenter = new LogisticsPresenter(this);

        // With no network, nothing is requested and no loading dialog is shown.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            logisticsPresenter.getTravelLogisticsInfo(activityId, 1);
        }
    }

    //弹出电话号码对话框
    private void showPhoneDialog(final String phoneNumber) {
        // Offers to copy or call the tapped number; either choice dismisses the dialog.
        new CallPhoneDialog.Builder(this)
                .setSelect(new CallPhoneDialog.OnSelectListener() {
                    @Override
                    public void onCopyPhoneNumber(CallPhoneDialog dialog) {
                        ClipboardUtils.copyText(LogisticsInfoAct.this, phoneNumber);
                        ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                        dialog.dismiss();
                    }

                    @Override
                    public void onCall(CallPhoneDialog dialog) {
                        PhoneUtils.call(LogisticsInfoAct.this, phoneNumber);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound rvContent reference.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void success(TravelLogisticsInfoRespModel respModel) {
        dismissLoadingDialog();
        // A blank order number counts as having no logistics data: the empty state is shown and
        // the header and rows are left untouched.
        if (StringUtils.isBlank(respModel.getOrderNo())) {
            showEmpty(R.mipmap.icon_logistics_empty, R.string.have_no_logistics_info_o);
            return;
        }

        showContentView();
        orderNo = respModel.getOrderNo();
        tvAddrDetail.setText(respModel.getAddressInfo());
        tvOrderNo.setText(String.format("订单编号：%s", respModel.getOrderNo()));
        // Rows are replaced, not appended; a null express list leaves no rows.
        dataList.clear();
        if (respModel.getExpressList() != null) {
            dataList.addAll(respModel.getExpressList());
        }
        adapter.notifyDataSetChanged();
        final ViewTreeObserver vto = tvAddrDetail.getViewTreeObserver();
        // The line count is only known after layout, so it is read at the next pre-draw. The
        // listener removes itself, so it runs once per success, and returning true lets that frame
        // draw.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                tvAddrDetail.getViewTreeObserver().removeOnPreDrawListener(this);
                int lines = tvAddrDetail.getLineCount();
                tvOpen.setVisibility(lines > 1 ? View.VISIBLE : View.GONE);
                // An address longer than one line is cut to one line with an ellipsis, and the
                // expand link is shown.
                if (lines > 1) {
                    tvAddrDetail.setSingleLine(true);
                    tvAddrDetail.setEllipsize(TextUtils.TruncateAt.END);
                }
                return true;
            }
        });
    }

    @Override
    public void successExpress(int clickPos, TrackLogisticsRespModel respModel) {
        // Only the first express entry of the answer is used. If it is missing or has no nodes,
        // the current nodes and the open row stay unchanged.
        if (respModel.getExpresses() != null && respModel.getExpresses().size() > 0
                && respModel.getExpresses().get(0).getNodes() != null) {
            logisticsList.clear();
            for (TrackLogisticsRespModel.ExpressesBean.NodesBean nodesBean : respModel.getExpresses().get(0).getNodes()) {
                // Each tracking node is copied into the local Node type, keeping only its time and
                // description.
                TravelLogisticsInfoRespModel.ExpressListBean.Node node = new TravelLogisticsInfoRespModel
                        .ExpressListBean.Node();
                node.setTime(nodesBean.getTime());
                node.setDesc(nodesBean.getDesc());
                logisticsList.add(node);
            }
            // Set after the list is filled so the rebind expands this row; any other open row
            // collapses because the list is shared.
            this.clickPos = clickPos;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void failExpress(String errorMsg) {
        // A tracking failure only shows a toast; the row stays as it was.
        ToastUtils.showShortCenterToast(errorMsg);
    }

    @Override
    public void fail(String errorMsg) {
        dismissLoadingDialog();
        // A failed load shows the empty state together with the error message.
        showEmpty(R.mipmap.icon_logistics_empty, R.string.have_no_logistics_info_o);
        ToastUtils.showShortCenterToast(errorMsg);
    }
}
