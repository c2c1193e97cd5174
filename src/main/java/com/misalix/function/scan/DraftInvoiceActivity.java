/*
 * Shows a saved draft shipping order, lets the user change its goods, and then saves it again as a
 * draft, ships it or cancels it. onCreate reads the order id and asks InvoicePresenterImpl for the
 * detail. onSendTrailOrderDetail fills the header, remembers levelId and orderNo, and loads
 * grouped goods into the adapter. Camera scans come back in onActivityResult and go to the scan
 * presenter. onSendTrailScanCode either merges the result into an existing group or appends a new
 * group. goodsSortData is kept in step with the adapter's data, and saving sends the adapter's
 * small barcodes with status 1 for a draft or 2 for delivery.
 */
package com.misalix.function.scan;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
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
import com.misalix.model.req.scan.SendTrailEditOrderReqModel;
import com.misalix.model.resp.scan.ScanGoodsBean;
import com.misalix.model.resp.scan.ScanGoodsSortBean;
import com.misalix.model.resp.scan.SendTrailScanCodeRespModel;
import com.misalix.model.resp.scan.ShipListDetailRespModel;
import com.misalix.model.resp.scan.ShipListRespModel;
import com.misalix.net.imp.scan.InvoiceContract;
import com.misalix.net.imp.scan.InvoicePresenterImpl;
import com.misalix.net.imp.scan.ScanCodeGoodsContract;
import com.misalix.net.imp.scan.ScanCodeGoodsPresenterImpl;
import com.misalix.net.imp.scan.SendTrailShipContract;
import com.misalix.net.imp.scan.SendTrailShipPresenterImpl;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 草稿发货单
 */
public class DraftInvoiceActivity extends BaseActivity implements InvoiceContract.InvoiceView, SendTrailShipContract.SendTrailShipView, ScanCodeGoodsContract.ScanCodeGoodsView {

    @BindView(R.id.iv_draft_invoice_back)
    ImageView ivBack;
    @BindView(R.id.tv_draft_invoice_operate)
    TextView tvScanInvoiceOperate;
    @BindView(R.id.iv_draft_invoice_scan)
    ImageView ivScanInvoiceScan;
    @BindView(R.id.rtv_draft_invoice_copy)
    RadiusTextView rtvCopy;
    @BindView(R.id.rtv_draft_order_invalid)
    RadiusTextView rtvDraftOrderInvalid;
    @BindView(R.id.tv_draft_invoice_order_no)
    TextView tvOrderNo;
    /**
     * Shown outside edit mode and hidden while operateStatus is true, so the copy and invalidate
     * actions are unavailable while selecting goods.
     */
    @BindView(R.id.group_draft_operate)
    ConstraintLayout groupSnailOperate;
    @BindView(R.id.ifv_draft_invoice_user_face)
    ImageFilterView ifvUserFace;
    @BindView(R.id.rtv_draft_invoice_agent_level)
    RadiusTextView rtvAgentLevel;
    @BindView(R.id.tv_draft_invoice_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_draft_invoice_auth_code)
    TextView tvAuthCode;
    @BindView(R.id.tv_draft_invoice_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.rv_draft_invoice_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_draft_invoice_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_draft_invoice_total_piece)
    TextView tvTotalPiece;
    /**
     * Bottom bar for totals and actions; emptyView hides it, and it is shown again once any goods
     * group is loaded or scanned.
     */
    @BindView(R.id.cl_draft_invoice_bottom)
    ConstraintLayout clDraftInvoiceBottom;
    @BindView(R.id.tv_same_product_tips)
    TextView tvSameProductTips;
    @BindView(R.id.et_draft_invoice_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_draft_invoice_word_count)
    TextView tvWordCount;
    @BindView(R.id.rtv_draft_invoice_confirm_delivery)
    RadiusTextView rtvConfirmDelivery;
    @BindView(R.id.rtv_draft_invoice_delete)
    RadiusTextView rtvDelete;

    /**
     * Holds the grouped goods on screen and supplies the small barcodes sent on save as well as
     * the total price and piece count.
     */
    private InvoiceGoodsSortAdapter mAdapter;

