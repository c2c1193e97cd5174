/*
 * Lets the user pick one of four feedback reasons, type an issue and attach photos from the camera
 * or the gallery, each uploaded to Alibaba Cloud OSS. onCreate binds the views and fills the
 * reason list, then initUploadAttachmentAdapter requests an STS token whose callback builds the
 * OSS client on a background thread. Each photo comes back through onActivityResult and is
 * compressed with Luban off the main thread. addVoucher then shows it and ossUploadVoucher uploads
 * it. The adapter's images and mVoucherKeys share grid positions, while mAttachments only collects
 * URLs of finished uploads.
 */
package com.misalix.function.my;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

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
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.laoluo.shapewidget.RadiusTextView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.adapter.AnnexUploadAdapter;
import com.misalix.adapter.manage.SelectFeedbackAdapter;
import com.misalix.base.BaseActivity;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.cancellation.VoucherRespModel;
import com.misalix.model.resp.reward.RewardConfigRespModel;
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
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 反馈
 */

public class MyFeedbackActivity extends BaseActivity implements AliYunStsTokenContract.AliYunStsTokenView {

    @BindView(R.id.rv_select_feedback)
    RecyclerView rvSelectFeedback;
    @BindView(R.id.et_feedback_issue)
    EditText etFeedbackIssue;
    @BindView(R.id.rv_feedback_image)
    RecyclerView rvFeedbackImage;
    @BindView(R.id.rtv_my_submit_feedback)
    RadiusTextView rtvMySubmitFeedback;
    @BindView(R.id.group_my_feedback)
    Group groupMyFeedback;

