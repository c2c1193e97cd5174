/*
 * Replacement for the unserved library com.laoluo.shapewidget: a rounded, stroked TextView
 * (default radius 4dp, stroke 1dp; the fill is the layout's background colour). No custom XML
 * attributes.
 */
package com.laoluo.shapewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class RadiusTextView extends TextView {

    private final RadiusViewDelegate mDelegate;

    public RadiusTextView(Context context) {
        super(context);
        mDelegate = new RadiusViewDelegate(this);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDelegate = new RadiusViewDelegate(this);
    }

    public RadiusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDelegate = new RadiusViewDelegate(this);
    }

    /** The background and text settings of this view; the setters chain. */
    public RadiusViewDelegate getDelegate() {
        return mDelegate;
    }
}
