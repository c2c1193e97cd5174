/*
 * Collects a sign-up form for one travel activity (text fields, ID card photos, other photos and a
 * delivery address) and submits it as a single TravelApplyReqModel. onCreate builds the lists and
 * adapters in initWidget, asks for an STS token that initOSS turns into an OSS client on a
 * background thread, and loads any saved sign-up data; success() then fills contentList, idList,
 * otherList and the address. A photo goes from camera or gallery through Luban compression off the
 * main thread to an OSS upload. ID photos then pass through the OCR presenter, while other photos
 * store their URL directly. Every edit ends in checkSubmit, which gates the submit button and
 * copies the lists and address into reqModel.
 */
package com.misalix.function.shops.manager.travel;

import android.Manifest;
import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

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
import com.misalix.adapter.CommonRecycleviewAdapter;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.base.BaseActivity;
import com.misalix.function.my.ShopAddressAct;
import com.misalix.model.AddressModel;
import com.misalix.model.req.TravelApplyReqModel;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.TravelUserInfoModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.common.ocr.OcrIdCardContract;
import com.misalix.net.imp.common.ocr.OcrIdCardPresenter;
import com.misalix.net.imp.shops.manage.travel.operate.ParticipateContract;
import com.misalix.net.imp.shops.manage.travel.operate.ParticipatePresenter;
import com.misalix.net.imp.shops.manage.travel.person.TravelPersonInfoContract;
import com.misalix.net.imp.shops.manage.travel.person.TravelPersonInfoPresenter;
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
import com.misalix.widget.XCRecyclerView;
import com.misalix.widget.dialog.SelectAddressDialog;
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

/**
 * 报名信息填写
 */
