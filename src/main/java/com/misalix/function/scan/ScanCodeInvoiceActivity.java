/*
 * Builds a shipment for one team member by scanning product barcodes, then submits it as a
 * delivery or saves it as a draft. onCreate reads the member from the launching Intent, fills the
 * header, and creates the two presenters and one reusable request model. The scan button asks for
 * camera permission and opens ScanCodeActivity. onActivityResult sends the scanned code to the
 * scan presenter, and onSendTrailScanCode groups the returned goods into goodsSortData and the
 * adapter. Confirm delivery, the back icon and the hardware back key all fill addOrderReqModel,
 * with status 2 for a delivery and 1 for a draft. onSendTrailAddOrder closes the screen when the
 * server answers with code 200.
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

import com.laoluo.shapewidget.RadiusTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.scan.InvoiceGoodsSortAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.scan.SendTrailAddOrderReqModel;
import com.misalix.model.resp.scan.ScanGoodsBean;
import com.misalix.model.resp.scan.ScanGoodsSortBean;
import com.misalix.model.resp.scan.SendTrailScanCodeRespModel;
import com.misalix.model.resp.scan.UserInTeamRespModel;
import com.misalix.net.imp.scan.ScanCodeGoodsContract;
import com.misalix.net.imp.scan.ScanCodeGoodsPresenterImpl;
import com.misalix.net.imp.scan.SendTrailShipContract;
import com.misalix.net.imp.scan.SendTrailShipPresenterImpl;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.widget.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：扫码开票功能
 */
