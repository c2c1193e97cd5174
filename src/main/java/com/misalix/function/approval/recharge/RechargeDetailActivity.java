/*
 * Shows one recharge approval, identified by the TprSn extra, and lets the approver refuse it,
 * approve it with uploaded payment vouchers, or join or view a platform recharge. init starts two
 * async requests: one for an STS token, whose reply builds the object storage client on a
 * background thread, and one for the details, whose reply in onRechargeDetail fills the views and
 * picks the button labels and the voucher grid. Photos from the camera or gallery come back in
 * onActivityResult, are compressed off the main thread, and are uploaded through that client. Each
 * successful upload adds one URL to mAttachments, and approval sends that list Base64-encoded.
 * After a successful action the screen posts refresh events on the event bus and finishes.
 */
package com.misalix.function.approval.recharge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.laoluo.shapewidget.RadiusTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.adapter.recharge.PaymentVoucherUploadAdapter;
import com.misalix.adapter.recharge.TransferPeopleAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.function.approval.platform.InitiatePlatformRechargeActivity;
import com.misalix.function.approval.platform.PlatformRechargeDetailActivity;
import com.misalix.model.BaseModel;
import com.misalix.model.php.PhpRechargeRejectRespModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.model.resp.recharge.RechargeDetailRespModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.approval.RechargeOperateContract;
import com.misalix.net.imp.approval.RechargeOperatePresenterImpl;
import com.misalix.net.imp.php.approve.RAOperateContract;
import com.misalix.net.imp.php.approve.RAOperatePresenterImpl;
import com.misalix.utils.Base64Utils;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.ClipboardUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.OssUtils;
import com.misalix.utils.PhoneUtils;
import com.misalix.utils.ScreenUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.dialog.CallPhoneDialog;
import com.misalix.widget.dialog.CommonDialog;
import com.misalix.widget.dialog.CustomDialog;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 充值详情
 */
