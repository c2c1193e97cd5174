/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): the loading display
 * of one page, told how far the download of its picture has come.
 */
package net.mikaelzero.mojito.interfaces;

import android.widget.FrameLayout;

public interface IProgress {

    /** Adds the display to the page. */
    void attach(FrameLayout parent);

    void onStart();

    /** @param percent 0 to 100 */
    void onProgress(int percent);

    /** The picture is shown. */
    void onFinish();

    void onFailed();
}
