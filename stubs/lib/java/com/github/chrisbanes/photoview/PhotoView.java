/*
 * Replacement for the unserved library com.github.chrisbanes.photoview 2.x: the zoomable image view
 * of the served photoview 1.2.4 (package uk.co.senab.photoview), under the package the code imports.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
