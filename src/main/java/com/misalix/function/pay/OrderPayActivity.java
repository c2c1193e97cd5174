/*
 * Collects photo payment vouchers for an order, uploads them to Aliyun OSS and submits the payment
 * with the uploaded URLs through one of four presenter calls chosen by order type, order-number
 * prefix and upgrade condition. onCreate reads the intent extras, and initAdapter requests an STS
 * token; its callback builds the OSS client on a background thread. Camera or gallery images are
 * compressed with Luban on the io scheduler and handed to addVoucher on the main thread, which
 * adds a grid entry and an object key and starts the upload. A finished upload appends its URL to
 * mAttachments, which is what gets submitted. The three submit-success callbacks post
 * OFFLINE_SUCCESS and clear isDeleteVoucher before finishing; otherwise onDestroy deletes the
 * uploaded objects.
 */
package com.misalix.function.pay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.AnnexUploadAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.approval.order.OrderConfirmActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.req.ExpenseOrderPayReqModel;
import com.misalix.model.req.UpgradeOrderReqModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.model.resp.upgrade.UpgradeConditionsRespModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.pay.ActivityOrderPayContract;
import com.misalix.net.imp.pay.ActivityOrderPayPresenterImpl;
import com.misalix.net.imp.php.business.order.pay.PhpPayContract;
import com.misalix.net.imp.php.business.order.pay.PhpPayPresenter;
import com.misalix.net.imp.shops.pay.IPayInfoView;
import com.misalix.net.imp.shops.pay.PayInfoPresenter;
import com.misalix.net.imp.shops.pay.UpOrderPayContract;
import com.misalix.net.imp.shops.pay.UpOrderPayPresenter;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.OssUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 线下支付 (维护一个 UrlList 和 一个 ViewList)
 */
