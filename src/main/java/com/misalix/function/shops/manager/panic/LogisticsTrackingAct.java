/*
 * Shows the tracking timeline for one shipment. onCreate reads the courier name, courier number,
 * order number and address from the intent extras. initData then sets up the courier icon, the
 * timeline list and address folding, and onCreate asks ApplyLogisPresenter for tracking data when
 * the network is up. The presenter calls back into success, fail, noNetWork or serviceError500.
 * success fills the header from the first express entry and refills the shared dataList the
 * adapter draws from, while noNetWork and serviceError500 repeat the same request with the same
 * orderNo and expressNo.
 */
package com.misalix.function.shops.manager.panic;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;
import com.misalix.net.imp.shops.manage.panic.apply.ApplyLogisContract;
import com.misalix.net.imp.shops.manage.panic.apply.ApplyLogisPresenter;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:物流追踪
 */
public class LogisticsTrackingAct extends BaseActivity implements ApplyLogisContract.IView {

    @BindView(R.id.iv_courier)
    ImageView ivCourier;//快递公司图标
    @BindView(R.id.tv_courier)
    TextView tvCourier;//快递公司名
    @BindView(R.id.tv_courier_no)
    TextView tvCourierNo;//快递单号
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;//订单编号
    @BindView(R.id.tv_order_addr)
    TextView tvOrderAddr;//详细地址
    @BindView(R.id.tv_open)
    TextView tvOpen;//展开
    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    /**
     * Filled from intent extras. expressCompany only picks the icon, while orderNo and expressNo
     * are the two request arguments reused by every retry.
     */
    private String expressCompany;
    private String expressNo;
    private String orderNo;
    /**
     * Courier number returned by the server in success and used by the copy button; it is null
     * until a response with at least one express entry arrives.
     */
    private String courierId;//快递单号
    /**
     * Status of the first express entry, read by onBindView at bind time. success sets it before
     * notifyDataSetChanged so the rebind sees the new value; it stays 0 until then.
     */
    private int expressStatus=0;
    /**
     * Stays empty when the intent carries no extras.
     */
    private String addressDetail = "";
    private ClipboardManager myClipboard;

    private ApplyLogisPresenter trackPresenter;

    private Unbinder mUnbinder;

    /**
     * Shared with the adapter, which draws from this same list. success clears and refills it
     * rather than replacing it, so the adapter keeps seeing the changes.
     */
    private List<TrackLogisticsRespModel.ExpressesBean.NodesBean> dataList;
    private CommonRecycleviewAdapter adapter;

