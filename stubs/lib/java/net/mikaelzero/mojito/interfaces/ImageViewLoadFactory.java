/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): makes the content of
 * each page and puts pictures into views.
 */
package net.mikaelzero.mojito.interfaces;

import android.net.Uri;
import android.view.View;

import net.mikaelzero.mojito.loader.ContentLoader;

public interface ImageViewLoadFactory {

    /** A new content for one page. */
    ContentLoader newContentLoader();

    /** Shows the local picture at uri in the view. */
    void loadSillContent(View view, Uri uri);

    /** Shows that the picture of page currentPosition could not be loaded. */
    void loadContentFail(View view, int currentPosition);
}
