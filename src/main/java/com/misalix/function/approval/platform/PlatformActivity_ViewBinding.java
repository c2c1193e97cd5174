/*
 * Assigns PlatformActivity's five view fields from its layout and nulls them in unbind. It sets no
 * listeners, since PlatformActivity attaches its own in onClick.
 */
package com.misalix.function.approval.platform;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class PlatformActivity_ViewBinding implements Unbinder {
    private PlatformActivity target;

    public PlatformActivity_ViewBinding(PlatformActivity target) {
        // Searches the decor view, so setContentView must run first, as PlatformActivity.onCreate
        // does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public PlatformActivity_ViewBinding(PlatformActivity target, View source) {
        this.target = target;

        // A missing id or a wrong widget type throws at bind time with the field named in the
        // message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.rtvPlatformRecharge = Utils.findRequiredViewAsType(source, R.id.rtv_platform_recharge, "field 'rtvPlatformRecharge'", RadiusTextView.class);
        target.rtvPlatformPayment = Utils.findRequiredViewAsType(source, R.id.rtv_platform_payment, "field 'rtvPlatformPayment'", RadiusTextView.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        target.flPlatform = Utils.findRequiredViewAsType(source, R.id.fl_platform, "field 'flPlatform'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // Clearing target first means a second unbind throws rather than repeating.
        PlatformActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.rtvPlatformRecharge = null;
        target.rtvPlatformPayment = null;
        target.ivSearch = null;
        target.flPlatform = null;
    }
}