    private Map<String,Integer> imgMap;//快递公司和ICON

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_tracking);
        // Binding must follow setContentView, because views are looked up in the window, and must
        // come before initData, which uses the bound views.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.logistics_tracking);
        if (getIntent()!=null&&getIntent().getExtras()!=null){
            expressCompany=getIntent().getExtras().getString("expressCompany");
            expressNo=getIntent().getExtras().getString("expressNo");
            orderNo=getIntent().getExtras().getString("orderNo");
            addressDetail=getIntent().getExtras().getString("address");
        }
        tvOrderAddr.setText(addressDetail);
        initData();
        trackPresenter=new ApplyLogisPresenter(this);

        // Without network no request is sent from here; a later request happens only through
        // noNetWork or serviceError500.
        if (NetworkUtils.isNetwork(this)){
            trackPresenter.trackLogistics(orderNo,expressNo);
        }else {
            showNoNetWork();
        }
    }

    private void initData() {
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        dataList=new ArrayList<>();
        imageMap();
        // The default icon is set first, so a null name or one that matches no key keeps it.
        // Matching is by substring: a name containing a key takes that key's icon and stops.
        // HashMap has no fixed order, so when a name contains two keys either icon may win.
        ivCourier.setImageResource(imgMap.get("默认"));//默认快递公司图标

        //匹配快递公司图标
        for (Map.Entry<String, Integer> entry : imgMap.entrySet()) {
            String entryStr=entry.getKey();
            if (expressCompany != null && expressCompany.contains(entryStr)){
                ivCourier.setImageResource(imgMap.get(entryStr));
                break;
            }
        }

        // canScrollVertically returning false turns off the list's own vertical scrolling.
        rvContent.setLayoutManager(new LinearLayoutManager(this,RecyclerView.VERTICAL,false){
            //禁止滑动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        adapter=new CommonRecycleviewAdapter<TrackLogisticsRespModel.ExpressesBean.NodesBean>(dataList,this,R.layout.item_logistics_tracking) {
            @Override
            protected void onBindView(RecycleViewHolder holder, int position) {
                View viewBottom = holder.getView(R.id.view_line_bot);
                View viewTop = holder.getView(R.id.view_line_top);
                ImageView ivStatus = holder.getView(R.id.iv_status);
                TextView tvStatus = holder.getView(R.id.tv_status);
                TextView tvDate = holder.getView(R.id.tv_date);

                // Node 0 is drawn without the upper connector and the last node without the lower
                // one, and a single node hides both. For three nodes, positions 0 and 2 each lose
                // one line and position 1 keeps both.
                viewTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
                viewBottom.setVisibility(position == dataList.size() - 1 ? View.GONE : View.VISIBLE);

                tvStatus.setText(dataList.get(position).getDesc());
                tvDate.setText(dataList.get(position).getTime());

                //根据物流状态设置时效进度
                if (expressStatus==3){
                    ivStatus.setImageResource(position==0?R.mipmap.icon_timeline_finish:R.mipmap.icon_logistics_in);
                }else {
                    ivStatus.setImageResource(position==0?R.mipmap.icon_timeline_current:R.mipmap.icon_logistics_in);
                }
            }
        };
        rvContent.setAdapter(adapter);

        //地址超过一行时折叠并显示展开按钮
        tvOrderAddr.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed first so the check runs only once. Otherwise later draws, including the
                // one after tv_open sets the text back to several lines, would fold the address
                // again.
                tvOrderAddr.getViewTreeObserver().removeOnPreDrawListener(this);
                int lineCount = tvOrderAddr.getLineCount();
                tvOpen.setVisibility(lineCount > 1 ? View.VISIBLE : View.GONE);
                if (lineCount>1){
                    tvOrderAddr.setSingleLine(true);
                    tvOrderAddr.setEllipsize(TextUtils.TruncateAt.END);
                }
                // Returning true lets this frame draw with the folded text.
                return true;
            }

        });
    }

    @Override
    public void success(TrackLogisticsRespModel dataModel) {
        showContentView();
        dismissLoadingDialog();
        // Only the first express entry is shown. When the list is null or empty nothing is
        // cleared, so the header and timeline keep what they had.
        if (dataModel.getExpresses() != null && dataModel.getExpresses().size() > 0) {
            dataList.clear();
            expressStatus=dataModel.getExpresses().get(0).getExpressStatus();
            courierId=dataModel.getExpresses().get(0).getExpressNo();
            tvCourier.setText(dataModel.getExpresses().get(0).getExpressCompany());//快递公司
            tvCourierNo.setText("快递单号："+dataModel.getExpresses().get(0).getExpressNo());//快递编号
            tvOrderNo.setText("订单编号："+dataModel.getOrderNo());//订单号
            // Null nodes leave dataList empty after the clear, so the timeline shows no rows.
            if (dataModel.getExpresses().get(0).getNodes()!=null){
                dataList.addAll(dataModel.getExpresses().get(0).getNodes());
            }
            adapter.notifyDataSetChanged();
        }

    }

    @OnClick({R.id.tv_copy, R.id.tv_open})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_copy://复制
                // Copies courierId from the server response, not the expressNo passed in.
                ClipData myClip= ClipData.newPlainText("text",courierId);
                myClipboard.setPrimaryClip(myClip);
                ToastUtils.showShortCenterToast("快递单号复制成功");
                break;
            case R.id.tv_open://展开
                // Unfolds the address. The pre-draw listener is already gone, so the address stays
                // expanded.
                tvOrderAddr.setSingleLine(false);
                tvOpen.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    private void imageMap() {
        imgMap=new HashMap<>();
        imgMap.put("德邦",R.mipmap.express_dbl);
        imgMap.put("百世",R.mipmap.express_htky);
        imgMap.put("顺丰",R.mipmap.express_sf);
        imgMap.put("申通",R.mipmap.express_sto);
        imgMap.put("韵达",R.mipmap.express_yd);
        imgMap.put("圆通",R.mipmap.express_yto);
        imgMap.put("中通",R.mipmap.express_zto);
        // Each key is matched as a substring of expressCompany in initData. The default key is
        // also read directly as the fallback icon before the matching loop.
        imgMap.put("默认",R.mipmap.express_default);//默认快递图标
    }

    @Override
    public void noNetWork() {
        super.noNetWork();
        // Retries the same request only when the network is back and DoubleClickUtils.check()
        // returns false. Unlike serviceError500, this path also shows the loading dialog.
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()){
            showLoadingDialog();
            trackPresenter.trackLogistics(orderNo,expressNo);
        }
    }

    @Override
    public void serviceError500() {
        super.serviceError500();
        if (NetworkUtils.isNetwork(this) && !DoubleClickUtils.check()) {
            trackPresenter.trackLogistics(orderNo,expressNo);
        }
    }

    @Override
    public void fail(String msg) {
        dismissLoadingDialog();
        showContentView();

        // Only messages containing 500 switch to the server error view; any other failure leaves
        // the content view shown.
        if (msg.contains("500")) {
            showServiceError500();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view bindings when the activity ends.
        if (mUnbinder!=null){
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }
}