    /**
     * Agent level from the order detail, passed with every scan request; it stays null until the
     * detail response has arrived.
     */
    private Integer levelId;
    /**
     * Taken from the "OrderId" extra, defaulting to 0 when extras exist without that key; it stays
     * null when the intent carries no extras.
     */
    private Long orderId;
    /**
     * Order number from the detail response; the copy button puts it on the clipboard, so it is
     * null if copy is pressed before the detail loads.
     */
    private String orderNo;

    /**
     * Set by the save-draft buttons and cleared by the delivery button. It decides which success
     * toast onSendTrailEditOrder shows.
     */
    private boolean isDraft;
    /**
     * True while the list is in selection mode; toggled by the operate text and reset to false
     * after a delete.
     */
    private boolean operateStatus;
    private InvoicePresenterImpl mInvoicePresenter;
    private SendTrailShipPresenterImpl sendTrailShipPresenter;
    private ScanCodeGoodsPresenterImpl mScanCodeGoodsPresenter;
    /**
     * A single request object reused by every save and delivery; each click overwrites all four
     * fields before sending.
     */
    private SendTrailEditOrderReqModel sendTrailEditOrderReqModel;

    /**
     * Working copy of the adapter's groups. Additions are made through the adapter and then copied
     * back here, while removals are made here and then pushed into the adapter.
     */
    private List<ScanGoodsSortBean> goodsSortData = new ArrayList<>();

