/*
 * Lets the user capture a bank card image, by camera or from the gallery, and has it recognised
 * remotely. onCreate opens the default camera into the preview container and starts a looping
 * scan-line animation; a photo taken through mPicture, or one picked in onActivityResult, is shown
 * in ivResult and the buttons switch to retry and confirm. Confirm crops the screen under the
 * scanning frame in shotPartScreen, encodes it as one-line Base64 and sends it through
 * AliBankInfoPresenter, whose successInfo returns the bank name and card number with result code
 * 1002. mCamera and its cached parameters are shared by the preview, flash and capture code; the
 * camera is released in onPause and reopened in onResume.
 */
package com.misalix.function.my.withdrawal;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.model.req.AliBankReqModel;
import com.misalix.model.resp.AliBankInfoModel;
import com.misalix.net.imp.my.ali.AliBankInfoContract;
import com.misalix.net.imp.my.ali.AliBankInfoPresenter;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.ImageUtils;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.StatusBarUtil;
import com.misalix.utils.ToastUtils;
import com.misalix.utils.UriUtils;
import com.misalix.widget.CameraPreview;
import com.misalix.widget.MultiTouchImageView;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

/**
 * Description 扫描银行卡
 * 自定义相机拍照
 */
public class ScanningBankCardAct extends BaseActivity implements
        AliBankInfoContract.IView {

    @BindView(R.id.camera_preview)
    FrameLayout cameraPreview;
    @BindView(R.id.img_scanning_frame)
    ImageView imgScanningFrame;
    @BindView(R.id.img_scanning_line)
    ImageView imgScanningLine;
    @BindView(R.id.img_take_close)
    ImageView imgTakeClose;
    @BindView(R.id.iv_result)
    MultiTouchImageView ivResult;
    @BindView(R.id.tv_again)
    TextView tvAgain;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.layout_take)
    ConstraintLayout layoutTake;

    private Unbinder mUnbinder;
    private Camera mCamera;
    private ObjectAnimator translateAnimator;
    private ObjectAnimator alphaAnimator;
    private AnimatorSet animatorSet;
    /**
     * Tracks whether the torch is on; flipped by the flash button and reset to false when a
     * picture arrives.
     */
    private boolean openFlash;
    /**
     * Cached from the open camera in startPreview and reused for every flash change, so it must
     * belong to the current mCamera.
     */
    private Camera.Parameters parameters;
    /**
     * Top-left pixel of the crop rectangle in decor-view coordinates, used by shotPartScreen.
     */
    private int pointX;
    private int pointY;
    private AliBankInfoPresenter infoPresenter;
    private RxPermissions rxPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanning_bank_card);
        mUnbinder = ButterKnife.bind(this);
        infoPresenter = new AliBankInfoPresenter(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        pointX = PixelUtil.dp2px(22, this);
        // The decor-view snapshot starts at the top of the screen, so the status bar height is
        // added to the 230 dp offset, e.g. 230 dp at density 3 is 690 px, plus a 72 px bar gives
        // 762.
        pointY = PixelUtil.dp2px(230, this) + statusBarHeight;
        // Pushes the close icon below the status bar by the same height.
        imgTakeClose.setPadding(PixelUtil.dp2px(24, this),
                statusBarHeight + PixelUtil.dp2px(16, this), 0, 0);
        // Opening the camera here leaves mCamera non-null, so the first onResume does not open it
        // a second time.
        startPreview();
        beginScanningSet();
        rxPermissions = new RxPermissions(this);
    }

    @OnClick({R.id.iv_flash, R.id.tv_sure, R.id.img_take_close, R.id.iv_take,
            R.id.iv_album, R.id.tv_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_flash:
                try {
                    // Both checks fail when no camera could be opened, and the tap then does
                    // nothing.
                    if (parameters != null && mCamera != null) {
                        parameters.setFlashMode(openFlash ? Camera.Parameters.FLASH_MODE_OFF : Camera
                                .Parameters.FLASH_MODE_TORCH);
                        mCamera.setParameters(parameters);
                        // Flipped only after setParameters succeeds, so a rejected torch mode
                        // leaves the recorded state unchanged.
                        openFlash = !openFlash;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.img_take_close:
                backOnClick();
                break;
            case R.id.iv_take:
                //拍照
                if (mCamera == null) {
                    break;
                }
                layoutTake.setVisibility(View.GONE);
                tvAgain.setVisibility(View.VISIBLE);
                tvSure.setVisibility(View.VISIBLE);
                // The picture is taken in the focus callback whether or not focusing succeeded;
                // the JPEG bytes go to mPicture.
                mCamera.autoFocus((success, camera)
                        -> mCamera.takePicture(null, null, mPicture));
                break;
            case R.id.iv_album:
                selectPhoto();
                break;
            case R.id.tv_sure:
                //确认按钮，截取扫描框区域的图像后识别
                showNormalLoadingDialog(R.string.operating);
                shotPartScreen();
                break;
            case R.id.tv_again:
                ivResult.setVisibility(View.GONE);
                layoutTake.setVisibility(View.VISIBLE);
                tvAgain.setVisibility(View.GONE);
                tvSure.setVisibility(View.GONE);
                break;
        }
    }


    /**
     * Hides the scan line and frame so they are not captured, snapshots the whole window through
     * its drawing cache, cuts out the rectangle at (pointX, pointY) sized to the frame's measured
     * width and height, then restores the overlays and sends the cut-out for recognition. The
     * rectangle must lie inside the snapshot, otherwise createBitmap throws.
     */
    public void shotPartScreen() {
        imgScanningLine.setVisibility(View.GONE);
        imgScanningFrame.setVisibility(View.GONE);

        View decorView = getWindow().getDecorView();
        decorView.setDrawingCacheEnabled(true);
        decorView.buildDrawingCache();
        // E.g. with pointX 66, pointY 762 and a 948 x 600 px frame, pixels 66 to 1013 across and
        // 762 to 1361 down are kept.
        Bitmap bitmap = Bitmap.createBitmap(decorView.getDrawingCache(),
                pointX, pointY, imgScanningFrame.getMeasuredWidth(),
                imgScanningFrame.getMeasuredHeight());

        // The drawing cache is released right after the crop; the cropped bitmap is a separate
        // copy.
        decorView.setDrawingCacheEnabled(false);
        decorView.destroyDrawingCache();

        imgScanningLine.setVisibility(View.VISIBLE);
        imgScanningFrame.setVisibility(View.VISIBLE);

        byte[] data;
        String base64Data;
        try {
            //保存截图并转为Base64
            File file = ImageUtils.saveBitmapFile(bitmap,
                    Objects.requireNonNull(getExternalCacheDir()).getPath() + "/test.jpg");
            data = new byte[(int) file.length()];
            FileInputStream fis = new FileInputStream(file);
            try {
                fis.read(data);
            } finally {
                fis.close();
            }
            // Base64.DEFAULT breaks lines every 76 characters; removing the newlines sends the
            // image as one continuous string.
            base64Data = Base64.encodeToString(data, Base64.DEFAULT);
            base64Data = base64Data.replaceAll("\n", "");
        } catch (IOException e1) {
            e1.printStackTrace();
            dismissNormalLoadingDialog();
            return;
        }
        //发起请求，返回信息
        AliBankReqModel bankReqModel = new AliBankReqModel();
        bankReqModel.setImage(base64Data);
        infoPresenter.getAliBankInfo(bankReqModel);
    }


    /**
     * 当拍照或者相册获取来图片的时候关闭闪光灯
     */
    private void getPictureAndCloseFlash() {
        ivResult.setVisibility(View.VISIBLE);
        layoutTake.setVisibility(View.GONE);
        tvAgain.setVisibility(View.VISIBLE);
        tvSure.setVisibility(View.VISIBLE);
        //关闭闪光灯
        try {
            if (parameters != null && mCamera != null) {
                if (parameters.getFlashMode().equals(Camera.Parameters.FLASH_MODE_TORCH)) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                    mCamera.setParameters(parameters);
                    openFlash = false;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 将图片以JPEG格式保存到文件
     *
     * @param filepath 文件地址
     * @return 文件
     */
    public static File saveBitmapFile(Bitmap bitmap, String filepath) {
        File file = new File(filepath);
        try {
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }


    /**
     * Writes the camera's JPEG bytes to a new timestamped file, decodes it, rotates it 90 degrees,
     * saves it back over the same path and shows it in ivResult; on any file failure it just
     * restarts the preview.
     */
    private Camera.PictureCallback mPicture = (data, camera) -> {
        File pictureFile = getOutputMediaFile();
        if (pictureFile == null) {
            startPreview();
            return;
        }

        try {
            FileOutputStream fos = new FileOutputStream(pictureFile);
            fos.write(data);
            fos.close();
        } catch (IOException e) {
            startPreview();
            return;
        }

        //生成Bitmap，旋转后覆盖保存
        Bitmap bitmap = BitmapFactory.decodeFile(pictureFile.getPath());
        Bitmap rotateBitmap = rotateBitmap(bitmap);
        File rotatedFile = saveBitmapFile(rotateBitmap, pictureFile.getPath());
        GlideUtils.showImageViewToFile(rotatedFile, ivResult, 0);
        getPictureAndCloseFlash();
        // Taking a picture stops the camera preview, so the camera is reopened here to keep the
        // live view running behind the result.
        startPreview();
    };

    /**
     * Rotates 90 degrees clockwise to match the portrait display orientation set in startPreview,
     * swapping the sides, e.g. 1920 x 1080 becomes 1080 x 1920.
     */
    public Bitmap rotateBitmap(Bitmap origin) {
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * Create a File for saving an image
     */
    private File getOutputMediaFile() {
        File mediaStorageDir = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "MyCameraApp");

        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null;
            }
        }

        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return new File(mediaStorageDir.getPath() + File.separator + "IMG_" + timeStamp + ".jpg");
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 10 is the gallery pick started by selectPhoto; cancelled picks and
            // empty results are ignored.
            case 10:
                if (resultCode == RESULT_OK) {
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        UriUtils.uriToPath(this, uri);
                        GlideUtils.showImageViewToUri(uri, ivResult, 0);
                        getPictureAndCloseFlash();
                    }
                }
                break;
            default:
        }
    }


    /**
     * Releases any open camera, clears the container, opens the default camera and, if one is
     * available, sets portrait orientation, caches its parameters and adds a fresh CameraPreview;
     * when none is available mCamera stays null and the container stays empty.
     */
    private void startPreview() {
        releaseCameraAndPreview();
        cameraPreview.removeAllViews();
        //创建Camera实例
        mCamera = getCameraInstance();
        if (mCamera == null) {
            return;
        }
        mCamera.setDisplayOrientation(90);
        parameters = mCamera.getParameters();
        //创建预览视图
        CameraPreview preview = new CameraPreview(this, mCamera);
        //设置预览视图为主Activity布局的内容
        cameraPreview.addView(preview);
    }


    /**
     * 安全获得Camera实例的方法
     */
    private Camera getCameraInstance() {
        Camera camera = null;
        try {
            camera = Camera.open(); // 尝试获取Camera实例
        } catch (Exception e) {
            // 设备不可用(正在使用或者不存在)
        }
        return camera;
    }

    /**
     * 释放Camera实例供其他程序使用
     */
    private void releaseCameraAndPreview() {
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Asks for read access to storage and opens the gallery picker only when it is granted; a
     * refusal does nothing.
     */
    private void selectPhoto() {
        rxPermissions.requestEach(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(permission -> {
            if (permission.granted) {
                // 用户同意授权（只有一次）
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.putExtra("orientation", 0);
                startActivityForResult(intent, 10);
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝授权（未勾选 "不再询问"）
            }
        });
    }

    /**
     * 开始扫描动画
     */
    private void beginScanningSet() {
        //位移与透明渐变动画
        translateAnimator = ObjectAnimator.ofFloat(this, "translationY",
                0, PixelUtil.dp2px(170, this));
        alphaAnimator = ObjectAnimator.ofFloat(this, "alpha",
                1.0f, 1.0f, 1.0f, 1.0f, 0);
        translateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.setDuration(3000);
        animatorSet.playTogether(translateAnimator, alphaAnimator);
        animatorSet.setTarget(imgScanningLine);
        animatorSet.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is null here only after onPause released it or an earlier open failed.
        if (mCamera == null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaches the preview before releasing the camera so the surface no longer refers to it.
        cameraPreview.removeAllViews();
        releaseCameraAndPreview();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Animators are ended so their infinite repeats do not keep running after the screen
        // closes.
        releaseCameraAndPreview();
        if (translateAnimator != null) {
            translateAnimator.end();
        }
        if (alphaAnimator != null) {
            alphaAnimator.end();
        }
        if (animatorSet != null) {
            animatorSet.end();
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void successInfo(AliBankInfoModel data) {
        String bank_name = data.getBank_name();
        String card_num = data.getCard_num();
        Intent intent = new Intent();
        // Missing fields are returned as empty strings, so the caller always receives both extras
        // with result code 1002.
        intent.putExtra("bankCardName", bank_name == null ? "" : bank_name);
        intent.putExtra("bankCardNum", card_num == null ? "" : card_num);
        setResult(1002, intent);
        backOnClick();
        dismissNormalLoadingDialog();
    }

    @Override
    public void failInfo(String msg) {
        dismissNormalLoadingDialog();
        // A message containing "463" gets a not-a-bank-card hint; any other failure gets a generic
        // retry hint.
        if (msg.contains("463")) {
            ToastUtils.showShortCenterToast("输入图像不是银行卡的图像，请重新尝试");
        } else {
            ToastUtils.showShortCenterToast("识别错误，请重新尝试");
        }
    }

}
