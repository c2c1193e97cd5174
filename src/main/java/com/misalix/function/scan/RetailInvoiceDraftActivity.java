/*
 * Shows one shipping order's goods, address and remark, and, when opened as a draft, lets the user
 * scan more goods, delete checked ones, pick an address, then save the draft, confirm delivery or
 * void the order. onCreate reads the order id and draft flag from the intent and asks
 * InvoicePresenterImpl for the detail. onSendTrailOrderDetail then fills the adapter,
 * goodsSortData and the address fields of editOrderReqModel. Scans go through ScanCodeActivity and
 * ScanCodeGoodsPresenterImpl into onSendTrailScanCode, which adds a new barcode group or resolves
 * a repeat. Save, delivery and void each end in a presenter callback that posts a refresh event
 * and leaves the screen on success.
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
import com.misalix.function.my.ShopAddressAct;
import com.misalix.model.AddressModel;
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
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 零售草稿/单据（发货单详情）
 *
 */
public class RetailInvoiceDraftActivity extends BaseActivity
        implements ScanCodeGoodsContract.ScanCodeGoodsView, SendTrailShipContract.SendTrailShipView, InvoiceContract.InvoiceView {

    @BindView(R.id.iv_retail_invoice_back)
    ImageView ivBack;
    @BindView(R.id.tv_retail_operate)
    TextView tvRetailOperate;
    @BindView(R.id.iv_retail_scan)
    ImageView ivRetailScan;
    @BindView(R.id.cl_retail_invoice_address)
    ConstraintLayout clRetailInvoiceAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_address_name_phone)
    TextView tvAddressNamePhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.et_retail_invoice_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_retail_invoice_word_count)
    TextView tvWordCount;
    @BindView(R.id.cl_retail_invoice_bottom)
    ConstraintLayout clRetailInvoiceBottom;
    @BindView(R.id.rtv_retail_invoice_delete)
    RadiusTextView rtvDelete;
    @BindView(R.id.rtv_retail_invoice_confirm_delivery)
    RadiusTextView rtvConfirmDelivery;
    @BindView(R.id.tv_retail_invoice_total_piece)
    TextView tvTotalPiece;
    @BindView(R.id.tv_retail_invoice_total_amount)
    TextView tvTotalAmount;
    /**
     * Holds the controls hidden while the list is in select mode; the edit toggle and the delete
     * confirmation switch it between GONE and VISIBLE.
     */
    @BindView(R.id.group_retail_operate)
    ConstraintLayout groupRetailOperate;
    /**
     * Shown only while the list has goods on a draft; emptyView hides it again, and a finished
     * order hides it on load.
     */
    @BindView(R.id.tv_same_product_tips)
    TextView tvSameProductTips;
    @BindView(R.id.rv_retail_invoice_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.rtv_retail_draft_order_invalid)
    RadiusTextView rtvOrderInvalid;

    /**
     * Read by the edit toggle and passed to the adapter as its select mode; a confirmed delete
     * resets it to false.
     */
    private boolean operateStatus; //true:已完成  false:编辑

    private InvoiceGoodsSortAdapter mAdapter;
    private ScanCodeGoodsPresenterImpl mScanCodeGoodsPresenter;
    private SendTrailShipPresenterImpl mSendTrailShipPresenter;
    /**
     * One request object reused for both save and delivery; the address fields are set on load or
     * by the address picker, while order id, barcodes, status and remark are filled just before
     * each send.
     */
    private SendTrailEditOrderReqModel editOrderReqModel;

    /**
     * Working copy of the barcode groups, rebuilt from the adapter's data after each add. It is
     * the source for the duplicate check, the delete loop and the scan dialog, and is handed back
     * to the adapter after each change.
     */
    private List<ScanGoodsSortBean> goodsSortData = new ArrayList<>();

    private Unbinder mUnbinder;
    private InvoicePresenterImpl mInvoicePresenter;

    private Long orderId;
    private boolean isDraftResult;//是否为草稿（发货单）详情，false为已生成详情
    /**
     * Set just before each edit request so onSendTrailEditOrder can tell a draft save from a
     * delivery when choosing its toast.
     */
    private boolean isDraft;//保存为草稿

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail_invoice);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Missing extras leave orderId null and isDraftResult false; an extras bundle without
            // "OrderId" gives 0 instead.
            orderId = getIntent().getExtras().getLong("OrderId", 0);
            isDraftResult = getIntent().getExtras().getBoolean("isDraftResult", false);
        }

        mInvoicePresenter = new InvoicePresenterImpl(this);
        // The detail request goes out before initViews runs; its callback uses mAdapter and
        // editOrderReqModel, which initViews creates a few lines below.
        mInvoicePresenter.sendTrailOrderDetail(orderId);

        // Every editing control is visible only for a draft; a finished order shows a read-only
        // view.
        tvRetailOperate.setVisibility(isDraftResult ? View.VISIBLE : View.GONE);
        ivRetailScan.setVisibility(isDraftResult ? View.VISIBLE : View.GONE);
        rtvDelete.setVisibility(isDraftResult ? View.VISIBLE : View.GONE);
        rtvConfirmDelivery.setVisibility(isDraftResult ? View.VISIBLE : View.GONE);
        rtvOrderInvalid.setVisibility(isDraftResult ? View.VISIBLE : View.GONE);
        onClick();
        initViews();
    }

    private void initViews() {
        // Creates the shared request object and the two presenters that the click handlers and
        // callbacks depend on, then sets up the list.
        editOrderReqModel = new SendTrailEditOrderReqModel();
        mSendTrailShipPresenter = new SendTrailShipPresenterImpl(this);
        mScanCodeGoodsPresenter = new ScanCodeGoodsPresenterImpl(this);
        initAdapter();
    }

    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(RetailInvoiceDraftActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new InvoiceGoodsSortAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The list starts with the empty view; a detail or scan response with goods replaces it
        // with rows.
        emptyView();
    }

    private void onClick() {
        ivBack.setOnClickListener(v -> {
            // A finished order has nothing to save, so back leaves at once; a draft first asks
            // whether to save.
            if (!isDraftResult) {
                backOnClick();
                return;
            }
            new CustomDialog.Builder(this)
                    .setTitle(getString(R.string.confirm_product))
                    .setLeftRightStr(getString(R.string.back_empty), getString(R.string.back_save))
                    .setPositiveButton((dialog, which) -> {
                        // The save branch sends status 1 with every small barcode still in the
                        // adapter and the current remark, then leaves right away without waiting
                        // for onSendTrailEditOrder.
                        isDraft = true;
                        editOrderReqModel.setOrderId(orderId);
                        editOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
                        editOrderReqModel.setStatus(1);
                        editOrderReqModel.setRemark(etRemarks.getText().toString());
                        mSendTrailShipPresenter.sendTrailEditOrder(editOrderReqModel);
                        backOnClick();
                    })
                    .setNegativeButton((dialog, which) -> backOnClick())
                    .show();
        });

        tvRetailOperate.setOnClickListener(v -> {
            // Each tap flips between select mode (label "完成", operate group hidden) and normal
            // mode (label "编辑", group shown), and passes the new mode to the adapter.
            operateStatus = !operateStatus;
            tvRetailOperate.setText(operateStatus ? "完成" : "编辑");
            groupRetailOperate.setVisibility(operateStatus ? View.GONE : View.VISIBLE);
            mAdapter.setSetSelectStatus(operateStatus);
        });

        ivRetailScan.setOnClickListener(v -> {
            // Camera permission is asked for on every tap; only when granted does the scanner open
            // with request code 1001, and a denial leaves the screen as it was.
            RxPermissions rxPermissions = new RxPermissions(this);
            rxPermissions
                    .requestEach(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            goToActivityForResult(ScanCodeActivity.class, 1001);
                        } else {
                            boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                        }
                    });
        });

        clRetailInvoiceAddress.setOnClickListener(v -> {
            // The address can be changed only on a draft; the picker is opened with "clickToClose"
            // and the same request code 1001 as the scanner, and onActivityResult tells them apart
            // by result code.
            if (!isDraftResult) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("clickToClose", true);
            goToActivityForResult(ShopAddressAct.class, bundle, 1001);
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
                // Shows the current remark length over a cap of 30, for example a 12-character
                // remark reads "12/30".
                tvWordCount.setText(String.format("%s/30", s.length()));
            }
        });

        rtvConfirmDelivery.setOnClickListener(v -> {
            // Delivery is refused until an address is shown, since the address line is filled only
            // from the order detail or the picker.
            if (StringUtils.isEmpty(tvAddressInfo.getText())) {
                ToastUtils.showShortCenterToast("请先添加收货地址");
                return;
            }
            editOrderReqModel.setOrderId(orderId);
            editOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
            // Marks this as a delivery, not a draft, and sends status 2; the screen is left only
            // when the callback reports success.
            isDraft = false;
            editOrderReqModel.setStatus(2);
            editOrderReqModel.setRemark(etRemarks.getText().toString());
            mSendTrailShipPresenter.sendTrailEditOrder(editOrderReqModel);
        });

        rtvDelete.setOnClickListener(v -> new CustomDialog.Builder(this)
                .setTitle("确认删除该商品")
                .setLeftRightStr(getString(R.string.cancel), getString(R.string.sure))
                .setPositiveButton((dialog, which) -> {
                    // Confirming the delete leaves select mode and tells the adapter a delete is
                    // in progress before goodsSortData is pruned.
                    operateStatus = false;
                    groupRetailOperate.setVisibility(View.VISIBLE);
                    mAdapter.setDelete(true);
                    mAdapter.notifyDataSetChanged();
                    // Walks every group and drops checked items, stepping the index back after
                    // each removal so the next element, which shifts into its place, is not
                    // skipped. For example a group [checked, checked, unchecked] loses index 0, j
                    // returns to 0 and loses the next one, leaving one item; a group left empty is
                    // removed the same way.
                    for (int i = 0; i < goodsSortData.size(); i++) {
                        for (int j = 0; j < goodsSortData.get(i).getList().size(); j++) {
                            if (goodsSortData.get(i).getList().get(j).isChecked()) {
                                goodsSortData.get(i).getList().remove(j);
                                j--;
                            }
                        }
                        if (goodsSortData.get(i).getList().isEmpty()) {
                            goodsSortData.remove(i);
                            i--;
                        }
                    }
                    // The pruned groups are handed back to the adapter, which then leaves select
                    // mode; the totals are recomputed from the adapter rather than taken from the
                    // server.
                    mAdapter.setListBeans(goodsSortData);
                    mAdapter.setList(goodsSortData);
                    mAdapter.notifyDataSetChanged();
                    tvRetailOperate.setText("编辑");
                    mAdapter.setSetSelectStatus(false);
                    mAdapter.notifyDataSetChanged();
                    // If every group was deleted, the empty view replaces the list and the bottom
                    // bar is hidden.
                    if (mAdapter.getData().size() <= 0) {
                        emptyView();
                    }
                    mAdapter.notifyDataSetChanged();
                    tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                    tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                    dialog.dismiss();
                }).show());


        rtvOrderInvalid.setOnClickListener(v -> {
            // Voids the order by id; the result arrives in onSendTrailCancelOrder, which leaves
            // the screen on success.
            mInvoicePresenter.sendTrailCancelOrder(orderId);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String resultCodeStr = "";
        // A scan returns RESULT_OK with the code under "CodeResult"; that code is sent to the
        // server, and the goods come back in onSendTrailScanCode.
        if (data != null && requestCode == 1001 && resultCode == RESULT_OK) {
            resultCodeStr = data.getStringExtra("CodeResult");
            mScanCodeGoodsPresenter.sendTrailScanCode(resultCodeStr, null);
        }

        // 选择收货地址返回
        if (requestCode == 1001 && resultCode == 1001 && data != null) {
            // The address picker returns result code 1001 with an AddressModel under "returnData";
            // a missing model changes nothing.
            AddressModel model = (AddressModel) data.getSerializableExtra("returnData");
            if (model == null) {
                return;
            }
            String phone = model.getPhone();
            // Phone numbers longer than 7 characters are split 3-4-rest for display, for example
            // "12345678901" becomes "123 4567 8901"; the request still gets the unformatted
            // number.
            if (model.getPhone() != null && model.getPhone().length() > 7) {
                phone = String.format("%s %s %s", model.getPhone()
                        .substring(0, 3), model.getPhone().substring(3, 7), model.getPhone().substring(7));
            }
            tvNoAddress.setVisibility(View.INVISIBLE);
            tvAddressNamePhone.setText(String.format("%s %s", model.getUsername(), phone));
            tvAddressInfo.setText(String.format("%s%s%s%s", model.getProvinceName(), model.getCityName(), model.getCountyName(), model.getDetailAddr()));
            // Stores the chosen address on the request so the next save or delivery sends it.
            editOrderReqModel.setName(model.getUsername());
            editOrderReqModel.setPhone(model.getPhone());
            editOrderReqModel.setProvince(model.getProvinceName());
            editOrderReqModel.setCity(model.getCityName());
            editOrderReqModel.setArea(model.getCountyName());
            editOrderReqModel.setAddress(model.getDetailAddr());
        }


    }

    /**
     * 发货（编辑发货单）
     *
     * @param model 返回结果
     */
    @Override
    public void onSendTrailEditOrder(BaseModel model) {
        // Only code 200 counts as success; it posts on the "refresh_invoice" key so listeners of
        // that key can reload the list, then shows a draft or delivery toast and leaves. Any other
        // code shows the server message and keeps the screen open.
        if (model.getCode() == 200) {
            LiveEventBus.get("refresh_invoice").post("刷新发货单列表");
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

    /**
     * 扫码
     *
     * @param model 返回结果
     */
    @Override
    public void onSendTrailScanCode(BaseModel<SendTrailScanCodeRespModel> model) {
        if (model.getCode() == 200) {
            // The first scanned item decides the group: its middle barcode when present, else its
            // small barcode, is compared with each group's key.
            boolean isInside = checkGoodsIsInside(model.getData().getGoodsList());
            if (isInside) {
                // Unlike checkGoodsIsInside, this loop has no break, so it keeps the index of the
                // last group whose key matches.
                int position = -1;
                for (int i = 0; i < goodsSortData.size(); i++) {
                    if (!StringUtils.isEmpty(model.getData().getGoodsList().get(0).getMiddleBarCode())) {
                        if (goodsSortData.get(i).getMiddleBarCode().equals(model.getData().getGoodsList().get(0).getMiddleBarCode())) {
                            position = i;
                        }
                    } else {
                        if (goodsSortData.get(i).getMiddleBarCode().equals(model.getData().getGoodsList().get(0).getSmallBarCode())) {
                            position = i;
                        }
                    }
                }
                int finalPosition = position;
                // A repeat scan asks the user either to delete that whole group ("删除商品") or to
                // keep it ("确认保留"). Keeping it replaces the group's items with the newly scanned
                // list, so its count follows the latest scan instead of growing.
                new CustomDialog.Builder(this)
                        .setTitle("该商品已添加")
                        .setLeftRightStr("删除商品", "确认保留")
                        .setNegativeButton((dialog, which) -> {
                            goodsSortData.remove(finalPosition);
                            mAdapter.setListBeans(goodsSortData);
                            mAdapter.setList(goodsSortData);
                            mAdapter.notifyDataSetChanged();
                            // Removing the last group brings back the empty view.
                            if (mAdapter.getData().size() <= 0) {
                                emptyView();
                            }
                            tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                            tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                            dialog.dismiss();
                        })
                        .setPositiveButton((dialog, which) -> {
                            goodsSortData.get(finalPosition).setList(model.getData().getGoodsList());
                            mAdapter.setListBeans(goodsSortData);
                            mAdapter.setList(goodsSortData);
                            mAdapter.notifyDataSetChanged();
                            tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                            tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                            dialog.dismiss();
                        })
                        .show();
            } else {
                // A new scan becomes one group keyed by the middle barcode (marked middle) or,
                // without one, by the small barcode. It is appended to the adapter, and
                // goodsSortData is rebuilt from the adapter's full data so the two stay in step.
                List<ScanGoodsSortBean> data = new ArrayList<>();
                ScanGoodsSortBean sortBean = new ScanGoodsSortBean();
                if (!StringUtils.isEmpty(model.getData().getGoodsList().get(0).getMiddleBarCode())) {
                    sortBean.setMiddle(true);
                    sortBean.setMiddleBarCode(model.getData().getGoodsList().get(0).getMiddleBarCode());
                } else {
                    sortBean.setMiddleBarCode(model.getData().getGoodsList().get(0).getSmallBarCode());
                    sortBean.setMiddle(false);
                }
                sortBean.setList(model.getData().getGoodsList());
                data.add(sortBean);
                mAdapter.addData(data);
                goodsSortData.clear();
                goodsSortData.addAll(mAdapter.getData());
                mAdapter.setListBeans(goodsSortData);
                // Adding goods always shows the bottom bar and the same-product tip again, which
                // emptyView may have hidden.
                clRetailInvoiceBottom.setVisibility(View.VISIBLE);
                tvSameProductTips.setVisibility(View.VISIBLE);
                tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
            }
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    @Override
    public void onSendTrailAddOrder(BaseModel model) {

    }

    @Override
    public void onSendTrailOrderList(BaseModel<ShipListRespModel> respModel) {

    }

    @Override
    public void onSendTrailOrderDetail(BaseModel<ShipListDetailRespModel> model) {
        // The detail goods list is split into groups, each keyed by its item's middle barcode, or
        // its small barcode when the middle one is empty, as in a scan.
        if (model.getCode() == 200) {
            ShipListDetailRespModel data = model.getData();
            // A null or empty goods list keeps the empty view; otherwise the groups go into the
            // adapter, and the totals shown are the server's, not recomputed.
            if (model.getData().getGoodsList() == null || model.getData().getGoodsList().size() <= 0) {
                emptyView();
            } else {
                List<ScanGoodsSortBean> listBeans = ScanGoodsSortBean.groupByBox(model.getData().getGoodsList());
                mAdapter.addData(listBeans);
                goodsSortData.clear();
                goodsSortData.addAll(mAdapter.getData());
                mAdapter.setListBeans(goodsSortData);

                clRetailInvoiceBottom.setVisibility(View.VISIBLE);
                tvSameProductTips.setVisibility(View.VISIBLE);
                tvTotalAmount.setText("￥" + data.getTotalPrice());
                tvTotalPiece.setText("总计" + data.getTotalNum() + "件商品");
            }

            // The address block is filled only when the detail has a street address, so an order
            // without one keeps the "no address" hint; the phone gets the same 3-4-rest split as
            // in onActivityResult.
            String phone = data.getPhone();
            if (!StringUtils.isEmpty(data.getPhone()) && data.getPhone().length() > 7) {
                phone = String.format("%s %s %s", data.getPhone()
                        .substring(0, 3), data.getPhone().substring(3, 7), data.getPhone().substring(7));
            }
            if (!StringUtils.isEmpty(data.getAddress())) {
                tvNoAddress.setVisibility(View.INVISIBLE);
                tvAddressNamePhone.setText(String.format("%s %s", data.getName(), phone));
                tvAddressInfo.setText(String.format("%s%s%s%s", data.getProvince(), data.getCity(), data.getArea(), data.getAddress()));
            }
            // The saved remark is loaded into the editor, which also updates the word count
            // through the text watcher.
            etRemarks.setText(data.getRemark());

            //已生成（发货单）详情，不能编辑备注，备注为空时隐藏备注
            if (!isDraftResult) {
                etRemarks.setEnabled(false);
                tvWordCount.setVisibility(View.GONE);
                tvSameProductTips.setVisibility(View.GONE);
                if (StringUtils.isEmpty(data.getRemark())) {
                    etRemarks.setVisibility(View.GONE);
                    findViewById(R.id.view_retail_remarks).setVisibility(View.GONE);
                    findViewById(R.id.tv_remarks_tips).setVisibility(View.GONE);
                    findViewById(R.id.tv_retail_invoice_word_count).setVisibility(View.GONE);
                }
            }

            // The detail's address is copied into the request even when it is empty, so a draft
            // saved without picking an address sends the same fields back.
            editOrderReqModel.setName(data.getName());
            editOrderReqModel.setPhone(data.getPhone());
            editOrderReqModel.setProvince(data.getProvince());
            editOrderReqModel.setCity(data.getCity());
            editOrderReqModel.setArea(data.getArea());
            editOrderReqModel.setAddress(data.getAddress());
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    @Override
    public void onSendTrailCancelOrder(BaseModel model) {
        // A successful void posts the same refresh event as save and delivery and then leaves.
        if (model.getCode() == 200) {
            LiveEventBus.get("refresh_invoice").post("刷新发货单列表");
            ToastUtils.showShortCenterToast("作废成功");
            backOnClick();
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    /**
     * Reports whether the first scanned item's key, its middle barcode or else its small barcode,
     * equals any group's key. It reads data.get(0), so data must hold at least one item; with no
     * groups it returns false.
     */
    private boolean checkGoodsIsInside(List<ScanGoodsBean> data) {
        boolean isInside = false;
        for (int i = 0; i < goodsSortData.size(); i++) {
            if (!StringUtils.isEmpty(data.get(0).getMiddleBarCode())) {
                if (goodsSortData.get(i).getMiddleBarCode().equals(data.get(0).getMiddleBarCode())) {
                    isInside = true;
                    break;
                }
            } else {
                if (goodsSortData.get(i).getMiddleBarCode().equals(data.get(0).getSmallBarCode())) {
                    isInside = true;
                    break;
                }
            }
        }
        return isInside;
    }

    /**
     * Hides the totals bar and the tip and gives the adapter a freshly inflated empty layout with
     * the no-items image and texts; it needs mAdapter already created.
     */
    private void emptyView() {
        clRetailInvoiceBottom.setVisibility(View.GONE);
        tvSameProductTips.setVisibility(View.GONE);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView ivEmptyImage = view.findViewById(R.id.iv_empty_image);
        TextView tvEmptyTitle = view.findViewById(R.id.tv_empty_title_tips);
        TextView tvEmptyContent = view.findViewById(R.id.tv_empty_content_tips);
        ivEmptyImage.setImageResource(R.mipmap.img_have_no_stock);
        tvEmptyTitle.setText(R.string.no_items_shipped);
        tvEmptyContent.setText(R.string.click_right_ship);
        mAdapter.setEmptyView(view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ButterKnife bindings are released when the activity is destroyed.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For a draft the hardware back key is consumed and the save dialog is shown; any other
        // key, and back on a finished order, falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDraftResult) {
                new CustomDialog.Builder(this)
                        .setTitle(getString(R.string.confirm_product))
                        .setLeftRightStr(getString(R.string.back_empty), getString(R.string.back_save))
                        .setPositiveButton((dialog, which) -> {
                            isDraft = true;
                            editOrderReqModel.setOrderId(orderId);
                            editOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
                            editOrderReqModel.setStatus(1);
                            editOrderReqModel.setRemark(etRemarks.getText().toString());
                            mSendTrailShipPresenter.sendTrailEditOrder(editOrderReqModel);
                            dialog.dismiss();
                        })
                        .setNegativeButton((dialog, which) -> backOnClick())
                        .show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void fail(String error) {
        ToastUtils.showShortCenterToast(error);
    }

    @Override
    public Context getContext() {
        return this;
    }
}
