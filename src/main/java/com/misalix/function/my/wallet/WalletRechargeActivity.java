/*
 * Runs the wallet top-up screen: the user enters an amount, may apply a redemption code that
 * lowers it, attaches payment-voucher photos from the camera or gallery, and submits. On start it
 * asks a presenter for an STS token, and when the token arrives its keys build an OSS client on a
 * background thread; each photo is compressed with Luban on an io thread and then uploaded under a
 * fresh object key. mVoucherKeys holds one key per grid entry in add order, while mAttachments
 * holds the URL of each finished upload still in the grid, and the confirm button is enabled from
 * these and the amount text. Submitting sends the URLs as Base64 of a JSON array, through the
 * deposit request when a target level id was passed and the plain recharge request otherwise.
 * Unless a submission succeeded, onDestroy deletes the uploaded objects listed in mAttachments.
 */
package com.misalix.function.my.wallet;

import android.Manifest;
import android.annotation.SuppressLint;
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
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.AnnexUploadAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.php.PhpPayUploadPicRespModel;
import com.misalix.model.php.PhpWalletRechargeRespModel;
import com.misalix.model.req.WalletRechargeReqModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.model.resp.deduction.DeductionCodeApplyRespModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.deduction.DeductionVoucherContract;
import com.misalix.net.imp.deduction.DeductionVoucherPresenterImpl;
import com.misalix.net.imp.php.wallet.PhpWalletRechargeContract;
import com.misalix.net.imp.php.wallet.PhpWalletRechargePresenterImpl;
import com.misalix.net.imp.php.wallet.uploadpic.PhpPayUploadPicContract;
import com.misalix.net.imp.php.wallet.uploadpic.PhpPayUploadPicPresenterImpl;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.EmojiInputFilter;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.OssUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.dialog.CustomDialog;
import com.misalix.widget.dialog.RedemptionCodeDialog;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 钱包充值
 */
