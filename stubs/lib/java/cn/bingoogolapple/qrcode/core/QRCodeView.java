/*
 * Replacement for the unserved library cn.bingoogolapple.qrcode (BGAQRCode): the scanning view. It
 * shows the back camera's preview (android.hardware.Camera) under a scan box, hands preview frames
 * to the decoder of its subclass and tells its delegate what it read.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The camera runs between startCamera and stopCamera; frames are decoded only while spotting
 * (startSpot / startSpotAndShowRect). Each code read stops spotting until startSpot is called
 * again. The delegate is called on the main thread.
 */
public abstract class QRCodeView extends FrameLayout implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /** Frames whose average luminance is below this count as dark. */
    private static final int DARK_LUMINANCE = 60;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final SurfaceView mPreview;
    protected final ScanBoxView mScanBoxView;
    private ExecutorService mDecoder;
    private Delegate mDelegate;
    private Camera mCamera;
    private boolean mSurfaceReady;
    private volatile boolean mSpotting;
    private boolean mIsDark;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPreview = new SurfaceView(context);
        mPreview.getHolder().addCallback(this);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(INVISIBLE);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    /** Switches the scan box to the wide bar-code box with its tip. */
    public void changeToScanBarcodeStyle() {
        mScanBoxView.setBarcodeStyle(true);
    }

    /**
     * Opens the back camera and shows its preview; nothing is decoded yet. If the camera can't be
     * opened the delegate hears onScanQRCodeOpenCameraError.
     */
    public void startCamera() {
        if (mCamera != null) {
            return;
        }
        try {
            mCamera = Camera.open(backCameraId());
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        if (mSurfaceReady) {
            startPreview();
        }
    }

    /** Stops decoding, hides the scan box and releases the camera. */
    public void stopCamera() {
        stopSpot();
        mScanBoxView.setVisibility(INVISIBLE);
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /** Starts decoding preview frames. */
    public void startSpot() {
        mSpotting = true;
        requestFrame();
    }

    /** Shows the scan box and starts decoding preview frames. */
    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    /** Stops decoding; the preview goes on. */
    public void stopSpot() {
        mSpotting = false;
        if (mCamera != null) {
            mCamera.setOneShotPreviewCallback(null);
        }
    }

    /** Releases the camera and the decoding thread; the view is not used again. */
    public void onDestroy() {
        stopCamera();
        mDelegate = null;
        if (mDecoder != null) {
            mDecoder.shutdownNow();
            mDecoder = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        if (!mSpotting || data == null || mCamera == null) {
            return;
        }
        final Camera.Size size = camera.getParameters().getPreviewSize();
        if (mDecoder == null) {
            mDecoder = Executors.newSingleThreadExecutor();
        }
        mDecoder.execute(() -> handleFrame(data, size.width, size.height));
    }

    /**
     * Decodes one camera frame, in the camera's NV21 format (the first width x height bytes are the
     * luminance), as the camera hands it over. Reports the ambient brightness when it changes, and,
     * while spotting, the text read (then spotting stops) or asks the camera for the next frame.
     * Runs on the calling thread; the delegate is called on the main thread (at once when this runs
     * on it).
     *
     * @return the text read, or null
     */
    public String handleFrame(byte[] nv21, int width, int height) {
        reportBrightness(isDark(nv21, width, height));
        if (!mSpotting) {
            return null;
        }
        final String text = decode(nv21, width, height);
        onMain(() -> {
            if (!mSpotting) {
                return;
            }
            if (text != null) {
                mSpotting = false;
                if (mDelegate != null) {
                    mDelegate.onScanQRCodeSuccess(text);
                }
            } else {
                requestFrame();
            }
        });
        return text;
    }

    /**
     * Decodes an NV21 frame.
     *
     * @return the text of the code found, or null
     */
    protected abstract String decode(byte[] nv21, int width, int height);

    private void reportBrightness(final boolean dark) {
        onMain(() -> {
            if (dark != mIsDark) {
                mIsDark = dark;
                if (mDelegate != null) {
                    mDelegate.onCameraAmbientBrightnessChanged(dark);
                }
            }
        });
    }

    private static boolean isDark(byte[] nv21, int width, int height) {
        int pixels = Math.min(width * height, nv21.length);
        if (pixels <= 0) {
            return false;
        }
        long sum = 0;
        int count = 0;
        for (int i = 0; i < pixels; i += 16) {
            sum += nv21[i] & 0xFF;
            count++;
        }
        return sum / count < DARK_LUMINANCE;
    }

    private void requestFrame() {
        if (mSpotting && mCamera != null && mSurfaceReady) {
            mCamera.setOneShotPreviewCallback(this);
        }
    }

    private void onMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }

    private void startPreview() {
        try {
            mCamera.setPreviewDisplay(mPreview.getHolder());
            mCamera.setDisplayOrientation(displayOrientation());
            Camera.Parameters parameters = mCamera.getParameters();
            List<String> focusModes = parameters.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.startPreview();
            requestFrame();
        } catch (IOException | RuntimeException e) {
            stopCamera();
            if (mDelegate != null) {
                mDelegate.onScanQRCodeOpenCameraError();
            }
        }
    }

    private static int backCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return i;
            }
        }
        return 0;
    }

    /** Turns the preview upright for the screen's rotation (the usual back-camera formula). */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(backCameraId(), info);
        WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int rotation = windowManager != null ? windowManager.getDefaultDisplay().getRotation() : Surface.ROTATION_0;
        int degrees = rotation * 90;
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mCamera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    public interface Delegate {

        /** A code was read; spotting has stopped. */
        void onScanQRCodeSuccess(String result);

        /** The surroundings turned dark (true) or light again (false). */
        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
