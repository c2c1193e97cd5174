/*
 * Fills InviteAgentActivity's three bound view fields by looking up required views by ID under a
 * source view, and clears them again on unbind. The one-argument constructor uses the window's
 * decor view as the source, so the activity's content view must already be set. A lookup fails
 * when an ID is missing or the view has the wrong type.
 */
package com.misalix.function.agent;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.misalix.R;

/**
 * 邀请代理
 */
public class InviteAgentActivity_ViewBinding implements Unbinder {

    /**
     * Held only between binding and unbind; null marks a cleared binding.
     */
    private InviteAgentActivity target;

    public InviteAgentActivity_ViewBinding(InviteAgentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public InviteAgentActivity_ViewBinding(InviteAgentActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_invite_agent_levels, "field 'mRecyclerView'",
                RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'",
                RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'",
                LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        InviteAgentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a second unbind call throws instead of
        // running again.
        this.target = null;

        target.mRecyclerView = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
    }
}
