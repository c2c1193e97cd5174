/*
 * Fills BrightMoreActivity's six RadiusTextView fields by id from the given root view and nulls
 * them on unbind. The one-argument constructor takes the window's decor view as that root.
 */
package com.misalix.function.bright;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class BrightMoreActivity_ViewBinding implements Unbinder {
  private BrightMoreActivity target;

  public BrightMoreActivity_ViewBinding(BrightMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BrightMoreActivity_ViewBinding(BrightMoreActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class throws, with the field name in the message, so the
    // layout must provide all six ids as RadiusTextView.
    target.rtvMyApproval = Utils.findRequiredViewAsType(source, R.id.rtv_bright_more_approval, "field 'rtvMyApproval'", RadiusTextView.class);
    target.rtvMyPurchase = Utils.findRequiredViewAsType(source, R.id.rtv_bright_more_my_purchase, "field 'rtvMyPurchase'", RadiusTextView.class);
    target.rtvMyInventory = Utils.findRequiredViewAsType(source, R.id.rtv_bright_more_my_inventory, "field 'rtvMyInventory'", RadiusTextView.class);
    target.rtvMySelfMention = Utils.findRequiredViewAsType(source, R.id.rtv_bright_more_self_mention, "field 'rtvMySelfMention'", RadiusTextView.class);
    target.rtvApprovalSituation = Utils.findRequiredViewAsType(source, R.id.rtv_bright_more_approval_situation, "field 'rtvApprovalSituation'", RadiusTextView.class);
    target.rtvPlatformPayment = Utils.findRequiredViewAsType(source, R.id.rtv_bright_more_platform_payment, "field 'rtvPlatformPayment'", RadiusTextView.class);
  }

  @Override
  public void unbind() {
    BrightMoreActivity target = this.target;
    // unbind works once; the target reference is cleared before the fields, so a repeat call
    // throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views; listeners the activity set
    // on them are left in place.
    target.rtvMyApproval = null;
    target.rtvMyPurchase = null;
    target.rtvMyInventory = null;
    target.rtvMySelfMention = null;
    target.rtvApprovalSituation = null;
    target.rtvPlatformPayment = null;
  }
}
