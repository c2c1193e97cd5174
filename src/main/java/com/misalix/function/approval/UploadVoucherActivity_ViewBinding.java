/*
 * Binds the RecyclerView and ProgressButton fields of an UploadVoucherActivity by looking each up
 * by id in a source view, and clears both again in unbind. The one-argument constructor uses the
 * activity window's decor view as that source, and unbind may run only once per binding.
 */
package com.misalix.function.approval;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.ProgressButton;

public class UploadVoucherActivity_ViewBinding implements Unbinder {
  private UploadVoucherActivity target;

  public UploadVoucherActivity_ViewBinding(UploadVoucherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UploadVoucherActivity_ViewBinding(UploadVoucherActivity target, View source) {
    this.target = target;

    target.rvUploadVoucher = Utils.findRequiredViewAsType(source, R.id.rv_upload_voucher, "field 'rvUploadVoucher'", RecyclerView.class);
    target.progressBtn = Utils.findRequiredViewAsType(source, R.id.progress_btn_upload_voucher, "field 'progressBtn'", ProgressButton.class);
  }

  @Override
  public void unbind() {
    UploadVoucherActivity target = this.target;
    // The first unbind nulls target, so a second call ends here with an exception instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUploadVoucher = null;
    target.progressBtn = null;
  }
}
