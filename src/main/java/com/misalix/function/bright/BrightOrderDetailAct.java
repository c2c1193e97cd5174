/*
 * Shows an order detail screen whose working part is a grid of voucher images uploaded to Alibaba
 * Cloud OSS. On creation it requests an STS token, and the callback builds the OSS client on a
 * worker thread. A grid tap opens a take-or-pick dialog; the camera or gallery result is
 * compressed with Luban off the main thread, then addVoucher shows the image, records its object
 * key and starts an asynchronous upload whose success adds the file's URL to mAttachments. The
 * adapter list, mVoucherKeys and mAttachments are the shared state, and the camera target survives
 * recreation through the saved state.
 */
package com.misalix.function.bright;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.AnnexUploadAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.OssUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 光明-订单详情
 */
public class BrightOrderDetailAct extends BaseActivity implements AliYunStsTokenContract.AliYunStsTokenView {
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int REQUEST_GALLERY_IMAGE = 10;
    private static final int REQUEST_CAMERA_IMAGE = 11;

    private Unbinder mUnbinder;
    @BindView(R.id.iv_order_icon)
    ImageView ivOrderIcon;
    @BindView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @BindView(R.id.layout_address)
    RelativeLayout layoutAddress;
    @BindView(R.id.tv_order_name_phone)
    TextView tvOrderNamePhone;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.rv_order)
    RecyclerView rvOrder;
    @BindView(R.id.tv_goods_num)
    TextView tvGoodsNum;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_order_type)
    TextView tvOrderType;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_order_create_time)
    TextView tvOrderCreateTime;
    @BindView(R.id.rv_transfer)
    RecyclerView rvTransfer;
    @BindView(R.id.rv_trajectory)
    RecyclerView rvTrajectory;

    /**
     * Where the camera writes its photo: below Android Q the file path is set and read back, on Q
     * the content URI is; both are saved across recreation.
     */
    private String mCameraImagePath;
    private Uri mCameraUri;
    private RxPermissions rxPermissions;
    //    附件
    private AnnexUploadAdapter mAnnexUploadAdapter;
    /**
     * List handed to AnnexUploadAdapter as its data.
     */
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    //    阿里云 OSS
    private AliYunStsTokenPresenterImpl mAliYunStsTokenPresenter;
    /**
     * Null until the STS token arrives and initOSS's worker thread assigns it.
     */
    private OSS oss;
    //    上传成功的url
    private List<String> mAttachments = new ArrayList<>();
    //    与附件列表一一对应的上传objectKey
    private List<String> mVoucherKeys = new ArrayList<>();
    //    复制粘贴
    private ClipboardManager myClipboard;
    private ClipData myClip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before anything else so a camera result delivered to a recreated activity still
        // finds the photo it asked for.
        if (savedInstanceState != null) {
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_bright_order_detail);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.order_detail);
        initData();
    }

    private void initData() {
        myClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

        mAliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        // Starts the token request; onGetAliYunStsToken receives the reply.
        mAliYunStsTokenPresenter.getAliYunStsToken("oss");

        rxPermissions = new RxPermissions(this);
        // Four columns, with vertical scrolling turned off on the grid itself.
        rvTransfer.setLayoutManager(new GridLayoutManager(BrightOrderDetailAct.this, 4, RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //禁止竖向滑动
                return false;
            }
        });
        mAnnexUploadAdapter = new AnnexUploadAdapter(voucherRespModelList);
        rvTransfer.setAdapter(mAnnexUploadAdapter);
        mAnnexUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks for which DoubleClickUtils.check() returns true are dropped.
            if (DoubleClickUtils.check()) {
                return;
            }
            switch (view.getId()) {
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
                case R.id.iv_payment_voucher_upload:
                    CheckBigImageUtils.checkBigImageNoView(this, adapter.getData(), false);
                    break;
                case R.id.iv_delete_voucher:
                    // Removes the grid entry and the key at the same position so both lists stay
                    // aligned; once the key is gone, a later upload success for it adds no URL.
                    // The removed key, the client, mAttachments and the position are passed to
                    // OssUtils.deleteOssVoucher.
                    mAnnexUploadAdapter.removeData(position);
                    OssUtils.deleteOssVoucher(mVoucherKeys.remove(position), oss, mAttachments, position);
                    break;
            }
        });

    }

    @OnClick({R.id.tv_bottom_left, R.id.tv_bottom_right, R.id.tv_order_no_copy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_bottom_left:
                break;
            case R.id.tv_bottom_right:
                break;
            case R.id.tv_order_no_copy:
                // The clip is built from the order number text on the first tap only; later taps
                // put that same clip back on the clipboard.
                if (myClip == null) {
                    //创建ClipData对象
                    myClip = ClipData.newPlainText("text", tvOrderNo.getText().toString());
                }
                //添加ClipData对象到剪切板中
                if (myClipboard != null && myClip != null) {
                    myClipboard.setPrimaryClip(myClip);
                    ToastUtils.showShortCenterToast("订单编号复制成功");
                }
                break;
        }
    }

    /**
     * 拍照
     */
    @TargetApi(Build.VERSION_CODES.M)
    final void takePhoto() {
        // requestEachCombined emits one combined result, granted only if both camera and storage
        // are granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                        // Nothing happens when no app can handle the capture intent.
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            Uri photoUri = null;

                            // On Android Q a content URI is created directly and no path is known
                            // yet; below Q a file is created and its path kept for
                            // onActivityResult.
                            if (FileProvider7.isAndroidQ()) {
                                photoUri = FileProvider7.createImageUri(BrightOrderDetailAct.this);
                            } else {
                                File photoFile = FileProvider7.createImageFile(BrightOrderDetailAct.this);
                                if (photoFile != null) {
                                    mCameraImagePath = photoFile.getAbsolutePath();
                                    photoUri = FileProvider7.getUriForFile(BrightOrderDetailAct.this, photoFile);
                                }
                            }
                            // Stored even when null; with a null URI the camera is not started.
                            mCameraUri = photoUri;
                            if (photoUri != null) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                // Lets the camera app write the photo into the supplied URI.
                                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(takePictureIntent, REQUEST_CAMERA_IMAGE);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                    } else {
                    }
                });
    }

    /**
     * 从相册中选取
     */
    @SuppressLint("NewApi")
    final void selectPhoto() {
        // Only one permission is asked, so requestEach emits a single result.
        rxPermissions
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // 用户已经同意该权限
                        Intent picture = new Intent(
                                Intent.ACTION_PICK,
                                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        picture.putExtra("orientation", 0);
                        startActivityForResult(picture, REQUEST_GALLERY_IMAGE);
                    } else if (permission.shouldShowRequestPermissionRationale) {

                    } else {

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results fall through with no change.
        if (resultCode == RESULT_OK) {
//            拍照后的处理
            if (requestCode == REQUEST_CAMERA_IMAGE) {
                String resultPath;
                // On Q the stored URI is turned into a path here, since no file path was recorded
                // at capture time.
                if (FileProvider7.isAndroidQ()) {
                    // 适配android 10
                    resultPath = UriUtils.uriToPath(this, mCameraUri);
                } else {
                    resultPath = mCameraImagePath;
                }
                // Emits the path on the calling thread, moves to the io scheduler for Luban
                // compression, and returns to the main thread for addVoucher. An IOException
                // yields a null list, which addVoucher treats as a failure.
                Observable.just(resultPath)
                        .observeOn(Schedulers.io())
                        .map(mImagePath ->
                        {
                            List<File> files = null;
                            try {
                                files = Luban.with(BrightOrderDetailAct.this).load(mImagePath).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return files;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::addVoucher);
            }
//         相册选择后的处理
            if (requestCode == REQUEST_GALLERY_IMAGE && data != null && data.getData() != null) {
                Observable.just(UriUtils.uriToPath(this, data.getData()))
                        .observeOn(Schedulers.io())
                        .map(mImagePath ->
                        {
                            List<File> files = null;
                            try {
                                files = Luban.with(BrightOrderDetailAct.this).load(mImagePath).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return files;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::addVoucher);
            }
        }
    }

    private void initOSS(String accessKeyId, String accessKeySecret, String securityToken) {
        // The client is built off the main thread and written to oss from there; addVoucher reads
        // it on the main thread and treats null as not ready. OssUtils.getOssList is then called
        // with the new client on the same worker thread.
        new Thread(() -> {
            OSSCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider, OssUtils.getClientConfiguration());
            OssUtils.getOssList(oss);
        }).start();
    }

    /**
     * Shows the first compressed file in the grid and uploads it under a new object key; with no
     * file or no OSS client yet, only a toast.
     */
    private void addVoucher(List<File> files) {
        // Compression can finish after the activity is gone; the result is then dropped.
        if (isDestroyed()) {
            return;
        }
        // Example: a photo compressed before the token reply arrives reaches here with oss null
        // and only shows the toast; nothing is added to the grid or the key list.
        if (files == null || files.isEmpty() || oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // Key and grid entry are appended together so both lists grow by one, and the key is
        // recorded before the upload so onSuccess can look it up. Only the first compressed file
        // is used.
        String objectKey = OssUtils.getOssObjectKey();
        mVoucherKeys.add(objectKey);
        mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, files.get(0).getPath()));
        ossUploadVoucher(objectKey, files.get(0).getPath());
    }

    private void ossUploadVoucher(String objectKey, String imgUrl) {
        // Uploads the compressed local file at imgUrl under objectKey to the named bucket.
        PutObjectRequest put = new PutObjectRequest("example-oss-uat", objectKey, imgUrl);
        put.setProgressCallback((request, currentSize, totalSize) -> {

        });
        // 异步上传
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            // Runs on an SDK callback thread; the check and add are posted to the UI thread so
            // they are ordered with deletions made by grid taps.
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is added only after a successful upload, as prefix plus key, and only
                // while its grid entry has not been deleted.
                runOnUiThread(() -> {
                    if (mVoucherKeys.contains(objectKey)) {
                        mAttachments.add("http://oss-uat.shop.example/" + objectKey);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                }
                // The failure toast is posted to the UI thread; the grid entry and key added for
                // this upload stay in place.
                runOnUiThread(() -> ToastUtils.showShortToast(getString(R.string.image_upload_failed)));
            }
        });
    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel model) {
        // Without token data no client is built, so each later addVoucher ends in the failure
        // toast.
        if (model.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean sts = model.getData();
            initOSS(sts.getAccessKeyId(), sts.getAccessKeySecret(), sts.getSecurityToken());
        }
    }

    @Override
    public void fail(String message) {

    }

    @Override
    public Context getContext() {
        // Context handed to the token presenter.
        return this;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the camera target so onCreate can restore it if the activity is recreated while
        // the camera app is in front.
        outState.putString("camera_image_path", mCameraImagePath);
        outState.putParcelable("camera_uri", mCameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Drops the clipboard references only when a clip was made.
        if (myClipboard != null && myClip != null) {
            myClipboard = null;
            myClip = null;
        }
    }
}
