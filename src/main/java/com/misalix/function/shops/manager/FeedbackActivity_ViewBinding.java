/*
 * Connects FeedbackActivity's view fields to the views in its layout and later releases them. The
 * constructor looks up each resource id in the source view, checks the view's type and writes it
 * directly into the activity's package-visible field. unbind reverses this by clearing the same
 * fields. The pair is meant to be used once: bind when the activity is created, unbind when it is
 * torn down.
 */
package com.misalix.function.shops.manager;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

/**
 * Holds the bound activity only between construction and unbind; a null target means the bindings
 * have already been cleared.
 */
public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // With no explicit source, the window's decor view is searched, so the content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.tvSelectFeedbackReason = Utils.findRequiredViewAsType(source, R.id.tv_select_feedback_reason, "field 'tvSelectFeedbackReason'", TextView.class);
    target.tvReasonFeedback = Utils.findRequiredViewAsType(source, R.id.tv_reason_feedback, "field 'tvReasonFeedback'", TextView.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    target.tvWordCount = Utils.findRequiredViewAsType(source, R.id.tv_word_count, "field 'tvWordCount'", TextView.class);
    target.groupSubmitAndCount = Utils.findRequiredViewAsType(source, R.id.group_submit_and_count, "field 'groupSubmitAndCount'", Group.class);
    target.groupFeedbackProgress = Utils.findRequiredViewAsType(source, R.id.group_feedback_progress, "field 'groupFeedbackProgress'", Group.class);
    target.tvProcessStatus = Utils.findRequiredViewAsType(source, R.id.tv_process_status, "field 'tvProcessStatus'", TextView.class);
    target.rtvSubmitFeedback = Utils.findRequiredViewAsType(source, R.id.rtv_submit_feedback, "field 'rtvSubmitFeedback'", RadiusTextView.class);
    target.groupFeedbackResult = Utils.findRequiredViewAsType(source, R.id.group_feedback_result, "field 'groupFeedbackResult'", Group.class);
    target.tvResultRemarks = Utils.findRequiredViewAsType(source, R.id.tv_result_remarks, "field 'tvResultRemarks'", TextView.class);
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectFeedbackReason = null;
    target.tvReasonFeedback = null;
    target.etRemarks = null;
    target.tvWordCount = null;
    target.groupSubmitAndCount = null;
    target.groupFeedbackProgress = null;
    target.tvProcessStatus = null;
    target.rtvSubmitFeedback = null;
    target.groupFeedbackResult = null;
    target.tvResultRemarks = null;
  }
}
