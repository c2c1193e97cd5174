/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): the viewer's own page
 * maker: zoomable picture pages, pictures put into views with Glide.
 */
package net.mikaelzero.mojito;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.ContentLoader;

class GlideLoadFactory implements ImageViewLoadFactory {

    @Override
    public ContentLoader newContentLoader() {
        return new GlideContentLoader(this);
    }

    /** What the view shows now (the small picture) stays until the picture is decoded. */
    @Override
    public void loadSillContent(View view, Uri uri) {
        if (view instanceof ImageView) {
            ImageView imageView = (ImageView) view;
            Glide.with(imageView).load(uri).placeholder(imageView.getDrawable()).into(imageView);
        }
    }

    @Override
    public void loadContentFail(View view, int currentPosition) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageResource(android.R.drawable.ic_menu_report_image);
        }
    }
}