public class WalletRechargeActivity extends BaseActivity implements PhpPayUploadPicContract.PayUploadPicView,
        DeductionVoucherContract.DeductionVoucherView, PhpWalletRechargeContract.PhpWalletRechargeView,
        AliYunStsTokenContract.AliYunStsTokenView {

    @BindView(R.id.iv_clear_amount)
    ImageView ivClearAmount;
    @BindView(R.id.et_recharge_amount)
    EditText etRechargeAmount;
    @BindView(R.id.tv_including_margin)
    TextView tvIncludingMargin;
    /**
     * Tapping this area opens the redemption-code dialog; after a code is applied,
     * tvEnterRedemptionCode is hidden and tvLessAmount shows the deduction instead.
     */
    @BindView(R.id.view_redemption_code)
    View viewRedemptionCode;
    @BindView(R.id.tv_enter_redemption_code)
    TextView tvEnterRedemptionCode;
    @BindView(R.id.tv_less_amount)
    TextView tvLessAmount;
    @BindView(R.id.rv_recharge_annex)
    RecyclerView rvRechargeAnnex;
    /**
     * Its enabled state is set in several places: the amount watcher, the grid delete handler,
     * onActivityResult, the upload success callback and onPayUploadPic.
     */
    @BindView(R.id.rtv_confirm_recharge)
    RadiusTextView rtvConfirmRecharge;
    @BindView(R.id.groupRedemptionCode)
    Group groupRedemptionCode;
    /**
     * Each presenter reports back through this activity's view callbacks, and getContext hands
     * them the activity itself.
     */
    private PhpPayUploadPicPresenterImpl mPhpPayUploadPicPresenter;
    private DeductionVoucherPresenterImpl mDeductionVoucherPresenter;
    private PhpWalletRechargePresenterImpl mPhpWalletRechargePresenter;
    private AliYunStsTokenPresenterImpl mAliYunStsTokenPresenter;
    private Unbinder mUnbinder;
    /**
     * Backed by voucherRespModelList; addImageData and removeData change the grid entries that
     * delete positions refer to.
     */
    private AnnexUploadAdapter mAnnexUploadAdapter;
    /**
     * 图片路径数组
     */
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    private RxPermissions rxPermissions;
    /**
     * Set only when FileProvider7.isAndroidQ() is false; saved in onSaveInstanceState so a shot
     * finished after the activity was recreated can still be found.
     */
    private String mCameraImagePath;
    /**
     * The output URI handed to the camera; on the isAndroidQ branch it is the only way back to the
     * photo, since no file path is kept.
     */
    private Uri mCameraUri;
    // 下级钱包类型
    private int walletType;
    /**
     * ConditionValue prefills the amount; RemainDepositAmount feeds the including-deposit text and
     * is sent as the bond price on the deposit path. Both default to empty strings.
     */
    private String mConditionValue, mRemainDepositAmount;
    /**
     * getLongExtra gives -1 when TargetLevelId is absent, which makes confirm take the plain
     * recharge path; the value is also sent with a redemption code. anlId defaults to 0.
     */
    private Long targetLevelId, anlId;//targetLevelId 有值证明是点击去提升保证金进入的充值  anlId 去提升保证金的保证金ID

    /**
     * 已上传图片的地址
     */
    private List<String> mAttachments = new ArrayList<>();
    /**
     * Removing a key here also tells a still-running upload's success callback not to record that
     * image's URL.
     */
    private List<String> mVoucherKeys = new ArrayList<>(); // 与图片列表一一对应的上传objectKey
    /**
     * One model reused for every deposit submission; each confirm tap overwrites its fields.
     */
    private WalletRechargeReqModel walletRechargeReqModel;

    /**
     * Null until the STS token reply arrives and initOSS's thread builds the client; addVoucher
     * refuses images while it is null.
     */
    private OSS oss;
    /**
     * Cleared only after a submission succeeds, so onDestroy keeps the objects the server now
     * refers to; in every other case they are deleted when the screen closes.
     */
    private boolean isDeleteVoucher = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target written by onSaveInstanceState, so onActivityResult can still
        // locate a photo taken before recreation.
        if (savedInstanceState != null) {
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_wallet_recharge);
        mUnbinder = ButterKnife.bind(this);
        // Without extras walletType stays 0, no title is set, and the amount starts empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
//从哪个级别进入的充值
            walletType = getIntent().getExtras().getInt("Wallet_Type", 1);
            mConditionValue = getIntent().getExtras().getString("ConditionValue", "");
            mRemainDepositAmount = getIntent().getExtras().getString("RemainDepositAmount", "");
            targetLevelId = getIntent().getLongExtra("TargetLevelId", -1);
            /**
             * 服务升级审核Id
             */
            anlId = getIntent().getLongExtra("An_Level_Id", 0);
            // Any other type leaves the title unchanged.
            switch (walletType) {
                case 1: //普通充值
                    setTitle("普通钱包");
                    break;
                case 2: //特价充值
                    setTitle("特价钱包");
                    break;
                case 3: //保证金充值
                    setTitle("保证金钱包");
                    break;
            }
            // A blank remaining deposit shows nothing; otherwise the amount is placed into the
            // including_deposit format string.
            tvIncludingMargin.setText(StringUtils.isEmpty(mRemainDepositAmount) ? "" :
                    String.format(getString(R.string.including_deposit), mRemainDepositAmount));

            // The text watcher is attached later in click(), so this setText does not run it; that
            // is why the clear icon is set by hand on the next line.
            etRechargeAmount.setText(!StringUtils.isEmpty(mConditionValue) ? mConditionValue : "");
            ivClearAmount.setVisibility(StringUtils.isEmpty(mConditionValue) ? View.GONE : View.VISIBLE);
        }
        click();

        // initAdapter starts the STS token request, so no OSS client can exist before its reply.
        initAdapter();
    }

    private void click() {
        mPhpWalletRechargePresenter = new PhpWalletRechargePresenterImpl(this);
        walletRechargeReqModel = new WalletRechargeReqModel();
        // setFilters replaces any filters from the layout, leaving only the emoji filter.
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
                ivClearAmount.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // Confirm stays disabled until there is an amount and a voucher has been uploaded.
                rtvConfirmRecharge.setEnabled(s.length() > 0 && mAttachments.size() > 0);
            }
        });
        ivClearAmount.setOnClickListener(v -> {
            // Taps are acted on only when DoubleClickUtils.check() returns false; the same guard
            // wraps each click handler on this screen.
            if (!DoubleClickUtils.check()) {
                // Emptying the field runs the watcher, which hides this icon and disables confirm.
                etRechargeAmount.setText("");
            }
        });
        viewRedemptionCode.setOnClickListener(v -> {
            if (!DoubleClickUtils.check()) {
                new RedemptionCodeDialog.Builder(this)
                        .setSelect((dialog, data) -> {
                            // The stored user id must parse as a long; the entered code and
                            // targetLevelId go along, and the reply lands in
                            // onDeductionVoucherApply.
                            mDeductionVoucherPresenter.deductionVoucherApply(Long.parseLong(SpfUtils.getUserId(this)),//会员ID
                                    data, targetLevelId);
                            dialog.dismiss();
                        }).show();
            }
        });
        rtvConfirmRecharge.setOnClickListener(v -> {
            if (!DoubleClickUtils.check()) {
                // targetLevelId is unboxed for this comparison; -1, the intent default, means
                // there is no upgrade target.
                if (targetLevelId != -1) {
                    //保证金
                    walletRechargeReqModel.setType("1");
                    walletRechargeReqModel.setAnlId(String.valueOf(anlId));
                    // mAttachments becomes a JSON array of its URLs (two uploads give a
                    // two-element array), and that text's bytes are Base64-encoded; the plain path
                    // sends the same encoding.
                    walletRechargeReqModel.setPic(Base64Utils.encode(new Gson().toJson(mAttachments).getBytes()));
                    // bondPrice is the remaining deposit from the intent; price is the amount
                    // currently typed, possibly already lowered by a redemption code.
                    walletRechargeReqModel.setBondPrice(mRemainDepositAmount);
                    walletRechargeReqModel.setPrice(etRechargeAmount.getText().toString());
                    // The reply arrives in onNewPhpWalletRecharge.
                    mPhpWalletRechargePresenter.PhpNewWalletRecharge(walletRechargeReqModel);
                } else {
                    //普通充值
                    mPhpWalletRechargePresenter.phpConfirmWalletRecharge(Base64Utils.encode(new Gson().toJson(mAttachments).getBytes()),
                            etRechargeAmount.getText().toString(),
                            String.valueOf(walletType));
                }
            }
        });
    }

    /**
     * Starts the STS token request, creates the remaining presenters and the permission helper,
     * and lays out voucherRespModelList in a four-column vertical grid.
     */
    private void initAdapter() {
        mAliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        // The reply is handled in onGetAliYunStsToken, which builds the OSS client from it.
        mAliYunStsTokenPresenter.getAliYunStsToken("oss");
        mPhpPayUploadPicPresenter = new PhpPayUploadPicPresenterImpl(this);
        mDeductionVoucherPresenter = new DeductionVoucherPresenterImpl(this);
        //权限
        rxPermissions = new RxPermissions(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4,
                RecyclerView.VERTICAL, false);
        rvRechargeAnnex.setLayoutManager(gridLayoutManager);
        rvRechargeAnnex.setNestedScrollingEnabled(false);
        mAnnexUploadAdapter = new AnnexUploadAdapter(voucherRespModelList);
        rvRechargeAnnex.setAdapter(mAnnexUploadAdapter);
        // Child clicks are routed by view id: the add button opens the photo source dialog, an
        // image opens a full-size viewer, and the delete icon removes that entry.
        mAnnexUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!DoubleClickUtils.check()) {
                switch (view.getId()) {
                    case R.id.iv_add_payment_voucher: //上传付款凭证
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
                                }).show();
                        break;
                    case R.id.iv_payment_voucher_upload: //付款凭证图片
                        //放大查看图片
                        CheckBigImageUtils.checkBigImage(this, adapter.getData(), position, rvRechargeAnnex,
                                R.id.iv_payment_voucher_upload, false);
                        break;
                    case R.id.iv_delete_voucher: //删除
                        // The object key kept for this grid position finds its URL, if its
                        // upload has finished, and the stored object.
                        mAnnexUploadAdapter.removeData(position);
                        // If this image's upload is still running, its URL is not in the list yet
                        // and nothing is removed; the success callback then skips it because the
                        // key is gone.
                        mAttachments.remove("http://oss-uat.example/" + mVoucherKeys.get(position));
                        // Here confirm depends only on the remaining attachments, not on the
                        // amount text.
                        rtvConfirmRecharge.setEnabled(mAttachments.size() > 0);
                        // The key is taken out of mVoucherKeys in the same call that passes it for
                        // deletion, so the key list shrinks along with the grid.
                        OssUtils.deleteOssVoucher(mVoucherKeys.remove(position), oss, mAttachments, position);
                        break;
                }
            }
        });
    }

    /**
     * 拍照
     */
    @SuppressLint("CheckResult")
    final void takePhoto() {
        // requestEachCombined emits one combined result, granted only when both camera and storage
        // permissions are granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        // All permissions are granted !
                        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // 判断是否有相机
                        if (captureIntent.resolveActivity(getPackageManager()) != null) {
                            Uri photoUri = null;
                            // On the isAndroidQ branch the photo is written to a URI from
                            // createImageUri; otherwise a file is created and its path kept for
                            // onActivityResult.
                            if (FileProvider7.isAndroidQ()) {
                                photoUri = FileProvider7.createImageUri(this);
                            } else {
                                File photoFile = FileProvider7.createImageFile(this);
                                if (photoFile != null) {
                                    mCameraImagePath = photoFile.getAbsolutePath();
                                    photoUri = FileProvider7.getUriForFile(this, photoFile);
                                }
                            }
                            // Stored even when null; the camera starts only when a URI exists.
                            mCameraUri = photoUri;
                            if (photoUri != null) {
                                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                // Grants the camera app write access to the URI so it can save the
                                // photo there.
                                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // Request code 11 is matched in onActivityResult.
                                startActivityForResult(captureIntent, 11);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        // At least one denied permission without ask never again
                    } else {
                        // At least one denied permission with ask never again
                        // Need to go to the settings
                    }
                });
    }

    /**
     * 相册选择
     */
    @SuppressLint("CheckResult")
    final void selectPhoto() {
        // Picking from the gallery needs only storage permission; request code 10 is matched in
        // onActivityResult.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra("orientation", 0);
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
        // A cancelled or failed result changes nothing, including the confirm state.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) { // 相机拍照完成
                // Observable.just computes the path right away on the main thread; observeOn(io)
                // moves the compression off it, and the second observeOn brings addVoucher back to
                // the main thread.
                Observable.just(FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath)
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String photoPath) {
                                List<File> files = null;
                                try {
                                    // Luban's get() compresses synchronously and returns the
                                    // output files; an IOException leaves the list null, which
                                    // addVoucher reports with a toast.
                                    files = Luban.with(WalletRechargeActivity.this).load(photoPath).get();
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
            if (requestCode == 10) { // 相册选择
                // A pick that returns no URI is ignored.
                if (data != null && data.getData() != null) {
                    Observable.just(UriUtils.uriToPath(this, data.getData()))
                            .observeOn(Schedulers.io())
                            .map(new Func1<String, List<File>>() {
                                @Override
                                public List<File> call(String photoPath) {
                                    List<File> files = null;
                                    try {
                                        // Same compression as the camera branch; a failure again
                                        // reaches addVoucher as a null list.
                                        files = Luban.with(WalletRechargeActivity.this).load(photoPath).get();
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
            // Runs right after the async chains are started; a new image counts only once its
            // upload has finished.
            rtvConfirmRecharge.setEnabled(mAttachments.size() > 0 && !StringUtils.isEmpty(etRechargeAmount.getText().toString()));
        }
    }

    /**
     * Builds the client on a new thread from the STS credentials, the endpoint and OssUtils'
     * configuration, then calls OssUtils.getOssList with it; until the thread assigns oss, images
     * are refused.
     */
    private void initOSS(String AccessKeyId, String accessKeySecret, String SecurityToken) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId,accessKeySecret,SecurityToken);
                oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider, OssUtils.getClientConfiguration());
                OssUtils.getOssList(oss);
            }
        }).start();
    }

    /**
     * Shows the first compressed file in the grid and uploads it under a new object key; with no
     * file or no OSS client yet, only a toast.
     */
    private void addVoucher(List<File> files) {
        // Compression finishes asynchronously and may return after the screen has closed; in that
        // case no list or view is touched.
        if (isDestroyed()) {
            return;
        }
        if (files == null || files.isEmpty() || oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // The key joins mVoucherKeys just before the grid entry is added, so both grow by one
        // together: with two entries, a third image sits at index 2 in each.
        String objectKey = OssUtils.getOssObjectKey();
        mVoucherKeys.add(objectKey);
        mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, files.get(0).getPath()));
        // Only the first compressed file is used; its URL is recorded later, by the upload success
        // callback.
        ossUploadVoucher(objectKey, files.get(0).getPath());
    }

    /**
     * Puts the file at filePath into the bucket under objectKey; success records the URL in
     * mAttachments, while failure only shows a toast and leaves the grid entry and its key in
     * place.
     */
    private void ossUploadVoucher(final String objectKey, String filePath) {
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("example-bucket", objectKey, filePath);

        // 异步上传时可以设置进度回调。
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                // Progress is only logged; the grid shows no progress.
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        // The callbacks do their list and view work through runOnUiThread, so those changes happen
        // on the main thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // This prefix must match the one added before delete in the grid handler and
                // stripped in onDestroy. A grid entry deleted meanwhile is not added. Confirm
                // needs an amount as well, and has no view once the screen is gone.
                runOnUiThread(() -> {
                    if (mVoucherKeys.contains(objectKey)) {
                        mAttachments.add("http://oss-uat.example/" + objectKey);
                        if (!isDestroyed()) {
                            rtvConfirmRecharge.setEnabled(!StringUtils.isEmpty(etRechargeAmount.getText().toString()));
                        }
                    }
                });
                // The logs below run whether or not the entry was deleted meanwhile.
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.d("RequestId", request.getUploadFilePath());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常。
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }
                //上传失败,请重新上传
                WalletRechargeActivity.this.runOnUiThread(() -> ToastUtils.showShortToast(getString(R.string.image_upload_failed)));
            }
        });
    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel aliYunStsTokenRespModel) {
        // With no data no client is built, and every later image is refused with a toast.
        if (aliYunStsTokenRespModel.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean stsTokenDataBean = aliYunStsTokenRespModel.getData();
            initOSS(stsTokenDataBean.getAccessKeyId(), stsTokenDataBean.getAccessKeySecret(), stsTokenDataBean.getSecurityToken());
        }
    }

    @Override
    public void onDeductionVoucherApply(DeductionCodeApplyRespModel data) {
        // Swaps the code prompt for the deduction text, then lowers the typed amount by the
        // deduction, never below zero.
        tvEnterRedemptionCode.setVisibility(View.GONE);
        tvLessAmount.setVisibility(View.VISIBLE);
        tvLessAmount.setText(getString(R.string.less_yuan_symbol) + data.getRechargeDeduction());
        //实际付款
        String amount = etRechargeAmount.getText().toString().trim();
        // An empty field counts as 0; any other text must be a valid decimal.
        BigDecimal appliedPrice = new BigDecimal(StringUtils.isEmpty(amount) ? "0" : amount);
        // Only a strictly larger amount is reduced: 100 minus 30 gives 70, while 20 or 30 against
        // 30 gives 0.00. The difference takes the larger scale of the two inputs, as BigDecimal
        // subtraction does.
        BigDecimal bigDecimal = appliedPrice.compareTo(data.getRechargeDeduction()) > 0 ?
                appliedPrice.subtract(data.getRechargeDeduction()) : new BigDecimal("0.00");
        // setText runs the watcher, so the clear icon and confirm follow the new amount; 0.00 is
        // non-empty, so confirm stays enabled when attachments exist.
        etRechargeAmount.setText(bigDecimal.toString());
    }

    @Override
    public void onPayUploadPic(PhpPayUploadPicRespModel data) {
        // Adds the URL from the server reply and enables confirm without checking the amount.
        mAttachments.add(data.getInfo());
        rtvConfirmRecharge.setEnabled(true);
    }

    @Override
    public void onPayUploadPicFail(String msg) {
    }

    @Override
    public void onPhpConfirmWalletRecharge(PhpWalletRechargeRespModel data) {
        // Success dialog with a 3-second countdown; each button clears isDeleteVoucher before
        // leaving, so onDestroy keeps the images the submitted recharge refers to.
        new CustomDialog.Builder(this)
                .setTitle("提交成功")
                .setContent("快去通知审批人：进行审核通过吧")
                .setLeftRightStr("返回上页面", "去充值记录(%ss)")
                .setCountdown(true, 3L)
                .setNegativeButton((dialog, which) -> {
                    isDeleteVoucher = false;
                    backOnClick();
                    dialog.dismiss();
                })
                .setPositiveButton((dialog, which) -> {
                    Bundle mBundle = new Bundle();
                    // The bill record screen gets the same wallet type this screen was opened
                    // with.
                    mBundle.putInt("Wallet_Type", walletType);
                    goToActivity(BillRecordActivity.class, mBundle);
                    isDeleteVoucher = false;
                    finish();
                    dialog.dismiss();
                }).show();
    }

    @Override
    public void onNewPhpWalletRecharge(PhpWalletRechargeRespModel data) {
        ToastUtils.showShortCenterToast("充值成功");
        //发送信息通知升级等级重新获取保证金
        LiveEventBus.get("WARRANT_RECHARGE_SUCCESS").post("");
        isDeleteVoucher = false;
        backOnClick();
    }

    /**
     * A failed deposit recharge leaves the screen as it is; isDeleteVoucher stays true, so its
     * uploads are still deleted on exit.
     */
    @Override
    public void onNewPhpWalletRechargeFail(String msg) {

    }

    @Override
    public Context getContext() {
        // Presenters use the activity as their context.
        return this;
    }

    @Override
    public void fail(String msg) {

    }

    /**
     * The activity can be recreated while the camera app is in front, so both camera targets are
     * saved; onCreate reads them back under the same keys.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", mCameraImagePath);
        outState.putParcelable("camera_uri", mCameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Runs only when no submission succeeded and a client exists; removing the prefix from
        // each URL gives back the object key created in addVoucher. Images whose upload had not
        // finished are not in mAttachments, so they are not deleted here.
        if (oss != null && isDeleteVoucher) {
            if (mAttachments != null && mAttachments.size() > 0) {
                for (int index = 0; index < mAttachments.size(); index++) {
                    OssUtils.deleteOssVoucher(mAttachments.get(index).replace("http://oss-uat.example/", ""), oss, mAttachments, index);
                }
            }
        }
    }
}