public class OrderPayActivity extends BaseActivity implements AliYunStsTokenContract.AliYunStsTokenView, IPayInfoView, PhpPayContract.IView,
        ActivityOrderPayContract.ActivityOrderPayView, UpOrderPayContract.IView {

    @BindView(R.id.et_recharge_amount)
    EditText etRechargeAmount;
    @BindView(R.id.iv_clear_amount)
    ImageView ivClearAmount;
    @BindView(R.id.tv_pay_order_no)
    TextView tvPayOrderNo;
    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @BindView(R.id.rtv_confirm_payment)
    RadiusTextView rtvConfirmPayment;
    @BindView(R.id.rv_offline_pay_annex)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.et_redemption_code)
    EditText etRedemptionCode;
    @BindView(R.id.group_order_pay_editable)
    ConstraintLayout groupEditable;
    @BindView(R.id.group_order_pay_not_editable)
    ConstraintLayout groupNotEditable;
    @BindView(R.id.group_redemption_code)
    Group groupRedemptionCode;
    @BindView(R.id.group_pay_order_no)
    Group groupPayOrderNo;
    @BindView(R.id.tv_contain_margin)
    TextView tvContainMargin;
    @BindView(R.id.tv_payment_amount_tips)
    TextView tvPaymentAmountTips;

    private Unbinder mUnbinder;
    private PayInfoPresenter mPayInfoPresenter;
    private Uri mCameraUri;
    private String mCameraImagePath;
    /**
     * Read with an empty-string default, so a missing extra gives "" and the order-number row is
     * hidden and the UP prefix check fails.
     */
    private String orderNo;  // 要支付的订单号
    /**
     * Bundle.getDouble yields 0.0 when the extra is missing; viewStatus shows this value with two
     * decimals in both amount fields.
     */
    private Double payMoney;  // 支付金额
    /**
     * On the UP submit path this picks payChannel: WALLET gives 2, SPECIALWALLET gives 3, any
     * other code gives 4; OFFLINE also sets the pay-type label in viewStatus.
     */
    private String payMethodCode;
    private PhpPayPresenter phpPayPresenter;
    /**
     * Defaults to 0 and is sent as a string to phpPayOrder, e.g. 0 becomes "0".
     */
    private int type;
    private AliYunStsTokenPresenterImpl mAliYunStsTokenPresenter;
    /**
     * Assigned on the thread started by initOSS and read on the main thread; while it is null,
     * addVoucher only shows the upload-failed toast and onDestroy deletes nothing.
     */
    private OSS oss;
    private RxPermissions rxPermissions;
    private ActivityOrderPayPresenterImpl mActivityOrderPayPresenter;
    private String orderType;
    /**
     * Bundle.getLong gives 0 when missing; used only on the b2c submit path.
     */
    private Long orderId;
    /**
     * A condition of type 32 switches the screen to the editable-amount layout and routes submit
     * to upgradeOrder.
     */
    private UpgradeConditionsRespModel.ConditionsBean upgradeCondition;
    private AnnexUploadAdapter mAnnexUploadAdapter;
    private UpOrderPayPresenter mUpOrderPayPresenter;
    /**
     * Backing list of the voucher grid; the adapter is built on this list in initAdapter.
     */
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    /**
     * URLs of finished uploads in the order their uploads complete, not grid order; this is the
     * attachment list every submit path sends, and the text watcher needs it non-empty to enable
     * submit.
     */
    private List<String> mAttachments = new ArrayList<>();
    /**
     * A key is appended when its upload starts and removed when its grid entry is deleted, so the
     * upload callback can tell, by membership, whether the entry still exists.
     */
    private List<String> mVoucherKeys = new ArrayList<>(); // 与图片列表一一对应的上传objectKey

    /**
     * -1 when absent; the values 0 and 8, like a stored level id of 7, skip vouchers entirely in
     * viewStatus and the submit handler.
     */
    private int shipperLevelId = -1;
    /**
     * Stays true until a submit succeeds; onDestroy deletes the uploaded objects only while it is
     * true.
     */
    private boolean isDeleteVoucher = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState stored so that a camera result arriving after the
        // activity is recreated can still locate the captured image.
        if (savedInstanceState != null) {
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_order_pay);
        // Views must be bound before initAdapter, onClick and viewStatus touch them.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_pay);

        if (getIntent() != null && getIntent().getExtras() != null) {
            orderType = getIntent().getExtras().getString("OrderType");
            orderNo = getIntent().getExtras().getString("OrderNo", "");
            payMethodCode = getIntent().getExtras().getString("PayMethodCode");
            type = getIntent().getExtras().getInt("Type", 0);
            payMoney = getIntent().getExtras().getDouble("PayMoney");
            orderId = getIntent().getExtras().getLong("OrderId");
            upgradeCondition = getIntent().getExtras().getParcelable("UpgradeCondition");
            shipperLevelId = getIntent().getExtras().getInt("ShipperLevelId", -1);
        }

        mPayInfoPresenter = new PayInfoPresenter(this);
        phpPayPresenter = new PhpPayPresenter(this);
        mActivityOrderPayPresenter = new ActivityOrderPayPresenterImpl(this);
        mUpOrderPayPresenter = new UpOrderPayPresenter(this);
        // Order matters: onClick registers the amount watcher first, so the setText calls in
        // viewStatus fire it and disable submit while mAttachments is empty, and viewStatus then
        // sets the final enabled state.
        initAdapter();
        onClick();
        viewStatus();
    }


    private void viewStatus() {

        tvPayOrderNo.setText(orderNo);
        // An empty order number hides its row.
        groupPayOrderNo.setVisibility(StringUtils.isEmpty(orderNo) ? View.GONE : View.VISIBLE);
        // A stored level id of "4" shows the redemption code row; for other levels its visibility
        // is left as the layout sets it.
        if (SpfUtils.getLevelId(this).equals("4")) {
            groupRedemptionCode.setVisibility(View.VISIBLE);
        }


        // Always two decimal places, e.g. 12.5 becomes "12.50" and 3 becomes "3.00".
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        tvPaymentAmount.setText(decimalFormat.format(payMoney));
        etRechargeAmount.setText(decimalFormat.format(payMoney));
        // An order number containing "SJ" picks the label stating the amount includes the margin.
        tvPaymentAmountTips.setText(getString(orderNo.contains("SJ") ? R.string.payment_amount_including_margin: R.string.payment_amount));


        // Exactly one of the two amount groups is made visible: the editable one for an upgrade
        // condition of type 32, the fixed one otherwise.
        if (upgradeCondition != null && upgradeCondition.getType() == 32) {
            // 可编辑的支付金额
            groupEditable.setVisibility(View.VISIBLE);
            tvPayType.setText("线下支付");
        } else {
            // 不可编辑支付金额
            groupNotEditable.setVisibility(View.VISIBLE);
            if (payMethodCode.equals("OFFLINE")) {
                tvPayType.setText("线下支付");
            }
        }


        // For these levels no voucher is needed, so submit is enabled at once and the grid hidden;
        // for others submit starts disabled until an upload finishes and the grid is shown.
        if (shipperLevelId == 0 || shipperLevelId == 8 || Integer.parseInt(SpfUtils.getLevelId(this)) == 7) {
            rtvConfirmPayment.setEnabled(true);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            rtvConfirmPayment.setEnabled(false);
            mRecyclerView.setVisibility(View.VISIBLE);
        }

    }

    private void onClick() {
        // EmojiInputFilter is applied to the amount field's input.
        etRechargeAmount.setFilters(new InputFilter[]{new EmojiInputFilter()});
        etRechargeAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon appears only while the field has text.
                ivClearAmount.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Submit needs a non-empty amount and an uploaded voucher.
                rtvConfirmPayment.setEnabled(s.length() > 0 && mAttachments.size() > 0);
            }
        });

        // The field is cleared only when DoubleClickUtils.check() returns false.
        ivClearAmount.setOnClickListener(v -> {
            if (!DoubleClickUtils.check()) {
                etRechargeAmount.setText("");
            }
        });

        //确定支付
        rtvConfirmPayment.setOnClickListener(v -> {

            // Same test as in viewStatus; these users are sent to OrderConfirmActivity on page
            // index 1 and no payment request is made.
            if (shipperLevelId == 0 || shipperLevelId == 8 || Integer.parseInt(SpfUtils.getLevelId(this)) == 7) {
                Bundle bundle = new Bundle();
                bundle.putInt("PageIndex", 1);
                goToActivity(OrderConfirmActivity.class, bundle);
                return;
            }


            // Routes are checked in this order: orderType b2c, then an order number starting with
            // UP, then an upgrade condition of type 32, else the php pay call; e.g. a b2c order
            // numbered UP1 still takes the b2c route.
            if (!StringUtils.isBlank(orderType) && orderType.equals("b2c")) {
                mActivityOrderPayPresenter.activityOrderSaveVoucher(orderId, mAttachments);
            } else if (orderNo.startsWith("UP")) {
                ExpenseOrderPayReqModel expenseOrderPayReqModel = new ExpenseOrderPayReqModel();

                // The UP path sends the uploaded vouchers and an empty password.
                expenseOrderPayReqModel.attachments = mAttachments;
                // clientType is fixed at 2 for this request.
                expenseOrderPayReqModel.clientType = 2;
                expenseOrderPayReqModel.password = "";
                expenseOrderPayReqModel.orderNo = orderNo;
                if (payMethodCode.equals("WALLET")) {
                    expenseOrderPayReqModel.payChannel = 2;
                } else if (payMethodCode.equals("SPECIALWALLET")) {
                    expenseOrderPayReqModel.payChannel = 3;
                } else {
                    expenseOrderPayReqModel.payChannel = 4;
                }

                mUpOrderPayPresenter.upOrderPay(expenseOrderPayReqModel);
            } else {
                if (upgradeCondition != null && upgradeCondition.getType() == 32) {
                    UpgradeOrderReqModel param = new UpgradeOrderReqModel();
                    // The amount is parsed from the editable field, e.g. "12.50" becomes
                    // BigDecimal 12.50; the watcher keeps submit disabled while the field is
                    // empty.
                    param.setOrderAmount(new BigDecimal(etRechargeAmount.getText().toString()));
                    param.setAttachments(mAttachments);
                    // The request is built with payDirect true, order type 1 and the condition's
                    // own type, plus whatever is in the redemption code field.
                    param.setPayDirect(true);
                    UpgradeOrderReqModel.RechargeUpgradeBean rechargeUpgradeBean = new UpgradeOrderReqModel.RechargeUpgradeBean();
                    rechargeUpgradeBean.setOrderType(1);
                    rechargeUpgradeBean.setConditionType(upgradeCondition.getType());
                    rechargeUpgradeBean.setVoucherCode(etRedemptionCode.getText().toString());
                    param.setInfo(rechargeUpgradeBean);
                    mActivityOrderPayPresenter.upgradeOrder(param);
                } else {
                    // The first argument is sent empty; the attachments are the uploaded voucher
                    // URLs.
                    phpPayPresenter.phpPayOrder("", payMethodCode, String.valueOf(type),
                            orderNo, mAttachments);
                }

            }

        });
    }


    private void initAdapter() {
        // The STS token is requested as soon as the grid is set up; onGetAliYunStsToken builds the
        // OSS client, and until then addVoucher cannot upload.
        mAliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        mAliYunStsTokenPresenter.getAliYunStsToken("oss");
        rxPermissions = new RxPermissions(this);

        // Four-column vertical grid of voucher thumbnails.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off for the grid.
        mRecyclerView.setNestedScrollingEnabled(false);
        mAnnexUploadAdapter = new AnnexUploadAdapter(voucherRespModelList);
        mRecyclerView.setAdapter(mAnnexUploadAdapter);
        mAnnexUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<VoucherRespModel> data = (List<VoucherRespModel>) adapter.getData();
            // Child clicks are handled only when DoubleClickUtils.check() returns false.
            if (!DoubleClickUtils.check()) {
                switch (view.getId()) {
                    case R.id.iv_payment_voucher_upload:   //跳转图片放大
                        // Opens a full-screen preview of the grid images starting at the clicked
                        // position.
                        CheckBigImageUtils.checkBigImage(this, data, position,
                                mRecyclerView, R.id.iv_payment_voucher_upload, false);
                        break;
                    case R.id.iv_delete_voucher:   // 删除
                        // Submit's enabled state is recomputed from the adapter data as it stands
                        // after the removal.
                        mAnnexUploadAdapter.removeData(position);
                        rtvConfirmPayment.setEnabled(data.size() > 1);
                        // The object key kept for this grid position finds its URL, if its
                        // upload has finished.
                        OssUtils.deleteOssVoucher(mVoucherKeys.remove(position), oss, mAttachments, position);
                        break;
                    case R.id.iv_add_payment_voucher:

                        // The dialog offers camera, gallery or cancel, and each choice dismisses
                        // it.
                        new TakePhotoDialog.Builder(this).
                                setSelect(new TakePhotoDialog.OnSelectListener() {
                                    @Override
                                    public void onTakePhoto(TakePhotoDialog dialog) {
                                        takePhoto();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onSelectPhoto(TakePhotoDialog dialog) {
                                        selectPhoto();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(TakePhotoDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                }
            }

        });
    }

    final void takePhoto() {
        // Camera and storage-read permissions are requested together; nothing happens unless both
        // are granted and some app can handle the capture intent.
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                            Uri uri = null;
                            // When FileProvider7.isAndroidQ() is true only a URI is created and
                            // the path is resolved from it later; otherwise a file is created and
                            // its absolute path saved for compression.
                            if (FileProvider7.isAndroidQ()) {
                                uri = FileProvider7.createImageUri(OrderPayActivity.this);
                            } else {
                                File file = FileProvider7.createImageFile(OrderPayActivity.this);
                                if (file != null) {
                                    mCameraImagePath = file.getAbsolutePath();
                                    uri = FileProvider7.getUriForFile(OrderPayActivity.this, file);
                                }
                            }
                            // Kept in the field because onActivityResult and onSaveInstanceState
                            // need it after the camera returns.
                            mCameraUri = uri;
                            if (uri != null) {
                                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                // The camera app needs write access to the output URI to save the
                                // picture there.
                                cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // Request code 11 is the camera branch in onActivityResult.
                                startActivityForResult(cameraIntent, 11);
                            }
                        }
                    }
                });

    }


    // 从相册选择图片
    final void selectPhoto() {
        // Only storage-read permission is needed to pick from the gallery.
        rxPermissions
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra("orientation", 0);
                        // Request code 10 is the gallery branch in onActivityResult.
                        startActivityForResult(intent, 10);
                    }
                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, leaving the grid unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                // The capture path comes from the saved URI or the saved file path, matching how
                // takePhoto stored it.
                Observable.just(FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath)
                        .observeOn(Schedulers.io()).map(new Func1<String, List<File>>() {
                    @Override
                    public List<File> call(String path) {
                        List<File> files = null;
                        try {
                            // Luban's get() compresses synchronously, which is why this map runs
                            // on the io scheduler; an IOException leaves files null and addVoucher
                            // then shows the upload-failed toast.
                            files = Luban.with(OrderPayActivity.this).load(path).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return files;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        addVoucher(files);
                    }
                });
            }

            // The gallery branch also needs a returned URI, which is resolved to a path before
            // compression.
            if (requestCode == 10 && data != null && data.getData() != null) {
                Observable.just(UriUtils.uriToPath(this, data.getData()))
                        .observeOn(Schedulers.io()).map(new Func1<String, List<File>>() {
                    @Override
                    public List<File> call(String path) {
                        List<File> files = null;
                        try {
                            files = Luban.with(OrderPayActivity.this).load(path).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return files;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        addVoucher(files);
                    }
                });
            }


        }


    }

    private void initOSS(final String accessKeyId, final String accessKeySecret, final String securityToken) {
        // Client creation and OssUtils.getOssList run on a new plain thread, and the oss field is
        // written from that thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret,
                        securityToken);
                // The client uses the Shanghai endpoint, the STS credentials from the token
                // response and the configuration from OssUtils.
                oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider, OssUtils.getClientConfiguration());

                OssUtils.getOssList(oss);// 获取列表
            }
        }).start();
    }

    /**
     * Shows the first compressed file in the grid and uploads it under a new object key; with no
     * file or no OSS client yet, only a toast.
     */
    private void addVoucher(List<File> files) {
        // Compression finishes asynchronously, so the screen may already be gone when this runs.
        if (isDestroyed()) {
            return;
        }
        if (files == null || files.isEmpty() || oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // The key is appended together with the grid entry below, keeping the key list in step
        // with the grid; only the first compressed file is used.
        String objectKey = OssUtils.getOssObjectKey();
        mVoucherKeys.add(objectKey);
        mAnnexUploadAdapter.addImageData(new VoucherRespModel(1,files.get(0).getPath()));
        ossUploadVoucher(objectKey, files.get(0).getPath());  // 上传oss
    }

    private void ossUploadVoucher(String objectKey, String filePath) {
        // The object is stored under the generated key, read from the compressed local file.
        PutObjectRequest put = new PutObjectRequest("example-oss-uat", objectKey, filePath);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Runs on the OSS SDK callback thread, not the main thread, so the URL is added
                // through runOnUiThread, and only while its grid entry remains; submit is enabled
                // then, while the screen is there. The URL prefix added here must match the one
                // stripped in onDestroy.
                runOnUiThread(() -> {
                    if (mVoucherKeys.contains(objectKey)) {
                        // The URL is the fixed host prefix plus the key, e.g. key a.jpg gives the
                        // prefix followed by a.jpg.
                        mAttachments.add("http://oss-uat.storage.example/" + objectKey);
                        if (!isDestroyed()) {
                            rtvConfirmPayment.setEnabled(true);
                        }
                    }
                });
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.d("RequestId", request.getUploadFilePath());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                // On failure the grid entry and its key stay, but no URL is added, so that image
                // is never part of the submitted attachments.
                runOnUiThread(() -> ToastUtils.showShortToast(getString(R.string.image_upload_failed)));
            }
        });
    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel aliYunStsTokenRespModel) {
        // A response without data leaves oss null, so later photos only produce the upload-failed
        // toast.
        if (aliYunStsTokenRespModel.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean data = aliYunStsTokenRespModel.getData();
            initOSS(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
        }
    }

    @Override
    public Context getContext() {
        // Presenters receive the activity itself as their context.
        return this;
    }

    /**
     * These view-interface callbacks are implemented empty, so those results change nothing on
     * this screen.
     */
    @Override
    public void fail(String msg) {

    }

    @Override
    public void failPM(String msg) {

    }

    @Override
    public void successPM(List<PayMethodRespModel> payMethods) {

    }


    @Override
    public void successVerify(int isVerify, String orderId) {

    }

    @Override
    public void failVerify(String errorMessage) {

    }


    @Override
    public void successPay(int code, String msg) {
        // Only code 200 counts as success; any other code just shows the returned message and
        // keeps the screen.
        if (code == 200) {
            LiveEventBus.
                    get("OFFLINE_SUCCESS")
                    .post("");
            ToastUtils.showShortCenterToast(getString(R.string.submit_success));
            // Cleared so onDestroy keeps the uploaded objects the submitted payment refers to.
            isDeleteVoucher = false;
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onActivityOrderSaveVoucher(BaseModel baseModel) {
        // Same success handling as successPay, without a code check.
        LiveEventBus.
                get("OFFLINE_SUCCESS")
                .post("");
        ToastUtils.showShortCenterToast(getString(R.string.submit_success));
        isDeleteVoucher = false;
        finish();
    }

    @Override
    public void onUpgradeOrder(BaseModel baseModel) {
        // Same success handling for the upgrade order route.
        LiveEventBus.
                get("OFFLINE_SUCCESS")
                .post("");
        ToastUtils.showShortCenterToast(getString(R.string.submit_success));
        isDeleteVoucher = false;
        finish();
    }

    @Override
    public void failPay(String msg) {
        // A blank message shows no toast.
        if (!StringUtils.isBlank(msg)) {
            ToastUtils.showShortCenterToast(msg);
        }
    }

    @Override
    public void onOrderModifyPaymentMethod(BaseModel baseModel) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target so a result delivered after recreation can still be resolved in
        // onActivityResult.
        outState.putString("camera_image_path", mCameraImagePath);
        outState.putParcelable("camera_uri", mCameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();
        // 删除oss中对应图片
        if(oss != null && isDeleteVoucher){
            if(mAttachments != null && mAttachments.size() > 0){
                for (int i = 0 ; i< mAttachments.size() ; i++){
                    OssUtils.deleteOssVoucher(mAttachments.get(i).replace("http://oss-uat.storage.example/",""),
                            oss, mAttachments, i);
                }
            }
        }
    }

}
