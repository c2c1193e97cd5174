/*
 * Replacement for the unserved library es.voghdev.pdfviewpager (PdfViewPager): a download of a
 * remote file to a local path, and the listener told how it goes.
 */
package es.voghdev.pdfviewpager.library.remote;

public interface DownloadFile {

    /** Starts downloading url into the file destinationPath; the listener hears the outcome. */
    void download(String url, String destinationPath);

    /** Called on the main thread. */
    interface Listener {

        void onSuccess(String url, String destinationPath);

        void onFailure(Exception e);

        /** @param total the length the server announced, or -1 if it announced none */
        void onProgressUpdate(int progress, int total);
    }
}
