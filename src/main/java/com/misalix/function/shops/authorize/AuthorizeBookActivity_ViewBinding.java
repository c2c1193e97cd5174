/*
 * Connects AuthorizeBookActivity's view fields to layout views by id and disconnects them on
 * unbind. The one-argument constructor searches the activity's decor view. The two-argument
 * constructor performs every lookup and keeps the target so unbind can clear the same fields.
 * findRequiredViewAsType throws if an id is absent or the view has the wrong type. unbind may run
 * only once per instance.
 */
package com.misalix.function.shops.authorize;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

/**
 * @描述 授权书
 */
public class AuthorizeBookActivity_ViewBinding implements Unbinder {
    private AuthorizeBookActivity target;

    public AuthorizeBookActivity_ViewBinding(AuthorizeBookActivity target) {
        // The decor view is the window's root, so it contains every view from the layout set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    public AuthorizeBookActivity_ViewBinding(AuthorizeBookActivity target, View source) {
        this.target = target;

        // The quoted field description appears only in the exception message when the view cannot
        // be found or cast.
        target.clAuthorizeRoot = Utils.findRequiredViewAsType(source, R.id.cl_authorize_root, "field 'clAuthorizeRoot'", ConstraintLayout.class);
        target.clAuthorizeBook = Utils.findRequiredViewAsType(source, R.id.cl_authorize_book, "field 'clAuthorizeBook'", ConstraintLayout.class);
        target.ivAuthorizeQrCode = Utils.findRequiredViewAsType(source, R.id.iv_authorize_qr_code, "field 'ivAuthorizeQrCode'", ImageView.class);
        target.tvAuthorizedPerson = Utils.findRequiredViewAsType(source, R.id.tv_authorized_person, "field 'tvAuthorizedPerson'", TextView.class);
        target.tvAuthorizeIdNumber = Utils.findRequiredViewAsType(source, R.id.tv_authorize_id_number, "field 'tvAuthorizeIdNumber'", TextView.class);
        target.tvAuthorizePhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_authorize_phone_number, "field 'tvAuthorizePhoneNumber'", TextView.class);
        target.tvAuthorizeWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_authorize_wechat_number, "field 'tvAuthorizeWechatNumber'", TextView.class);
        target.tvAuthorizeDeadline = Utils.findRequiredViewAsType(source, R.id.tv_authorize_deadline, "field 'tvAuthorizeDeadline'", TextView.class);
        target.tvAuthorizeNumber = Utils.findRequiredViewAsType(source, R.id.tv_authorize_number, "field 'tvAuthorizeNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthorizeBookActivity target = this.target;
        // A second unbind throws here. AuthorizeBookActivity calls unbind once, from onDestroy.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields are, so any later call fails fast through the
        // check above.
        this.target = null;

        // Nulling the fields lets the views be released after destroy. Any later use of these
        // fields in the activity throws a NullPointerException.
        target.clAuthorizeRoot = null;
        target.clAuthorizeBook = null;
        target.ivAuthorizeQrCode = null;
        target.tvAuthorizedPerson = null;
        target.tvAuthorizeIdNumber = null;
        target.tvAuthorizePhoneNumber = null;
        target.tvAuthorizeWechatNumber = null;
        target.tvAuthorizeDeadline = null;
        target.tvAuthorizeNumber = null;
    }
}
