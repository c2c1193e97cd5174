/*
 * Assigns PdfViewAct's pdfViewPager from the layout and nulls it on unbind. The one-argument
 * constructor searches the window's decor view, and findRequiredViewAsType fails if
 * R.id.pdfViewPager is missing or not a MyPDFViewPager. A second unbind throws
 * IllegalStateException.
 */
package com.misalix.function.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.pdf.MyPDFViewPager;

public class PdfViewAct_ViewBinding implements Unbinder {
  private PdfViewAct target;

  public PdfViewAct_ViewBinding(PdfViewAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdfViewAct_ViewBinding(PdfViewAct target, View source) {
    this.target = target;

    target.pdfViewPager = Utils.findRequiredViewAsType(source, R.id.pdfViewPager, "field 'pdfViewPager'", MyPDFViewPager.class);
  }

  @Override
  public void unbind() {
    PdfViewAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pdfViewPager = null;
  }
}
