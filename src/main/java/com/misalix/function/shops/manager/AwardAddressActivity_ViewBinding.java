/*
 * Looks up each annotated view of AwardAddressActivity in a given root view and assigns it to the
 * matching field, then clears those fields again on unbind. The one-argument constructor uses the
 * activity window's decor view as the root. Every lookup is required, so a missing id or a wrong
 * view type fails with a message naming the field.
 */
package com.misalix.function.shops.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class AwardAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it is set to null on unbind so that a second unbind can
   * be detected.
   */
  private AwardAddressActivity target;

  public AwardAddressActivity_ViewBinding(AwardAddressActivity target) {
    // Uses the decor view as the root, so the layout must already be set, as onCreate does with
    // setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AwardAddressActivity_ViewBinding(AwardAddressActivity target, View source) {
    this.target = target;

    // Each lookup takes the view id, a field description used in the error message and, where
    // typed, the expected view class.
    target.rtvAwardStatus = Utils.findRequiredViewAsType(source, R.id.rtv_award_status, "field 'rtvAwardStatus'", RadiusTextView.class);
    // This lookup has no type check, matching the plain View field.
    target.viewAwardPlaceholder = Utils.findRequiredView(source, R.id.view_award_placeholder, "field 'viewAwardPlaceholder'");
    target.tvHarvestInfoTips = Utils.findRequiredViewAsType(source, R.id.tv_harvest_info_tips, "field 'tvHarvestInfoTips'", TextView.class);
    target.tvExistingAddress = Utils.findRequiredViewAsType(source, R.id.tv_existing_address, "field 'tvExistingAddress'", TextView.class);
    target.etReceiptName = Utils.findRequiredViewAsType(source, R.id.et_receipt_name, "field 'etReceiptName'", EditText.class);
    target.etReceiptPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_receipt_phone_number, "field 'etReceiptPhoneNumber'", EditText.class);
    target.tvAwardArea = Utils.findRequiredViewAsType(source, R.id.tv_award_area, "field 'tvAwardArea'", TextView.class);
    target.ivAreaArrow = Utils.findRequiredViewAsType(source, R.id.iv_area_arrow, "field 'ivAreaArrow'", ImageView.class);
    target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_prize_detail, "field 'mRecyclerView'", RecyclerView.class);
    target.rtvAwardOperateButton = Utils.findRequiredViewAsType(source, R.id.rtv_award_operate_button, "field 'rtvAwardOperateButton'", RadiusTextView.class);
    target.groupAwardAddressButton = Utils.findRequiredViewAsType(source, R.id.group_award_address_button, "field 'groupAwardAddressButton'", Group.class);
  }

  @Override
  public void unbind() {
    AwardAddressActivity target = this.target;
    // A second call throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.rtvAwardStatus = null;
    target.viewAwardPlaceholder = null;
    target.tvHarvestInfoTips = null;
    target.tvExistingAddress = null;
    target.etReceiptName = null;
    target.etReceiptPhoneNumber = null;
    target.tvAwardArea = null;
    target.ivAreaArrow = null;
    target.etDetailAddress = null;
    target.mRecyclerView = null;
    target.rtvAwardOperateButton = null;
    target.groupAwardAddressButton = null;
  }
}
