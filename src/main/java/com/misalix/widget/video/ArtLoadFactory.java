/*
 * Connects the video viewer to the mojito viewer library by handing out VideoPlayerLoadImpl
 * loaders and showing thumbnails directly.
 */
package com.misalix.widget.video;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.ContentLoader;

public class ArtLoadFactory implements ImageViewLoadFactory {
    @Override
    public ContentLoader newContentLoader() {
        return new VideoPlayerLoadImpl();
    }

    @Override
    public void loadSillContent(View thumbView, Uri uri) {
        // Only ImageView thumbnails get the URI; other view types are left untouched, and load
        // failures do nothing.
        if (thumbView instanceof ImageView) {
            ((ImageView) thumbView).setImageURI(uri);
        }
    }

    @Override
    public void loadContentFail(View thumbView, int currentPosition) {
    }
}
