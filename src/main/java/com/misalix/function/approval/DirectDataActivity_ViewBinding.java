/*
 * Connects the fields of DirectDataActivity to views in its layout and later disconnects them. The
 * one-argument constructor passes the activity window's decor view as the search root. The
 * two-argument constructor then looks up each id under that root, casts it to the field's type and
 * writes it straight into the package-visible field. unbind clears the stored target first and
 * then nulls every field, so a second call throws instead of running twice.
 */
package com.misalix.function.approval;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class DirectDataActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; set by the constructor and cleared by unbind, which treats null
     * here as a sign that bindings were already removed.
     */
    private DirectDataActivity target;

    public DirectDataActivity_ViewBinding(DirectDataActivity target) {
        // Searching from the decor view covers the whole window content, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
    }

    public DirectDataActivity_ViewBinding(DirectDataActivity target, View source) {
        this.target = target;

        // Each lookup requires the id to exist under source with a matching type; the quoted field
        // name is the text ButterKnife puts in its error when it does not.
        target.ivUserAvatarData = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar_data, "field 'ivUserAvatarData'", ImageView.class);
        target.rtvCurrentLevelDirect = Utils.findRequiredViewAsType(source, R.id.rtv_current_level_direct, "field 'rtvCurrentLevelDirect'", RadiusTextView.class);
        target.tvUserNameData = Utils.findRequiredViewAsType(source, R.id.tv_user_name_data, "field 'tvUserNameData'", TextView.class);
        target.tvPhoneNumberData = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_data, "field 'tvPhoneNumberData'", TextView.class);
        target.ivPhoneData = Utils.findRequiredViewAsType(source, R.id.iv_phone_data, "field 'ivPhoneData'", ImageView.class);
        target.tvAuthorizeInfo = Utils.findRequiredViewAsType(source, R.id.tv_authorize_info, "field 'tvAuthorizeInfo'", TextView.class);
        target.tvWeChatData = Utils.findRequiredViewAsType(source, R.id.tv_we_chat_data, "field 'tvWeChatData'", TextView.class);
        target.tvAuthorizeCode = Utils.findRequiredViewAsType(source, R.id.tv_authorize_code, "field 'tvAuthorizeCode'", TextView.class);
        target.tvSuperiorName = Utils.findRequiredViewAsType(source, R.id.tv_superior_name, "field 'tvSuperiorName'", TextView.class);
        target.tvReferrer = Utils.findRequiredViewAsType(source, R.id.tv_referrer, "field 'tvReferrer'", TextView.class);
        target.tvUnderData = Utils.findRequiredViewAsType(source, R.id.tv_under_data, "field 'tvUnderData'", TextView.class);
        target.tvIndirectData = Utils.findRequiredViewAsType(source, R.id.tv_indirect_data, "field 'tvIndirectData'", TextView.class);
        target.tvMonthlySales = Utils.findRequiredViewAsType(source, R.id.tv_monthly_sales, "field 'tvMonthlySales'", TextView.class);
        target.tvCumulativePerformance = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_performance, "field 'tvCumulativePerformance'", TextView.class);
        target.tvJoinTeamTime = Utils.findRequiredViewAsType(source, R.id.tv_join_team_time, "field 'tvJoinTeamTime'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_growing, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DirectDataActivity target = this.target;
        // A repeated unbind fails here, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields means any later unbind call sees null and
        // throws.
        this.target = null;

        // Nulling each field drops the activity's references to its views; any later use of these
        // fields in the activity throws NullPointerException.
        target.ivUserAvatarData = null;
        target.rtvCurrentLevelDirect = null;
        target.tvUserNameData = null;
        target.tvPhoneNumberData = null;
        target.ivPhoneData = null;
        target.tvAuthorizeInfo = null;
        target.tvWeChatData = null;
        target.tvAuthorizeCode = null;
        target.tvSuperiorName = null;
        target.tvReferrer = null;
        target.tvUnderData = null;
        target.tvIndirectData = null;
        target.tvMonthlySales = null;
        target.tvCumulativePerformance = null;
        target.tvJoinTeamTime = null;
        target.mRecyclerView = null;
    }
}
