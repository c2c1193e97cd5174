/*
 * Wires ScanningBankCardAct's views: eight fields are filled from the layout and six views get a
 * listener that passes the tapped view to onViewClicked, which must branch on that view because
 * all six share one handler. Three of the six, flash, shutter and album, exist only as click
 * sources, kept in this binding and nowhere in the activity. unbind reverses the work once,
 * clearing the target, its eight fields and then the six listeners; a second call throws.
 */
package com.misalix.function.my.withdrawal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.MultiTouchImageView;

/**
 * Binds the camera preview, the scanning frame and the result views of ScanningBankCardAct and
 * sends the flash, shutter, album, close, again and sure clicks to onViewClicked(View).
 */
public class ScanningBankCardAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as spent.
   */
  private ScanningBankCardAct target;

  private View imgTakeCloseView;

  private View tvAgainView;

  private View tvSureView;

  private View ivFlashView;

  private View ivTakeView;

  private View ivAlbumView;

  public ScanningBankCardAct_ViewBinding(ScanningBankCardAct target) {
    // The decor view covers the whole window, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ScanningBankCardAct_ViewBinding(final ScanningBankCardAct target, View source) {
    this.target = target;

    View view;
    // Every lookup is required: a missing id or a view of another type throws here. The quoted
    // description only names the field or method in that error.
    target.cameraPreview = Utils.findRequiredViewAsType(source, R.id.camera_preview, "field 'cameraPreview'", FrameLayout.class);
    // The frame and the line are only read by the activity, so they get a typed lookup with no
    // listener.
    target.imgScanningFrame = Utils.findRequiredViewAsType(source, R.id.img_scanning_frame, "field 'imgScanningFrame'", ImageView.class);
    target.imgScanningLine = Utils.findRequiredViewAsType(source, R.id.img_scanning_line, "field 'imgScanningLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_take_close, "field 'imgTakeClose' and method 'onViewClicked'");
    target.imgTakeClose = Utils.castView(view, R.id.img_take_close, "field 'imgTakeClose'", ImageView.class);
    imgTakeCloseView = view;
    // DebouncingOnClickListener drops a click that comes before the previous one has been
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at iv_result must be a MultiTouchImageView or a subclass of it, or this lookup
    // throws.
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", MultiTouchImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_again, "field 'tvAgain' and method 'onViewClicked'");
    target.tvAgain = Utils.castView(view, R.id.tv_again, "field 'tvAgain'", TextView.class);
    tvAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layoutTake is a plain field without a listener, placed between the clickable views.
    target.layoutTake = Utils.findRequiredViewAsType(source, R.id.layout_take, "field 'layoutTake'", ConstraintLayout.class);
    // The views from here on only carry clicks; ScanningBankCardAct has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_flash, "method 'onViewClicked'");
    // This reference is the only one to the flash view, so unbind needs it to remove the listener.
    ivFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_take, "method 'onViewClicked'");
    ivTakeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_album, "method 'onViewClicked'");
    ivAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanningBankCardAct target = this.target;
    // Fails on a second call instead of dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared first; the listener removals below use the binding's own
    // references, not these.
    target.cameraPreview = null;
    target.imgScanningFrame = null;
    target.imgScanningLine = null;
    target.imgTakeClose = null;
    target.ivResult = null;
    target.tvAgain = null;
    target.tvSure = null;
    target.layoutTake = null;

    // Each listener captures target, so removing them keeps the views from holding the activity
    // after unbind.
    imgTakeCloseView.setOnClickListener(null);
    imgTakeCloseView = null;
    tvAgainView.setOnClickListener(null);
    tvAgainView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    ivFlashView.setOnClickListener(null);
    ivFlashView = null;
    ivTakeView.setOnClickListener(null);
    ivTakeView = null;
    ivAlbumView.setOnClickListener(null);
    ivAlbumView = null;
  }
}
