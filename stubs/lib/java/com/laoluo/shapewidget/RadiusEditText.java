/*
 * Replacement for the unserved library com.laoluo.shapewidget: a rounded, stroked EditText
 * (default radius 4dp, stroke 1dp; the fill is the layout's background colour). No custom XML
 * attributes.
 */
package com.laoluo.shapewidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class RadiusEditText extends EditText {

    public RadiusEditText(Context context) {
        super(context);
        new RadiusViewDelegate(this);
    }

    public RadiusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        new RadiusViewDelegate(this);
    }

    public RadiusEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new RadiusViewDelegate(this);
    }
}