public class ParticipateAct extends BaseActivity implements AliYunStsTokenContract.AliYunStsTokenView, ParticipateContract.IView
        , TravelPersonInfoContract.IView, View.OnFocusChangeListener, OcrIdCardContract.IView {
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    private Unbinder mUnbinder;
    /**
     * hasFocused is shared by the three fixed fields and every content row, so the last focus
     * change wins. The text watchers show a clear icon only while it is true. fromPersonInfo comes
     * from the launching extras and picks where successOperate goes.
     */
    private boolean hasFocused, fromPersonInfo;
    /**
     * inputIdCardNo runs parallel to contentList by index: success() adds one "" per content row,
     * and the row watcher writes typed type-3 numbers at that row's position. rightIdCardNo gets
     * one "" per ID photo bean and receives numbers confirmed by successOcr. checkSubmit compares
     * the two lists.
     */
    private List<String> inputIdCardNo, rightIdCardNo;
    /**
     * idList holds the photo beans of field type 101 or 102, and otherList holds every other photo
     * type. checkSubmit merges both into the file list it sends.
     */
    private List<TravelApplyReqModel.ApplyFileListBean> idList, otherList;
    private List<TravelApplyReqModel.ApplyContentListBean> contentList;
    /**
     * picType and picSequence hold the field type and sequence of the last tapped photo tile. The
     * upload and OCR callbacks update each bean whose type and sequence both match. mPosition is
     * an index written only when a type-101 tile opens the photo dialog, and successOcr uses it.
     */
    private int picType, picSequence, mPosition;
    /**
     * Address names and the codes below are set by the area dialog, the address-book result or the
     * loaded sign-up data, and are read only by checkSubmit.
     */
    private String mProvince, mCity, mArea;
    private long mProvinceId, mCityId, mAreaId;
    private long activityId;

    /**
     * volatile because initOSS assigns it on a worker thread while the photo handlers read it on
     * the main thread; it stays null until a token with data arrives.
     */
    private volatile OSS oss;
    private RxPermissions rxPermissions;
    private OcrIdCardPresenter ocrIdCardPresenter;
    private ParticipatePresenter participatePresenter;
    private CommonRecycleviewAdapter adapterId, adapterOther, adapterContent;
    /**
     * Created in onCreate with activity id and type 1. success() adds applyId, and checkSubmit
     * adds the lists and address.
     */
    private TravelApplyReqModel reqModel;

    @BindView(R.id.rv_id)
    XCRecyclerView rvId;
    @BindView(R.id.rv_other)
    XCRecyclerView rvOther;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.iv_clear_name)
    ImageView ivClearName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @BindView(R.id.tv_area)
    TextView tvArea;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.et_detailed_address)
    EditText etDetailAddr;
    @BindView(R.id.iv_clear_add)
    ImageView ivClearAdd;
    @BindView(R.id.rv_content)
    XCRecyclerView rvContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.layout)
    ConstraintLayout layout;
    @BindView(R.id.layout_id)
    LinearLayout layoutId;
    @BindView(R.id.layout_other)
    LinearLayout layoutOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The camera target is restored because the activity may be recreated while the camera app
        // is open, and the request-11 result reads these two fields.
        if (savedInstanceState != null) {
            mCameraImagePath = savedInstanceState.getString("camera_image_path");
            mCameraUri = savedInstanceState.getParcelable("camera_uri");
        }
        setContentView(R.layout.activity_participate);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.information_filling);
        reqModel = new TravelApplyReqModel();
        // Without extras, activityId stays 0 and reqModel gets neither id nor type, yet the info
        // request below still runs with activityId.
        if (getIntent() != null && getIntent().getExtras() != null) {
            fromPersonInfo = getIntent().getExtras().getBoolean("fromPersonInfo");

            activityId = getIntent().getExtras().getLong("activityId");
            reqModel.setActivityId(activityId);
            reqModel.setActivityType(1);
        }
        // Shows the stored real name from SpfUtils; nothing else in this class reads tvAuthor.
        tvAuthor.setText(SpfUtils.getRealName(this));
        // Both presenters receive this activity as their view, so their results arrive in
        // successOcr/successOperate/failOperate.
        ocrIdCardPresenter = new OcrIdCardPresenter(this);
        participatePresenter = new ParticipatePresenter(this);
        //初始化控件
        initWidget();

        //尝试获取报名信息
        TravelPersonInfoPresenter personInfoPresenter = new TravelPersonInfoPresenter(this);
        // Offline, nothing is loaded and the lists stay empty. checkSubmit's loops then pass
        // trivially, so only the four address fields gate submit.
        if (NetworkUtils.isNetwork(this)) {
            showLoadingDialog();
            personInfoPresenter.getTravelUserInfo(activityId, 1);
        }
    }

    @OnClick({R.id.iv_clear_name, R.id.iv_clear_phone, R.id.tv_area, R.id.iv_clear_add, R.id.tv_select_address, R.id.tv_submit})
    public void onViewClicked(View view) {
        // Each clear button empties its field, and that setText also fires the field's watcher,
        // whose checkSubmit keeps submit off because the field is now empty.
        switch (view.getId()) {
            case R.id.iv_clear_name://清除姓名
                etName.setText("");
                ivClearName.setVisibility(View.INVISIBLE);
                tvSubmit.setEnabled(false);
                break;
            case R.id.iv_clear_phone://清除手机
                etPhone.setText("");
                ivClearPhone.setVisibility(View.INVISIBLE);
                tvSubmit.setEnabled(false);
                break;
            case R.id.iv_clear_add://清除详细地址
                etDetailAddr.setText("");
                ivClearAdd.setVisibility(View.INVISIBLE);
                tvSubmit.setEnabled(false);
                break;
            case R.id.tv_area://选择所在地区
                SoftKeyBoardListener.hideInput(this);
                // The dialog is given an empty data list. On selection the three ids and names are
                // stored, and the area text is their plain concatenation, e.g. names A, B, C give
                // "ABC", before checkSubmit re-evaluates.
                new SelectAddressDialog.Builder(this)
                        .setData(new ArrayList<>())
                        .setSelect((dialog, province, city, area) -> {
                            mProvinceId = province.getId();
                            mCityId = city.getId();
                            mAreaId = area.getId();
                            mProvince = province.getLocationName();
                            mCity = city.getLocationName();
                            mArea = area.getLocationName();

                            tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
                            dialog.dismiss();
                            checkSubmit();
                        }).setClose((dialog, index) -> dialog.dismiss()).show();
                break;
            case R.id.tv_select_address://从我的地址簿选取
                // The picked address comes back in onActivityResult with 1001 as both request and
                // result code.
                Bundle bundle = new Bundle();
                bundle.putBoolean("clickToClose", true);
                goToActivityForResult(ShopAddressAct.class, bundle, 1001);
                break;
            case R.id.tv_submit://提交
                // Offline, a toast is shown and the button state is left as it was.
                if (!NetworkUtils.isNetwork(this)) {
                    ToastUtils.showShortToast(getResources().getString(R.string.net_error));
                    return;
                }
                // This sends reqModel as last filled in by checkSubmit; the button is enabled by
                // that method, and again after a failed submit.
                tvSubmit.setEnabled(false);
                participatePresenter.submitTravelApply(reqModel);
                break;
            default:
                break;
        }
    }

    /**
     * 检查所有必填项目是否为空
     */
    private void checkSubmit() {
        // The button is disabled first so that every early return leaves submit off. It is enabled
        // only once all required content fields, all required photos and the four address fields
        // are non-blank, and every required ID number typed here matches a recognised photo.
        tvSubmit.setEnabled(false);
        // A new list is built on every call, but it holds the same bean objects as idList and
        // otherList, so later edits to a bean reach reqModel without another call.
        List<TravelApplyReqModel.ApplyFileListBean> applyFileList = new ArrayList<>();
        for (TravelApplyReqModel.ApplyContentListBean contentListBean : contentList) {
            if (contentListBean.getRequired() && StringUtils.isBlank(contentListBean.getFieldValue())) {
                return;
            }
            // This test applies only to required type-3 fields and only once at least one ID photo
            // slot exists. For example, if the typed value is "X" and rightIdCardNo is still [""],
            // "X" is in inputIdCardNo but not among the recognised numbers, so the method returns
            // and submit stays off until OCR confirms "X".
            if (contentListBean.getRequired() && contentListBean.getFieldType() == 3 && rightIdCardNo.size() > 0
                    && inputIdCardNo.contains(contentListBean.getFieldValue()) && !rightIdCardNo.contains(contentListBean.getFieldValue())) {
                return;
            }
        }
        applyFileList.addAll(idList);
        applyFileList.addAll(otherList);
        // A required photo bean whose URL is blank blocks submit; optional beans are never
        // checked.
        for (TravelApplyReqModel.ApplyFileListBean fileListBean : applyFileList) {
            if (fileListBean.getRequired() && StringUtils.isBlank(fileListBean.getFieldValue())) {
                return;
            }
        }

        // Only emptiness is tested here; the phone's length and format are left to the input
        // filter set in initWidget.
        if (etName.getText().length() != 0 && etPhone.getText().length() != 0
                && etDetailAddr.getText().length() != 0 && tvArea.getText().length() != 0) {
            // reqModel receives the lists and the address only on this path. Since the button is
            // enabled nowhere else (a failed submit only restores it), a submission carries the
            // state from the last time every required item was filled.
            tvSubmit.setEnabled(true);
            reqModel.setApplyFileList(applyFileList);
            reqModel.setApplyContentList(contentList);
            // A fresh address bean is built each time from the current field text and the stored
            // names and codes.
            TravelApplyReqModel.AddressInfoBean addressInfoBean = new TravelApplyReqModel.AddressInfoBean();
            addressInfoBean.setReceiverName(etName.getText().toString());
            addressInfoBean.setReceiverMobile(etPhone.getText().toString());
            addressInfoBean.setProvinceName(mProvince);
            addressInfoBean.setProvinceCode(mProvinceId);
            addressInfoBean.setCityName(mCity);
            addressInfoBean.setCityCode(mCityId);
            addressInfoBean.setCountyName(mArea);
            addressInfoBean.setCountyCode(mAreaId);
            addressInfoBean.setAddressDetail(etDetailAddr.getText().toString());
            reqModel.setAddressInfo(addressInfoBean);
        }
    }

    /**
     * 显示图片选择器
     */
    private void showPicDialog(int picType, int position) {
        // Hides the keyboard before the dialog opens. position is the tapped tile's index in
        // idList or otherList.
        SoftKeyBoardListener.hideInput(this);
        new TakePhotoDialog.Builder(this).setSelect(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void onTakePhoto(TakePhotoDialog dialog) {
                // Only a type-101 tile moves mPosition, so a type-102 or other tile leaves the
                // index from the last front-side choice.
                takePhoto();
                if (picType == 101) {//身份证正面
                    mPosition = position;
                }
                dialog.dismiss();
            }

            @Override
            public void onSelectPhoto(TakePhotoDialog dialog) {
                selectPhoto();
                if (picType == 101) {//身份证正面
                    mPosition = position;
                }
                dialog.dismiss();
            }

            @Override
            public void onCancel(TakePhotoDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Camera output target. On Android Q and later only mCameraUri is set; on earlier versions
     * mCameraImagePath holds the temp file and mCameraUri its FileProvider uri. Both survive
     * recreation through onSaveInstanceState.
     */
    private Uri mCameraUri;
    private String mCameraImagePath;

    /**
     * 拍照
     */
    private void takePhoto() {
        // requestEach emits once for the camera permission. When granted and a camera app
        // resolves, an output uri is created and request 11 started with write permission on it.
        // If no uri could be made, nothing is launched. On denial only the rationale flag is read.
        rxPermissions.requestEach(Manifest.permission.CAMERA).subscribe(permission -> {
            if (permission.granted) {
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                    Uri uri = null;
                    if (FileProvider7.isAndroidQ()) {
                        uri = FileProvider7.createImageUri(this);
                    } else {
                        File tempFile = FileProvider7.createImageFile(this);
                        if (tempFile != null) {
                            mCameraImagePath = tempFile.getAbsolutePath();
                            uri = FileProvider7.getUriForFile(this, tempFile);
                        }
                    }
                    mCameraUri = uri;
                    if (uri != null) {
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(cameraIntent, 11);
                    }
                }
            } else {
                boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
            }
        });
    }

    /**
     * 相册选择
     */
    private void selectPhoto() {
        // When storage read permission is granted, opens the image picker as request 10;
        // onActivityResult converts the returned uri to a path.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Extra "orientation" set to 0 on the pick intent.
                photoIntent.putExtra("orientation", 0);
                startActivityForResult(photoIntent, 10);
            } else {
                boolean shouldShowRequestPermissionRationale = permission.shouldShowRequestPermissionRationale;
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore at the top of onCreate.
        outState.putString("camera_image_path", mCameraImagePath);
        outState.putParcelable("camera_uri", mCameraUri);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null check covers a destroy before setContentView bound the views.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results for requests 10 and 11 start an upload. The loading dialog shown
        // here is closed by the timer below 1000 ms later, independent of when the upload
        // finishes; the OCR callbacks also close it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 11) {//相机
                showNormalLoadingDialog(R.string.setting_up);
                // The path source follows the same version split as takePhoto: a uri converted to
                // a path on Android Q and later, the saved file path before.
                Observable.just(FileProvider7.isAndroidQ() ? UriUtils.uriToPath(this, mCameraUri) : mCameraImagePath)
                        .observeOn(Schedulers.io())
                        .map(filePath -> {
                            List<File> files = null;
                            try {
                                files = Luban.with(this).load(filePath).get();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            return files;
                        }).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(files -> {
                            // The result is dropped if the activity was destroyed while
                            // compressing.
                            if (isDestroyed()) {
                                return;
                            }
                            // oss is still null until the STS token has arrived and initOSS has
                            // finished, so an early photo only gets a toast.
                            if (files == null || files.isEmpty() || oss == null) {
                                ToastUtils.showShortToast(getString(R.string.image_upload_failed));
                                return;
                            }
                            // Only the first compressed file is uploaded, under a key generated by
                            // OssUtils.
                            ossUploadVoucher(OssUtils.getOssObjectKey(), files.get(0).getPath());
                        });
            }
            if (requestCode == 10) {//从相册选取
                showNormalLoadingDialog(R.string.setting_up);
                // With no returned data, no upload starts, but the timer below still closes the
                // dialog.
                if (data != null && data.getData() != null) {
                    Observable.just(UriUtils.uriToPath(this, data.getData()))
                            .observeOn(Schedulers.io())
                            .map(filePath -> {
                                List<File> files = null;
                                try {
                                    files = Luban.with(this).load(filePath).get();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                return files;
                            }).observeOn(AndroidSchedulers.mainThread())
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
            // Posted on a Handler of the main looper; it runs for both camera and gallery results.
            new Handler().postDelayed(this::dismissNormalLoadingDialog, 1000);
        }
        // Copies the picked address's names, codes and fields. Each setText fires a watcher that
        // calls checkSubmit with partly updated fields, so the final checkSubmit, after tvArea is
        // set, is the one that counts.
        if (requestCode == 1001 && resultCode == 1001) {
            if (data != null) {
                AddressModel model = (AddressModel) data.getSerializableExtra("returnData");
                if (model != null) {
                    mProvince = model.getProvinceName();
                    mCity = model.getCityName();
                    mArea = model.getCountyName();
                    mProvinceId = model.getProvinceCode();
                    mCityId = model.getCityCode();
                    mAreaId = model.getCountyCode();

                    etName.setText(model.getUsername());
                    etPhone.setText(model.getPhone());
                    etDetailAddr.setText(model.getDetailAddr());
                    tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
                    checkSubmit();
                }
            }
        }
        //选择旅游类型
        if (requestCode == 1002 && resultCode == 1002) {
            // A missing "position" defaults to 0. The returned value is written to that content
            // row, submit is re-checked and only that row is rebound.
            if (data != null && data.getIntExtra("position", 0) >= 0) {
                contentList.get(data.getIntExtra("position", 0)).setFieldValue(data.getStringExtra("value"));
                checkSubmit();
                adapterContent.notifyItemChanged(data.getIntExtra("position", 0));
            }
        }
    }

    /**
     * Gives the presenters this activity as their context.
     */
    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel respModel) {
        // With no data, oss stays null and every later photo upload is turned away with a toast.
        if (respModel.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean data = respModel.getData();
            //初始化oss
            initOSS(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken());
        }
    }

    /**
     * 初始化oss
     */
    private void initOSS(String ak, String sk, String token) {
        // oss is assigned only here, after the STS token response arrives. The photo handlers
        // report a failed upload while it is not yet set.
        new Thread(() -> {
            // 使用STS方式初始化OSSClient
            final String ossEndpoint = "oss-cn-shanghai.aliyuncs.com";
            // Builds the credential provider from the STS key id, secret and token; the client
            // below is assigned to the shared volatile field from this worker thread.
            OSSStsTokenCredentialProvider stsTokenCredentialProvider = new OSSStsTokenCredentialProvider(ak, sk, token);
            oss = new OSSClient(getApplicationContext(), ossEndpoint, stsTokenCredentialProvider, OssUtils.getClientConfiguration());
            OssUtils.getOssList(oss);
        }).start();
    }

    @Override
    public void successOperate() {//提交报名信息
        // Shows a fixed success text centred.
        ToastUtils.showShortCenterToast("\u63d0\u4ea4\u6210\u529f");
        // After 500 ms either goes back, when opened from the person-info screen, or opens
        // PersonInfoAct with the same activityId and finishes this screen.
        new Handler().postDelayed((Runnable) () -> {
            if (fromPersonInfo) {
                backOnClick();
            } else {
                Bundle bundle = new Bundle();
                bundle.putLong("activityId", activityId);
                goToActivity(PersonInfoAct.class, bundle);
                finish();
            }
        }, 500);
    }

    @Override
    public void failOperate(String errorMsg) {
        // Restores the button so the user can retry with the same reqModel, then shows the
        // server's message.
        tvSubmit.setEnabled(true);
        ToastUtils.showShortCenterToast(errorMsg);
    }

    @Override
    public void success(TravelUserInfoModel model) {//查询个人报名信息
        // The loaded data is appended to the lists created in initWidget, so each call adds rows
        // rather than replacing them.
        dismissLoadingDialog();
        //apply_id
        reqModel.setApplyId(model.getApplyId());
        //文本类报名信息
        if (model.getApplyContentList() != null) {
            rvContent.setVisibility(View.VISIBLE);
            for (TravelUserInfoModel.ApplyContentListBean applyContentList : model.getApplyContentList()) {
                TravelApplyReqModel.ApplyContentListBean contentListBean = new TravelApplyReqModel.ApplyContentListBean();
                contentListBean.setFieldName(applyContentList.getFieldName());
                contentListBean.setFieldType(applyContentList.getFieldType());
                contentListBean.setFieldValue(applyContentList.getFieldValue());
                contentListBean.setRequired(applyContentList.getRequired());
                contentListBean.setSequence(applyContentList.getSequence());
                contentListBean.setContent(applyContentList.getContent());
                contentList.add(contentListBean);
                inputIdCardNo.add("");
            }
            adapterContent.notifyDataSetChanged();
        }
        //图片类报名信息
        if (model.getApplyFileList() != null) {
            for (TravelUserInfoModel.ApplyFileListBean applyFileList : model.getApplyFileList()) {
                TravelApplyReqModel.ApplyFileListBean fileListBean = new TravelApplyReqModel.ApplyFileListBean();
                fileListBean.setFieldName(applyFileList.getFieldName());
                fileListBean.setFieldType(applyFileList.getFieldType());
                fileListBean.setFieldValue(applyFileList.getFieldValue());
                fileListBean.setRequired(applyFileList.getRequired());
                fileListBean.setSequence(applyFileList.getSequence());
                int fieldType = applyFileList.getFieldType();
                // Types 101 and 102 go to idList and each adds a "" slot to rightIdCardNo; every
                // other type goes to otherList. Each section becomes visible only once it receives
                // a bean.
                if (fieldType == 101 || fieldType == 102) {//身份证
                    layoutId.setVisibility(View.VISIBLE);
                    idList.add(fileListBean);
                    rightIdCardNo.add("");
                } else {//其他资料
                    layoutOther.setVisibility(View.VISIBLE);
                    otherList.add(fileListBean);
                }
            }
            adapterId.notifyDataSetChanged();
            adapterOther.notifyDataSetChanged();
        }
        //常用地址
        if (model.getAddressInfo() != null) {
            // The saved address fills the fields; each setText fires a watcher that runs
            // checkSubmit.
            mProvince = model.getAddressInfo().getProvinceName();
            mCity = model.getAddressInfo().getCityName();
            mArea = model.getAddressInfo().getCountyName();
            mProvinceId = model.getAddressInfo().getProvinceCode();
            mCityId = model.getAddressInfo().getCityCode();
            mAreaId = model.getAddressInfo().getCountyCode();

            etName.setText(model.getAddressInfo().getReceiverName());
            etPhone.setText(model.getAddressInfo().getReceiverMobile());
            etDetailAddr.setText(model.getAddressInfo().getAddressDetail());
            tvArea.setText(String.format("%s%s%s", mProvince, mCity, mArea));
        }
        // A final check after all lists and fields are filled decides the initial button state.
        checkSubmit();
    }

    @Override
    public void fail(String errorMsg) {
        // On failure only the loading dialog closes; the form stays as initWidget left it.
        dismissLoadingDialog();
    }

    @Override
    public void successOcr(String idCardNo, String picUrl) {//身份证识别成功
        // The recognised number must equal one typed into a content row. Otherwise a fixed warning
        // is shown, the photo URL is not stored, and the loading dialog is left to the timer in
        // onActivityResult.
        if (!inputIdCardNo.contains(idCardNo)) {
            ToastUtils.showShortCenterToast("\u586b\u5199\u8eab\u4efd\u8bc1\u53f7\u4e0e\u7167\u7247\u4e0d\u7b26");
            return;
        }
        // The confirmed number goes into slot mPosition of rightIdCardNo. The URL is then stored
        // in every ID bean whose type and sequence match the tapped tile.
        rightIdCardNo.set(mPosition, idCardNo);
        for (TravelApplyReqModel.ApplyFileListBean bean : idList) {
            if (bean.getFieldType() == picType && bean.getSequence() == picSequence) {
                bean.setFieldValue(picUrl);
            }
        }
        checkSubmit();
        adapterId.notifyDataSetChanged();
        dismissNormalLoadingDialog();
    }

    @Override
    public void successOcr(String picUrl) {//只返回图片地址
        // Variant with a URL only: no number is compared or recorded, and the URL is stored the
        // same way.
        for (TravelApplyReqModel.ApplyFileListBean bean : idList) {
            if (bean.getFieldType() == picType && bean.getSequence() == picSequence) {
                bean.setFieldValue(picUrl);
            }
        }
        checkSubmit();
        adapterId.notifyDataSetChanged();
        dismissNormalLoadingDialog();
    }

    /**
     * 上传图片到阿里云
     *
     * @param objectKey 自定义上传图片存储目录
     * @param filePath  文件路径
     */
    private void ossUploadVoucher(String objectKey, String filePath) {
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest("yjdf-oss-uat", objectKey, filePath);
        // Progress is not reported. The callbacks below run off the main thread, hence
        // runOnUiThread before touching views or lists.
        put.setProgressCallback((request, currentSize, totalSize) -> {
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(() -> {
                    // picType and picSequence are read when the upload completes, not when it
                    // started. A non-ID photo stores its public URL, built from a fixed prefix
                    // plus objectKey, in the matching otherList beans. An ID photo is instead sent
                    // to OCR, which answers through one of the successOcr methods.
                    if (picType != 101 && picType != 102) {//非证件照
                        for (TravelApplyReqModel.ApplyFileListBean bean : otherList) {
                            if (bean.getFieldType() == picType && bean.getSequence() == picSequence) {
                                bean.setFieldValue("http://oss-uat.mall.example/" + objectKey);
                            }
                        }
                        checkSubmit();
                        adapterOther.notifyDataSetChanged();
                    } else {//证件照, 需要调用身份证识别接口
                        ocrIdCardPresenter.ocrIdCard(picType, "http://oss-uat.mall.example/" + objectKey);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    // 本地异常，如网络异常等。
                    clientExcepion.printStackTrace();
                }
                // A client exception is printed, and both failure kinds end in the same toast; the
                // bean keeps its old URL.
                runOnUiThread(() -> ToastUtils.showShortToast(getString(R.string.image_upload_failed)));
            }
        });
    }

    private void initWidget() {
        // The lists are created before the adapters that wrap them and before success() can append
        // to them.
        inputIdCardNo = new ArrayList<>();
        rightIdCardNo = new ArrayList<>();
        idList = new ArrayList<>();
        otherList = new ArrayList<>();
        contentList = new ArrayList<>();

        InputLimitFilter.inputLimitFilter(etName, 0);
        InputLimitFilter.inputLimitFilter(etPhone, 11);
        InputLimitFilter.inputLimitFilter(etDetailAddr, 120);
        // This activity is the focus listener for the three fixed fields; see onFocusChange.
        etName.setOnFocusChangeListener(this);
        etPhone.setOnFocusChangeListener(this);
        etDetailAddr.setOnFocusChangeListener(this);
        // Each fixed-field watcher shows its clear icon only while a field has focus and text is
        // present, and calls checkSubmit after every edit.
        etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocused && s.length() > 0) {
                    ivClearName.setVisibility(View.VISIBLE);
                } else {
                    ivClearName.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmit();
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocused && s.length() > 0) {
                    ivClearPhone.setVisibility(View.VISIBLE);
                } else {
                    ivClearPhone.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmit();
            }
        });
        etDetailAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocused && s.length() > 0) {
                    ivClearAdd.setVisibility(View.VISIBLE);
                } else {
                    ivClearAdd.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSubmit();
            }
        });

        //初始化ALiYun
        new AliYunStsTokenPresenterImpl(this).getAliYunStsToken("oss");

        // Used by takePhoto and selectPhoto; created before any tile can be tapped.
        rxPermissions = new RxPermissions(this);

        //文本列表
        rvContent.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            // Vertical scrolling is switched off for the content list.
            @Override
            public boolean canScrollVertically() {/* 是否允许垂直滚动 */
                return false;
            }
        });
        // Binds each content row by field type: types 4 and 9 show a tappable text instead of the
        // edit box, type 2 gets an 11-character limit, and others get a plain edit box filled with
        // the stored value.
        adapterContent = new CommonRecycleviewAdapter<TravelApplyReqModel.ApplyContentListBean>(contentList, this, R.layout.item_content_participate) {

            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                EditText etContent = holder.getView(R.id.et_content);
                ImageView ivClear = holder.getView(R.id.iv_clear);
                TextView tvSex = holder.getView(R.id.tv_sex);
                // A rebound row drops the watcher of its earlier position before its text is set.
                Object oldWatcher = etContent.getTag(R.id.et_content);
                if (oldWatcher instanceof TextWatcher) {
                    etContent.removeTextChangedListener((TextWatcher) oldWatcher);
                }

                // Limit 0 is applied first on every bind; the type-2 branch then sets 11.
                InputLimitFilter.inputLimitFilter(etContent, 0);
                tvContent.setText(contentList.get(position).getFieldName());
                if (contentList.get(position).getFieldType() == 4) {//性别
                    ivClear.setVisibility(View.GONE);
                    tvSex.setVisibility(View.VISIBLE);
                    etContent.setVisibility(View.GONE);
                    tvSex.setText(contentList.get(position).getFieldValue());
                } else if (contentList.get(position).getFieldType() == 9) {//旅游类型
                    ivClear.setVisibility(View.GONE);
                    tvSex.setVisibility(View.VISIBLE);
                    etContent.setVisibility(View.GONE);
                    tvSex.setText(contentList.get(position).getFieldValue());
                } else if (contentList.get(position).getFieldType() == 2) {//手机号
                    InputLimitFilter.inputLimitFilter(etContent, 11);
                    ivClear.setVisibility(View.INVISIBLE);
                    tvSex.setVisibility(View.GONE);
                    etContent.setVisibility(View.VISIBLE);
                    etContent.setText(contentList.get(position).getFieldValue());
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                    tvSex.setVisibility(View.GONE);
                    etContent.setVisibility(View.VISIBLE);
                    etContent.setText(contentList.get(position).getFieldValue());
                }
                // Type 4 opens the two-option dialog. Type 9 opens TravelTypeAct as request 1002
                // with the row position, its content and current value, and the choice comes back
                // in onActivityResult.
                tvSex.setOnClickListener(view -> {
                    if (contentList.get(position).getFieldType() == 4) {//性别
                        showSexDialog(position);
                    } else if (contentList.get(position).getFieldType() == 9) {//旅游类型
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putString("content", contentList.get(position).getContent());
                        bundle.putString("selectValue", contentList.get(position).getFieldValue());
                        goToActivityForResult(TravelTypeAct.class, bundle, 1002);
                    }
                });
                // Each edit writes the text back to the row's bean and calls checkSubmit. For type
                // 3 the typed number is recorded afterwards, so checkSubmit saw the previous
                // entry; the extra test below turns submit off when the new number matches no
                // recognised one.
                TextWatcher contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (hasFocused && s.length() > 0) {
                            ivClear.setVisibility(View.VISIBLE);
                        } else {
                            ivClear.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        contentList.get(position).setFieldValue(s.toString());
                        checkSubmit();
                        if (contentList.get(position).getFieldType() == 3) {//身份证号
                            inputIdCardNo.set(position, s.toString());
                            if (contentList.get(position).getRequired()) {//身份证是必填项, 则需要判断是否和证件照匹配
                                if (rightIdCardNo.size() > 0 && !rightIdCardNo.contains(s.toString())) {
                                    tvSubmit.setEnabled(false);
                                }
                            }
                        }
                    }
                };
                // The watcher is kept in the view's tag so the next bind of this view can remove
                // it.
                etContent.addTextChangedListener(contentWatcher);
                etContent.setTag(R.id.et_content, contentWatcher);
                // Sets the shared hasFocused flag, moves the keyboard layout listener to this
                // row's edit box, and shows the clear icon only when focused with text present.
                etContent.setOnFocusChangeListener((v, hasFocus) -> {
                    hasFocused = hasFocus;
                    try {
                        ivClear.setVisibility(View.INVISIBLE);
                        SoftKeyBoardListener.removeLayoutListener(layout);
                        if (hasFocus) {//获取焦点
                            SoftKeyBoardListener.addLayoutListener(layout, etContent);
                            ivClear.setVisibility(etContent.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // setText("") fires the row watcher, which already stores "" and re-checks. The
                // value is then cleared again, and a required row turns submit off.
                ivClear.setOnClickListener(view -> {
                    etContent.setText("");
                    ivClear.setVisibility(View.INVISIBLE);
                    contentList.get(position).setFieldValue("");
                    if (contentList.get(position).getRequired()) {//必填项被清空, 禁用提交
                        tvSubmit.setEnabled(false);
                    }
                });
            }
        };
        rvContent.setAdapter(adapterContent);


        //证件照
        rvId.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
            // Two-column grid with vertical scrolling switched off for the ID photo tiles.
            @Override
            public boolean canScrollVertically() {/* 是否允许垂直滚动 */
                return false;
            }
        });
        // An ID tile with a URL shows the image with corner radius 8 and the retake label. A blank
        // tile shows the front or back placeholder by type 101 or 102.
        adapterId = new CommonRecycleviewAdapter<TravelApplyReqModel.ApplyFileListBean>(idList, this, R.layout.item_pic_participate) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                ImageView ivPicture = holder.getView(R.id.iv_picture);
                TextView tvAgain = holder.getView(R.id.tv_again);

                tvAgain.setVisibility(View.GONE);
                if (!StringUtils.isBlank(idList.get(position).getFieldValue())) {//显示证件照
                    tvAgain.setVisibility(View.VISIBLE);
                    GlideUtils.showImageView(mContext, idList.get(position).getFieldValue(), ivPicture, 8,
                            RoundedCornersTransformation.CornerType.ALL);
                } else {//显示默认背景
                    if (idList.get(position).getFieldType() == 101) {//正面照
                        ivPicture.setImageResource(R.mipmap.img_travel_up);
                    } else if (idList.get(position).getFieldType() == 102) {//反面照
                        ivPicture.setImageResource(R.mipmap.img_travel_down);
                    }
                }
            }
        };
        rvId.setAdapter(adapterId);

        //其他资料
        rvOther.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false) {
            // Same non-scrolling two-column grid for the other-photo tiles.
            @Override
            public boolean canScrollVertically() {/* 是否允许垂直滚动 */
                return false;
            }
        });
        // Other tiles show one shared placeholder when blank, or the image and retake label when a
        // URL is stored.
        adapterOther = new CommonRecycleviewAdapter<TravelApplyReqModel.ApplyFileListBean>(otherList, this, R.layout.item_pic_participate) {
            @Override
            protected void onBindView(RecycleViewHolder holder, final int position) {
                ImageView ivPicture = holder.getView(R.id.iv_picture);
                TextView tvAgain = holder.getView(R.id.tv_again);

                tvAgain.setVisibility(View.GONE);
                if (StringUtils.isBlank(otherList.get(position).getFieldValue())) {//显示默认背景
                    ivPicture.setImageResource(R.mipmap.img_travel_other);
                } else {//显示图片
                    tvAgain.setVisibility(View.VISIBLE);
                    GlideUtils.showImageView(mContext, otherList.get(position).getFieldValue(), ivPicture, 8,
                            RoundedCornersTransformation.CornerType.ALL);
                }
            }
        };
        rvOther.setAdapter(adapterOther);

        // Records the tapped tile's type and sequence before the photo dialog opens; the upload
        // and OCR results later use these to find the bean.
        adapterId.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//证件照
                picType = idList.get(position).getFieldType();
                picSequence = idList.get(position).getSequence();
                showPicDialog(picType, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });

        adapterOther.setOnItemClickListener(new CommonRecycleviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {//其他资料
                // Other tiles set the same shared fields, so a later tap on any tile redirects
                // where the next upload result lands.
                picType = otherList.get(position).getFieldType();
                picSequence = otherList.get(position).getSequence();
                showPicDialog(picType, position);
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        });
    }

    /**
     * 显示性别选择框
     *
     * @param pos 列表下标
     */
    private void showSexDialog(int pos) {
        // Reuses the photo dialog with two fixed labels. The first option stores the first label
        // and the second option the second, then submit is re-checked and the row rebound.
        SoftKeyBoardListener.hideInput(this);
        new TakePhotoDialog.Builder(this).setTextStyle("\u7537", "\u5973", R.color.black_20).setSelect(new TakePhotoDialog.OnSelectListener() {
            @Override
            public void onTakePhoto(TakePhotoDialog dialog) {
                contentList.get(pos).setFieldValue("\u7537");
                checkSubmit();
                adapterContent.notifyItemChanged(pos);
                dialog.dismiss();
            }

            @Override
            public void onSelectPhoto(TakePhotoDialog dialog) {
                contentList.get(pos).setFieldValue("\u5973");
                checkSubmit();
                adapterContent.notifyItemChanged(pos);
                dialog.dismiss();
            }

            @Override
            public void onCancel(TakePhotoDialog dialog) {
                dialog.dismiss();
            }
        }).show();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.hasFocused = hasFocus;
        try {
            SoftKeyBoardListener.removeLayoutListener(layout);
            switch (v.getId()) {
                case R.id.et_name://姓名
                    ivClearName.setVisibility(View.INVISIBLE);
                    if (hasFocus) {//获取焦点
                        SoftKeyBoardListener.addLayoutListener(layout, etName);
                        ivClearName.setVisibility(etName.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
                case R.id.et_phone://手机
                    ivClearPhone.setVisibility(View.INVISIBLE);
                    if (hasFocus) {//获取焦点
                        SoftKeyBoardListener.addLayoutListener(layout, etPhone);
                        ivClearPhone.setVisibility(etPhone.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
                case R.id.et_detailed_address://详细地址
                    ivClearAdd.setVisibility(View.INVISIBLE);
                    if (hasFocus) {//获取焦点
                        SoftKeyBoardListener.addLayoutListener(layout, etDetailAddr);
                        ivClearAdd.setVisibility(etDetailAddr.getText().toString().length() > 0 ? View.VISIBLE : View.INVISIBLE);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