    private Unbinder mUnbinder;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draft_invoice);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            orderId = bundle.getLong("OrderId", 0);
        }
        // Listeners are attached before the presenters exist, which works because each listener
        // reads the presenter fields only when clicked.
        onClick();
        initViews();
    }

    private void initViews() {
        mInvoicePresenter = new InvoicePresenterImpl(this);
        // The detail request goes out before initAdapter assigns mAdapter, and
        // onSendTrailOrderDetail uses mAdapter, so the response must be delivered after this
        // method returns.
        mInvoicePresenter.sendTrailOrderDetail(orderId);
        sendTrailShipPresenter = new SendTrailShipPresenterImpl(this);
        sendTrailEditOrderReqModel = new SendTrailEditOrderReqModel();
        mScanCodeGoodsPresenter = new ScanCodeGoodsPresenterImpl(this);
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new InvoiceGoodsSortAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // Starts in the empty state with the bottom bar hidden until the detail response supplies
        // goods.
        emptyView();
    }

    private void onClick() {
        // The positive button saves the current goods as a draft with status 1 and isDraft true;
        // the negative button leaves without saving. Leaving after a successful save happens in
        // onSendTrailEditOrder.
        ivBack.setOnClickListener(v -> {
            new CustomDialog.Builder(this).setTitle(getString(R.string.confirm_product))
                    .setLeftRightStr(getString(R.string.back_empty), getString(R.string.back_save))
                    .setPositiveButton((dialog, which) -> {
                        isDraft = true;
                        sendTrailEditOrderReqModel.setOrderId(orderId);
                        // The order's contents are sent only as the small barcodes collected from
                        // every group in the adapter.
                        sendTrailEditOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
                        sendTrailEditOrderReqModel.setStatus(1);
                        sendTrailEditOrderReqModel.setRemark(etRemarks.getText().toString());
                        sendTrailShipPresenter.sendTrailEditOrder(sendTrailEditOrderReqModel);
                        dialog.dismiss();
                    }).setNegativeButton((dialog, which) -> {
                backOnClick();
            }).show();
        });

        rtvCopy.setOnClickListener(v -> {
            ClipboardUtils.copyText(this, orderNo);
            ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
        });

        tvScanInvoiceOperate.setOnClickListener(v -> {
            // Each tap flips between selection mode ("完成") and normal mode ("编辑") and tells the
            // adapter whether to show selection state.
            operateStatus = !operateStatus;
            tvScanInvoiceOperate.setText(operateStatus ? "完成" : "编辑");
            groupSnailOperate.setVisibility(operateStatus ? View.GONE : View.VISIBLE);
            mAdapter.setSetSelectStatus(operateStatus);
        });

        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 30, for example a remark "abc" gives "3/30";
                // this listener only displays the count.
                tvWordCount.setText(String.format("%s/30", s.length()));
            }
        });

        ivScanInvoiceScan.setOnClickListener(v -> {
            // Asks for the camera permission and opens ScanCodeActivity with request code 1001
            // only when it is granted; a denial reads the rationale flag and does nothing else.
            RxPermissions rxPermission = new RxPermissions(DraftInvoiceActivity.this);
            rxPermission.requestEach(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            goToActivityForResult(ScanCodeActivity.class, 1001);
                        } else {
                            boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                        }
                    });
        });

        rtvConfirmDelivery.setOnClickListener(v -> {
            // Delivery sends the same request as a draft save but with status 2 and isDraft false,
            // which makes onSendTrailEditOrder show the shipping toast.
            isDraft = false;
            sendTrailEditOrderReqModel.setOrderId(orderId);
            sendTrailEditOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
            sendTrailEditOrderReqModel.setStatus(2);
            sendTrailEditOrderReqModel.setRemark(etRemarks.getText().toString());
            sendTrailShipPresenter.sendTrailEditOrder(sendTrailEditOrderReqModel);
        });

        rtvDelete.setOnClickListener(v -> {
            new CustomDialog.Builder(this).setTitle("确认删除该商品")
                    .setLeftRightStr(getString(R.string.cancel), getString(R.string.sure))
                    .setPositiveButton((dialog, which) -> {
                        // Leaves selection mode first so the operate group is visible again after
                        // the deletion.
                        operateStatus = false;
                        groupSnailOperate.setVisibility(View.VISIBLE);
                        mAdapter.setDelete(true);
                        mAdapter.notifyDataSetChanged();
                        // Removes checked items in place. Each j-- and i-- steps back after a
                        // removal, because the next element shifts into the same index. Example:
                        // items [A✓, B✓, C] remove A at j=0, B moves to 0, and j-- makes the loop
                        // test index 0 again.
                        for (int i = 0; i < goodsSortData.size(); i++) {
                            for (int j = 0; j < goodsSortData.get(i).getList().size(); j++) {
                                if (goodsSortData.get(i).getList().get(j).isChecked()) {
                                    goodsSortData.get(i).getList().remove(j);
                                    j--;
                                }
                            }
                            // A group left with no items is removed as well, so no group header
                            // remains without goods.
                            if (goodsSortData.get(i).getList().isEmpty()) {
                                goodsSortData.remove(i);
                                i--;
                            }
                        }
                        // The pruned working list is pushed back as the adapter's content before
                        // the totals are read from it.
                        mAdapter.setListBeans(goodsSortData);
                        mAdapter.setList(goodsSortData);
                        mAdapter.notifyDataSetChanged();
                        tvScanInvoiceOperate.setText("编辑");
                        mAdapter.setSetSelectStatus(false);
                        mAdapter.notifyDataSetChanged();
                        // Restores the empty placeholder and hides the bottom bar once every group
                        // has been deleted.
                        if (mAdapter.getData().size() <= 0) {
                            emptyView();
                        }
                        mAdapter.notifyDataSetChanged();
                        // Totals are recomputed by the adapter from the remaining goods instead of
                        // coming from the server.
                        tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                        tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                        dialog.dismiss();
                    }).show();
        });

        rtvDraftOrderInvalid.setOnClickListener(v -> {
            // Cancels the whole order on the server; onSendTrailCancelOrder handles the result.
            mInvoicePresenter.sendTrailCancelOrder(orderId);
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful return from the scanner started with 1001 that carries data;
        // the code is read from the "CodeResult" extra.
        if (data != null && requestCode == 1001 && resultCode == RESULT_OK) {
            String mCodeResult = data.getStringExtra("CodeResult");
            mScanCodeGoodsPresenter.sendTrailScanCode(mCodeResult, levelId);
        }
    }

    @Override
    public void onSendTrailOrderDetail(BaseModel<ShipListDetailRespModel> model) {
        // A code of 200 counts as success; any other code only shows the server message.
        if (model.getCode() == 200) {
            ShipListDetailRespModel data = model.getData();
            levelId = data.getLevelId();
            orderNo = data.getOrderNo();
            tvOrderNo.setText("订单编号：" + data.getOrderNo());
            GlideUtils.showImageView(data.getPicture(), ifvUserFace);
            rtvAgentLevel.setText(data.getLevelName());
            tvUserName.setText(data.getName());
            tvAuthCode.setText("授权码：" + data.getCode());
            tvPhoneNumber.setText("手机号：" + data.getPhone());
            tvTotalAmount.setText("￥" + data.getTotalPrice());
            tvTotalPiece.setText("总计" + data.getTotalNum() + "件商品");
            etRemarks.setText(StringUtils.isEmpty(data.getRemark()) ? "" : data.getRemark());
            // With no saved remark, the remark field, its divider, its hint and its counter are
            // all hidden, so a draft without a remark is resubmitted with an empty remark.
            if (StringUtils.isEmpty(data.getRemark())) {
                etRemarks.setVisibility(View.GONE);
                findViewById(R.id.view_draft_remarks).setVisibility(View.GONE);
                findViewById(R.id.tv_remarks_tips).setVisibility(View.GONE);
                findViewById(R.id.tv_draft_invoice_word_count).setVisibility(View.GONE);
            }

            // The server goods list is split into groups. Each item's key is its middle barcode,
            // or its small barcode when the middle one is empty. Scans are compared against this
            // same key.
            if (model.getData().getGoodsList() != null && model.getData().getGoodsList().size() > 0) {
                List<ScanGoodsSortBean> listBeans = ScanGoodsSortBean.groupByBox(model.getData().getGoodsList());
                // addData appends the server groups to the adapter, and the working copy is then
                // rebuilt from the adapter's full data so both hold the same groups.
                mAdapter.addData(listBeans);
                goodsSortData.clear();
                goodsSortData.addAll(mAdapter.getData());
                mAdapter.setListBeans(goodsSortData);
                clDraftInvoiceBottom.setVisibility(data.getGoodsList() != null && data.getGoodsList().size() > 0 ? View.VISIBLE : View.GONE);
                tvSameProductTips.setVisibility(data.getGoodsList() != null && data.getGoodsList().size() > 0 ? View.VISIBLE : View.GONE);
            } else {
                emptyView();
            }
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    @Override
    public void onSendTrailAddOrder(BaseModel model) {

    }

    @Override
    public void onSendTrailCancelOrder(BaseModel model) {
        if (model.getCode() == 200) {
            // Posts on the "refresh_invoice" channel so any subscriber showing the order list
            // reloads, then shows a toast and leaves the screen.
            LiveEventBus.get("refresh_invoice").post("刷新发货单列表");
            ToastUtils.showShortCenterToast("作废成功");
            backOnClick();
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    @Override
    public void onSendTrailOrderList(BaseModel<ShipListRespModel> model) {

    }

    @Override
    public void onSendTrailEditOrder(BaseModel model) {
        if (model.getCode() == 200) {
            LiveEventBus.get("refresh_invoice").post("刷新发货单列表");
            // isDraft was set by whichever button sent the request and picks the toast; both cases
            // then leave the screen.
            if (isDraft) {
                ToastUtils.showShortToast(getString(R.string.draft_saved));
            } else {
                ToastUtils.showShortCenterToast("发货成功");
            }
            backOnClick();
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    @Override
    public void onSendTrailScanCode(BaseModel<SendTrailScanCodeRespModel> model) {
        if (model.getCode() == 200) {
            // A scan result whose key matches an existing group asks the user to delete that group
            // or keep the newly scanned goods. A scan with a new key is appended as a new group.
            if (checkGoodsIsInside(model.getData().getGoodsList())) {
                // Finds the group with the same key using the rule in checkGoodsIsInside; if
                // several groups match, the last one is taken. It is never -1 here, because
                // checkGoodsIsInside has just found a match.
                int position = -1;
                for (int i = 0; i < goodsSortData.size(); i++) {
                    if (!StringUtils.isEmpty(model.getData().getGoodsList().get(0).getMiddleBarCode())) {
                        if (goodsSortData.get(i).getMiddleBarCode().equals(model.getData().getGoodsList().get(0).getMiddleBarCode())) {
                            position = i;
                        }
                    } else if (goodsSortData.get(i).getMiddleBarCode().equals(model.getData().getGoodsList().get(0).getSmallBarCode())) {
                        position = i;
                    }
                }
                int finalPosition = position;
                new CustomDialog.Builder(this).setTitle("该商品已添加")
                        .setLeftRightStr("删除商品", "确认保留")
                        .setNegativeButton((dialog, which) -> {
                            goodsSortData.remove(finalPosition);
                            mAdapter.setListBeans(goodsSortData);
                            mAdapter.setList(goodsSortData);
                            mAdapter.notifyDataSetChanged();
                            if (mAdapter.getData().size() <= 0) {
                                emptyView();
                            }
                            tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                            tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                            dialog.dismiss();
                        }).setPositiveButton((dialog, which) -> {
                    // "确认保留" replaces the matched group's items with the goods list from this
                    // scan.
                    goodsSortData.get(finalPosition).setList(model.getData().getGoodsList());
                    mAdapter.setListBeans(goodsSortData);
                    mAdapter.setList(goodsSortData);
                    mAdapter.notifyDataSetChanged();
                    tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                    tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                    dialog.dismiss();
                }).show();
            } else {
                List<ScanGoodsSortBean> listBeans = new ArrayList<>();
                ScanGoodsSortBean scanGoodsSortBean = new ScanGoodsSortBean();
                // The new group's key is the first scanned item's middle barcode when it has one,
                // otherwise its small barcode. The middle flag records which barcode was used.
                if (!StringUtils.isEmpty(model.getData().getGoodsList().get(0).getMiddleBarCode())) {
                    scanGoodsSortBean.setMiddle(true);
                    scanGoodsSortBean.setMiddleBarCode(model.getData().getGoodsList().get(0).getMiddleBarCode());
                } else {
                    scanGoodsSortBean.setMiddleBarCode(model.getData().getGoodsList().get(0).getSmallBarCode());
                    scanGoodsSortBean.setMiddle(false);
                }
                scanGoodsSortBean.setList(model.getData().getGoodsList());
                listBeans.add(scanGoodsSortBean);
                // The new group is appended through the adapter, and the working copy is then
                // rebuilt from the adapter's data.
                mAdapter.addData(listBeans);
                goodsSortData.clear();
                goodsSortData.addAll(mAdapter.getData());
                mAdapter.setListBeans(goodsSortData);
                // Goods now exist, so the bottom bar and tips are shown even if the empty state
                // was active.
                clDraftInvoiceBottom.setVisibility(View.VISIBLE);
                tvSameProductTips.setVisibility(View.VISIBLE);
                tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
            }
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    /**
     * Compares only the first scanned item against each group key, using the middle barcode if
     * present, else the small barcode, and returns true at the first equal key. It assumes the
     * list has at least one item.
     */
    private boolean checkGoodsIsInside(List<ScanGoodsBean> list) {
        for (int i = 0; i < goodsSortData.size(); i++) {
            if (!StringUtils.isEmpty(list.get(0).getMiddleBarCode())) {
                if (goodsSortData.get(i).getMiddleBarCode().equals(list.get(0).getMiddleBarCode())) {
                    return true;
                }
            } else {
                if (goodsSortData.get(i).getMiddleBarCode().equals(list.get(0).getSmallBarCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void fail(String msg) {
        // Shared failure callback for all three presenters; it only shows the message.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Switches to the empty state by hiding the bottom bar and tips. Each call inflates a new
     * placeholder with the no-stock image and texts and hands it to the adapter.
     */
    private void emptyView() {
        clDraftInvoiceBottom.setVisibility(View.GONE);
        tvSameProductTips.setVisibility(View.GONE);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = emptyView.findViewById(R.id.tv_empty_title_tips);
        TextView tvEmptyContent = emptyView.findViewById(R.id.tv_empty_content_tips);
        ivEmptyImage.setImageResource(R.mipmap.img_have_no_stock);
        tvEmptyTitle.setText(R.string.no_items_shipped);
        tvEmptyContent.setText(R.string.click_right_ship);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings made in onCreate.
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key shows the same save-or-leave dialog as the back icon. Returning
        // true consumes the key so the default back handling does not run; other keys go to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            new CustomDialog.Builder(this).setTitle(getString(R.string.confirm_product))
                    .setLeftRightStr(getString(R.string.back_empty), getString(R.string.back_save))
                    .setPositiveButton((dialog, which) -> {
                        isDraft = true;
                        sendTrailEditOrderReqModel.setOrderId(orderId);
                        sendTrailEditOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
                        sendTrailEditOrderReqModel.setStatus(1);
                        sendTrailEditOrderReqModel.setRemark(etRemarks.getText().toString());
                        sendTrailShipPresenter.sendTrailEditOrder(sendTrailEditOrderReqModel);
                        dialog.dismiss();
                    }).setNegativeButton((dialog, which) -> {
                backOnClick();
            }).show();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
