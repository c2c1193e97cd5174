/*
 * Lets a user fill in a travel record (departure, destination, arrival time, travel mode, train or
 * flight number and one photo as evidence) and submit it for the applyId passed in the launching
 * intent. At creation it starts three requests: travel modes and the province/city tree, which
 * fill lists the picker dialogs read, and an STS token, whose result builds the OSS client on a
 * background thread. The selected photo goes from the camera or gallery through Luban compression
 * on an IO thread to an OSS upload. Only a successful upload sets contentUrl. Each picker and each
 * text change re-runs checkSubmit, which enables the submit button once every field and contentUrl
 * are filled.
 */
package com.misalix.function.shops.manager.travel.templet;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.SelectAddressModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.TravelDetailModel;
import com.misalix.model.resp.TravelModeListModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.common.province.IProvinceView;
import com.misalix.net.imp.common.province.ProvincePresenter;
import com.misalix.net.imp.shops.manage.travel.templet.TravelModeContract;
import com.misalix.net.imp.shops.manage.travel.templet.TravelModePresenter;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.NetworkUtils;
import com.misalix.utils.OssUtils;
import com.misalix.utils.SpfUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.SoftKeyBoardListener;
import com.misalix.widget.dialog.SelectAddressDialog;
import com.misalix.widget.dialog.SelectArrivalTimeDialog;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

