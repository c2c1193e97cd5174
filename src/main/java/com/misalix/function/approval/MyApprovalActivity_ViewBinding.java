/*
 * Assigns the three views MyApprovalActivity uses for its list and loading overlay, looking each
 * up by id under the window's decor view, and nulls them again in unbind. The first unbind clears
 * the stored target, so any later call throws IllegalStateException before touching the fields.
 */
package com.misalix.function.approval;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.misalix.R;

public class MyApprovalActivity_ViewBinding implements Unbinder {
    private MyApprovalActivity target;

    public MyApprovalActivity_ViewBinding(MyApprovalActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyApprovalActivity_ViewBinding(MyApprovalActivity target, View source) {
        this.target = target;

        target.mRvApproval = Utils.findRequiredViewAsType(source, R.id.rv_approval, "field 'mRvApproval'", RecyclerView.class);
        target.loadingViewRoot = Utils.findRequiredViewAsType(source, R.id.loading_view_root, "field 'loadingViewRoot'", RelativeLayout.class);
        target.lottieLoadingView = Utils.findRequiredViewAsType(source, R.id.lottie_loading_view, "field 'lottieLoadingView'", LottieAnimationView.class);
    }

    @Override
    public void unbind() {
        MyApprovalActivity target = this.target;
        // A null target means the bindings were already cleared; the activity's onDestroy calls
        // unbind at most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvApproval = null;
        target.loadingViewRoot = null;
        target.lottieLoadingView = null;
    }
}
