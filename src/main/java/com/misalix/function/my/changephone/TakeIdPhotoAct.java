/*
 * Drives the ID photo screen through two states chosen by showRequirement: the requirements panel,
 * and the camera preview. In the preview the shutter shows until a photo exists, and the next-step
 * bar shows after. startCamera opens the camera lazily; it may first ask for the camera permission
 * and finish later in onRequestPermissionsResult, and the preview starts only once its new
 * SurfaceView reports its surface. takePicture writes the JPEG into the cache directory and stores
 * its path in photoPath, which tv_next_step returns to the caller. onPause releases the camera,
 * and onResume reopens it only if it had been open.
 */
package com.misalix.function.my.changephone;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍摄证件照: first the shooting requirements with a sample, then the camera preview. A picture can
 * be taken again; "next" returns its file as "photoPath" (RESULT_OK). The views are bound by the
 * checked-in TakeIdPhotoAct_ViewBinding.
 */
public class TakeIdPhotoAct extends BaseActivity {

    /**
     * Request code for the camera permission dialog; only onRequestPermissionsResult compares it.
     */
    private static final int REQUEST_CAMERA = 1001;

    /**
     * Package-visible so the view binding can assign them; they are null until ButterKnife.bind
     * runs in onCreate, and null again after unbind.
     */
    RelativeLayout layoutRequirement;
    ImageView ivClose;
    ImageView ivSample;
    TextView tvIdentityCard;
    TextView tvShootRequirements2;
    TextView tvShootRequirements3;
    FrameLayout cameraPreview;
    TextView tvTakeTitle;
    TextView tvTakePicture;
    LinearLayout layoutNext;

    private Unbinder mUnbinder;
    private Camera camera;
    private String photoPath;
    /**
     * Set while a takePicture call waits for its JPEG callback, so a second shutter tap is
     * ignored; the callback and onPause reset it, because a released camera never calls back.
     */
    private boolean capturing;
    /**
     * Records that onPause released an open camera, so onResume reopens it only in that case and
     * not while the requirements panel first shows.
     */
    private boolean cameraPaused;

    @Override
    protected boolean hasTitle() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_id_photo);
        mUnbinder = ButterKnife.bind(this);
        showRequirement(true);
    }

    /**
     * Example: show false with photoPath set gives the preview visible, the shutter gone and the
     * next bar visible; with photoPath null the shutter shows instead. With show true only the
     * requirements panel is visible.
     */
    private void showRequirement(boolean show) {
        layoutRequirement.setVisibility(show ? View.VISIBLE : View.GONE);
        cameraPreview.setVisibility(show ? View.GONE : View.VISIBLE);
        tvTakePicture.setVisibility(show || photoPath != null ? View.GONE : View.VISIBLE);
        layoutNext.setVisibility(!show && photoPath != null ? View.VISIBLE : View.GONE);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                backOnClick();
                break;
            // Returning to the requirements leaves the camera open; only onPause or onDestroy
            // release it.
            case R.id.tv_take_require:
                showRequirement(true);
                break;
            case R.id.tv_start_shooting:
                showRequirement(false);
                startCamera();
                break;
            case R.id.tv_take_picture:
                takePicture();
                break;
            // Camera.takePicture stops the preview, so it is restarted here before the shutter is
            // shown again.
            case R.id.tv_shooting_again:
                photoPath = null;
                if (camera != null) {
                    camera.startPreview();
                }
                showRequirement(false);
                break;
            case R.id.tv_next_step:
                // Without a photo the tap does nothing and no result is set.
                if (photoPath != null) {
                    setResult(RESULT_OK, new Intent().putExtra("photoPath", photoPath));
                    backOnClick();
                }
                break;
            default:
                break;
        }
    }

    private void startCamera() {
        // An open camera keeps its running preview, so repeated start-shooting taps do not reopen
        // it.
        if (camera != null) {
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Nothing is opened now; onRequestPermissionsResult calls back into this method if the
            // user grants the permission.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
            return;
        }
        try {
            // Camera.open throws when the camera is busy or unavailable and returns null when
            // there is no back-facing camera; both cases end in the toast below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            ToastUtils.showShortCenterToast("无法打开相机");
            return;
        }
        SurfaceView surfaceView = new SurfaceView(this);
        // Each open gets a new SurfaceView, and the old one is removed so only the current camera
        // draws into the frame.
        cameraPreview.removeAllViews();
        cameraPreview.addView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(@NonNull SurfaceHolder holder) {
                // The preview can only start once the surface exists, so it is started here and
                // not in startCamera.
                try {
                    if (camera != null) {
                        camera.setPreviewDisplay(holder);
                        camera.startPreview();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
            }
        });
    }

    private void takePicture() {
        // With no camera the tap only opens one; the user must tap again to shoot.
        if (camera == null) {
            startCamera();
            return;
        }
        if (capturing) {
            return;
        }
        capturing = true;
        camera.takePicture(null, null, (data, cam) -> {
            capturing = false;
            // The name carries the current time in milliseconds, so each shot gets its own file in
            // the cache directory.
            File file = new File(getCacheDir(), "id_photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                if (data != null) {
                    out.write(data);
                }
                photoPath = file.getAbsolutePath();
            } catch (IOException e) {
                ToastUtils.showShortCenterToast(e.toString());
            }
            // Back in preview mode this shows the next-step bar when photoPath is set; after a
            // write error photoPath keeps its earlier value.
            showRequirement(false);
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant retries; a denial leaves the camera closed.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (cameraPaused) {
            cameraPaused = false;
            startCamera();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing here lets other apps use the camera while this screen is in the background.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
            capturing = false;
            cameraPaused = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases a camera still open at destroy, then clears the bindings once; mUnbinder stays
        // null if binding never finished in onCreate.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
