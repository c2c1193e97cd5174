/*
 * Replacement for the unserved library cn.bingoogolapple.qrcode (BGAQRCode): the scanning view that
 * decodes the camera's frames with the served zxing core reader.
 */
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

public class ZXingView extends QRCodeView {

    private final MultiFormatReader mReader = new MultiFormatReader();

    public ZXingView(Context context) {
        super(context);
        setType(BarcodeType.ALL, null);
    }

    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setType(BarcodeType.ALL, null);
    }

    public ZXingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setType(BarcodeType.ALL, null);
    }

    /**
     * Sets which kinds of code are looked for.
     *
     * @param hints further zxing hints, which win over those the type implies; may be null
     */
    public void setType(BarcodeType type, Map<DecodeHintType, Object> hints) {
        Map<DecodeHintType, Object> all = new EnumMap<>(DecodeHintType.class);
        all.put(DecodeHintType.CHARACTER_SET, "utf-8");
        all.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        if (type == BarcodeType.ONE_DIMENSION) {
            all.put(DecodeHintType.POSSIBLE_FORMATS, Arrays.asList(
                    BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
                    BarcodeFormat.CODE_39, BarcodeFormat.CODE_93, BarcodeFormat.CODE_128,
                    BarcodeFormat.CODABAR, BarcodeFormat.ITF));
        }
        if (hints != null) {
            all.putAll(hints);
        }
        synchronized (mReader) {
            mReader.setHints(all);
        }
    }

    /**
     * Reads the frame as it is and, failing that, turned a quarter (the camera's frames lie on their
     * side when the phone is held upright, which matters to bar codes).
     */
    @Override
    protected String decode(byte[] nv21, int width, int height) {
        String text = decodeLuminance(nv21, width, height);
        if (text == null) {
            text = decodeLuminance(rotateLuminance(nv21, width, height), height, width);
        }
        return text;
    }

    private String decodeLuminance(byte[] data, int width, int height) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        synchronized (mReader) {
            try {
                Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                return result.getText();
            } catch (ReaderException e) {
                return null;
            } finally {
                mReader.reset();
            }
        }
    }

    /** The luminance plane turned 90 degrees clockwise (height x width). */
    private static byte[] rotateLuminance(byte[] data, int width, int height) {
        byte[] rotated = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                rotated[x * height + height - 1 - y] = data[y * width + x];
            }
        }
        return rotated;
    }
}