public class TravelModeInputAct extends BaseActivity implements AliYunStsTokenContract.AliYunStsTokenView,
        IProvinceView, TravelModeContract.IView {

    @BindView(R.id.layout)
    ConstraintLayout layout;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_departure)
    TextView tvDeparture;
    @BindView(R.id.tv_arrival_address)
    TextView tvArrivalAddress;
    @BindView(R.id.tv_arrival_time)
    TextView tvArrivalTime;
    @BindView(R.id.tv_travel_mode)
    TextView tvTravelMode;
    @BindView(R.id.et_train_flight)
    EditText etTrainFlight;
    @BindView(R.id.iv_picture)
    ImageView ivPicture;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private Unbinder mUnbinder;
    /**
     * Filled by the province presenter and handed to both address dialogs. The dialogs get this
     * same list object, so data that arrives after creation is visible in dialogs opened later.
     */
    private List<SelectAddressModel> provinceList;
    /**
     * Written from the background thread in initOSS and stays null until the STS token arrives, so
     * an upload attempted earlier is reported as failed in onActivityResult.
     */
    private OSS oss;
    private RxPermissions rxPermissions;
    private String contentUrl; // 上传到阿里云的路径
    /**
     * Request body built up field by field by the picker callbacks; evidence and number are only
     * copied in when submit is clicked.
     */
    private TravelDetailModel reqModel;
    private List<TravelModeListModel> travelModeList;
    /**
     * Kept as a field because both onCreate and the submit click use it.
     */
    private TravelModePresenter travelModePresenter;
    /** 系统相机拍摄图片路径 */
    private String mCameraImagePath;
    /** 系统相机拍摄图片 Uri */
    private Uri mCameraUri;

    /**
     * The camera path and URI are restored before anything else so a capture result delivered to a
     * recreated activity can still find the photo file.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_travel_mode_input);
        mUnbinder = ButterKnife.bind(this);
        tvAuthor.setText(SpfUtils.getRealName(this));
        // Must run before the intent extras are read, because initWidget creates reqModel and the
        // next block writes applyId into it.
        initWidget();
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Without an applyId extra, getLong returns 0 and that value is submitted.
            reqModel.applyId = getIntent().getExtras().getLong("applyId");
            setTitle(getIntent().getExtras().getString("templateName"));
        }
        ProvincePresenter presenter = new ProvincePresenter(this);
        travelModePresenter = new TravelModePresenter(this);
        // With no network neither list is requested, so both pickers open with empty data and
        // nothing retries later.
        if (NetworkUtils.isNetwork(this)) {
            travelModePresenter.travelModeList();     // 出行方式
            presenter.getProvinceData("", 0);         // 获取省市区地址
        }
    }

    /**
     * 控件初始化
     */
    private void initWidget() {
        reqModel = new TravelDetailModel();
        provinceList = new ArrayList<>();
        travelModeList = new ArrayList<>();
        // Registered before the TextWatcher, so whatever this filter lets through is what
        // checkSubmit later sees.
        InputLimitFilter.inputLimitFilter(etTrainFlight, 0);
        etTrainFlight.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}
            @Override
            public void afterTextChanged(Editable editable) {
                checkSubmit();
            }
        });

        // The layout listener is removed on every focus change and added back only when the field
        // gains focus, so it is attached only while the number field is being edited.
        etTrainFlight.setOnFocusChangeListener((v, hasFocus) -> {
            try {
                SoftKeyBoardListener.removeLayoutListener(layout);
                if (hasFocus) {
                    SoftKeyBoardListener.addLayoutListener(layout, etTrainFlight);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // Requested here so the OSS client is, ideally, ready before the user picks a photo; the
        // result arrives in onGetAliYunStsToken.
        new AliYunStsTokenPresenterImpl(this).getAliYunStsToken("oss");
        rxPermissions = new RxPermissions(this);
    }

    /**
     * 检验是否达到提交条件
     */
    private void checkSubmit() {
        // contentUrl is set only after a successful OSS upload, so a chosen photo whose upload
        // failed or is still running keeps the button disabled even when all five text fields are
        // filled.
        tvSubmit.setEnabled(tvDeparture.getText().length() > 0 && tvArrivalAddress.getText().length() > 0
                && tvArrivalTime.getText().length() > 0 && tvTravelMode.getText().length() > 0
                && etTrainFlight.getText().length() > 0 && !StringUtils.isBlank(contentUrl));
    }

    @OnClick({R.id.iv_picture, R.id.tv_departure, R.id.tv_arrival_address, R.id.tv_arrival_time,
            R.id.tv_travel_mode, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Hides the keyboard on every handled click, including submit, before any dialog opens.
        SoftKeyBoardListener.hideInput(this);
        switch (view.getId()) {
            case R.id.iv_picture:
                showPicDialog();
                break;
            case R.id.tv_departure: // 出发地
                // The district picked in the dialog is ignored; only province and city names and
                // ids are stored, and the ids are kept as strings.
                new SelectAddressDialog.Builder(this)
                        .setData(provinceList)
                        .setType(true)
                        .setSelect((dialog, model, cityModel, districtModel) -> {
                            reqModel.startProvince = model.getLocationName();
                            reqModel.startCity = cityModel.getLocationName();
                            reqModel.startProvinceCode = String.valueOf(model.getId());
                            reqModel.startCityCode = String.valueOf(cityModel.getId());
                            // Shown as province and city joined by one space. For example,
                            // province "A" and city "B" display as "A B".
                            tvDeparture.setText(String.format("%s %s", model.getLocationName(),
                                    cityModel.getLocationName()));
                            checkSubmit();
                            dialog.dismiss();
                        })
                        .setClose((dialog, which) -> dialog.dismiss())
                        .show();
                break;
            case R.id.tv_arrival_address:  // 到达地
                new SelectAddressDialog.Builder(this)
                        .setData(provinceList)
                        .setType(true)
                        .setSelect((dialog, model, cityModel, districtModel) -> {
                            reqModel.endProvince = model.getLocationName();
                            reqModel.endCity = cityModel.getLocationName();
                            reqModel.endProvinceCode = String.valueOf(model.getId());
                            reqModel.endCityCode = String.valueOf(cityModel.getId());
                            tvArrivalAddress.setText(String.format("%s %s", model.getLocationName(), cityModel.getLocationName()));
                            checkSubmit();
                            dialog.dismiss();
                        })
                        .setClose((dialog, which) -> dialog.dismiss())
                        .show();
                break;
            case R.id.tv_arrival_time:     // 到达时间
                // The second value passed to the callback is ignored here; the displayed text
                // itself is stored as arriveTime.
                new SelectArrivalTimeDialog.Builder(this)
                        .setClose((dialog, which) -> dialog.dismiss())
                        .setSelect((dialog, arriveTime, integer) -> {
                            tvArrivalTime.setText(arriveTime);
                            reqModel.arriveTime = arriveTime;
                            checkSubmit();
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.tv_travel_mode:    // 出行方式
                // Reuses the arrival-time dialog with type 1 and the mode list. The text shown is
                // the mode name, but the request gets the integer as a string: a mode id 2 is
                // stored as "2".
                new SelectArrivalTimeDialog.Builder(this)
                        .setType(1)
                        .setData(travelModeList)
                        .setClose((dialog, which) -> dialog.dismiss())
                        .setSelect((dialog, mode, integer) -> {
                            tvTravelMode.setText(mode);
                            reqModel.tripMode = String.valueOf(integer);
                            checkSubmit();
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.tv_submit:    // 提交
                // The photo URL and the flight/train number are copied into the request only at
                // submit time. The number is never stored on each keystroke.
                reqModel.evidence = contentUrl;
                reqModel.number = etTrainFlight.getText().toString();
                // Offline, the submit click does nothing and shows no message.
                if (NetworkUtils.isNetwork(this)) {
                    travelModePresenter.addTravelInfo(reqModel);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void success(List<SelectAddressModel> list, int maxLevel) {
        if (list != null && !list.isEmpty()) {
            provinceList.addAll(list);
        }
    }

    @Override
    public void fail(String msg) {

    }

    @Override
    public void fail(String msg, int code) {

    }

    /**
     * The close is deferred by 500 ms, so the toast appears before backOnClick runs.
     */
    @Override
    public void successAdd() {
        ToastUtils.showShortCenterToast("提交成功");
        new Handler().postDelayed(this::backOnClick, 500);
    }

    @Override
    public void successTravelList(List<TravelModeListModel> list) {
        // Appends the modes into the list object already given to the mode picker.
        travelModeList.addAll(list);
    }

    /**
     * 显示图片选择弹窗
     */
    private void showPicDialog() {
        SoftKeyBoardListener.hideInput(this);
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
    }

    private void takePhoto() {
        // requestEachCombined emits one combined result, which counts as granted only when both
        // camera and storage permission are granted.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The capture intent is started only if some app can handle it and an
                        // output URI could be created; otherwise the tap has no visible effect.
                        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                            Uri photoURI = null;
                            // On Android Q and later a content URI is made directly and no file
                            // path is kept; earlier versions use a file plus a FileProvider URI
                            // and remember the absolute path for onActivityResult.
                            if (FileProvider7.isAndroidQ()) {
                                photoURI = FileProvider7.createImageUri(this);
                            } else {
                                File photoFile = FileProvider7.createImageFile(this);
                                if (photoFile != null) {
                                    mCameraImagePath = photoFile.getAbsolutePath();
                                    photoURI = FileProvider7.getUriForFile(this, photoFile);
                                }
                            }
                            // Saved even when null, so a later capture result reads whatever this
                            // attempt produced.
                            mCameraUri = photoURI;
                            if (photoURI != null) {
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                                takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                startActivityForResult(takePictureIntent, 11);
                            }
                        }

                    } else {
                        boolean shouldShow = permission.shouldShowRequestPermissionRationale;
                    }

                });
    }

    private void selectPhoto() {
        // Picks from the external images collection with request code 10, which onActivityResult
        // matches.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("orientation", 0);
                startActivityForResult(intent, 10);
            } else {
                boolean shouldShow = permission.shouldShowRequestPermissionRationale;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures and picks are ignored, leaving any earlier photo and contentUrl in
        // place.
        if (resultCode == RESULT_OK) {
            if (requestCode == 11) {
                // Observable.just evaluates its argument right away, so the URI-to-path conversion
                // runs on the main thread. Only the Luban compression after observeOn moves to the
                // IO thread.
                Observable.just(FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath)
                        .observeOn(Schedulers.io())
                        .map(path -> {
                            List<File> files = null;
                            try {
                                // A compression IOException is swallowed and yields null, which
                                // the subscriber below reports as an upload failure.
                                files = Luban.with(TravelModeInputAct.this).load(path).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return files;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(files -> {
                            // The activity may have been closed while compression ran; returning
                            // here avoids touching destroyed views.
                            if (isDestroyed()) {
                                return;
                            }
                            // Covers three failure cases with one toast: compression threw,
                            // produced no file, or the OSS client is not built yet.
                            if (files == null || files.isEmpty() || oss == null) {
                                ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                                return;
                            }
                            // Only the first compressed file is uploaded, under a fresh object key
                            // from OssUtils.
                            ossUploadVoucher(OssUtils.getOssObjectKey(), files.get(0).getPath());
                        });

            }

            // Gallery result: same compress-then-upload path as the camera branch, but the path
            // comes from the returned content URI.
            if (requestCode == 10 && data != null && data.getData() != null) {
                Observable.just(UriUtils.uriToPath(this, data.getData()))
                        .observeOn(Schedulers.io())
                        .map(path -> {
                            List<File> files = null;
                            try {
                                files = Luban.with(TravelModeInputAct.this).load(path).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return files;
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(files -> {
                            if (isDestroyed()) {
                                return;
                            }
                            if (files == null || files.isEmpty() || oss == null) {
                                ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                                return;
                            }
                            ossUploadVoucher(OssUtils.getOssObjectKey(), files.get(0).getPath());
                        });
            }
        }
    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel result) {
        // With no data in the token response, the client is never built and every later upload
        // attempt ends in the failure toast.
        if (result.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean stsToken = result.getData();
            initOSS(stsToken.getAccessKeyId(), stsToken.getAccessKeySecret(), stsToken.getSecurityToken());
        }
    }

    private void initOSS(String accessKeyId, String accessKeySecret, String securityToken) {
        // The client is built off the main thread; the oss field is only read later, when a
        // compressed photo is ready.
        new Thread(() -> {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
            // The STS credentials from the token response authenticate the client against the
            // Shanghai OSS endpoint, using the shared client configuration.
            oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider, OssUtils.getClientConfiguration());
            OssUtils.getOssList(oss);
        }).start();
    }

    /**
     * 上传附件到oss
     *
     * @param objectKey Oss服务器存储Path
     */
    private void ossUploadVoucher(String objectKey, String path) {
        // 构造上传请求。
        PutObjectRequest put = new PutObjectRequest("example-oss-uat", objectKey, path);
        // The progress callback is empty, so no upload progress is shown.
        put.setProgressCallback((request1, currentSize, totalSize) -> {
        });
        // asyncPutObject returns at once; both callbacks hop to the UI thread with runOnUiThread
        // before touching fields or views.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {

            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(() -> {
                    // The public URL is the fixed base plus the object key just uploaded. Setting
                    // it here is what lets checkSubmit enable the button.
                    contentUrl = "http://oss-uat.example/" + objectKey;
                    // Loads the uploaded image back from its public URL with corner radius 8 on
                    // all corners, which also confirms it is reachable.
                    GlideUtils.showImageView(TravelModeInputAct.this, contentUrl, ivPicture, 8,
                            RoundedCornersTransformation.CornerType.ALL);
                    checkSubmit();
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Only the client-side exception is printed; a service exception is not logged,
                // and both cases show the same toast.
                if (clientException != null) {
                    // 本地异常，如网络异常等。
                    clientException.printStackTrace();
                }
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
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("camera_image_path", mCameraImagePath);
        outState.putParcelable("camera_uri", mCameraUri);
    }

    @Override
    protected void onDestroy() {
        // Unbinding sets the bound view fields to null, so callbacks that arrive later must not
        // use those views.
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
