/*
 * Replacement for the unserved library cn.bingoogolapple.qrcode (BGAQRCode): the scan box drawn over
 * the camera preview (a dimmed surround, a frame with corner marks, and a tip text below the box).
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import com.misalix.R;

/**
 * Draws a dimmed surround, a white frame with green corner marks and a tip text below, with fixed
 * colours and sizes and no moving scan line, unlike BGAQRCode's ScanBoxView, which animates a scan
 * line and takes its box size, colours and tip from qrcv_ XML attributes.
 */
public class ScanBoxView extends View {

    private static final int MASK_COLOR = 0x66000000;
    private static final int FRAME_COLOR = Color.WHITE;
    private static final int CORNER_COLOR = 0xFF00C853;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBox = new Rect();
    private final float mDensity;
    private boolean mBarcodeStyle;
    private String mTipText;

    public ScanBoxView(Context context) {
        super(context);
        mDensity = getResources().getDisplayMetrics().density;
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        mTipText = context.getString(R.string.bga_qrcode_tip_qrcode);
    }

    public String getTipText() {
        return mTipText;
    }

    public void setTipText(String tipText) {
        mTipText = tipText;
        invalidate();
    }

    /** A wide, low box for bar codes, with the bar-code tip; or the square box for QR codes. */
    void setBarcodeStyle(boolean barcodeStyle) {
        mBarcodeStyle = barcodeStyle;
        mTipText = getContext().getString(barcodeStyle ? R.string.bga_qrcode_tip_barcode : R.string.bga_qrcode_tip_qrcode);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        int boxWidth = mBarcodeStyle ? width * 4 / 5 : Math.min(width, height) * 2 / 3;
        int boxHeight = mBarcodeStyle ? boxWidth / 3 : boxWidth;
        int left = (width - boxWidth) / 2;
        int top = (height - boxHeight) / 3;
        mBox.set(left, top, left + boxWidth, top + boxHeight);

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(MASK_COLOR);
        canvas.drawRect(0, 0, width, mBox.top, mPaint);
        canvas.drawRect(0, mBox.top, mBox.left, mBox.bottom, mPaint);
        canvas.drawRect(mBox.right, mBox.top, width, mBox.bottom, mPaint);
        canvas.drawRect(0, mBox.bottom, width, height, mPaint);

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mDensity);
        mPaint.setColor(FRAME_COLOR);
        canvas.drawRect(mBox, mPaint);

        float corner = 16 * mDensity;
        mPaint.setStrokeWidth(3 * mDensity);
        mPaint.setColor(CORNER_COLOR);
        drawCorner(canvas, mBox.left, mBox.top, corner, corner);
        drawCorner(canvas, mBox.right, mBox.top, -corner, corner);
        drawCorner(canvas, mBox.left, mBox.bottom, corner, -corner);
        drawCorner(canvas, mBox.right, mBox.bottom, -corner, -corner);

        if (mTipText != null && !mTipText.isEmpty()) {
            StaticLayout tip = new StaticLayout(mTipText, mTextPaint, boxWidth,
                    Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(mBox.left, mBox.bottom + 16 * mDensity);
            tip.draw(canvas);
            canvas.restore();
        }
    }

    private void drawCorner(Canvas canvas, float x, float y, float dx, float dy) {
        canvas.drawLine(x, y, x + dx, y, mPaint);
        canvas.drawLine(x, y, x, y + dy, mPaint);
    }
}
