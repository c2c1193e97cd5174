/*
 * Lets the user add voucher images from the camera or gallery, compresses each on an io thread,
 * shows it in a four-column grid and uploads it to object storage under a fresh object key.
 * mVoucherKeys stays in step with grid positions: a key is appended whenever an image is added and
 * removed at the same position on delete, and mAttachments gets a URL only when an upload succeeds
 * while its key is still present. The storage client is built on a background thread once a
 * temporary token reaches onGetAliYunStsToken; before that, uploads report failure.
 */
package com.misalix.function.approval;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;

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
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.cancellation.UploadVoucherAdapter;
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
import com.misalix.widget.ProgressButton;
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
 * description：上传凭证
 */
public class UploadVoucherActivity extends BaseActivity implements AliYunStsTokenContract.AliYunStsTokenView{
    @BindView(R.id.rv_upload_voucher) RecyclerView rvUploadVoucher; // 上传图片
    @BindView(R.id.progress_btn_upload_voucher) ProgressButton progressBtn; // 提交按钮
    private Unbinder mUnbinder;
    private RxPermissions rxPermissions;
    private UploadVoucherAdapter mVoucherUploadAdapter;
    /**
     * Set by takePhoto before Android Q and read in onActivityResult; on Q only mCameraUri is
     * used.
     */
    private String mCameraImagePath; // 拍照图片路径
    private Uri mCameraUri; // 图片uri， 兼容安卓Q版本
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>(); // 图片list数据
    private AliYunStsTokenPresenterImpl mAliYunStsTokenPresenter;
    /**
     * Stays null until initOSS assigns it on its background thread; ossUploadVoucher checks for
     * null before uploading.
     */
    private OSS oss;
    /**
     * Filled only when an upload succeeds. Each entry is the public file prefix plus the object
     * key. Delete finds an entry by its object key.
     */
    private List<String> mAttachments = new ArrayList<>(); // 上传图片地址 url (服务器地址)
    /**
     * Keys are added on the main thread after compression and removed on delete; a finished upload
     * checks this list to decide whether its URL is still wanted.
     */
    private List<String> mVoucherKeys = new ArrayList<>(); // 与图片列表一一对应的上传objectKey
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_upload_voucher);
        this.mUnbinder = ButterKnife.bind(this);
        this.setTitle(R.string.upload_voucher);
        this.rxPermissions = new RxPermissions(this);
        // The activity may be destroyed while the camera app runs; restoring the path and Uri
        // saved in onSaveInstanceState lets onActivityResult still find the photo.
        if (null != savedInstanceState) {
            this.mCameraImagePath = savedInstanceState.getString("camera_image_path");
            this.mCameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        // The presenter receives this activity, which implements the token contract's view methods
        // below.
        this.mAliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        // Until onGetAliYunStsToken builds the client, oss stays null and any upload shows the
        // failure toast instead.
        this.mAliYunStsTokenPresenter.getAliYunStsToken("oss");
        this.initUploadVoucherAdapter();
        progressBtn.setOnProgressButtonListener(() -> {

        });
    }

    /**
     * 初始化图片
     */
    private void initUploadVoucherAdapter() {
        GridLayoutManager manager = new GridLayoutManager(this, 4, LinearLayoutManager.VERTICAL, false);
        this.rvUploadVoucher.setLayoutManager(manager);
        this.rvUploadVoucher.setNestedScrollingEnabled(false);
        // The adapter is built over voucherRespModelList; images later go in through addImageData
        // and out through removeData.
        this.mVoucherUploadAdapter = new UploadVoucherAdapter(this.voucherRespModelList);
        this.rvUploadVoucher.setAdapter(this.mVoucherUploadAdapter);
        this.mVoucherUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Clicks for which DoubleClickUtils.check() returns true are dropped.
            if (!DoubleClickUtils.check()) {
                switch (view.getId()) {
                    case R.id.iv_upload_voucher: // 添加图片
                        new TakePhotoDialog.Builder(UploadVoucherActivity.this) // 拍照选择弹框
                                .setSelect(new TakePhotoDialog.OnSelectListener() {
                                    @Override
                                    public void onTakePhoto(TakePhotoDialog dialog) { // 拍照
                                        UploadVoucherActivity.this.takePhoto();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onSelectPhoto(TakePhotoDialog dialog) { // 选择
                                        UploadVoucherActivity.this.selectPhoto();
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onCancel(TakePhotoDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).show();
                        break;
                    case R.id.iv_upload_voucher_pic: // 预览大图
                        CheckBigImageUtils.checkBigImage(UploadVoucherActivity.this, adapter.getData(), position, this.rvUploadVoucher, R.id.iv_upload_voucher_pic, false);
                        break;
                    case R.id.iv_delete_voucher: // 删除图片
                        // The object key kept for this grid position finds its URL, if its
                        // upload has finished.
                        OssUtils.deleteOssVoucher(this.mVoucherKeys.remove(position), this.oss, this.mAttachments, position);
                        this.mVoucherUploadAdapter.removeData(position);
                        // The count is read after removal; one remaining item is treated as having
                        // no images, the same threshold used when images are added.
                        if (adapter.getItemCount() == 1) {
                            progressBtn.setEnable(false);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }
    /**
     * 拍照上传
     */
    final void takePhoto() {
        // requestEachCombined emits one result for both permissions, granted only when camera and
        // storage access are both granted.
        this.rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The capture intent is launched only if some app can handle it; otherwise
                        // nothing happens.
                        if (intent.resolveActivity(this.getPackageManager()) != null) {
                            File photoFile;
                            Uri uri = null;
                            // On Android Q, as FileProvider7.isAndroidQ reports, the photo goes to
                            // a content Uri and no file path is kept; earlier versions create a
                            // file, remember its absolute path and turn it into a Uri through
                            // FileProvider7.
                            if (FileProvider7.isAndroidQ()) {
                                uri = FileProvider7.createImageUri(this);
                            } else {
                                photoFile = FileProvider7.createImageFile(this);
                                if (photoFile != null) {
                                    this.mCameraImagePath = photoFile.getAbsolutePath();
                                    uri = FileProvider7.getUriForFile(this, photoFile);
                                }
                            }
                            // Stored even when null, replacing any Uri left from an earlier
                            // capture.
                            this.mCameraUri = uri;
                            if (uri != null) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                // The camera app needs write permission on the Uri to save the
                                // photo there.
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                // onActivityResult matches request code 11 as a camera result.
                                this.startActivityForResult(intent, 11); // 拍照请求码
                            }

                        }
                    } else {
                        boolean showRationale = permission.shouldShowRequestPermissionRationale;
                    }
                });
    }
    /**
     * 打开本地相册
     */
    final void selectPhoto() {
        this.rxPermissions
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> { // will emit 1 Permission object
                    if (permission.granted) {
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra("orientation", 0);
                        this.startActivityForResult(intent, 10); // 相册请求码
                    } else {
                        boolean showRationale = permission.shouldShowRequestPermissionRationale;
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) { // 拍照返回
                // The source path is computed at once on the main thread, from mCameraUri on Q or
                // otherwise from the file path saved in takePhoto; only the compression after
                // observeOn runs on the io thread.
                Observable.just(FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath)
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String path) {
                                List<File> files = null;
                                // Luban compresses synchronously here; an IOException leaves files
                                // null, which the subscriber reports as a failed upload.
                                try {
                                    // 压缩图片
                                    files = Luban.with(UploadVoucherActivity.this).load(path).get();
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
                                // The screen may have been left while the picture was compressed.
                                if (isDestroyed()) {
                                    return;
                                }
                                if (files == null || files.isEmpty()) {
                                    ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                                    return;
                                }
                                // The key is appended before the image so the key list and the
                                // grid grow together; the upload then uses the same key, so a
                                // later delete or success callback can match it.
                                String objectKey = OssUtils.getOssObjectKey();
                                mVoucherKeys.add(objectKey);
                                mVoucherUploadAdapter.addImageData(new VoucherRespModel(1, files.get(0).getPath()));
                                // Re-evaluated after the image has been added.
                                progressBtn.setEnable(mVoucherUploadAdapter.getItemCount() > 1);
                                ossUploadVoucher(objectKey, files.get(0).getPath());
                            }
                        });
            }
            if (requestCode == 10) { // 选择图片返回
                // A gallery result without data or a Uri adds nothing.
                if (data != null && data.getData() != null) {
                    // Same pipeline as the camera branch, but the path comes from the picked Uri.
                    Observable.just(UriUtils.uriToPath(this, data.getData()))
                            .observeOn(Schedulers.io())
                            .map(new Func1<String, List<File>>() {
                                @Override
                                public List<File> call(String path) {
                                    List<File> files = null;
                                    try {
                                        files = Luban.with(UploadVoucherActivity.this).load(path).get();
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
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    if (files == null || files.isEmpty()) {
                                        ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                                        return;
                                    }
                                    String objectKey = OssUtils.getOssObjectKey();
                                    mVoucherKeys.add(objectKey);
                                    mVoucherUploadAdapter.addImageData(new VoucherRespModel(1, files.get(0).getPath()));
                                    progressBtn.setEnable(mVoucherUploadAdapter.getItemCount() > 1);
                                    ossUploadVoucher(objectKey, files.get(0).getPath());
                                }
                            });
                }
            }
            // Runs right after compression is scheduled, so it reflects the grid before the new
            // image; each subscriber sets the button again after adding.
            this.progressBtn.setEnable(this.mVoucherUploadAdapter.getItemCount() > 1);
        }
    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel aliYunStsTokenRespModel) {
        // A response without data leaves oss null, so later uploads show the failure toast.
        if (null != aliYunStsTokenRespModel.getData()) {
            AliYunStsTokenRespModel.StsTokenDataBean stsTokenData = aliYunStsTokenRespModel.getData();
            this.initOSS(stsTokenData.getAccessKeyId(), stsTokenData.getAccessKeySecret(),
                    stsTokenData.getSecurityToken());

        }
    }

    /**
     * 初始化oss
     */
    private void initOSS(final String accessKeyId, final String accessKeySecret, final String securityToken) {
        // Building the client and calling OssUtils.getOssList happen on a new thread, off the main
        // thread; the oss field set there is read later by ossUploadVoucher and the delete
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // 构造鉴权类
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId,
                        accessKeySecret, securityToken);
                // The client uses the temporary key pair and security token from the token
                // response, with the configuration from OssUtils.
                UploadVoucherActivity.this.oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider,
                        OssUtils.getClientConfiguration());
                OssUtils.getOssList(UploadVoucherActivity.this.oss);
            }
        }).start();
    }

    /**
     * 上传图片
     * 上传成功后将图片地址添加到图片地址集合中
     * @param objectKey 上传文件名
     * @param filePath 文件路径
     */
    private void ossUploadVoucher(String objectKey, String filePath) {
        // The object is stored under the caller's key, read from the compressed file at filePath.
        PutObjectRequest put = new PutObjectRequest("sample-bucket", objectKey, filePath);
        // 上传文件进度
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // 上传文件
        if (null == this.oss) {
            // Without a client the request is not sent; the grid keeps the image and mVoucherKeys
            // keeps its key.
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // asyncPutObject returns at once and reports through the callback; changes to the lists
        // are posted to the main thread, where the grid handlers also change them.
        this.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // 请求成功
                String uploadVoucherPath = "http://files.example/" + objectKey;
                // The contains check drops the URL if the image was deleted before the upload
                // finished: adding key k and then deleting that image removes k from mVoucherKeys,
                // so the later success adds nothing.
                runOnUiThread(() -> {
                    if (mVoucherKeys.contains(objectKey)) {
                        mAttachments.add(uploadVoucherPath);
                    }
                });
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                Log.d("RequestId", request.getUploadFilePath());
                Log.d("servercallback", result.getServerCallbackReturnBody());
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
                // The toast is posted to the main thread, since the failure callback is not
                // assumed to run there.
                runOnUiThread(() -> {
                    ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                });
            }
        });
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Paired with the restore in onCreate under the same keys.
        outState.putString("camera_image_path", this.mCameraImagePath);
        outState.putParcelable("camera_uri", this.mCameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != this.mUnbinder) {
            this.mUnbinder.unbind();
        }
    }

    @Override
    public void fail(String errMsg) {

    }

    @Override
    public Context getContext() {
        // Gives the token contract this activity as its Context.
        return this;
    }
}
