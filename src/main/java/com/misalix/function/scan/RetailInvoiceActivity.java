/*
 * Builds a shipment order from scanned goods. The camera button opens ScanCodeActivity, each
 * returned code goes to the scan presenter, and onSendTrailScanCode groups the returned goods into
 * goodsSortData and the adapter, keyed by middle bar code or by small bar code when there is no
 * middle one. Picking an address fills both the address views and addOrderReqModel, the single
 * request object reused for drafts and confirmed deliveries. Confirm delivery sends it with status
 * 2, leaving with unsaved content can send it with status 1, and onSendTrailAddOrder reports the
 * outcome.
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

import com.laoluo.shapewidget.RadiusTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.scan.InvoiceGoodsSortAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.model.AddressModel;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.SendTrailAddOrderReqModel;
import com.misalix.model.resp.scan.ScanGoodsBean;
import com.misalix.model.resp.scan.ScanGoodsSortBean;
import com.misalix.model.resp.scan.SendTrailScanCodeRespModel;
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
 * 物流发货
 */
public class RetailInvoiceActivity extends BaseActivity implements ScanCodeGoodsContract.ScanCodeGoodsView,
        SendTrailShipContract.SendTrailShipView {
    @BindView(R.id.iv_retail_invoice_back)
    ImageView ivBack;
    @BindView(R.id.tv_retail_operate)
    TextView tvRetailOperate;
    @BindView(R.id.iv_retail_scan)
    ImageView ivRetailScan;
    @BindView(R.id.et_retail_invoice_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_retail_invoice_word_count)
    TextView tvWordCount;
    @BindView(R.id.cl_retail_invoice_address)
    ConstraintLayout clRetailInvoiceAddress;
    @BindView(R.id.tv_no_address)
    TextView tvNoAddress;
    @BindView(R.id.tv_address_name_phone)
    TextView tvAddressNamePhone;
    @BindView(R.id.tv_address_info)
    TextView tvAddressInfo;
    @BindView(R.id.tv_retail_invoice_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_retail_invoice_total_piece)
    TextView tvTotalPiece;
    @BindView(R.id.rv_retail_invoice_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.cl_retail_invoice_bottom)
    ConstraintLayout clRetailInvoiceBottom;
    @BindView(R.id.rtv_retail_invoice_confirm_delivery)
    RadiusTextView rtvConfirmDelivery;

    @BindView(R.id.group_retail_operate)
    ConstraintLayout groupRetailOperate;
    @BindView(R.id.rtv_retail_invoice_delete)
    RadiusTextView rtvDelete;
    @BindView(R.id.tv_same_product_tips)
    TextView tvSameProductTips;


    private Unbinder mUnbinder;
    /**
     * Edit mode flag toggled by tvRetailOperate; when true the adapter is in selection mode and
     * groupRetailOperate is hidden.
     */
    private boolean operateStatus;
    /**
     * Set when the user chooses to save on back and cleared on confirm delivery. It decides which
     * success toast onSendTrailAddOrder shows.
     */
    private boolean isDraft;
    private InvoiceGoodsSortAdapter mAdapter;
    /**
     * Grouped goods kept in step with the adapter's data; each group is keyed by getMiddleBarCode
     * and holds the goods from one scan. Duplicate checks and deletions work on this list and then
     * push it back into the adapter.
     */
    private List<ScanGoodsSortBean> goodsSortData = new ArrayList<>();
    private SendTrailShipPresenterImpl mSendTrailShipPresenter;
    /**
     * One request object reused for every draft and delivery send; its receiver fields are filled
     * only when an address comes back in onActivityResult, so they stay unset until then.
     */
    private SendTrailAddOrderReqModel addOrderReqModel;
    private ScanCodeGoodsPresenterImpl mScanCodeGoodsPresenter;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views must be bound before onClick and initViews run, since both use the bound fields;
        // initViews also creates mAdapter, which the listeners only read when tapped.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_retail_invoice);
        mUnbinder = ButterKnife.bind(this);
        onClick();
        initViews();
    }

    private void initViews() {
        addOrderReqModel = new SendTrailAddOrderReqModel();
        mSendTrailShipPresenter = new SendTrailShipPresenterImpl(this);
        mScanCodeGoodsPresenter = new ScanCodeGoodsPresenterImpl(this);
        initAdapter();
    }

    /**
     * Sets up a vertical list and shows the empty placeholder at once, because the list starts
     * with no goods.
     */
    private void initAdapter() {
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL,
                false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new InvoiceGoodsSortAdapter();
        mRecyclerView.setAdapter(mAdapter);

        emptyView();
    }

    private void onClick() {
        ivBack.setOnClickListener(v -> {
            // Leaves at once when no address is shown and the list is empty; otherwise asks
            // whether to save. The save button sends the current codes and remark and then calls
            // backOnClick right away, without waiting for onSendTrailAddOrder; the other button
            // calls backOnClick without sending anything.
            if (StringUtils.isEmpty(tvAddressInfo.getText().toString()) && mAdapter.getData().size() <= 0) {
                backOnClick();
            } else {
                new CustomDialog.Builder(this).setTitle(getString(R.string.confirm_product))
                        .setLeftRightStr(getString(R.string.back_empty), getString(R.string.back_save))
                        .setPositiveButton((dialog, which) -> {
                            // isDraft must be set before sending so the reply picks the
                            // draft-saved toast; status 1 is what separates this send from a
                            // confirmed delivery.
                            isDraft = true;
                            addOrderReqModel.setType(2);
                            addOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
                            addOrderReqModel.setStatus(1);
                            addOrderReqModel.setRemark(etRemarks.getText().toString());
                            mSendTrailShipPresenter.sendTrailAddOrder(addOrderReqModel);
                            backOnClick();
                        }).setNegativeButton((dialog, which) -> backOnClick()).show();
            }


        });

        tvRetailOperate.setOnClickListener(v -> {
            // Each tap flips edit mode: the label switches between 完成 and 编辑, and the adapter's
            // selection state follows operateStatus.
            operateStatus = !operateStatus;
            tvRetailOperate.setText(operateStatus ? "完成" : "编辑");
            groupRetailOperate.setVisibility(operateStatus ? View.GONE : View.VISIBLE);
            mAdapter.setSetSelectStatus(operateStatus);
        });
        ivRetailScan.setOnClickListener(v -> {
            RxPermissions rxPermissions = new RxPermissions(this);
            // Only a granted camera permission opens the scanner; any denial does nothing. Request
            // code 1001 is shared with the address picker, and onActivityResult tells the two
            // apart by result code.
            rxPermissions.requestEach(Manifest.permission.CAMERA)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            goToActivityForResult(ScanCodeActivity.class, 1001);
                        } else if (permission.shouldShowRequestPermissionRationale) {
                        } else {
                        }
                    });
        });
        clRetailInvoiceAddress.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            // clickToClose is passed to ShopAddressAct under request code 1001; the chosen address
            // is read back from result code 1001 and the returnData extra.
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
                // Shows the current length against 30, e.g. 12 characters gives 12/30; the count
                // is only displayed here, not enforced.
                tvWordCount.setText(String.format("%s/30", s.length()));
            }
        });
        rtvConfirmDelivery.setOnClickListener(v -> {
            // An empty address line blocks delivery. Otherwise the same request is sent with
            // status 2 and isDraft cleared, so a successful reply shows the delivery toast.
            if (StringUtils.isEmpty(tvAddressInfo.getText())) {
                ToastUtils.showShortCenterToast("请先添加收货地址");
            } else {
                isDraft = false;
                addOrderReqModel.setType(2);
                addOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
                addOrderReqModel.setStatus(2);
                addOrderReqModel.setRemark(etRemarks.getText().toString());
                mSendTrailShipPresenter.sendTrailAddOrder(addOrderReqModel);
            }
        });
        rtvDelete.setOnClickListener(v -> {
            new CustomDialog.Builder(this).setTitle("确认删除该商品")
                    .setLeftRightStr(getString(R.string.cancel), getString(R.string.sure))
                    .setPositiveButton((dialog, which) -> {
                        // Leaves edit mode before pruning, then clears checked goods out of
                        // goodsSortData.
                        operateStatus = false;
                        groupRetailOperate.setVisibility(View.VISIBLE);
                        mAdapter.setDelete(true);
                        mAdapter.notifyDataSetChanged();
                        // Removes checked goods from each group, stepping the index back after
                        // each removal so the shifted next item is not skipped; e.g. a group [a✓,
                        // b, c✓] becomes [b]. A group left empty is removed the same way, with i
                        // stepped back.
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
                        // The pruned list is pushed into the adapter and selection is turned off.
                        // The empty view is set if nothing remains, and totals are then recomputed
                        // from the adapter.
                        mAdapter.setListBeans(goodsSortData);
                        mAdapter.setList(goodsSortData);
                        mAdapter.notifyDataSetChanged();
                        tvRetailOperate.setText("编辑");
                        mAdapter.setSetSelectStatus(false);
                        mAdapter.notifyDataSetChanged();
                        if (mAdapter.getData().size() <= 0) {
                            emptyView();
                        }
                        mAdapter.notifyDataSetChanged();
                        tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                        tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                        dialog.dismiss();
                    }).show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A scan comes back as RESULT_OK with a CodeResult extra and is looked up by the scan
        // presenter; an address comes back with result code 1001. Both use request code 1001.
        if (data != null && requestCode == 1001 && resultCode == RESULT_OK) {
            String codeResult = data.getStringExtra("CodeResult");
            mScanCodeGoodsPresenter.sendTrailScanCode(codeResult, null);
        }
        if (requestCode == 1001 && resultCode == 1001) {
            if (data == null) {
                return;
            }
            AddressModel model = (AddressModel) data.getSerializableExtra("returnData");
            if (model == null) {
                return;
            }
            String phone;
            // Phones longer than 7 characters are split 3-4-rest, e.g. 12345678901 becomes 123
            // 4567 8901 and 12345678 becomes 123 4567 8; shorter or null values are shown
            // unchanged.
            if (model.getPhone() != null && model.getPhone().length() > 7) {// 手机号按3-4-4分段显示
                phone = String.format("%s %s %s", model.getPhone().substring(0, 3), model.getPhone()
                        .substring(3, 7), model.getPhone().substring(7));
            } else {
                phone = model.getPhone();
            }
            // INVISIBLE hides the placeholder but keeps its layout space.
            tvNoAddress.setVisibility(View.INVISIBLE);
            tvAddressNamePhone.setText(String.format("%s %s", model.getUsername(), phone));
            // The back and confirm checks test this text for emptiness, so filling it is what
            // marks an address as chosen.
            tvAddressInfo.setText(String.format("%s%s%s%s", model.getProvinceName(),
                    model.getCityName(), model.getCountyName(), model.getDetailAddr()));
            // 填充收货人
            addOrderReqModel.setName(model.getUsername());
            // The raw phone number goes into the request, not the spaced display form.
            addOrderReqModel.setPhone(model.getPhone());
            addOrderReqModel.setProvince(model.getProvinceName());
            addOrderReqModel.setCity(model.getCityName());
            addOrderReqModel.setArea(model.getCountyName());
            addOrderReqModel.setAddress(model.getDetailAddr());
        }
    }

    @Override
    public void onSendTrailAddOrder(BaseModel model) {
        // Code 200 means success: the toast depends on isDraft, and backOnClick follows in both
        // cases. Any other code shows the server's message and keeps the screen open.
        if (model.getCode() == 200) {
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

            // Finds the group whose key matches the first returned item's middle bar code, or its
            // small bar code when the middle one is empty. If several groups match, the last one
            // wins. checkGoodsIsInside used the same rule and found a match, so the index is not
            // -1.
            if (checkGoodsIsInside(model.getData().getGoodsList())) {
                int indexInside = -1;
                for (int j = 0; j < goodsSortData.size(); j++) {
                    if (!StringUtils.isEmpty(model.getData().getGoodsList().get(0).getMiddleBarCode())) {
                        if (goodsSortData.get(j).getMiddleBarCode().equals(model.getData().getGoodsList().get(0)
                                .getMiddleBarCode())) {
                            indexInside = j;
                        }
                    } else {
                        if (goodsSortData.get(j).getMiddleBarCode().equals(model.getData().getGoodsList().get(0)
                                .getSmallBarCode())) {
                            indexInside = j;
                        }
                    }
                }
                final int finalIndexInside = indexInside;
                new CustomDialog.Builder(this).setTitle("该商品已添加")
                        .setLeftRightStr("删除商品", "确认保留")
                        .setNegativeButton((dialog, which) -> {
                            goodsSortData.remove(finalIndexInside);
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
                    goodsSortData.get(finalIndexInside).setList(model.getData().getGoodsList());
                    mAdapter.setListBeans(goodsSortData);
                    mAdapter.setList(goodsSortData);
                    mAdapter.notifyDataSetChanged();
                    tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                    tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                    dialog.dismiss();
                }).show();
            } else {
                // A new code becomes one new group, keyed by the middle bar code with isMiddle
                // true when present, else by the small bar code with isMiddle false. After adding
                // it to the adapter, goodsSortData is rebuilt from the adapter's data so both hold
                // the same groups. The bottom bar and tips are then shown again.
                List<ScanGoodsSortBean> sortBeans = new ArrayList<>();
                ScanGoodsSortBean scanGoodsSortBean = new ScanGoodsSortBean();
                if (!StringUtils.isEmpty(model.getData().getGoodsList().get(0).getMiddleBarCode())) {
                    scanGoodsSortBean.setMiddle(true);
                    scanGoodsSortBean.setMiddleBarCode(model.getData().getGoodsList().get(0).getMiddleBarCode());
                } else {
                    scanGoodsSortBean.setMiddleBarCode(model.getData().getGoodsList().get(0).getSmallBarCode());
                    scanGoodsSortBean.setMiddle(false);
                }
                scanGoodsSortBean.setList(model.getData().getGoodsList());
                sortBeans.add(scanGoodsSortBean);
                mAdapter.addData(sortBeans);
                goodsSortData.clear();
                goodsSortData.addAll(mAdapter.getData());
                mAdapter.setListBeans(goodsSortData);
                clRetailInvoiceBottom.setVisibility(View.VISIBLE);
                tvSameProductTips.setVisibility(View.VISIBLE);
                tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
            }
        } else {
            ToastUtils.showShortCenterToast(model.getMessage());
        }
    }

    /**
     * 检查商品是否已经在集合中
     *
     * @param goodsList 二维码扫描返回的集合
     * @return 已在集合中返回true
     */
    private boolean checkGoodsIsInside(List<ScanGoodsBean> goodsList) {
        // Only the first item of the scan result is used as the key, matched by the same
        // middle-then-small rule that onSendTrailScanCode uses to build group keys.
        for (int j = 0; j < goodsSortData.size(); j++) {
            if (!StringUtils.isEmpty(goodsList.get(0).getMiddleBarCode())) {
                if (goodsSortData.get(j).getMiddleBarCode().equals(goodsList.get(0).getMiddleBarCode())) {
                    return true;
                }
            } else {
                if (goodsSortData.get(j).getMiddleBarCode().equals(goodsList.get(0)
                        .getSmallBarCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Hides the bottom bar and tips and gives the adapter a freshly inflated placeholder. It runs
     * at start and whenever removals leave the list empty.
     */
    private void emptyView() {
        clRetailInvoiceBottom.setVisibility(View.GONE);
        tvSameProductTips.setVisibility(View.GONE);
        View view = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView image = view.findViewById(R.id.iv_empty_image);
        TextView title = view.findViewById(R.id.tv_empty_title_tips);
        TextView content = view.findViewById(R.id.tv_empty_content_tips);
        image.setImageResource(R.mipmap.img_have_no_stock);
        title.setText(R.string.no_items_shipped);
        content.setText(R.string.click_right_ship);
        mAdapter.setEmptyView(view);
    }

    @Override
    public void onSendTrailEditOrder(BaseModel model) {

    }

    @Override
    public void fail(String msg) {
        // Any presenter error is shown as a centered toast; the list and the request are left
        // unchanged.
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public Context getContext() {
        // Both presenters are given this activity as their view, and this method supplies it as
        // their Context.
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields through the Unbinder kept from onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hardware back follows the same rule as the toolbar back. Here, though, the save button
        // only sends the draft and dismisses the dialog, and leaving happens in
        // onSendTrailAddOrder on a 200 reply. Returning true consumes the key while the dialog is
        // open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
//            返回keyCode为4是硬件的返回键
            if (StringUtils.isEmpty(tvAddressInfo.getText().toString()) && mAdapter.getData().size() <= 0) {
                return super.onKeyDown(keyCode, event);
            } else {
                new CustomDialog.Builder(this).setTitle(getString(R.string.confirm_product))
                        .setLeftRightStr(getString(R.string.back_empty), getString(R.string.back_save))
                        .setPositiveButton((dialog, which) -> {
                            isDraft = true;
                            addOrderReqModel.setType(2);
                            addOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
                            addOrderReqModel.setStatus(1);
                            addOrderReqModel.setRemark(etRemarks.getText().toString());
                            mSendTrailShipPresenter.sendTrailAddOrder(addOrderReqModel);
                            dialog.dismiss();
                        }).setNegativeButton((dialog, which) -> backOnClick()).show();
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