public class RechargeDetailActivity extends BaseActivity implements RechargeOperateContract.RechargeOperateView,
        AliYunStsTokenContract.AliYunStsTokenView, RAOperateContract.RechargeApproveOperateView {

    @BindView(R.id.iv_recharge_detail_back)
    ImageView ivBack;

    @BindView(R.id.iv_recharge_detail_phone)
    ImageView ivRechargeDetailPhone;

    @BindView(R.id.iv_recharge_detail_user_avatar)
    ImageView ivRechargeDetailUserAvatar;

    @BindView(R.id.rv_recharge_detail_img)
    RecyclerView rvRechargeDetailImg;

    @BindView(R.id.rv_transfer_list)
    RecyclerView recyclerViewTransferList;

    @BindView(R.id.tv_recharge_detail_refuse)
    RadiusTextView tvRechargeDetailRefuse;

    @BindView(R.id.tv_recharge_detail_agree)
    RadiusTextView tvRechargeDetailAgree;

    @BindView(R.id.tv_recharge_detail_close)
    RadiusTextView tvRechargeDetailClose;

    @BindView(R.id.view_button_bg)
    View viewButtonBg;

    @BindView(R.id.rtv_initiator_check_voucher)
    RadiusTextView rtvInitiatorCheckVoucher;

    @BindView(R.id.tv_recharge_detail_user_name)
    TextView tvRechargeDetailUserName;
    @BindView(R.id.tv_recharge_detail_time)
    TextView tvRechargeDetailTime;
    @BindView(R.id.iv_recharge_status)
    ImageView ivRechargeStatus;
    @BindView(R.id.tv_recharge_detail_wallet_type)
    TextView tvRechargeDetailWalletType;
    @BindView(R.id.tv_recharge_detail_ordinary_money)
    TextView tvRechargeDetailOrdinaryMoney;
    @BindView(R.id.tv_redemption_code_info)
    TextView tvRedemptionCodeInfo;
    @BindView(R.id.tv_recharge_detail_previous)
    TextView tvRechargeDetailPrevious;
    @BindView(R.id.tv_recharge_detail_relation)
    TextView tvRechargeDetailRelation;
    @BindView(R.id.tv_fee_deduction)
    TextView tvFeeDeduction;
    @BindView(R.id.tv_transfer_fee)
    TextView tvTransferFee;

    @BindView(R.id.group_payment_voucher)
    Group groupPaymentVoucher;
    @BindView(R.id.tv_payment_voucher_upload)
    TextView tvPaymentVoucherUpload;
    @BindView(R.id.rv_payment_voucher_upload)
    RecyclerView rvPaymentVoucherUpload;

    private Unbinder mUnbinder;
    private Long mRechargeId;
    /**
     * The serial sent with every detail, refuse, approve and platform-join request. It stays null
     * when the screen is opened without extras.
     */
    private String mTprSn;
    private RechargeOperatePresenterImpl mRechargeOperatePresenter;
    private RAOperatePresenterImpl raOperatePresenter;
    private AliYunStsTokenPresenterImpl mAliYunStsTokenPresenter;
    private PaymentVoucherAdapter mPaymentVoucherAdapter;
    private PaymentVoucherUploadAdapter mVoucherUploadAdapter;
    private PaymentVoucherAdapter mAdapter;

    private RxPermissions rxPermissions;    //权限
    /**
     * Where the camera writes its picture. It is saved in onSaveInstanceState and restored in
     * onCreate, so the result can still be found if the activity is recreated while the camera app
     * is open.
     */
    private Uri mCameraUri;
    /**
     * File path of the camera picture, set only below Android 10. From Android 10 the path is
     * derived from mCameraUri instead.
     */
    private String mCameraImagePath;

    /**
     * Assigned on the thread started by initOSS and read on the main thread when uploading.
     * volatile makes the assignment visible across those threads. It stays null until the token
     * reply has arrived and that thread has run.
     */
    private volatile OSS oss;

    /**
     * Backing list handed to each PaymentVoucherUploadAdapter built in
     * initPaymentVoucherUploadAdapter.
     */
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    /**
     * Public URLs of vouchers uploaded so far, kept in step with the upload grid: an entry is
     * added only on upload success and removed by index on delete.
     */
    private List<String> mAttachments = new ArrayList<>();//图片上传集合

    /**
     * Null until the first detail reply arrives. Click handlers that read it run only after that
     * reply.
     */
    RechargeDetailRespModel mDetailRespModel;
    /**
     * Read once in onCreate. The value 7 switches the buttons to the platform-recharge labels and
     * hides the voucher section.
     */
    private int levelId;
    /**
     * Stays null when the intent carries no extras. It is posted back as text on
     * REFRESH_RECHARGE_APPROVE after each successful action.
     */
    private Integer mPageStatus;


    @Override
    protected boolean hasTitle() {
        return false;
    }

    /**
     * The layout must be bound before init and onClick, because both touch the bound views. The
     * camera state is restored before any activity result can arrive, so request code 11 still
     * finds its file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_detail);
        mUnbinder = ButterKnife.bind(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            mRechargeId = getIntent().getLongExtra("RechargeId", 0L);
            mTprSn = getIntent().getStringExtra("TprSn");
            mPageStatus = getIntent().getIntExtra("PAGE_STATUS", 0);
        }
        if (savedInstanceState != null) {
            mCameraUri = savedInstanceState.getParcelable("CameraUri");
            mCameraImagePath = savedInstanceState.getString("CameraImagePath");
        }
        // The level comes from SharedPreferences as a string and is parsed here, so it must hold a
        // decimal integer.
        levelId = Integer.parseInt(SpfUtils.getLevelId(this));
        init();
        onClick();
        rvRechargeDetailImg.setVisibility(View.GONE);
    }

    /**
     * Both network requests start at once and may answer in either order. An upload can only run
     * after the token reply, and approving can only run after the detail reply.
     */
    private void init() {
        mAliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        mAliYunStsTokenPresenter.getAliYunStsToken("oss");
        mRechargeOperatePresenter = new RechargeOperatePresenterImpl(this);
        mRechargeOperatePresenter.phpRechargeDetail(mTprSn);
        raOperatePresenter = new RAOperatePresenterImpl(this);
        rxPermissions = new RxPermissions(this);
        // Lifecycle-bound observer: any post on this key while the screen is active reloads the
        // details with the same serial.
        LiveEventBus
                .get("REFRESH_RECHARGE_APPROVE", String.class)
                .observe(this, s -> {
                    mRechargeOperatePresenter.phpRechargeDetail(mTprSn);
                });
    }

    private void onClick() {
        ivBack.setOnClickListener(v -> backOnClick());

        ivRechargeDetailPhone.setOnClickListener(v -> {
            // DoubleClickUtils.check guards against rapid repeat taps. The null check keeps the
            // dialog from opening before the details have loaded.
            if (!DoubleClickUtils.check() && mDetailRespModel != null) {
                new CallPhoneDialog.Builder(this)
                        .setSelect(new CallPhoneDialog.OnSelectListener() {
                            @Override
                            public void onCopyPhoneNumber(CallPhoneDialog callPhoneDialog) {
                                ClipboardUtils.copyText(RechargeDetailActivity.this, mDetailRespModel.getUserMobile());
                                ToastUtils.showShortCenterToast(getString(R.string.copy_successful));
                                callPhoneDialog.dismiss();
                            }

                            @Override
                            public void onCall(CallPhoneDialog callPhoneDialog) {
                                PhoneUtils.call(RechargeDetailActivity.this, mDetailRespModel.getUserMobile());
                                callPhoneDialog.dismiss();
                            }
                        }).show();
            }
        });
        // Opens the initiator's own attachments in the full-screen viewer, or shows a toast when
        // the list is missing or empty.
        rtvInitiatorCheckVoucher.setOnClickListener(v -> {
            if (mDetailRespModel != null && mDetailRespModel.getAttachments() != null
                    && mDetailRespModel.getAttachments().size() > 0) {
                CheckBigImageUtils.checkBigImageNoView(this, mDetailRespModel.getAttachments(), true);
            } else {
                ToastUtils.showShortCenterToast("暂无凭证");
            }
        });

        tvRechargeDetailRefuse.setOnClickListener(v -> {
            if (!DoubleClickUtils.check()) {
                // On confirm this sends type "2" with an empty attachment payload. The reply
                // arrives in onPhpRechargeReject.
                new CustomDialog.Builder(this)
                        .setTitle(getString(R.string.about_to_refuse))
                        .setContent(String.format(getString(R.string.wallet_recharge_approval), mDetailRespModel.getUserName()))
                        .setLeftRightStr(getString(R.string.me_think_again), getString(R.string.sure))
                        .setPositiveButton((dialog, which) -> {
                            //refuse
                            raOperatePresenter.phpRechargeReject(String.valueOf(2), mTprSn, "");
                            dialog.dismiss();
                        })
                        .show();
            }
        });

        // One button serves three actions. The handler compares its current label, set in
        // onRechargeDetail from the verify status and levelId, against each string, and at most
        // one label matches.
        tvRechargeDetailAgree.setOnClickListener(v -> {
            if (tvRechargeDetailAgree.getText().equals(getString(R.string.agree))) {
                //同意
                if (!DoubleClickUtils.check()) {
                    // Approval is blocked unless the upload adapter reports more than one item.
                    // Otherwise a toast asks for a payment voucher.
                    if (mVoucherUploadAdapter.getItemCount() > 1) {
                        // On confirm this sends type "1" and the URL list as JSON, then Base64.
                        // For example, ["a","b"] is serialized and its UTF-8 bytes encoded.
                        new CommonDialog.Builder(this)
                                .setMessageStr(String.format(getString(R.string.recharge_agree_ask), mDetailRespModel.getUserName()), getString(R.string.thinking), getString(R.string.sure))
                                .setType(5)
                                .setPositiveButton((dialog, which) -> {
                                    //同意
                                    raOperatePresenter.phpRechargeReject(String.valueOf(1), mTprSn, Base64Utils.encode(new Gson().toJson(mAttachments).getBytes()));
                                    dialog.dismiss();
                                })
                                .show();
                    } else {
                        ToastUtils.showShortCenterToast(getString(R.string.need_upload_payment_voucher));
                    }
                }

            }

            if (tvRechargeDetailAgree.getText().equals(getString(R.string.add_in_platform_recharge))) {
                //加入平台
                if (!DoubleClickUtils.check()) {
                    new CustomDialog.Builder(this)
                            .setTitle(getString(R.string.remind))
                            .setContent("确定加入平台充值吗")
                            .setLeftRightStr(getString(R.string.later_join), getString(R.string.sure_join))
                            .setPositiveButton((dialog, which) -> {
                                //yes
                                dialog.dismiss();
                                // The dialog is dismissed before the request is sent. The first
                                // argument is passed as null and the serial as the second. The
                                // reply arrives in onAddPlatformRecharge.
                                raOperatePresenter.addPlatformRecharge(null, mTprSn);
                            })
                            .show();
                }
            }

            if (tvRechargeDetailAgree.getText().equals(getString(R.string.check_platform_recharge_details))) {
                // When PAGE_STATUS was 7 this opens the initiate screen without arguments.
                // Otherwise it opens the platform detail screen with the trade id under the key
                // "OrderNo".
                if (mPageStatus == 7) {
                    goToActivity(InitiatePlatformRechargeActivity.class);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putLong("OrderNo",mDetailRespModel.getTradeId());
                    goToActivity(PlatformRechargeDetailActivity.class,bundle);
                }
            }

        });
        tvRechargeDetailClose.setOnClickListener(v -> backOnClick());

    }


    /**
     * Builds a vertical list of transfer entries. Nested scrolling is disabled so the list scrolls
     * with the outer page. Tapping a child view of an entry opens that entry's evidence images
     * full screen.
     */
    private void initTransferPeopleAdapter(List<RechargeDetailRespModel.TransferList> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerViewTransferList.setLayoutManager(linearLayoutManager);
        recyclerViewTransferList.setNestedScrollingEnabled(false);
        TransferPeopleAdapter transferPeopleAdapter = new TransferPeopleAdapter();
        recyclerViewTransferList.setAdapter(transferPeopleAdapter);
        transferPeopleAdapter.setList(list);
        transferPeopleAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            RechargeDetailRespModel.TransferList item = (RechargeDetailRespModel.TransferList) adapter.getData().get(position);
            if (!DoubleClickUtils.check()) {
                CheckBigImageUtils.checkBigImageNoView(this, item.getEvidence(), true);
            }
        });


    }

    private void initPaymentVoucherAdapter() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvRechargeDetailImg.setLayoutManager(gridLayoutManager);
        rvRechargeDetailImg.setNestedScrollingEnabled(false);
        mAdapter = new PaymentVoucherAdapter();
        rvRechargeDetailImg.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!DoubleClickUtils.check()) {
                CheckBigImageUtils.checkBigImage(this, adapter.getData(), position, rvRechargeDetailImg, R.id.iv_payment_voucher, true);
            }
        });
    }

    /**
     * 预览
     */
    private void initPaymentVoucherAdapter2() {
        // Read-only, four-column grid of vouchers that were already submitted. It shares
        // rvPaymentVoucherUpload with the upload grid, and onRechargeDetail installs only one of
        // the two, chosen by the verify status.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvPaymentVoucherUpload.setLayoutManager(gridLayoutManager);
        rvPaymentVoucherUpload.setNestedScrollingEnabled(false);
        mPaymentVoucherAdapter = new PaymentVoucherAdapter();
        rvPaymentVoucherUpload.setAdapter(mPaymentVoucherAdapter);
        mPaymentVoucherAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (!DoubleClickUtils.check()) {
                CheckBigImageUtils.checkBigImage(this, adapter.getData(), position, rvPaymentVoucherUpload, R.id.iv_payment_voucher, true);
            }
        });
    }

    /**
     * 凭证图片上传
     */
    private void initPaymentVoucherUploadAdapter() {
        // Editable, four-column grid used while the recharge is still pending (status "0"). It
        // sits in the same RecyclerView as the preview grid.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvPaymentVoucherUpload.setLayoutManager(gridLayoutManager);
        rvPaymentVoucherUpload.setNestedScrollingEnabled(false);
        // A new adapter is built on each detail reply, but all of them share the
        // voucherRespModelList field as data.
        mVoucherUploadAdapter = new PaymentVoucherUploadAdapter(voucherRespModelList);
        rvPaymentVoucherUpload.setAdapter(mVoucherUploadAdapter);
        mVoucherUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!DoubleClickUtils.check()) {
                // One listener handles every child view: the add tile opens the photo source
                // dialog, the delete icon removes a voucher, and the image opens the viewer.
                switch (view.getId()) {
                    case R.id.iv_add_payment_voucher:
                        // 拍照上传
                        new TakePhotoDialog.Builder(this)
                                .setSelect(new TakePhotoDialog.OnSelectListener() {
                                    @Override
                                    public void onTakePhoto(TakePhotoDialog takePhotoDialog) {
                                        takePhoto();
                                        takePhotoDialog.dismiss();
                                    }

                                    @Override
                                    public void onSelectPhoto(TakePhotoDialog takePhotoDialog) {
                                        selectPhoto();
                                        takePhotoDialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(TakePhotoDialog takePhotoDialog) {
                                        takePhotoDialog.dismiss();
                                    }
                                }).show();
                        break;
                    case R.id.iv_delete_voucher:
                        //delete voucher
                        //删除单个item
                        mVoucherUploadAdapter.removeData(position);
                        // The grid item is removed first. The URL at the same index is then turned
                        // into an object name and passed, with the list and index, to
                        // OssUtils.deleteOssVoucher.
                        if (mAttachments != null && mAttachments.size() > 0) {
                            String imageUrl = mAttachments.get(position);
                            // The object name is the URL with the storage prefix removed, the
                            // reverse of how ossUploadVoucher built it: prefix + key gives back
                            // key.
                            String objectName = imageUrl.replace("http://voucher-storage.example/", "");
                            OssUtils.deleteOssVoucher(objectName, oss, mAttachments, position);
                        }
                        break;
                    case R.id.iv_payment_voucher_upload:
                        // The viewer is fed the uploaded URLs, not the local paths shown in the
                        // grid.
                        CheckBigImageUtils.checkBigImage(this, mAttachments, position, rvPaymentVoucherUpload, R.id.iv_payment_voucher_upload, false);
                        break;
                    default:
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
        // requestEachCombined emits a single result, which is granted only when both camera and
        // storage are granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // Nothing happens when no app can handle the capture intent.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            mCameraUri = null;
                            // From Android 10 the target is a MediaStore URI. Below that it is a
                            // new file shared through FileProvider7, and its path is kept for
                            // onActivityResult. If either step returns null, the camera is not
                            // started.
                            if (FileProvider7.isAndroidQ()) {
                                //适配 android 10
                                mCameraUri = FileProvider7.createImageUri(this);
                            } else {
                                File cameraFile = FileProvider7.createImageFile(this);
                                if (cameraFile != null) {
                                    mCameraImagePath = cameraFile.getAbsolutePath();
                                    mCameraUri = FileProvider7.getUriForFile(this, cameraFile);
                                }
                            }
                            if (mCameraUri != null) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // Request code 11 marks a camera result in onActivityResult.
                                startActivityForResult(intent, 11);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                    } else {
                    }
                });
    }

    /**
     * 打开相册
     */
    @SuppressLint("CheckResult")
    final void selectPhoto() {
        // Only read access is requested. The picker result comes back with request code 10.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra("orientation", 0);
                        startActivityForResult(intent, 10);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                    } else {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera or picker, are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                // Observable.just evaluates its argument at once, so the path lookup runs on the
                // main thread. Only the map after observeOn(io) does the compression.
                Observable.just(FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath)
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String s) {
                                List<File> fileList = null;
                                try {
                                    // Luban compresses the image into new files. An IOException
                                    // leaves the list null, which the subscriber turns into a
                                    // failure toast.
                                    fileList = Luban.with(RechargeDetailActivity.this).load(s).get();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return fileList;
                            }
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<File>>() {
                            @Override
                            public void call(List<File> files) {
                                // The screen may have been left while the picture was compressed.
                                if (isDestroyed()) {
                                    return;
                                }
                                // Only the first compressed file is used. The thumbnail and its URL
                                // are added together, only when the upload succeeds.
                                if (files == null || files.isEmpty()) {
                                    ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                                    return;
                                }
                                ossUploadVoucher(OssUtils.getOssObjectKey(), files.get(0).getPath());
                            }
                        });
            }
            //相册
            if (requestCode == 10) {
                if (data != null) {
                    if (data.getData() != null) {
                        // A result without a data URI does nothing. Here the error handler also
                        // turns a failure in compression into the same toast.
                        Observable.just(UriUtils.uriToPath(this, data.getData()))
                                .observeOn(Schedulers.io())
                                .map(new Func1<String, List<File>>() {
                                    @Override
                                    public List<File> call(String s) {
                                        List<File> fileList = null;
                                        try {
                                            fileList = Luban.with(RechargeDetailActivity.this).load(s).get();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                        return fileList;
                                    }
                                }).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<List<File>>() {
                                    @Override
                                    public void call(List<File> files) {
                                        if (isDestroyed()) {
                                            return;
                                        }
                                        if (files == null || files.isEmpty()) {
                                            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                                            return;
                                        }
                                        ossUploadVoucher(OssUtils.getOssObjectKey(), files.get(0).getPath());
                                    }
                                }, throwable -> ToastUtils.showShortToast(getString(R.string.image_upload_failed)));

                    }
                }
            }

        }
    }

    /**
     * 初始化oss鉴权
     */
    private void initOSS(final String accessKeyId, final String accessKeySecret, final String securityToken) {
        // Client construction runs on a new thread. Uploads check for null, so an upload attempted
        // before this thread finishes fails with a toast.
        Thread ossInitThread = new Thread(new Runnable() {
            @Override
            public void run() {
                OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
                oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider, OssUtils.getClientConfiguration());
            }
        });

        ossInitThread.start();
    }

    /**
     * 凭证图片上传
     */
    private void ossUploadVoucher(final String objectKey, String evidenceImg) {
        // No client yet, because the token has not arrived or initOSS is still running, so nothing
        // is sent.
        if (oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // Uploads the local compressed file under the given key. Progress is only logged.
        PutObjectRequest put = new PutObjectRequest("voucher-bucket", objectKey, evidenceImg);
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The SDK calls back off the main thread. Both the URL list and the grid are
                // changed here on the UI thread so their indexes stay aligned.
                RechargeDetailActivity.this.runOnUiThread(() -> {
                    mAttachments.add("http://voucher-storage.example/" + objectKey);
                    mVoucherUploadAdapter.addImageData(new VoucherRespModel(1, evidenceImg));
                });
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.d("RequestId", request.getUploadFilePath());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常
                if (clientExcepion != null) {
                    // 本地异常如网络异常等
                    clientExcepion.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                }

                // The toast must be posted to the UI thread because this callback runs on an SDK
                // thread.
                RechargeDetailActivity.this.runOnUiThread(() -> ToastUtils.showShortToast(RechargeDetailActivity.this.getString(R.string.image_upload_failed)));
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate. Both keys must match those names.
        outState.putParcelable("CameraUri", mCameraUri);
        outState.putString("CameraImagePath", mCameraImagePath);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view bindings. The event bus observer is released by its
        // lifecycle owner.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void fail(String msg) {

    }

    /**
     * Called for the first load and again on each REFRESH_RECHARGE_APPROVE post. It stores the
     * model for the click handlers, then sets the texts, buttons, status icon and voucher section.
     */
    @Override
    public void onRechargeDetail(RechargeDetailRespModel rechargeDetail) {
        mDetailRespModel = rechargeDetail;
        GlideUtils.showCircleImageViewToAvatar(rechargeDetail.getUserProfileImage(), ivRechargeDetailUserAvatar);
        tvRechargeDetailUserName.setText(String.format("发起人:%s", rechargeDetail.getUserName()));
        tvRechargeDetailTime.setText(rechargeDetail.getRechargeDate());
        tvRechargeDetailWalletType.setText(rechargeDetail.getWalletName() + getString(R.string.regular_recharge));
        tvRechargeDetailOrdinaryMoney.setText("￥" + rechargeDetail.getRechargeAmount());
        // An empty deduction number is shown as the literal "无".
        tvRedemptionCodeInfo.setText(StringUtils.isEmpty(rechargeDetail.getDeductionNo()) ? "无" : rechargeDetail.getDeductionNo());
        tvRechargeDetailPrevious.setText(rechargeDetail.getParentUserName());
        tvRechargeDetailRelation.setText(rechargeDetail.getRelation());
        tvFeeDeduction.setText("￥" + rechargeDetail.getCommissionAmount());
        tvTransferFee.setText("￥" + rechargeDetail.getRemainingAmount());

        // A missing or empty transfer list hides the list view instead of building an adapter.
        if (rechargeDetail.getTransferList() != null && rechargeDetail.getTransferList().size() > 0) {
            //转账信息
            initTransferPeopleAdapter(rechargeDetail.getTransferList());
        } else {
            recyclerViewTransferList.setVisibility(View.GONE);
        }
        // Status "0" shows refuse, and the main button reads "add to platform" for levelId 7 or
        // "agree" otherwise. For other statuses, non-7 levels get the close button, while level 7
        // hides refuse, relabels the button to view platform details and gives it a 12dp left
        // margin.
        if (rechargeDetail.getPvrVerifyStatus().equals("0")) {
            tvRechargeDetailRefuse.setVisibility(View.VISIBLE);
            tvRechargeDetailAgree.setText(getString(levelId == 7 ? R.string.add_in_platform_recharge : R.string.agree));
        } else {
            if (levelId != 7) {
                tvRechargeDetailClose.setVisibility(View.VISIBLE);
            } else {
                tvRechargeDetailRefuse.setVisibility(View.GONE);
                tvRechargeDetailAgree.setText(getString(R.string.check_platform_recharge_details));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvRechargeDetailAgree.getLayoutParams();
                layoutParams.leftMargin = ScreenUtils.dp2px(12f);
                tvRechargeDetailAgree.setLayoutParams(layoutParams);

            }
        }
        // Only statuses "1" and "2" set an icon. Any other value leaves the image unchanged.
        if (rechargeDetail.getPvrVerifyStatus().equals("1")) {
            ivRechargeStatus.setImageResource(R.mipmap.icon_agree);
        } else if (rechargeDetail.getPvrVerifyStatus().equals("2")) {
            ivRechargeStatus.setImageResource(R.mipmap.icon_refuse);
        }


        // The voucher section is hidden for levelId 7. Otherwise, status "0" gets the upload grid,
        // and later statuses get the preview grid, which is hidden when there are no verify
        // attachments.
        if (levelId != 7) {
            groupPaymentVoucher.setVisibility(View.VISIBLE);
            //初始化凭证图片
            if (rechargeDetail.getPvrVerifyStatus().equals("0")) {
                //初始化上传
                tvPaymentVoucherUpload.setText(R.string.payment_voucher_upload);
                initPaymentVoucherUploadAdapter();
            } else {
                //初始化预览
                tvPaymentVoucherUpload.setText(R.string.payment_voucher);
                initPaymentVoucherAdapter2();
                groupPaymentVoucher.setVisibility(rechargeDetail.getVerifyAttachments() == null || rechargeDetail.getVerifyAttachments().size() == 0 ? View.GONE : View.VISIBLE);
                if (rechargeDetail.getVerifyAttachments() != null) {
                    mPaymentVoucherAdapter.setList(rechargeDetail.getVerifyAttachments());
                }

            }
        } else {
            groupPaymentVoucher.setVisibility(View.GONE);

        }

    }


    @Override
    public void onRechargeReject(int status, String msg) {
        // Only status 200 counts as success: it posts both refresh events and closes. Any other
        // status shows the server message.
        if (status == 200) {
            //同意 或者 拒绝成功
            LiveEventBus.get("refresh_my_approve").post("刷新我的审批页");
            LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("" + mPageStatus);
            finish();
        } else {
            ToastUtils.showShortToast(msg);

        }
    }

    @Override
    public void onRechargeAgree(int status, String msg) {
        if (status == 200) {
            LiveEventBus.get("refresh_my_approve").post("刷新我的审批页");
            LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("" + mPageStatus);
            finish();
        } else {
            ToastUtils.showShortToast(msg);
        }
    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel aliYunStsTokenRespModel) {
        // A reply without data leaves oss null, so later uploads show the failure toast.
        if (aliYunStsTokenRespModel.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean data = aliYunStsTokenRespModel.getData();
            initOSS(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
        }
    }

    @Override
    public void onPhpRechargeReject(String type, PhpRechargeRejectRespModel phpRechargeRejectRespModel) {
        // Posts both refresh events and closes without reading any field of the response.
        LiveEventBus.get("refresh_my_approve").post("刷新我的审批页");
        LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("" + mPageStatus);
        finish();
    }

    @Override
    public void onAddPlatformRecharge(BaseModel baseModel) {
        LiveEventBus.get("refresh_my_approve").post("刷新我的审批页");
        LiveEventBus.get("REFRESH_RECHARGE_APPROVE").post("" + mPageStatus);
        finish();
    }

}
