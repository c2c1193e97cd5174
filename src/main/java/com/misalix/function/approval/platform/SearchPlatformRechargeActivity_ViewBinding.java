/*
 * Connects the five view fields of SearchPlatformRechargeActivity to the views with matching ids,
 * and disconnects them again. The one-argument constructor searches the window's decor view. Each
 * lookup throws an exception naming the field if the id is missing or the view has another type.
 * unbind sets every field and the stored target to null, so a second call throws
 * IllegalStateException.
 */
package com.misalix.function.approval.platform;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class SearchPlatformRechargeActivity_ViewBinding implements Unbinder {
    private SearchPlatformRechargeActivity target;

    public SearchPlatformRechargeActivity_ViewBinding(SearchPlatformRechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchPlatformRechargeActivity_ViewBinding(SearchPlatformRechargeActivity target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_search_platform_recharge, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search_platform_recharge, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SearchPlatformRechargeActivity target = this.target;
        // Clearing target makes this instance single-use. The activity's null check on
        // mRefreshLayout depends on these fields becoming null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.ivClear = null;
        target.tvCancel = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
