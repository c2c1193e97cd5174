/*
 * Collects the payee details for the second step of cancelling an account, plus a voucher image
 * when the payee is someone else, and submits them through CancelPresenter. onCreate asks
 * CancelWithdrawInfoPresenter for stored withdrawal info, which lands in successInfo or failInfo
 * and either locks the other-payee fields to those values or opens them for entry. It also
 * requests an STS token, whose reply builds the OSS client used for voucher uploads. The type
 * field chooses between self mode (account from AddBankInfoAct) and other mode (name, bank, card
 * number and uploaded image), and the handlers for bank choice, card entry, image upload and mode
 * switch re-run checkAllSelf or checkAllOther to enable the submit view. Results from the picker,
 * scanner, camera and gallery return through onActivityResult keyed by request code, and
 * submission ends in successCancel or failCancel.
 */
package com.misalix.function.my.cancel;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.misalix.function.login.PrepareLoginAct;
import com.misalix.function.my.withdrawal.AddBankInfoAct;
import com.misalix.function.my.withdrawal.ScanningBankCardAct;
import com.misalix.function.my.withdrawal.SelectBankAct;
import com.misalix.model.resp.AliYunStsTokenRespModel;
import com.misalix.model.resp.WithdrawInfoRespModel;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenContract;
import com.misalix.net.imp.aliyunststoken.AliYunStsTokenPresenterImpl;
import com.misalix.net.imp.php.wallet.cancel.CancelContract;
import com.misalix.net.imp.php.wallet.cancel.CancelPresenter;
import com.misalix.net.imp.php.wallet.cancel.info.CancelWithDrawInfoContract;
import com.misalix.net.imp.php.wallet.cancel.info.CancelWithdrawInfoPresenter;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.InputLimitFilter;
import com.misalix.utils.OssUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.dialog.CancelAccountDialog;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;

/**
 * Serves as the view for three presenters: account cancellation, STS token fetch and the stored
 * withdrawal info lookup, each calling back into the methods below.
 */
