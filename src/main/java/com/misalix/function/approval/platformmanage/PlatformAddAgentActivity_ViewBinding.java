/*
 * Connects the seven view fields of PlatformAddAgentActivity, from the search field to the two
 * statistics labels, to the views with matching ids, and disconnects them when the activity is
 * destroyed. The one-argument constructor searches the window's decor view, and the two-argument
 * one searches any root it is given. Each lookup throws if the id is not found or the view is not
 * of the expected type, and the message names the field.
 */
package com.misalix.function.approval.platformmanage;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.laoluo.shapewidget.RadiusEditText;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class PlatformAddAgentActivity_ViewBinding implements Unbinder {

    private PlatformAddAgentActivity target;

    public PlatformAddAgentActivity_ViewBinding(PlatformAddAgentActivity target) {
        // The decor view holds the content set by setContentView, so binding must come after that
        // call, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    public PlatformAddAgentActivity_ViewBinding(PlatformAddAgentActivity target, View source) {
        this.target = target;
        target.retPlatformAddAgentSearch = Utils.findRequiredViewAsType(source, R.id.ret_platform_add_agent_search, "field 'retPlatformAddAgentSearch'", RadiusEditText.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_platform_add_agent, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_platform_add_agent, "field 'mRecyclerView'", RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
        target.tvPlatformNum = Utils.findRequiredViewAsType(source, R.id.tv_platform_add_agent_num, "field 'tvPlatformNum'", TextView.class);
        target.tvTransferAmountCount = Utils.findRequiredViewAsType(source, R.id.tv_add_agent_transfer_amount_count, "field 'tvTransferAmountCount'", TextView.class);
    }

    @Override
    public void unbind() {
        PlatformAddAgentActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is set to null here, so the activity holds no view
        // references after onDestroy.
        target.retPlatformAddAgentSearch = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
        target.tvPlatformNum = null;
        target.tvTransferAmountCount = null;
    }
}
