/*
 * Binds the views of a shipment record screen to the fields of a ShipmentRecordActivity and later
 * releases them. A constructor looks up each required view by id in a source view and stores it on
 * the activity. unbind sets the same fields back to null and may succeed only once per binding.
 */
package com.misalix.function.scan;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class ShipmentRecordActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; it is null afterwards, and that null is how a second
   * unbind is detected.
   */
  private ShipmentRecordActivity target;

  public ShipmentRecordActivity_ViewBinding(ShipmentRecordActivity target) {
    // Uses the window's decor view as the source, so each id is searched for in the whole window
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  public ShipmentRecordActivity_ViewBinding(ShipmentRecordActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has the wrong type,
    // so the layout must contain all fourteen views.
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_ship_record_order_no, "field 'tvOrderNo'", TextView.class);
    target.rtvCopy = Utils.findRequiredViewAsType(source, R.id.rtv_ship_record_copy, "field 'rtvCopy'", RadiusTextView.class);
    target.ifvUserFace = Utils.findRequiredViewAsType(source, R.id.ifv_ship_record_user_face, "field 'ifvUserFace'", ImageFilterView.class);
    target.rtvAgentLevel = Utils.findRequiredViewAsType(source, R.id.rtv_ship_record_agent_level, "field 'rtvAgentLevel'", RadiusTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_ship_record_user_name, "field 'tvUserName'", TextView.class);
    target.tvAuthCode = Utils.findRequiredViewAsType(source, R.id.tv_ship_record_auth_code, "field 'tvAuthCode'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_ship_record_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.tvRemarks = Utils.findRequiredViewAsType(source, R.id.tv_ship_record_remarks, "field 'tvRemarks'", TextView.class);
    target.tvCommodity = Utils.findRequiredViewAsType(source, R.id.tv_ship_record_commodity, "field 'tvCommodity'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_ship_record_goods, "field 'mRecyclerView'", RecyclerView.class);
    target.totalAmount = Utils.findRequiredViewAsType(source, R.id.tv_shipment_record_total_amount, "field 'totalAmount'", TextView.class);
    target.totalPiece = Utils.findRequiredViewAsType(source, R.id.tv_shipment_record_total_piece, "field 'totalPiece'", TextView.class);
    // groupShipTotal is looked up as a ConstraintLayout, while groupRemark is a constraint-layout
    // Group.
    target.groupShipTotal = Utils.findRequiredViewAsType(source, R.id.group_ship_total, "field 'groupShipTotal'", ConstraintLayout.class);
    target.groupRemark = Utils.findRequiredViewAsType(source, R.id.group_remark, "field 'groupRemark'", Group.class);
  }

  @Override
  public void unbind() {
    ShipmentRecordActivity target = this.target;
    // Clearing target before the fields makes a repeated call fail loudly instead of quietly
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to views that have been torn down.
    target.tvOrderNo = null;
    target.rtvCopy = null;
    target.ifvUserFace = null;
    target.rtvAgentLevel = null;
    target.tvUserName = null;
    target.tvAuthCode = null;
    target.tvPhoneNumber = null;
    target.tvRemarks = null;
    target.tvCommodity = null;
    target.mRecyclerView = null;
    target.totalAmount = null;
    target.totalPiece = null;
    target.groupShipTotal = null;
    target.groupRemark = null;
  }
}
