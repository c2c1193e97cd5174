/*
 * Binds the six view fields of AwardDetailActivity by id and clears them again on unbind. Each
 * lookup uses findRequiredView, which fails with the quoted field description if the id is not
 * found, and the AsType variant also checks the view's class. The one-argument constructor
 * searches the activity window's decor view.
 */
package com.misalix.function.shops.manager;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class AwardDetailActivity_ViewBinding implements Unbinder {
    private AwardDetailActivity target;

    public AwardDetailActivity_ViewBinding(AwardDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AwardDetailActivity_ViewBinding(AwardDetailActivity target, View source) {
        this.target = target;

        target.tvAwardDetail = Utils.findRequiredViewAsType(source, R.id.tv_award_detail, "field 'tvAwardDetail'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_award_goods, "field 'mRecyclerView'", RecyclerView.class);
        target.rtvFeedbackQuestion = Utils.findRequiredViewAsType(source, R.id.rtv_feedback_question, "field 'rtvFeedbackQuestion'", RadiusTextView.class);
        target.rtvConfirmNoErrors = Utils.findRequiredViewAsType(source, R.id.rtv_confirm_no_errors, "field 'rtvConfirmNoErrors'", RadiusTextView.class);
        // These two targets are plain View fields, so no class check is needed.
        target.viewAwardDetailButtonBg = Utils.findRequiredView(source, R.id.view_award_detail_button_bg, "field 'viewAwardDetailButtonBg'");
        target.viewAwardDistance = Utils.findRequiredView(source, R.id.view_award_distance, "field 'viewAwardDistance'");
    }

    @Override
    public void unbind() {
        AwardDetailActivity target = this.target;
        // unbind may run only once: target is cleared before the fields, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAwardDetail = null;
        target.mRecyclerView = null;
        target.rtvFeedbackQuestion = null;
        target.rtvConfirmNoErrors = null;
        target.viewAwardDetailButtonBg = null;
        target.viewAwardDistance = null;
    }
}
