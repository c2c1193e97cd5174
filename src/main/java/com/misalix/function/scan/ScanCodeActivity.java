/*
 * Shows a camera preview, reads a QR code and hands the decoded text back to the caller as the
 * "CodeResult" extra with RESULT_OK. Views are bound in onCreate, scanning runs between onStart
 * and onStop so the camera is used only while visible, and onDestroy releases the scanner before
 * unbinding. A scanned text containing '=' is cut down to what follows its last '='.
 */
package com.misalix.function.scan;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.orhanobut.logger.Logger;
import com.misalix.R;
import com.misalix.base.BaseActivity;

/**
 * 扫描二维码
 *
 */
public class ScanCodeActivity extends BaseActivity implements QRCodeView.Delegate{

    /**
     * Held so the bindings made in onCreate can be released in onDestroy.
     */
    private Unbinder mUnbinder;

    @BindView(R.id.iv_scan_close) ImageView ivScanClose;
    @BindView(R.id.zxing_view) ZXingView mZXingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        mUnbinder = ButterKnife.bind(this);
        // Without the delegate, scan results and camera errors would not reach the callbacks
        // below.
        mZXingView.setDelegate(this);
        ivScanClose.setOnClickListener(view -> backOnClick());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
        super.onStop();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback that a code was read.
        vibrator.vibrate(200);
        Logger.i("result:" + result);
        // For example "id=42&code=7781" becomes "7781", "a=b=c" becomes "c", and text with no '='
        // is returned unchanged.
        String codeResult = result.contains("=") ? securityCodeFormat(result) : result;
        Intent intent = new Intent();
        intent.putExtra("CodeResult", codeResult);
        // The result is set before leaving so the caller receives the extra.
        setResult(RESULT_OK, intent);
        backOnClick();
    }

    /**
     * 取出安全码
     */
    private String securityCodeFormat(String scanResult){
        // Only called when '=' is present; a trailing '=' yields an empty string.
        return scanResult.substring(scanResult.lastIndexOf("=") + 1);
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean b) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错");
    }

    @Override
    protected void onDestroy() {
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
        // Guard for the case where onCreate did not reach the bind call.
        if (mUnbinder != null)
            mUnbinder.unbind();
    }

    @Override
    protected boolean hasStatusBar() {
        return false;
    }

    @Override
    protected boolean hasTitle() {
        return false;
    }
}
