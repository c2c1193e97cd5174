/*
 * Runs the offline-payment screen. It shows the order number and amount, collects payment-voucher
 * photos, compresses them and uploads them to Aliyun OSS, then submits the uploaded URLs through
 * one of three pay presenters. For some shipper levels the voucher step is skipped: the payment
 * method is changed and the order-confirmation page opens. Uploads depend on an STS token.
 * initAdapter requests it, onGetAliYunStsToken passes it to initOSS, and only then can addVoucher
 * and ossUploadVoucher work. mVoucherKeys follows the grid positions and mAttachments holds
 * finished upload URLs. onDestroy deletes those uploads unless a success callback has cleared
 * isDeleteVoucher.
 */
package com.misalix.function.pay;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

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
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.PayMethodRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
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
import com.misalix.utils.FileProvider7;
import com.misalix.utils.OssUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.IOException;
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
 * Each presenter reports back through one of these view contracts, so this activity is the single
 * receiver of token, payment and order callbacks. Several of those callbacks are left empty.
 */
public class OfflinePayActivity extends BaseActivity implements AliYunStsTokenContract.AliYunStsTokenView, IPayInfoView,
        PhpPayContract.IView, ActivityOrderPayContract.ActivityOrderPayView, UpOrderPayContract.IView {

    @BindView(R.id.tv_offline_payment_no)
    TextView tvOfflinePaymentNo;
    @BindView(R.id.tv_payment_amount)
    TextView tvPaymentAmount;
    @BindView(R.id.tv_payment_amount_tips)
    TextView tvPaymentAmountTips;
    @BindView(R.id.rv_offline_pay_annex)
    RecyclerView mRecyclerView;
    @BindView(R.id.rtv_confirm_payment)
    RadiusTextView rtvConfirmPayment;

    private PhpPayPresenter phpPayPresenter;
    private Unbinder mUnbinder;
    /**
     * Read with getDouble, which yields 0.0 when the PayMoney key is absent from the extras.
     */
    private Double payMoney;
    private Long orderId;

    private String orderNo;
    private String payMethodCode;
    /**
     * Defaults to 0 and is sent to the PHP payment call as text.
     */
    private int type;
    private PayInfoPresenter mPayInfoPresenter;
    private ActivityOrderPayPresenterImpl mActivityOrderPayPresenter;

    /**
     * An order type of "b2c" sends the voucher URLs to the activity-order voucher save instead of
     * a payment call.
     */
    private String orderType;
    /**
     * Backing list of the voucher grid adapter; the click listener reads the adapter's own data
     * list instead.
     */
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    private AnnexUploadAdapter mAnnexUploadAdapter;
    private AliYunStsTokenPresenterImpl mAliYunStsTokenPresenter;
    /**
     * Stays null until the background thread in initOSS assigns it; until then addVoucher only
     * shows a failure toast.
     */
    private OSS oss;
    /**
     * Public URLs of uploads that have finished, sent with any submission; onDestroy deletes these
     * objects unless a submission succeeded.
     */
    private List<String> mAttachments = new ArrayList<>();
    private List<String> mVoucherKeys = new ArrayList<>(); // 与图片列表一一对应的上传objectKey
    private RxPermissions rxPermissions;
    /**
     * Stays -1 when the extra is missing; a value of 0 or 8 means no voucher is needed.
     */
    private int shipperLevelId = -1;
    /**
     * 拍照的存放地址
     */
    private Uri mCameraUri;
    /**
     * File path of the camera photo, used before Android Q. It is saved with mCameraUri in
     * onSaveInstanceState, so a camera result that arrives after the activity is recreated still
     * finds its photo.
     */
    private String mCameraImagePath;
    private UpOrderPayPresenter mUpOrderPayPresenter;
    /** 页面销毁时是否需要删除图片*/
    private boolean isDeleteVoucher = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target, because the camera app may run while this activity is
        // destroyed and recreated.
        if (savedInstanceState != null) {
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_offline_pay);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.offline_payment);
        // Without extras every order field keeps its default, for example orderNo stays null
        // rather than "".
        if (getIntent() != null && getIntent().getExtras() != null) {
            orderType = getIntent().getExtras().getString("OrderType");
            orderNo = getIntent().getExtras().getString("OrderNo", "");
            payMethodCode = getIntent().getExtras().getString("PayMethodCode");
            type = getIntent().getExtras().getInt("Type", 0);
            payMoney = getIntent().getExtras().getDouble("PayMoney");
            orderId = getIntent().getExtras().getLong("OrderId");
            shipperLevelId = getIntent().getExtras().getInt("ShipperLevelId", -1);
        }
        // All presenters exist before viewStatus runs, because viewStatus may call
        // mUpOrderPayPresenter straight away.
        mPayInfoPresenter = new PayInfoPresenter(this);
        phpPayPresenter = new PhpPayPresenter(this);
        mActivityOrderPayPresenter = new ActivityOrderPayPresenterImpl(this);
        mUpOrderPayPresenter = new UpOrderPayPresenter(this);
        initAdapter();
        onClick();
        viewStatus();
    }

    private void viewStatus() {
        String paymentNo = "支付订单：" + orderNo;
        tvOfflinePaymentNo.setText(paymentNo);

        // Always shows two decimals, so 12.5 becomes "12.50" and 3 becomes "3.00".
        String payment = new DecimalFormat("0.00").format(payMoney);
        tvPaymentAmount.setText(payment);

        // The stored level id is kept as text and parsed here. The same test is repeated in the
        // click handler, so both paths agree on when vouchers are skipped.
        if (shipperLevelId == 0 || shipperLevelId == 8 || Integer.parseInt(SpfUtils.getLevelId(this)) == 7) {
            // 无需上传凭证：直接修改支付方式并跳转订单确认页
            mUpOrderPayPresenter.orderModifyPaymentMethod(orderNo, payMethodCode);
            rtvConfirmPayment.setEnabled(true);
            mRecyclerView.setVisibility(View.GONE);
            Intent intent = new Intent(OfflinePayActivity.this, OrderConfirmActivity.class);
            Bundle bundle = new Bundle();
            bundle.putInt("PageIndex", 1);
            intent.putExtras(bundle);
            startActivity(intent, bundle);
            finish();
        }else {
            // Confirm stays disabled until at least one voucher image has been uploaded.
            rtvConfirmPayment.setEnabled(false);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    private void onClick() {
        rtvConfirmPayment.setOnClickListener(view -> {
            // On the skip path the button only reopens order confirmation on page index 1; nothing
            // is submitted.
            if (shipperLevelId == 0 || shipperLevelId == 8 || Integer.parseInt(SpfUtils.getLevelId(this)) == 7) {
                Bundle bundle = new Bundle();
                bundle.putInt("PageIndex", 1);
                goToActivity(OrderConfirmActivity.class, bundle);
                finish();
            } else {
                // Picks one of three submission routes: b2c orders save the vouchers against
                // orderId, orders numbered with "UP" use the upgrade pay call, and all others use
                // the PHP pay call.
                if (!StringUtils.isBlank(orderType) && orderType.equals("b2c")) {
                    mActivityOrderPayPresenter.activityOrderSaveVoucher(orderId, mAttachments);
                } else {
                    if (orderNo.startsWith("UP")) {
                        // 以 UP 开头的订单走升级订单支付
                        ExpenseOrderPayReqModel expenseOrderPayReqModel = new ExpenseOrderPayReqModel();
                        expenseOrderPayReqModel.attachments = mAttachments;
                        expenseOrderPayReqModel.clientType = 2;
                        expenseOrderPayReqModel.password = "";
                        expenseOrderPayReqModel.orderNo = orderNo;
                        int payChannel;
                        // Maps the payment code to a channel number: "WALLET" gives 2,
                        // "SPECIALWALLET" gives 3, and any other code gives 4.
                        if (payMethodCode.equals("WALLET")) {
                            payChannel = 2;
                        } else {
                            if (payMethodCode.equals("SPECIALWALLET")) {
                                payChannel = 3;
                            } else {
                                payChannel = 4;
                            }
                        }
                        expenseOrderPayReqModel.payChannel = payChannel;
                        mUpOrderPayPresenter.upOrderPay(expenseOrderPayReqModel);
                    } else {
                        // Sends an empty first argument, and type as text, so the default 0 is
                        // sent as "0".
                        phpPayPresenter.phpPayOrder("", payMethodCode, String.valueOf(type), orderNo, mAttachments);
                    }
                }
            }
        });
    }

    private void initAdapter() {
        mAliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        // The token is requested as soon as the grid is built; its reply creates the OSS client
        // through onGetAliYunStsToken.
        mAliYunStsTokenPresenter.getAliYunStsToken("oss");
        rxPermissions = new RxPermissions(this);
        // Four vouchers per row, scrolling vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        mAnnexUploadAdapter = new AnnexUploadAdapter(voucherRespModelList);
        mRecyclerView.setAdapter(mAnnexUploadAdapter);

        mAnnexUploadAdapter.setOnItemChildClickListener((baseQuickAdapter, view, position) -> {
            List<VoucherRespModel> voucherRespModelList = (List<VoucherRespModel>) baseQuickAdapter.getData();
            // A second tap that comes too soon after the first is ignored, so one tap cannot open
            // two dialogs or delete twice.
            if (DoubleClickUtils.check()) {
                return;//禁止双击
            }
            switch (view.getId()) {
                // 添加凭证功能
                case R.id.iv_add_payment_voucher:
                    new TakePhotoDialog.Builder(this)
                            .setSelect(new TakePhotoDialog.OnSelectListener() {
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
                            })
                            .show();
                    break;
                // 删除功能
                case R.id.iv_delete_voucher:
                    // The grid entry and the key at the same position are removed together, which
                    // keeps mVoucherKeys aligned with the grid. The confirm button stays enabled
                    // only while more than one entry remains in the adapter's data.
                    mAnnexUploadAdapter.removeData(position);
                    rtvConfirmPayment.setEnabled(voucherRespModelList.size() > 1);
                    // The object key kept for this grid position finds its URL, if its upload
                    // has finished.
                    OssUtils.deleteOssVoucher(mVoucherKeys.remove(position), oss, mAttachments, position);
                    break;
                case R.id.iv_payment_voucher_upload:
                    // Opens the full-size viewer over the grid's image list, starting at the
                    // tapped position.
                    CheckBigImageUtils.checkBigImage(this, voucherRespModelList, position, mRecyclerView, R.id.iv_payment_voucher_upload, false);
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        // requestEachCombined emits one merged result, which is granted only when both camera and
        // storage access are granted.
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Nothing happens when no installed app can handle the capture intent.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            Uri photoUri = null;
                            // On Android Q and later the photo goes to a MediaStore content URI,
                            // and its path is resolved after capture; on earlier versions the file
                            // path is kept directly.
                            if (FileProvider7.isAndroidQ()) {
                                photoUri = FileProvider7.createImageUri(this);
                            } else {
                                File photoFile = FileProvider7.createImageFile(this);
                                if (photoFile != null) {
                                    mCameraImagePath = photoFile.getAbsolutePath();
                                    photoUri = FileProvider7.getUriForFile(this, photoFile);
                                }
                            }
                            // Stored even when null, so a failed file creation leaves no stale
                            // target from an earlier capture.
                            mCameraUri = photoUri;

                            if (photoUri != null) {
                                // Save the captured photo to photoUri
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                // Grant temporary write permission to the content URI
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // Request code 11 marks a camera capture in onActivityResult.
                                startActivityForResult(intent, 11);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                    }
                });
    }

    /**
     * 调用系统相册
     */
    final void selectPhoto() {
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        //调用系统相册
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra("orientation",0);  // portrait
                        // Request code 10 marks a gallery pick in onActivityResult.
                        startActivityForResult(intent, 10);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // Denied permission without ask never again
                    } else {
                        // Denied permission with ask never again
                        // Need to go to the settings
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed picks are ignored, so no grid entry is added.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {
                // The camera result carries no data URI, so the path comes from the target saved
                // before launch: the URI on Android Q and later, otherwise the file path.
                Observable.just(FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath)
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String path) {
                                List<File> files = null;
                                try {
                                    // Compression runs on the io scheduler. An IOException leaves
                                    // files null, and addVoucher then shows the upload-failure
                                    // toast.
                                    files = Luban.with(OfflinePayActivity.this)
                                            .load(path)
                                            .get();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return files;
                            }
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<File>>() {
                            @Override
                            public void call(List<File> files) {
                                // Called on the main thread, because addVoucher changes the grid
                                // and the voucher lists.
                                addVoucher(files);
                            }
                        });
            }

            if (requestCode == 10) {
                // A gallery pick returns its image as the intent's data URI; a result without one
                // adds nothing.
                if (data != null && data.getData() != null) {
                    Observable.just(UriUtils.uriToPath(this, data.getData()))
                            .observeOn(Schedulers.io())
                            .map(new Func1<String, List<File>>() {
                                @Override
                                public List<File> call(String path) {
                                    List<File> files = null;
                                    try {
                                        files = Luban.with(OfflinePayActivity.this)
                                                .load(path)
                                                .get();
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    return files;
                                }
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<List<File>>() {
                                @Override
                                public void call(List<File> files) {
                                    addVoucher(files);
                                }
                            });
                }
            }
        }
    }

    /**
     * 根据获取到的阿里云账号，密码,token初始化云存储
     */
    private void initOSS(final String accessKeyId, final String accessKeySecret, final String securityToken) {
        // The client is built off the main thread, and oss is written from this thread when it is
        // ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider ossCredentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", ossCredentialProvider, OssUtils.getClientConfiguration());
                OssUtils.getOssList(oss);
            }
        }).start();
    }

    /**
     * Shows the first compressed file in the grid and uploads it under a new object key; with no
     * file or no OSS client yet, only a toast.
     */
    private void addVoucher(List<File> files) {
        // Compression can finish after the screen is gone, so late results are dropped.
        if (isDestroyed()) {
            return;
        }
        if (files == null || files.isEmpty() || oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // The key is stored before the upload starts, so onSuccess can tell that the grid entry
        // still exists. Its index in mVoucherKeys equals the entry's grid position.
        String objectKey = OssUtils.getOssObjectKey();
        mVoucherKeys.add(objectKey);
        // Entries use type 1 and the local compressed path, so the thumbnail shows before the
        // upload finishes.
        mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, files.get(0).getPath()));
        ossUploadVoucher(objectKey, files.get(0).getPath());
    }

    private void ossUploadVoucher(final String objectKey, String uploadFilePath) {
        // The object key is reused to build the public URL after a successful upload.
        PutObjectRequest put = new PutObjectRequest("example-bucket", objectKey, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // The SDK reports completion on its own threads, so UI and list updates are posted to the
        // main thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Runs on an OSS callback thread. A URL joins mAttachments, on the main thread,
                // only after its upload succeeds and while its grid entry remains, so submissions
                // carry completed uploads only; confirm is enabled then, while the screen is there.
                runOnUiThread(() -> {
                    if (mVoucherKeys.contains(objectKey)) {
                        mAttachments.add("http://oss-uat.shop.example/" + objectKey);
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
                // On failure the grid entry and its key stay, but no URL is added, so this image
                // is not sent on submit.
                runOnUiThread(() -> {
                    ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                });
            }
        });
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void successPM(List<PayMethodRespModel> payMethodRespModelList) {

    }

    @Override
    public void failVerify(String msg) {

    }

    @Override
    public void successVerify(int code, String msg) {

    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void failPM(String msg) {

    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel aliYunStsToken) {
        // With no token data no client is created, and later picks only show the failure toast.
        AliYunStsTokenRespModel.StsTokenDataBean aliYunStsTokenData = aliYunStsToken.getData();
        if (aliYunStsToken.getData() != null) {
            initOSS(aliYunStsTokenData.getAccessKeyId(), aliYunStsTokenData.getAccessKeySecret(), aliYunStsTokenData.getSecurityToken());
        }
    }

    @Override
    public void successPay(int code, String msg) {
        // Only code 200 counts as success; any other code shows the server's message and keeps the
        // screen open.
        if (code == 200) {
            LiveEventBus.get("OFFLINE_SUCCESS").post("");
            // Submitted vouchers must outlive this screen, so onDestroy is told to keep them.
            isDeleteVoucher = false;
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onActivityOrderSaveVoucher(BaseModel baseModel) {
        // Reports success the same way as successPay: listeners on OFFLINE_SUCCESS are notified
        // and the uploads are kept.
        LiveEventBus.get("OFFLINE_SUCCESS").post("");
        isDeleteVoucher = false;
        finish();
    }

    @Override
    public void onUpgradeOrder(BaseModel baseModel) {
        LiveEventBus.get("OFFLINE_SUCCESS").post("");
        isDeleteVoucher = false;
        finish();
    }

    /**
     * The result of the payment-method change made on the skip path is ignored.
     */
    @Override
    public void onOrderModifyPaymentMethod(BaseModel baseModel) {

    }

    @Override
    public void failPay(String errMsg) {
        // Blank error messages produce no toast.
        if (!StringUtils.isBlank(errMsg)) {
            ToastUtils.showShortCenterToast(errMsg);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera target across recreation; onCreate reads it back under the same keys.
        outState.putString("camera_image_path", mCameraImagePath);
        outState.putParcelable("camera_uri", mCameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) mUnbinder.unbind();

        // Deletes only when a client exists and no submission succeeded. Each URL is turned back
        // into its object key by stripping the URL prefix added in onSuccess.
        if (oss != null && isDeleteVoucher) {
            if (mAttachments != null && mAttachments.size() > 0) {
                for (int i = 0; i < mAttachments.size(); i++) {
                    OssUtils.deleteOssVoucher(mAttachments.get(i).replace("http://oss-uat.shop.example/", ""), oss, mAttachments, i);
                }
            }
        }
    }
}