public class ScanCodeInvoiceActivity extends BaseActivity implements ScanCodeGoodsContract.ScanCodeGoodsView,
        SendTrailShipContract.SendTrailShipView {

    @BindView(R.id.iv_scan_invoice_back)
    ImageView ivBack;
    @BindView(R.id.tv_scan_invoice_operate)
    TextView tvScanInvoiceOperate;
    @BindView(R.id.iv_scan_invoice_scan)
    ImageView ivScanInvoiceScan;
    @BindView(R.id.ifv_scan_invoice_user_face)
    ImageFilterView ifvUserFace;
    @BindView(R.id.rtv_scan_invoice_agent_level)
    RadiusTextView rtvAgentLevel;
    @BindView(R.id.tv_scan_invoice_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_scan_invoice_auth_code)
    TextView tvAuthCode;
    @BindView(R.id.tv_scan_invoice_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.et_scan_invoice_remarks)
    EditText etRemarks;
    @BindView(R.id.tv_scan_invoice_word_count)
    TextView tvWordCount;
    @BindView(R.id.rv_scan_invoice_goods)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_scan_invoice_total_amount)
    TextView tvTotalAmount;
    @BindView(R.id.tv_scan_invoice_total_piece)
    TextView tvTotalPiece;
    @BindView(R.id.cl_scan_invoice_bottom)
    ConstraintLayout clScanInvoiceBottom;
    @BindView(R.id.rtv_scan_invoice_confirm_delivery)
    RadiusTextView rtvConfirmDelivery;
    /**
     * Shown while not in edit mode and hidden while operateStatus is true; the delete confirmation
     * shows it again.
     */
    @BindView(R.id.group_scan_operate)
    ConstraintLayout groupSnailOperate;
    @BindView(R.id.rtv_scan_invoice_delete)
    RadiusTextView rtvDelete;
    /**
     * Hidden by emptyView and shown again when a new group is added.
     */
    @BindView(R.id.tv_same_product_tips)
    TextView tvSameProductTips;

    /**
     * Holds the displayed groups; its getData() size decides whether back exits directly or asks
     * to save a draft.
     */
    private InvoiceGoodsSortAdapter mAdapter;

    private Unbinder mUnbinder;
    /**
     * Precondition: the launching Intent must carry this extra, because initViews and every submit
     * path read it without a null check.
     */
    private UserInTeamRespModel userInTeamBean;
    private ScanCodeGoodsPresenterImpl mScanCodeGoodsPresenter;
    private SendTrailShipPresenterImpl mSendTrailShipPresenter;
    /**
     * One request object is shared by the draft and delivery paths; each submit sets type, small
     * codes, status, user id and remark again before sending.
     */
    private SendTrailAddOrderReqModel addOrderReqModel;
    /**
     * One entry per scanned group, keyed by the middle barcode, or by the small barcode for a
     * single item; every change is pushed to the adapter through setListBeans and setList.
     */
    private List<ScanGoodsSortBean> goodsSortData = new ArrayList<>();
    /**
     * True while the list is in selection (edit) mode.
     */
    private boolean operateStatus;
    /**
     * Set just before each add-order request so that onSendTrailAddOrder can choose between the
     * draft toast and the delivery toast.
     */
    private boolean isDraft;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code_invoice);
        mUnbinder = ButterKnife.bind(this);

        if (getIntent() != null && getIntent().getExtras() != null) {
            userInTeamBean = getIntent().getParcelableExtra("UserInTeamBean");
        }

        // Listeners are registered before initViews and initAdapter. They touch mAdapter and the
        // presenters only when fired, and by then both have been created.
        onClick();
        initViews();
        initAdapter();
    }

    private void initViews() {

        // Header is filled from the member passed in the Intent; the auth code and phone get fixed
        // label prefixes.
        GlideUtils.showImageView(userInTeamBean.getPicture(), ifvUserFace);
        rtvAgentLevel.setText(userInTeamBean.getLevelName());
        tvUserName.setText(userInTeamBean.getName());
        tvAuthCode.setText("授权码：" + userInTeamBean.getCode());
        tvPhoneNumber.setText("手机号：" + userInTeamBean.getPhone());

        // Both presenters take this activity as their view, so results come back through
        // onSendTrailScanCode, onSendTrailAddOrder and fail.
        mScanCodeGoodsPresenter = new ScanCodeGoodsPresenterImpl(this);
        mSendTrailShipPresenter = new SendTrailShipPresenterImpl(this);
        addOrderReqModel = new SendTrailAddOrderReqModel();
    }

    private void initAdapter() {

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        mAdapter = new InvoiceGoodsSortAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // The list starts empty, so the bottom bar and tips are hidden and the placeholder is
        // installed.
        emptyView();
    }

    private void onClick() {
        //返回键
        ivBack.setOnClickListener(v -> {
            // With no goods the screen closes at once. Otherwise a dialog offers to save a draft
            // (positive button) or to leave without saving (negative button).
            if (mAdapter.getData().size() <= 0) {
                backOnClick();
            } else {
                new CustomDialog.Builder(this).setTitle(getString(R.string.confirm_product))
                        .setLeftRightStr(getString(R.string.back_empty), getString(R.string.back_save))
                        .setPositiveButton((dialog, which) -> {
                            //创建草稿
                            isDraft = true;
                            // A draft is type 1 with status 1; confirm delivery sends the same
                            // type with status 2.
                            addOrderReqModel.setType(1);
                            addOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
                            addOrderReqModel.setStatus(1);
                            addOrderReqModel.setUserId(userInTeamBean.getId());
                            addOrderReqModel.setRemark(etRemarks.getText().toString());
                            mSendTrailShipPresenter.sendTrailAddOrder(addOrderReqModel);
                            dialog.dismiss();
                        })
                        .setNegativeButton((dialog, which) -> backOnClick())
                        .show();
            }
        });
        //编辑按钮
        tvScanInvoiceOperate.setOnClickListener(v -> {
            // Entering edit mode hides groupSnailOperate and switches the adapter to selection;
            // leaving it reverses both changes.
            operateStatus = !operateStatus; //编辑状态切换
            tvScanInvoiceOperate.setText(operateStatus ? "完成" : "编辑");
            groupSnailOperate.setVisibility(operateStatus ? View.GONE : View.VISIBLE);
            mAdapter.setSetSelectStatus(operateStatus);
        });
        //备注输入框输入
        etRemarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // After 12 characters are typed the counter reads "12/30"; the 30 only appears in
                // this label and is not enforced here.
                tvWordCount.setText(String.format("%s/30", s.length()));
            }
        });
        //跳转扫码界面
        ivScanInvoiceScan.setOnClickListener(v -> new RxPermissions(this).requestEach(Manifest.permission.CAMERA)
                .subscribe(permission -> {
                    // The request code 1001 is the one onActivityResult checks for.
                    if (permission.granted) {
                        goToActivityForResult(ScanCodeActivity.class, 1001);
                    } else {
                        boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
                    }
                }));
        //确认发货
        rtvConfirmDelivery.setOnClickListener(v -> {
            // Same request as the draft path, but with status 2 and isDraft false, so success
            // shows the delivery toast.
            addOrderReqModel.setType(1);
            addOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
            isDraft = false;
            addOrderReqModel.setStatus(2);
            addOrderReqModel.setUserId(userInTeamBean.getId());
            addOrderReqModel.setRemark(etRemarks.getText().toString());
            mSendTrailShipPresenter.sendTrailAddOrder(addOrderReqModel);
        });
        //删除产品
        rtvDelete.setOnClickListener(v -> {
            new CustomDialog.Builder(this).setTitle("确认删除该商品")
                    .setLeftRightStr(getString(R.string.cancel), getString(R.string.sure))
                    .setPositiveButton((dialog, which) -> {
                        // Confirming a delete also leaves edit mode and shows the operate group
                        // again.
                        operateStatus = false;
                        groupSnailOperate.setVisibility(View.VISIBLE);
                        mAdapter.setDelete(true);
                        mAdapter.notifyDataSetChanged();

                        // Removes checked goods from every group, then removes groups left empty.
                        // After a removal the index is decremented so the element that shifted
                        // into that slot is checked too. For example, with [a✓, b✓, c], removing a
                        // at j=0 moves b to 0, and --j makes the next pass test index 0 again.
                        for (int i = 0; i < goodsSortData.size(); i++) {
                            for (int j = 0; j < goodsSortData.get(i).getList().size(); j++) {
                                if (goodsSortData.get(i).getList().get(j).isChecked()) {
                                    goodsSortData.get(i).getList().remove(j);
                                    --j;    //checked属性不同，会导致index错位移动
                                }
                            }
                            if (goodsSortData.get(i).getList().isEmpty()) {
                                goodsSortData.remove(i);
                                --i;
                            }
                        }
                        // The filtered list is pushed to the adapter before totals and the empty
                        // check read from it.
                        mAdapter.setListBeans(goodsSortData);
                        mAdapter.setList(goodsSortData);
                        mAdapter.notifyDataSetChanged();

                        tvScanInvoiceOperate.setText("编辑");
                        mAdapter.setSetSelectStatus(false);
                        mAdapter.notifyDataSetChanged();
                        // When every group has been removed, the placeholder replaces the list and
                        // the bottom bar is hidden.
                        if (mAdapter.getData().size() <= 0) {
                            emptyView();
                        }
                        mAdapter.notifyDataSetChanged();
                        // Totals are recomputed by the adapter from its current groups, not
                        // tracked here.
                        tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                        tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                        dialog.dismiss();
                    })
                    .show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result for request 1001 that carries data; the "CodeResult"
        // extra is sent together with the member's level id.
        if (data != null && requestCode == 1001 && resultCode == RESULT_OK) {
            String codeResult = data.getStringExtra("CodeResult");
            mScanCodeGoodsPresenter.sendTrailScanCode(codeResult, userInTeamBean.getLevelId());
        }
    }

    @Override
    public void onSendTrailScanCode(BaseModel<SendTrailScanCodeRespModel> tBaseModel) {
        // Code 200 means success; any other code shows the server message.
        if (tBaseModel.getCode() == 200) {
            //检查扫描商品是否已存在重复
            if (checkGoodsIsInside(tBaseModel.getData().getGoodsList())) {
                int inside = -1;
                for (int i = 0; i < goodsSortData.size(); i++) {
                    if (!StringUtils.isEmpty(tBaseModel.getData().getGoodsList().get(0).getMiddleBarCode())) {
                        if (goodsSortData.get(i).getMiddleBarCode()
                                .equals(tBaseModel.getData().getGoodsList().get(0).getMiddleBarCode())) {
                            inside = i;
                        }
                    } else {
                        if (goodsSortData.get(i).getMiddleBarCode()
                                .equals(tBaseModel.getData().getGoodsList().get(0).getSmallBarCode())) {
                            inside = i;
                        }
                    }
                }
                // Effectively final copy so the dialog lambdas can use the index.
                int finalInside = inside;
                new CustomDialog.Builder(this).setTitle("该商品已添加")
                        .setLeftRightStr("删除商品", "确认保留")
                        .setNegativeButton((dialog, which) -> {
                            goodsSortData.remove(finalInside);
                            mAdapter.setListBeans(goodsSortData);
                            mAdapter.setList(goodsSortData);
                            mAdapter.notifyDataSetChanged();

                            if (mAdapter.getData().size() <= 0) {
                                emptyView();
                            }
                            tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                            tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                            dialog.dismiss();
                        })
                        .setPositiveButton((dialog, which) -> {
                            goodsSortData.get(finalInside).setList(tBaseModel.getData().getGoodsList());
                            mAdapter.setListBeans(goodsSortData);
                            mAdapter.setList(goodsSortData);
                            mAdapter.notifyDataSetChanged();
                            tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                            tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
                            dialog.dismiss();
                        })
                        .show();
            } else {
                // A new group takes the first good's middle barcode as its key with isMiddle true,
                // or its small barcode with isMiddle false, and holds every good the scan
                // returned.
                List<ScanGoodsSortBean> addGoodsList = new ArrayList<>();
                ScanGoodsSortBean addGoodsBean = new ScanGoodsSortBean();
                if (!StringUtils.isEmpty(tBaseModel.getData().getGoodsList().get(0).getMiddleBarCode())) {
                    addGoodsBean.setMiddle(true);
                    addGoodsBean.setMiddleBarCode(tBaseModel.getData()
                            .getGoodsList()
                            .get(0)
                            .getMiddleBarCode());
                } else {
                    addGoodsBean.setMiddleBarCode(tBaseModel.getData()
                            .getGoodsList()
                            .get(0)
                            .getSmallBarCode());
                    addGoodsBean.setMiddle(false);
                }
                addGoodsBean.setList(tBaseModel.getData().getGoodsList());
                addGoodsList.add(addGoodsBean);
                mAdapter.addData(addGoodsList);
                // goodsSortData is rebuilt from the adapter after addData so that both hold the
                // same groups in the same order.
                goodsSortData.clear();
                goodsSortData.addAll(mAdapter.getData());
                mAdapter.setListBeans(goodsSortData);
                // Shows the bottom bar and tips that emptyView hid.
                clScanInvoiceBottom.setVisibility(View.VISIBLE);
                tvSameProductTips.setVisibility(View.VISIBLE);
                tvTotalAmount.setText("￥" + mAdapter.allGoodsTotalPrice());
                tvTotalPiece.setText("总计" + mAdapter.allGoodsTotalNum() + "件商品");
            }
        } else {
            ToastUtils.showShortCenterToast(tBaseModel.getMessage());
        }
    }

    //判断扫码的商品是否存在重复
    private boolean checkGoodsIsInside(List<ScanGoodsBean> goodsList) {
        for (int i = 0; i < goodsSortData.size(); i++) {
            //中小盒分类判断
            if (!StringUtils.isEmpty(goodsList.get(0).getMiddleBarCode())) {
                if (goodsSortData.get(i).getMiddleBarCode().equals(goodsList.get(0).getMiddleBarCode())) {
                    return true;
                }
            } else { //单一判断
                if (goodsSortData.get(i).getMiddleBarCode().equals(goodsList.get(0).getSmallBarCode())) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void fail(String msg) {
        ToastUtils.showShortCenterToast(msg);
    }

    @Override
    public void onSendTrailAddOrder(BaseModel baseModel) {
        // On success a toast matching isDraft is shown and the screen closes, whether it was a
        // draft or a delivery.
        if (baseModel.getCode() == 200) {
            if (isDraft) {
                ToastUtils.showShortToast(getString(R.string.draft_saved));
            } else {
                ToastUtils.showShortCenterToast("发货成功");
            }
            backOnClick();
        } else {
            ToastUtils.showShortCenterToast(baseModel.getMessage());
        }
    }

    @Override
    public void onSendTrailEditOrder(BaseModel baseModel) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    //设置空View
    private void emptyView() {
        // Inflates a new placeholder on every call and hands it to the adapter, which shows it
        // while it has no data.
        clScanInvoiceBottom.setVisibility(View.GONE);
        tvSameProductTips.setVisibility(View.GONE);
        View emptyView = LayoutInflater.from(this).inflate(R.layout.empty_view_all, null);
        ImageView errorImageView = emptyView.findViewById(R.id.iv_empty_image);
        TextView tvTitleTips = emptyView.findViewById(R.id.tv_empty_title_tips);
        TextView tvContentTips = emptyView.findViewById(R.id.tv_empty_content_tips);
        errorImageView.setImageResource(R.mipmap.img_have_no_stock);
        tvTitleTips.setText(R.string.no_items_shipped);
        tvContentTips.setText(R.string.click_right_ship);
        mAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the view references bound in onCreate.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key mirrors the back icon: with goods present it shows the same draft dialog and
        // returns true to consume the event; otherwise default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mAdapter.getData().size() <= 0) {
                return super.onKeyDown(keyCode, event);
            } else {
                new CustomDialog.Builder(this).setTitle(getString(R.string.confirm_product))
                        .setLeftRightStr(getString(R.string.back_empty), getString(R.string.back_save))
                        .setPositiveButton((dialog, which) -> {
                            //创建草稿
                            isDraft = true;
                            addOrderReqModel.setType(1);
                            addOrderReqModel.setSmallBarCodes(mAdapter.getAllSmallCodes());
                            addOrderReqModel.setStatus(1);
                            addOrderReqModel.setUserId(userInTeamBean.getId());
                            addOrderReqModel.setRemark(etRemarks.getText().toString());
                            mSendTrailShipPresenter.sendTrailAddOrder(addOrderReqModel);
                            dialog.dismiss();
                        })
                        .setNegativeButton((dialog, which) -> backOnClick())
                        .show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
