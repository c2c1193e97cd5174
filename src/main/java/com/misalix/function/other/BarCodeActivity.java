/*
 * Scans one-dimensional barcodes with the camera through a ZXingView, with this activity acting as
 * its delegate. The camera starts and spotting begins in onStart, and the camera stops in onStop,
 * so scanning runs only while the screen is visible. Each successful scan logs the text, shows it
 * in the title, vibrates briefly and starts spotting again for the next code.
 */
package com.misalix.function.other;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.orhanobut.logger.Logger;
import com.misalix.R;
import com.misalix.base.BaseActivity;
import com.misalix.utils.VibrateUtils;

public class BarCodeActivity extends BaseActivity implements QRCodeView.Delegate {
    @BindView(R.id.zxing_view)
    ZXingView mZXingView;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bar_code);
        mUnbinder = ButterKnife.bind(this);
        mZXingView.setDelegate(this);
        mZXingView.changeToScanBarcodeStyle();
        // Limits decoding to one-dimensional formats, and the null argument passes no custom
        // hints.
        mZXingView.setType(BarcodeType.ONE_DIMENSION, null);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mZXingView.startCamera();
        mZXingView.startSpotAndShowRect();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        Logger.i("result:" + result);
        setTitle("扫描结果为：" + result);
        VibrateUtils.vibrate(200L);
        // Starting spotting again lets the next code be read without leaving the screen.
        mZXingView.startSpot();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
        // 这里是通过修改提示文案来展示环境是否过暗的状态，接入方也可以根据 isDark 的值来实现其他交互效果
        String tipText = mZXingView.getScanBoxView().getTipText();
        String ambientBrightnessTip = "\n环境过暗，请打开闪光灯";
        if (isDark) {
            // Checking first stops the warning from being appended again on every dark callback.
            if (!tipText.contains(ambientBrightnessTip)) {
                mZXingView.getScanBoxView().setTipText(tipText + ambientBrightnessTip);
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                // Cuts the tip at the start of the warning. For example, "Align code" plus the
                // warning becomes "Align code" again.
                tipText = tipText.substring(0, tipText.indexOf(ambientBrightnessTip));
                mZXingView.getScanBoxView().setTipText(tipText);
            }
        }
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        Logger.e("打开相机出错");
    }

    @Override
    protected void onStop() {
        mZXingView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mUnbinder) {
            mUnbinder.unbind();
        }
        if (null != mZXingView) {
            mZXingView.onDestroy();
        }
    }
}
