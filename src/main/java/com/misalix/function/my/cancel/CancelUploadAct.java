/*
 * Lets the user supply one photo for the cancellation request, either taken with the camera or
 * picked from the gallery, after asking for the needed permissions. Both paths start an activity
 * for result, each with its own request code. onActivityResult turns the returned image into a
 * file path, shows it in the preview and enables the submit view. The camera path stores its
 * target Uri or file path in fields before launching, because onActivityResult reads the camera
 * image's location from those fields rather than from the returned Intent.
 */
package com.misalix.function.my.cancel;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.utils.FileProvider7;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.StringUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.dialog.CancelAccountDialog;
import com.misalix.widget.dialog.TakePhotoDialog;

import java.io.File;

/**
 * 注销申请上传页面
 */
public class CancelUploadAct extends BaseActivity {

    /**
     * The request codes tell the two result types apart in onActivityResult; any other code leaves
     * path null and changes nothing.
     */
    private static final int REQUEST_CODE_ALBUM = 10;
    private static final int REQUEST_CODE_TAKE_PICTURE = 11;

    private RxPermissions rxPermissions;
    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.layout_result)
    RelativeLayout layoutResult;
    @BindView(R.id.tv_take_photo)
    TextView tvTakePhoto;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;

    private Unbinder mUnbinder;
    /**
     * Set only on the branch where FileProvider7.isAndroidQ is false, and read back in
     * onActivityResult on that same branch.
     */
    private String mCameraImagePath;
    /**
     * The Uri handed to the camera; on the isAndroidQ branch it is read back and converted to a
     * path.
     */
    private Uri mCameraUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_upload_application);
        mUnbinder = ButterKnife.bind(this);
        setTitle(R.string.cancel_account);
        rxPermissions = new RxPermissions(this);
    }

    @OnClick({R.id.layout_result, R.id.layout_pic, R.id.tv_view_template, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_view_template: //查看模板
                new CancelAccountDialog.Builder(this)
                        .setNegativeButton((dialog, which) -> {
                            dialog.dismiss();
                        })
                        .show();
                break;
            case R.id.layout_result:
            // Tapping the preview or the empty picker reopens the choice of source, so an image
            // already chosen can be replaced.
            case R.id.layout_pic:
                showTakeDialog();
                break;
            case R.id.tv_cancel:
                break;
        }
    }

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
                })
                .show();
    }

    private void takePhoto() {
        // requestEachCombined emits one result for both permissions, granted only if camera and
        // storage are both granted; a denial does nothing.
        rxPermissions.requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Nothing is launched when no app can handle the capture intent.
                if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
                    Uri imageUri = null;
                    if (FileProvider7.isAndroidQ()) {
                        imageUri = FileProvider7.createImageUri(this);
                    } else {
                        File photoFile = FileProvider7.createImageFile(this);
                        if (photoFile != null) {
                            mCameraImagePath = photoFile.getAbsolutePath();
                            imageUri = FileProvider7.getUriForFile(this, photoFile);
                        }
                    }

                    mCameraUri = imageUri;
                    // A null Uri, e.g. when the image file could not be created, skips the launch,
                    // but mCameraUri has already been overwritten with null.
                    if (imageUri != null) {
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                        // The write grant lets the camera app store the picture at the Uri
                        // supplied by this app.
                        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        startActivityForResult(takePictureIntent, REQUEST_CODE_TAKE_PICTURE);
                    }
                }
            }
        });
    }

    private void selectPhoto() {
        // Picking from the gallery needs only read access to storage.
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                Intent intent = new Intent(
                        Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("orientation", 0);
                startActivityForResult(intent, REQUEST_CODE_ALBUM);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so any earlier preview stays as it was.
        if (resultCode == RESULT_OK) {
            //获取图片保存的路径
            String path = null;
            if (requestCode == REQUEST_CODE_TAKE_PICTURE) {
                if (FileProvider7.isAndroidQ()) {
                    path = UriUtils.uriToPath(this, mCameraUri);
                } else {
                    path = mCameraImagePath;
                }
            }

            if (requestCode == REQUEST_CODE_ALBUM) {
                if (data != null && data.getData() != null) {
                    path = UriUtils.uriToPath(this, data.getData());
                }
            }

            // A blank path, e.g. a gallery result without data or a Uri that could not be
            // resolved, stops here before the preview is changed.
            if (StringUtils.isBlank(path)) {
                return;
            }

            // Swaps the prompt for the preview; later selections just replace the preview image.
            tvTakePhoto.setVisibility(View.GONE);
            layoutResult.setVisibility(View.VISIBLE);
            //拍照或从相册选择以后可以提交
            tvCancel.setEnabled(true);
            GlideUtils.showImageViewToFileNoType(new File(path), ivResult, 8);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views; the call is skipped if binding never ran.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