public class CancelAccountStep2Act extends BaseActivity implements CancelContract.IView
        , AliYunStsTokenContract.AliYunStsTokenView, CancelWithDrawInfoContract.IView {
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.iv_submitting)
    ImageView ivSubmitting;
    @BindView(R.id.layout_submitting)
    LinearLayout layoutSubmitting;
    @BindView(R.id.iv_clear_code)
    ImageView ivClearCode;
    @BindView(R.id.et_account_name)
    EditText etAccountName;
    @BindView(R.id.et_bank_code)
    EditText etBankCode;
    @BindView(R.id.iv_bank_take)
    ImageView ivBankTake;
    @BindView(R.id.layout_other)
    ConstraintLayout layoutOther;
    @BindView(R.id.tv_take_photo)
    TextView tvTakePhoto;
    @BindView(R.id.layout_result)
    RelativeLayout layoutResult;
    @BindView(R.id.layout_pic)
    RelativeLayout layoutPic;
    @BindView(R.id.layout_self)
    ConstraintLayout layoutSelf;

    /**
     * Written on the worker thread in initOSS and read on the UI thread in ossUploadVoucher;
     * volatile makes that write visible to the UI thread without locking.
     */
    private volatile OSS oss;
    /**
     * Cleared once stored withdrawal info fills the card number, after which neither the focus
     * listener nor the text listener shows the clear icon.
     */
    private boolean showClear = true;
    private Animation rotate;
    /**
     * Reset to null whenever a new image is chosen, so a URL from an earlier upload cannot satisfy
     * checkAllOther while the new upload is still running.
     */
    private String evidenceUrl;
    /**
     * 1 for the self payee mode, 2 for another payee; it decides which views the submit handler
     * reads and is sent to the server unchanged.
     */
    private int type = 1;
    private CancelPresenter cancelPresenter;
    private RxPermissions rxPermissions;
    private Unbinder mUnbinder;
    /**
     * Both are set by takePhoto before the camera starts and read back when request 11 returns:
     * the path when FileProvider7.isAndroidQ() is false, the URI when it is true.
     */
    private String mCameraImagePath;
    private Uri mCameraUri;
    @BindView(R.id.tv_select_bank_info)
    TextView tvSelectBankInfo;
    @BindView(R.id.tv_account_bank)
    TextView tvAccountBank;
    @BindView(R.id.tv_account_code)
    TextView tvAccountCode;
    @BindView(R.id.tv_account_bank_other)
    TextView tvAccountBankOther;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account_step2);
        // setContentView must run first so the views exist when ButterKnife binds them.
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.cancel_account);
        //动态申请权限
        rxPermissions = new RxPermissions(this);
        cancelPresenter = new CancelPresenter(this);
        // Held only as a local; its reply arrives in successInfo or failInfo.
        CancelWithdrawInfoPresenter cancelWithdrawInfoPresenter = new CancelWithdrawInfoPresenter(this);
        cancelWithdrawInfoPresenter.withdrawInfoByTenant();

        initWidget();
    }

    private void initWidget() {
        //阿里云token
        AliYunStsTokenPresenterImpl aliYunStsTokenPresenter = new AliYunStsTokenPresenterImpl(this);
        // The reply goes to onGetAliYunStsToken; until the client is built there, every upload
        // attempt is refused with a failure toast.
        aliYunStsTokenPresenter.getAliYunStsToken("oss");

        //动画
        rotate = AnimationUtils.loadAnimation(this, R.anim.rotate_anim);
        // With fill-after off, the spinner returns to its unrotated state when the animation
        // stops.
        rotate.setFillAfter(false);

        InputLimitFilter.inputLimitFilter(etBankCode, 23);
        // The clear icon appears on focus only while clearing is allowed and the field already has
        // text.
        etBankCode.setOnFocusChangeListener((v, hasFocus) -> {
            try {
                if (showClear && hasFocus && etBankCode.getText().toString().length() > 0) {
                    ivClearCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearCode.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        etBankCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int length = s.toString().length();

                // Deleting back onto a group boundary leaves a trailing separator, so it is
                // trimmed too: deleting "5" from "1234 5" leaves "1234 " (length 5, ends in a
                // space), which becomes "1234".
                if (count == 0 && length > 0 && length % 5 == 0 && s.charAt(length - 1) == ' ') {
                    etBankCode.setText(s.subSequence(0, length - 1));
                }

                // A single typed character that brings the length to a multiple of 5 gets a space
                // before it, because four digits plus a separator fill five positions: "12345"
                // becomes "1234 5", and "1234 56789" becomes "1234 5678 9". The setText re-enters
                // this listener with count equal to the whole new length, which matches neither
                // branch, so the recursion stops after one level. Pasting several characters at
                // once is left unformatted.
                if (count == 1 && length > 0 && length % 5 == 0) {
                    String prefix = s.subSequence(0, length - 1).toString();
                    String append = s.subSequence(length - 1, length).toString();
                    etBankCode.setText(String.format("%s %s", prefix, append));
                }

                if (showClear && s.length() > 0) {
                    ivClearCode.setVisibility(View.VISIBLE);
                } else {
                    ivClearCode.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText moves the cursor to the start, so after every change the cursor is put
                // back at the end before submit enablement is re-checked.
                etBankCode.setSelection(etBankCode.getText().toString().length());
                tvCancel.setEnabled(checkAllOther());
            }
        });
    }

    /**
     * Self mode is ready when the account label differs from its fixed prompt literal and the bank
     * and card labels are non-blank; all three come from the AddBankInfoAct result.
     */
    private boolean checkAllSelf() {
        return !tvSelectBankInfo.getText().toString().equals("请选择收款账户") && !StringUtils.isBlank(tvAccountBank.getText().toString()) && !StringUtils.isBlank(tvAccountCode.getText().toString());
    }

    /**
     * Other-mode readiness. The card number is checked with its display spaces still in it.
     */
    private boolean checkAllOther() {
        // A voucher image must be chosen and its upload finished, which assigns evidenceUrl.
        return layoutResult.getVisibility() != View.GONE && !StringUtils.isBlank(evidenceUrl) && !StringUtils.isBlank(etAccountName.getText().toString())
                && !StringUtils.isBlank(tvAccountBankOther.getText().toString()) && !StringUtils.isBlank(etBankCode.getText().toString());
    }

    @OnClick({R.id.tv_account_bank_other, R.id.tv_select_bank_info, R.id.iv_bank_take, R.id.tv_application_template, R.id.iv_clear_code, R.id.iv_result, R.id.tv_cancel, R.id.layout_pic, R.id.tv_upload_again, R.id.rb_others,R.id.rv_yourself})
    public void onViewClicked(View view) {
        // Any click hides the clear icon; the text listener shows it again on the next edit.
        ivClearCode.setVisibility(View.GONE);
        switch (view.getId()) {
            case R.id.tv_account_bank_other:
                // Request codes 1001, 1002 and 1003 are accepted in onActivityResult only when the
                // returned resultCode carries the same number.
                goToActivityForResult(SelectBankAct.class, 1001);
                break;
            case R.id.tv_select_bank_info:
                goToActivityForResult(AddBankInfoAct.class, 1003);
                break;
            case R.id.iv_bank_take:
                RxPermissions rxPermissions = new RxPermissions(CancelAccountStep2Act.this);
                rxPermissions
                        .requestEach(Manifest.permission.CAMERA)
                        .subscribe(permission -> {
                            if (permission.granted) {
                                goToActivityForResult(ScanningBankCardAct.class, 1002);
                            } else {
                                if (permission.shouldShowRequestPermissionRationale) {

                                }
                            }
                        });

                break;
            case R.id.rv_yourself:
                // Each mode switch recomputes enablement with that mode's own checker.
                // checkAllOther reads layoutResult rather than the mode layouts, so doing this
                // before the visibility swap gives the same answer.
                tvCancel.setEnabled(checkAllSelf());
                layoutSelf.setVisibility(View.VISIBLE);
                layoutOther.setVisibility(View.GONE);
                type = 1;
                break;
            case R.id.rb_others:
                tvCancel.setEnabled(checkAllOther());
                layoutSelf.setVisibility(View.GONE);
                layoutOther.setVisibility(View.VISIBLE);
                type = 2;
                break;
            case R.id.tv_application_template:
                new CancelAccountDialog.Builder(this)
                        .setNegativeButton((dialog, which) -> dialog.dismiss())
                        .show();
                break;
            case R.id.iv_clear_code:
                // Emptying the field triggers the text listener, which hides the icon and disables
                // submit in other mode.
                etBankCode.setText("");
                break;
            case R.id.tv_upload_again:
            case R.id.layout_pic:
                showTakeDialog();
                break;
            case R.id.iv_result:
                // Passes evidenceUrl as it stands, which is null while an upload is pending or
                // after it failed.
                new CancelAccountDialog.Builder(this)
                        .setType(1)
                        .setUrl(evidenceUrl)
                        .show();
                break;
            case R.id.tv_cancel:
                // The submit view is hidden and the spinner shown so it cannot be tapped twice;
                // failCancel restores it, and successCancel leaves the screen.
                ivSubmitting.startAnimation(rotate);
                layoutSubmitting.setVisibility(View.VISIBLE);
                tvCancel.setVisibility(View.GONE);
                String name = type == 1 ? tvSelectBankInfo.getText().toString() : etAccountName.getText().toString();
                String bankName = (type == 1 ? tvAccountBank : tvAccountBankOther).getText().toString();
                String bankNo = type == 1 ? tvAccountCode.getText().toString() : etBankCode.getText().toString();
                // Display separators are stripped before sending: "1234 5678 90" is sent as
                // "1234567890". evidenceUrl is passed in both modes.
                cancelPresenter.cancelAccount(evidenceUrl, name, bankNo.replaceAll(" ", ""), bankName, type);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The three custom codes need data and a matching resultCode. The photo codes below are
        // checked against RESULT_OK separately.
        if (data != null) {
            if (requestCode == 1001 && resultCode == 1001) {
                tvAccountBankOther.setText(String.format("%s", data.getStringExtra("returnName")));
                tvCancel.setEnabled(checkAllOther());
            }
            if (requestCode == 1002 && resultCode == 1002) {
                data.getStringExtra("bankCardName");
                String bankCardNum = data.getStringExtra("bankCardNum");

                StringBuilder sb = new StringBuilder();
                StringBuilder s = new StringBuilder();
                // Splits the scanned number into groups of four. s holds the unfinished group and
                // is reset at each boundary, so it ends up holding the remainder. For "1234567890"
                // this gives "1234 5678 " plus "90", that is "1234 5678 90". A length divisible by
                // 4 leaves a trailing space.
                for (int i = 1; i <= bankCardNum.length(); i++) {
                    if (i % 4 == 0) {
                        s = new StringBuilder();
                        sb.append(String.format("%s ", bankCardNum.subSequence(i - 4, i).toString()));
                    } else {
                        s.append(bankCardNum.charAt(i - 1));
                    }

                }
                etBankCode.setText(sb.append(s).toString());

                // The setText above made the text listener show the icon, so it is hidden again
                // here.
                ivClearCode.setVisibility(View.GONE);
                tvCancel.setEnabled(checkAllOther());
            }

            if (requestCode == 1003 && resultCode == 1003) {
                tvSelectBankInfo.setText(data.getStringExtra("name"));
                tvAccountBank.setText(data.getStringExtra("bankName"));
                tvAccountCode.setText(data.getStringExtra("bankCardNo"));
                tvCancel.setEnabled(checkAllSelf());
            }
        }

        // Request 11 is the camera and 10 the gallery, as started by takePhoto and selectPhoto.
        if (resultCode == RESULT_OK) {
            String filePath = null;
            if (requestCode == 11) {//拍照
                // Uses the same isAndroidQ test as takePhoto, so it reads whichever of the URI or
                // the path was prepared there.
                if (FileProvider7.isAndroidQ()) {
                    filePath = UriUtils.uriToPath(this, mCameraUri);
                } else {
                    filePath = mCameraImagePath;
                }
            }

            if (requestCode == 10 && data.getData() != null) {//相册
                filePath = UriUtils.uriToPath(this, data.getData());
            }

            if (!StringUtils.isBlank(filePath)) {
                // With evidenceUrl cleared, the checkAllOther call below returns false, so submit
                // stays disabled until the upload's onSuccess re-enables it.
                evidenceUrl = null;
                ossUploadVoucher(OssUtils.getOssObjectKey(), filePath);
                tvTakePhoto.setVisibility(View.GONE);
                layoutResult.setVisibility(View.VISIBLE);
                tvCancel.setEnabled(checkAllOther());
                // The preview loads from the local file at once and does not wait for the upload.
                GlideUtils.showImageViewToFile(new File(filePath), ivResult, 8);
            }
        }
    }

    /**
     * Each choice starts its flow and then dismisses the dialog; the picked image returns through
     * onActivityResult with code 11 or 10.
     */
    private void showTakeDialog() {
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
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // requestEachCombined emits one combined result, granted only if both permissions are
        // granted.
        rxPermissions
                .requestEachCombined(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // If no app can handle the capture intent, nothing is launched.
                        if (camera.resolveActivity(getPackageManager()) != null) { //是否有相机应用
                            Uri uri = null;
                            if (FileProvider7.isAndroidQ()) {//Android 10及以上保存图片的方法
                                uri = FileProvider7.createImageUri(this);
                            } else {
                                File imageFile = FileProvider7.createImageFile(this);
                                if (imageFile != null) {
                                    mCameraImagePath = imageFile.getAbsolutePath();
                                    uri = FileProvider7.getUriForFile(this, imageFile);
                                }
                            }

                            mCameraUri = uri;
                            if (uri != null) {
                                //将拍取的照片保存到指定URI
                                camera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                                // Lets the camera app write the photo into the URI that this app
                                // created.
                                camera.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                //将准备好的意图用startActivityForResult 的方式启动
                                startActivityForResult(camera, 11);
                            }
                        }
                    } else {
                        if (permission.shouldShowRequestPermissionRationale) {

                        }
                    }
                });
    }

    /**
     * 相册
     */
    private void selectPhoto() {
        rxPermissions
                .requestEach(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {
                        // The picked image's URI comes back as data.getData() under request code
                        // 10.
                        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.putExtra("orientation", 0);
                        startActivityForResult(intent, 10);
                    } else {
                        if (permission.shouldShowRequestPermissionRationale) {

                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        if (layoutSubmitting != null && layoutSubmitting.getVisibility() == View.VISIBLE) {
            ivSubmitting.clearAnimation();
        }
        // The animation is cancelled and dropped here; the delayed task in successCancel checks
        // for null so that it still runs after this.
        if (rotate != null) {
            rotate.cancel();
            rotate = null;
        }
    }

    @Override
    public void successCancel() {
        ToastUtils.showShortCenterToast("申请成功");
        // The Handler posts to the calling thread's looper, so navigation to PrepareLoginAct
        // happens 800 ms after the toast. The null checks cover views unbound and the animation
        // dropped by onDestroy in the meantime.
        new Handler().postDelayed(() -> {
            if (ivSubmitting != null && ivSubmitting.getVisibility() == View.VISIBLE) {
                ivSubmitting.clearAnimation();
            }
            if (rotate != null) {
                rotate.cancel();
                rotate = null;
            }
            goToActivity(PrepareLoginAct.class);
        }, 800);
    }

    @Override
    public void failCancel(String msg) {
        // Guards the view calls for a reply that arrives after the views were unbound.
        try {
            ivSubmitting.clearAnimation();
            tvCancel.setVisibility(View.VISIBLE);
            layoutSubmitting.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }

        ToastUtils.showShortCenterToast(msg);

    }

    @Override
    public void onGetAliYunStsToken(AliYunStsTokenRespModel response) {
        // With no data no client is built, so oss stays null and every upload shows the failure
        // toast.
        if (response.getData() != null) {
            AliYunStsTokenRespModel.StsTokenDataBean stsTokenDataBean = response.getData();
            initOSS(stsTokenDataBean.getAccessKeyId(), stsTokenDataBean.getAccessKeySecret(), stsTokenDataBean.getSecurityToken());
        }
    }

    /**
     * The client is built on a worker thread. Until it finishes, oss stays null, and
     * ossUploadVoucher reports a failed upload while it is null.
     */
    private void initOSS(String ACCESS_KEY_ID, String ACCESS_KEY_SECRET, String ACCESS_FED_TOKEN) {
        new Thread(() -> {
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ACCESS_KEY_ID, ACCESS_KEY_SECRET, ACCESS_FED_TOKEN);
            // The client is built with the STS credentials against the Shanghai endpoint and
            // stored in the volatile field.
            oss = new OSSClient(getApplicationContext(), "oss-cn-shanghai.aliyuncs.com", credentialProvider, OssUtils.getClientConfiguration());
            OssUtils.getOssList(oss);
        }).start();
    }

    private void ossUploadVoucher(String objectKey, String uploadFilePath) {
        if (oss == null) {
            ToastUtils.showShortToast(getString(R.string.image_upload_failed));
            return;
        }
        // The object key comes from OssUtils and is reused below to build the public URL; the
        // progress callback does nothing.
        PutObjectRequest put = new PutObjectRequest("example-oss-uat", objectKey, uploadFilePath);
        put.setProgressCallback((request, currentSize, totalSize) -> {
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // evidenceUrl is set only on success, and the submit button is enabled only
                // once it is set.
                runOnUiThread(() -> {
                    evidenceUrl = "http://oss-uat.example/" + objectKey;
                    Log.e("TTT", evidenceUrl);
                    // Only other mode uses the voucher, and tvCancel is null once the views are
                    // unbound.
                    if (tvCancel != null && type == 2) {
                        tvCancel.setEnabled(checkAllOther());
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                // evidenceUrl stays null, so other mode stays disabled until a new image is chosen
                // and uploads.
                runOnUiThread(() -> ToastUtils.showShortToast(getString(R.string.image_upload_failed)));
            }
        });
    }

    @Override
    public Context getContext() {
        // The activity itself is the Context handed to the presenters.
        return this;
    }

    @Override
    public void successInfo(WithdrawInfoRespModel withdrawInfoRespModel) {
        // With no stored info, the other-payee fields and the scan button are opened for manual
        // entry, the same as in failInfo.
        if (withdrawInfoRespModel == null) {
            etAccountName.setEnabled(true);
            etBankCode.setEnabled(true);
            tvAccountBankOther.setEnabled(true);
            ivBankTake.setVisibility(View.VISIBLE);
        } else {
            // Cleared before the setText below, so the text listener it triggers keeps the clear
            // icon hidden.
            showClear = false;
            etAccountName.setEnabled(false);
            etAccountName.setText(withdrawInfoRespModel.getPayeeName());
            ivBankTake.setVisibility(View.GONE);
            etBankCode.setEnabled(false);

            StringBuilder sb = new StringBuilder();
            StringBuilder s = new StringBuilder();
            // Uses the same grouping as the scanned result: 16 digits become four groups of four,
            // ending with a space.
            for (int i = 1; i <= withdrawInfoRespModel.getBankCardNo().length(); i++) {
                if (i % 4 == 0) {
                    s = new StringBuilder();
                    sb.append(String.format("%s ", withdrawInfoRespModel.getBankCardNo().subSequence(i - 4, i).toString()));
                } else {
                    s.append(withdrawInfoRespModel.getBankCardNo().charAt(i - 1));
                }
            }
            etBankCode.setText(sb.append(s).toString());
            tvAccountBankOther.setText(withdrawInfoRespModel.getBankName());
            tvAccountBankOther.setEnabled(false);
        }
    }

    @Override
    public void failInfo(String msg) {
        // A failed lookup leaves every other-payee input editable and the scan button shown.
        etAccountName.setEnabled(true);
        etBankCode.setEnabled(true);
        tvAccountBankOther.setEnabled(true);
        ivBankTake.setVisibility(View.VISIBLE);
    }

    @Override
    public void fail(String msg) {

    }
}
