/*
 * Replacement for the unserved library es.voghdev.pdfviewpager (PdfViewPager): a PagerAdapter with
 * one page per page of a local PDF, each drawn with Android's PdfRenderer into an ImageView at the
 * screen's width.
 */
package es.voghdev.pdfviewpager.library.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.io.IOException;

public class PDFPagerAdapter extends PagerAdapter {

    private static final String TAG = "PDFPagerAdapter";

    private final Context mContext;
    private ParcelFileDescriptor mDescriptor;
    private PdfRenderer mRenderer;
    private final SparseArray<Bitmap> mBitmaps = new SparseArray<>();

    private PDFPagerAdapter(Context context, String pdfPath) {
        mContext = context;
        try {
            mDescriptor = ParcelFileDescriptor.open(new File(pdfPath), ParcelFileDescriptor.MODE_READ_ONLY);
            mRenderer = new PdfRenderer(mDescriptor);
        } catch (IOException | RuntimeException | LinkageError e) {
            // An unreadable file shows no pages; so does a runtime without a working PdfRenderer
            // (a JVM test host lacks its native part).
            Log.w(TAG, "Can't open " + pdfPath, e);
            close();
        }
    }

    @Override
    public int getCount() {
        return mRenderer != null ? mRenderer.getPageCount() : 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Pages are plain ImageViews and can't be zoomed. The library's adapter lets each page be
        // pinch-zoomed.
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.WHITE);
        Bitmap bitmap = render(position);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
        Bitmap bitmap = mBitmaps.get(position);
        if (bitmap != null) {
            mBitmaps.remove(position);
            bitmap.recycle();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** Draws the page at the screen's width, its height in the page's proportions. */
    private Bitmap render(int position) {
        if (mRenderer == null) {
            return null;
        }
        Bitmap bitmap = mBitmaps.get(position);
        if (bitmap != null) {
            return bitmap;
        }
        try (PdfRenderer.Page page = mRenderer.openPage(position)) {
            int width = mContext.getResources().getDisplayMetrics().widthPixels;
            int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
        }
        mBitmaps.put(position, bitmap);
        return bitmap;
    }

    /** Closes the PDF and frees the drawn pages. */
    public void close() {
        for (int i = 0; i < mBitmaps.size(); i++) {
            mBitmaps.valueAt(i).recycle();
        }
        mBitmaps.clear();
        if (mRenderer != null) {
            mRenderer.close();
            mRenderer = null;
        }
        if (mDescriptor != null) {
            try {
                mDescriptor.close();
            } catch (IOException e) {
                Log.w(TAG, "Can't close the PDF", e);
            }
            mDescriptor = null;
        }
    }

    /**
     * Only the PDF path can be set here. The library's builder also takes settings such as the
     * zoom scale.
     */
    public static class Builder {

        private final Context mContext;
        private String mPdfPath;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setPdfPath(String pdfPath) {
            mPdfPath = pdfPath;
            return this;
        }

        public PDFPagerAdapter create() {
            return new PDFPagerAdapter(mContext, mPdfPath);
        }
    }
}
