/*
 * Replacement for the unserved library es.voghdev.pdfviewpager (PdfViewPager): a pager created for
 * a remote PDF. Constructing it downloads the PDF into the cache folder; the listener is told on the
 * main thread, and is then expected to show the file (with PDFPagerAdapter).
 */
package es.voghdev.pdfviewpager.library;

import android.content.Context;
import android.net.Uri;

import androidx.viewpager.widget.ViewPager;

import java.io.File;

import es.voghdev.pdfviewpager.library.remote.DownloadFile;
import es.voghdev.pdfviewpager.library.remote.DownloadFileImpl;

public class RemotePDFViewPager extends ViewPager {

    public RemotePDFViewPager(Context context, String pdfUrl, DownloadFile.Listener listener) {
        super(context);
        new DownloadFileImpl(listener).download(pdfUrl, destinationFor(context, pdfUrl));
    }

    /** cache/pdf/<last path segment of the URL>, e.g. ".../privacy.pdf?v=2" gives privacy.pdf. */
    private static String destinationFor(Context context, String url) {
        String name = url != null ? Uri.parse(url).getLastPathSegment() : null;
        if (name == null || name.isEmpty()) {
            name = "document";
        }
        if (!name.toLowerCase().endsWith(".pdf")) {
            name = name + ".pdf";
        }
        return new File(new File(context.getCacheDir(), "pdf"), name).getAbsolutePath();
    }
}
