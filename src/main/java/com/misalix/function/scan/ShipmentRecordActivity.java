/*
 * Shows the detail of one order in a mode chosen by the "ShipmentType" extra. Type 1 loads a
 * shipping order through InvoicePresenterImpl; any other value loads a receiving order through
 * ReceiptPresenterImpl, and only that mode's presenter is created. Both detail callbacks pass a
 * code-200 reply to setDetail, which fills the customer header, remark, order number, totals and
 * one goods group. In type 1 the right-hand text can open a dialog that voids the order. In type 2
 * the scan icon leads through the camera permission and ScanCodeActivity to a receive
 * confirmation. A successful void or confirmation posts a list-refresh event and calls
 * backOnClick.
 */
package com.misalix.function.scan;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.scan.InvoiceGoodsSortAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.ReceiveConfirmReqModel;
import com.misalix.model.resp.scan.ScanGoodsSortBean;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;
import com.misalix.net.imp.scan.InvoiceContract;
import com.misalix.net.imp.scan.InvoicePresenterImpl;
import com.misalix.net.imp.scan.ReceiptContract;
import com.misalix.net.imp.scan.ReceiptPresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class ShipmentRecordActivity extends BaseActivity implements InvoiceContract.InvoiceView, ReceiptContract.ReceiptView {
    @BindView(R.id.ifv_ship_record_user_face)
    ImageFilterView ifvUserFace;
    @BindView(R.id.rtv_ship_record_agent_level)
    RadiusTextView rtvAgentLevel;
    @BindView(R.id.tv_ship_record_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_ship_record_auth_code)
    TextView tvAuthCode;
    @BindView(R.id.tv_ship_record_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_ship_record_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_ship_record_order_no)
    TextView tvOrderNo;
    @BindView(R.id.rtv_ship_record_copy)
    RadiusTextView rtvCopy;
    @BindView(R.id.tv_ship_record_commodity)
    TextView tvCommodity;
    @BindView(R.id.rv_ship_record_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.group_ship_total)
    ConstraintLayout groupShipTotal;
    @BindView(R.id.tv_shipment_record_total_amount)
    TextView totalAmount;
    @BindView(R.id.tv_shipment_record_total_piece)
    TextView totalPiece;
    @BindView(R.id.group_remark)
    Group groupRemark;
    /**
     * Set up in initAdapter; setDetail appends goods groups to it.
     */
    private InvoiceGoodsSortAdapter mAdapter;
    private Unbinder mUnbinder;
    private int shipmentType = 1;//1=发货单，2=收货单
    /**
     * Stays null if the intent has no extras and becomes 0 if extras exist without "OrderId"; it
     * is passed unchanged to the detail and cancel requests.
     */
    private Long orderId;
    private String orderNo;
    /**
     * Copy of the adapter's groups, refilled from mAdapter.getData() in setDetail and handed to
     * setListBeans.
     */
    private List<ScanGoodsSortBean> goodsSortData = new ArrayList<>();
    private InvoicePresenterImpl mInvoicePresenter;
    private ReceiptPresenterImpl mReceiptPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipment_record);

        mUnbinder = ButterKnife.bind(this);
        if (null != getIntent() && null != getIntent().getExtras()) {
            // A missing "ShipmentType" keeps the default of 1.
            shipmentType = getIntent().getExtras().getInt("ShipmentType", 1);
            orderId = getIntent().getExtras().getLong("OrderId", 0);
        }
        // Title and icon test different conditions: type 1 gets the shipping title and anything
        // else the receipt title, but the scan icon needs exactly 2. A type of 3 therefore gets
        // the receipt title with -1 passed for the icon.
        setTitle(shipmentType == 1 ? R.string.scan_ship_record_sheet : R.string.scan_ship_receipt_record);
        setRightImage(shipmentType == 2 ? R.mipmap.icon_scan_code : -1);

        // Exactly one presenter is created and the other field stays null. The void dialog uses
        // mInvoicePresenter and the scan result uses mReceiptPresenter.
        if (shipmentType == 1) {
            mInvoicePresenter = new InvoicePresenterImpl(this);
            mInvoicePresenter.sendTrailOrderDetail(orderId);
        } else {
            mReceiptPresenter = new ReceiptPresenterImpl(this);
            mReceiptPresenter.sendTrailReceiveOrderDetail(orderId);
        }

        initViews();
        initAdapter();
        onClick();
    }

    private void initViews() {
        tvCommodity.setText(getString(shipmentType == 1 ? R.string.scan_goods_ship : R.string.scan_goods_received));
    }

    private void onClick() {
        rtvCopy.setOnClickListener(v -> {
            // orderNo is set only once the detail has loaded.
            ClipboardUtils.copyText(ShipmentRecordActivity.this, orderNo);
            ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
        });
    }

    private void initAdapter() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ShipmentRecordActivity.this, RecyclerView.VERTICAL, false));
        mAdapter = new InvoiceGoodsSortAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setShipOrder(true);
    }

    private void setDetail(ShipListDetailRespModel respModel) {
        // The void label is set only for shipping orders the server marks as cancellable;
        // otherwise an empty string is set.
        setRightText(shipmentType == 1 && respModel.isCanCancel() ? getString(R.string.order_invalid) : "");
        // An empty remark hides the whole remark group, while a non-empty one is written into
        // tvRemarks.
        if (StringUtils.isEmpty(respModel.getRemark())) {
            groupRemark.setVisibility(View.GONE);
        } else {
            tvRemarks.setText(respModel.getRemark());
        }
        // The bare number is kept for the copy button; the displayed text adds a label prefix.
        orderNo = respModel.getOrderNo();
        tvOrderNo.setText("订单编号：" + respModel.getOrderNo());
        GlideUtils.showImageView(respModel.getPicture(), ifvUserFace);
        rtvAgentLevel.setText(respModel.getLevelName());
        tvUserName.setText(respModel.getName());
        tvAuthCode.setText("授权码：" + respModel.getCode());
        tvPhoneNumber.setText("手机号：" + respModel.getPhone());
        totalAmount.setText("￥" + respModel.getTotalPrice());
        // Totals are formatted inline, for example a totalNum of 3 gives "总计3件商品".
        totalPiece.setText("总计" + respModel.getTotalNum() + "件商品");

        // All goods go into a single ScanGoodsSortBean whose barcode comes from the first item
        // only. It takes the middle barcode with middle true if that is non-empty, otherwise the
        // small barcode with middle false. For example, a first item with an empty middle barcode
        // and small barcode S1 yields S1 with middle false.
        if (null != respModel.getGoodsList() && respModel.getGoodsList().size() != 0) {
            List<ScanGoodsSortBean> list = new ArrayList<>();
            ScanGoodsSortBean bean = new ScanGoodsSortBean();
            if (!StringUtils.isEmpty(respModel.getGoodsList().get(0).getMiddleBarCode())) {
                bean.setMiddle(true);
                bean.setMiddleBarCode(respModel.getGoodsList().get(0).getMiddleBarCode());
            } else {
                bean.setMiddleBarCode(respModel.getGoodsList().get(0).getSmallBarCode());
                bean.setMiddle(false);
            }
            bean.setList(respModel.getGoodsList());
            list.add(bean);

            // addData appends, so each setDetail call adds one more group. goodsSortData is then
            // emptied and refilled from the adapter, so it holds exactly the adapter's current
            // groups before setListBeans.
            mAdapter.addData(list);
            goodsSortData.clear();
            goodsSortData.addAll(mAdapter.getData());
            mAdapter.setListBeans(goodsSortData);
        } else {
            // With no goods, the totals block is hidden and an empty-state view is given to the
            // adapter.
            groupShipTotal.setVisibility(View.GONE);
            emptyView();
        }
    }

    /**
     * The scan icon is set only in type 2, the mode that creates the mReceiptPresenter used by
     * onActivityResult. A grant starts ScanCodeActivity with request code 1001, and denials do
     * nothing.
     */
    @Override
    protected void rightImageOnClick() {
        super.rightImageOnClick();
        RxPermissions rxPermissions = new RxPermissions(ShipmentRecordActivity.this);

        rxPermissions.requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // `permission.name` is granted !
                        goToActivityForResult(ScanCodeActivity.class, 1001);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful 1001 result with data is handled; its "CodeResult" extra becomes the
        // receive-confirm request.
        if (null != data && requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            mReceiptPresenter.sendTrailReceiveConfirm(new ReceiveConfirmReqModel(data.getStringExtra("CodeResult")));
        }
    }

    @Override
    protected void rightTextOnClick() {
        super.rightTextOnClick();
        // Asks before voiding. The positive button sends the cancel for orderId through
        // mInvoicePresenter, which is created only in type 1, the only mode whose right text gets
        // the void label; it then dismisses the dialog.
        new CustomDialog.Builder(this)
                .setTitle("提示")
                .setContent("确定要作废此订单吗?")
                .setLeftRightStr("取消", "确定")
                .setPositiveButton((dialog, which) -> {
                    mInvoicePresenter.sendTrailCancelOrder(orderId);
                    dialog.dismiss();
                }).show();
    }

    /**
     * Left empty: this screen requests a single order, never a list.
     */
    @Override
    public void onSendTrailOrderList(BaseModel<ShipListRespModel> shipListRespModelBaseModel) {

    }

    @Override
    public void onSendTrailOrderDetail(BaseModel<ShipListDetailRespModel> baseModel) {
        // Code 200 passes the data to setDetail; any other code shows the server's message.
        if (baseModel.getCode() == 200) {
            setDetail(baseModel.getData());
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    public void onSendTrailCancelOrder(BaseModel baseModel) {
        // On success it posts on "refresh_invoice" so observers reload the shipping list, shows a
        // toast, then calls backOnClick.
        if (baseModel.getCode() == 200) {
            LiveEventBus.get("refresh_invoice").post("刷新发货单列表");
            ToastUtils.showShortCenterToast("作废成功");
            backOnClick();
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    public void onSendTrailReceiveOrderList(BaseModel<ShipListRespModel> shipListRespModelBaseModel) {

    }

    @Override
    public void onSendTrailReceiveOrderDetail(BaseModel<ShipListDetailRespModel> baseModel) {
        if (baseModel.getCode() == 200) {
            setDetail(baseModel.getData());
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    /**
     * Unlike the void path, success here shows no toast; it only posts on "refresh_receipt" and
     * calls backOnClick.
     */
    @Override
    public void onSendTrailReceiveConfirm(BaseModel baseModel) {
        if (baseModel.getCode() == 200) {
            LiveEventBus.get("refresh_receipt").post("刷新收货单列表");
            backOnClick();
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    private void emptyView() {
        // Inflated with no parent and handed to the adapter, which shows it while it has no items.
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = view.findViewById(R.id.tv_empty_title_tips);
        ivEmptyImage.setImageResource(R.mipmap.img_have_no_stock);
        tvEmptyTitle.setText("暂无商品");
        mAdapter.setEmptyView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds after super.onDestroy, clearing every bound view field.
        if (mUnbinder != null) mUnbinder.unbind();
    }

    /**
     * Shared failure callback for both presenter contracts; it shows the message as a toast.
     */
    @Override
    public void fail(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