    private Unbinder mUnbinder;
    private RxPermissions rxPermissions;
    /**
     * Set by takePhoto and read back in onActivityResult for request code 11; on Android Q the
     * photo path is derived from it, since mCameraImagePath is filled only on older versions.
     */
    private Uri mCameraUri;
    /**
     * Absolute path of the camera output file, set only below Android Q, where onActivityResult
     * uses it directly instead of converting mCameraUri.
     */
    private String mCameraImagePath;
    /**
     * Backing list handed to AnnexUploadAdapter; grid entries change through the adapter's
     * addImageData and removeData.
     */
    private List<VoucherRespModel> voucherRespModelList = new ArrayList<>();
    private AnnexUploadAdapter mAnnexUploadAdapter;
    private AliYunStsTokenPresenterImpl mAliYunStsTokenPresenter;
    /**
     * Holds URLs in upload completion order, so index i need not match grid position i.
     */
    private List<String> mAttachments = new ArrayList<>();
    private List<String> mVoucherKeys = new ArrayList<>(); // 与图片列表一一对应的上传objectKey
    /**
     * Assigned on the thread started in initOSS and read on the main thread, so it is volatile to
     * make the new client visible there; it stays null until the STS token arrives and the client
     * is built.
     */
    private volatile OSS oss;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.feedback);
        initAdapter();
        initUploadAttachmentAdapter();
    }

    /**
     * Fills the reason list with four fixed entries whose ids are the strings "0" to "3";
     * setSelectPosition(-1) starts with none chosen.
     */
    private void initAdapter() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setReverseLayout(false);
        rvSelectFeedback.setLayoutManager(layoutManager);
        rvSelectFeedback.setNestedScrollingEnabled(false);
        SelectFeedbackAdapter selectFeedbackAdapter = new SelectFeedbackAdapter();
        rvSelectFeedback.setAdapter(selectFeedbackAdapter);
        selectFeedbackAdapter.setSelectPosition(-1);
        List<RewardConfigRespModel.ListFeedbackReasonBean> list = new ArrayList<>();
        String[] name = {"系统功能", "客户服务", "商品质量", "其他"};
        for (int i = 0; i < 4; i++) {
            RewardConfigRespModel.ListFeedbackReasonBean feedbackReasonBean = new RewardConfigRespModel.ListFeedbackReasonBean(i + "", name[i]);
            list.add(i, feedbackReasonBean);
        }
        selectFeedbackAdapter.setList(list);
        selectFeedbackAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectFeedbackAdapter.setSelectPosition(position);
            // Every tap moves the selection and shows groupMyFeedback; nothing here hides it
            // again.
            groupMyFeedback.setVisibility(View.VISIBLE);
        });
    }

    /**
     * Requests the STS token first; until its callback has built the client, ossUploadVoucher
     * finds oss null and only shows a toast. The image grid has four columns.
     */
    private void initUploadAttachmentAdapter() {
        mAliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        mAliYunStsTokenPresenter.getAliYunStsToken("oss");
        rxPermissions = new RxPermissions(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4, RecyclerView.VERTICAL, false);
        rvFeedbackImage.setLayoutManager(layoutManager);
        rvFeedbackImage.setNestedScrollingEnabled(false);
        mAnnexUploadAdapter = new AnnexUploadAdapter(voucherRespModelList);
        rvFeedbackImage.setAdapter(mAnnexUploadAdapter);
        //监听点击事件
        mAnnexUploadAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            List<?> dataList = adapter.getData();
            // Child taps are handled only when DoubleClickUtils.check() returns false.
            if (!DoubleClickUtils.check()) {
                switch (view.getId()) {
                    //添加图片
                    case R.id.iv_add_payment_voucher:
                        new TakePhotoDialog.Builder(MyFeedbackActivity.this)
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
                    //删除图片
                    case R.id.iv_delete_voucher:
                        //更新列表
                        mAnnexUploadAdapter.removeData(position);
                        rvFeedbackImage.setEnabled(dataList.size() > 1);
                        //删除OSS文件
                        // The object key kept for this grid position finds its URL, if its
                        // upload has finished.
                        OssUtils.deleteOssVoucher(mVoucherKeys.remove(position), oss, mAttachments, position);
                        break;
                    //查看大图
                    case R.id.iv_payment_voucher_upload:
                        // Opens the big-image viewer with the adapter's full data list, starting
                        // at the tapped position.
                        CheckBigImageUtils.checkBigImage(MyFeedbackActivity.this, dataList, position, rvFeedbackImage, R.id.iv_payment_voucher_upload, false);
                        break;
                }
            }
        });
    }

    /**
     * 拍照
     */
    final void takePhoto() {
        // requestEachCombined emits a single result for both permissions, and it counts as granted
        // only when both are granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)

                .subscribe(permission -> {
                    // Only a grant opens the camera; both denial branches below take no action.
                    if (permission.granted) {
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If no app handles ACTION_IMAGE_CAPTURE, nothing is launched.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            Uri imageUri = null;
                            // On Android Q the output target is a content URI from createImageUri;
                            // on older versions a file is created, its path kept for
                            // onActivityResult, and it is shared through FileProvider7.
                            if (FileProvider7.isAndroidQ()) {
                                imageUri = FileProvider7.createImageUri(this);
                            } else {
                                File imageFile = FileProvider7.createImageFile(this);
                                if (imageFile != null) {
                                    mCameraImagePath = imageFile.getAbsolutePath();
                                    imageUri = FileProvider7.getUriForFile(this, imageFile);
                                }
                            }
                            mCameraUri = imageUri;
                            // The camera starts only when a URI exists, because EXTRA_OUTPUT makes
                            // it write the full photo there rather than return it in the result
                            // Intent; request code 11 marks the result.
                            if (imageUri != null) {
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(intent, 11);
                            }
                        }
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        //只拒绝
                    } else {
                        //永久拒绝
                    }
                });
    }

    /**
     * 选择图片
     */
    final void selectPhoto() {
        // With one permission requestEach emits one result; only a grant opens the gallery picker,
        // under request code 10.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        //用户已经同意该权限
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra("orientation", 0);
                        startActivityForResult(intent, 10);
                    } else if (permission.shouldShowRequestPermissionRationale) {
                        //用户拒绝了该权限，没有选中『不再询问』
                    } else {
                        //永久拒绝
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are dropped, so a cancelled camera leaves mCameraUri or
        // mCameraImagePath set but unused.
        if (resultCode == Activity.RESULT_OK) {

            //拍照返回
            if (requestCode == 11) {
                //Android Q 通过 Uri 获取路径
                String path = FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath;
                // The path is compressed by Luban on the io scheduler, and the files are delivered
                // back on the main thread, so addVoucher and the adapter run on the UI thread.
                Observable.just(path)
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String path) {
                                // Luban.get works synchronously, which is why this map runs on the
                                // io scheduler; on IOException the null list goes on to
                                // addVoucher's failure toast.
                                List<File> files = null;
                                try {
                                    files = Luban.with(MyFeedbackActivity.this)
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
            //图库返回
            if (requestCode == 10 && data != null && data.getData() != null) {

                //转换为真实路径
                Observable.just(UriUtils.uriToPath(this, data.getData()))
                        .observeOn(Schedulers.io())
                        .map(new Func1<String, List<File>>() {
                            @Override
                            public List<File> call(String path) {
                                // The gallery path was already converted by UriUtils.uriToPath on
                                // the main thread, because Observable.just takes its value
                                // eagerly; only compression runs here.
                                List<File> files = null;
                                try {
                                    files = Luban.with(MyFeedbackActivity.this)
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

    /**
     * 创建 OSS 客户端
     */
    private void initOSS(String AccessKeyId, String accessKeySecret, String SecurityToken) {
        // Client creation and the bucket listing through OssUtils.getOssList both run on this new
        // thread; uploads see oss as null until the assignment inside it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(AccessKeyId, accessKeySecret, SecurityToken);
                // The endpoint is fixed in code; network settings come from
                // OssUtils.getClientConfiguration.
                oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider, OssUtils.getClientConfiguration());
                // 查看Bucket中所有的文件列表。
                OssUtils.getOssList(oss);
            }
        }).start();
    }

    /**
     * Shows the first compressed file, enables submit before the upload finishes, and uploads it
     * under a new object key; with no file, only a toast.
     */
    private void addVoucher(List<File> files) {
        // Compression finishes asynchronously, so the activity may already be destroyed; nothing
        // is added then.
        if (isDestroyed()) {
            return;
        }
        if (files == null || files.isEmpty()) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // The key is stored in mVoucherKeys right beside addImageData, so the delete case can take
        // it by grid position; only the first file of the list is shown and uploaded.
        String objectKey = OssUtils.getOssObjectKey();
        mVoucherKeys.add(objectKey);
        mAnnexUploadAdapter.addImageData(new VoucherRespModel(1, files.get(0).getPath()));
        rtvMySubmitFeedback.setEnabled(true);
        //上传OSS
        ossUploadVoucher(objectKey, files.get(0).getPath());
    }

    /**
     * 上传凭证OSS
     */
    private void ossUploadVoucher(String objectKey, String uploadFilePath) {
        // If oss is not assigned yet, a failure toast is shown and nothing is uploaded.
        if (oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // The request names the bucket, the new object key and the local compressed file as the
        // body.
        PutObjectRequest put = new PutObjectRequest("yjdf-oss-uat", objectKey, uploadFilePath);
        // 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        // asyncPutObject returns at once; the callbacks below report the outcome later.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The URL is appended only on success and in completion order, so failed uploads
                // leave no entry in mAttachments; nor does a grid entry deleted meanwhile.
                runOnUiThread(() -> {
                    if (mVoucherKeys.contains(objectKey)) {
                        mAttachments.add("http://oss-uat.example/" + objectKey);
                    }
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
                // The toast is posted with runOnUiThread; the failed image and its key stay in the
                // grid and mVoucherKeys, and mAttachments gets no URL.
                runOnUiThread(() -> {
                    ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbind every @BindView field is null.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public Context getContext() {
        // Gives the presenter this activity as its Context.
        return this;
    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel aliYunStsTokenRespModel) {
        // Only a response carrying data builds the client; otherwise oss stays null.
        if (aliYunStsTokenRespModel.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean tokenDataBean = aliYunStsTokenRespModel.getData();
            initOSS(tokenDataBean.getAccessKeyId(), tokenDataBean.getAccessKeySecret(), tokenDataBean.getSecurityToken());
        }
    }

    /**
     * Token errors are ignored, leaving oss null so each later upload ends in the failure toast.
     */
    @Override
    public void fail(String error) {

    }
}
