/*
 * Replacement for the unserved library cn.bingoogolapple.qrcode (BGAQRCode): draws a QR code into a
 * Bitmap with the served zxing core encoder.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

public class QRCodeEncoder {

    private QRCodeEncoder() {
    }

    /**
     * Encodes content as a size x size QR code in the two colours, with the logo (if any) drawn in
     * the middle at a fifth of the size. Blocks: call it off the main thread for large sizes.
     *
     * @return the code, or null if the content can't be encoded
     */
    public static Bitmap syncEncodeQRCode(String content, int size, int foregroundColor, int backgroundColor, Bitmap logo) {
        if (content == null || content.isEmpty() || size <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // The highest error correction keeps the code readable under a logo.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? foregroundColor : backgroundColor;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        return logo != null ? withLogo(bitmap, logo) : bitmap;
    }

    private static Bitmap withLogo(Bitmap code, Bitmap logo) {
        Bitmap result = code.copy(Bitmap.Config.ARGB_8888, true);
        int size = code.getWidth();
        int logoSize = size / 5;
        int left = (size - logoSize) / 2;
        new Canvas(result).drawBitmap(logo, null, new Rect(left, left, left + logoSize, left + logoSize), null);
        return result;
    }
}
