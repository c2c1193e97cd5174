/*
 * Binds the five @BindView fields of MyFeedbackActivity to their views and clears them again, as
 * ButterKnife.bind and the Unbinder in that activity use it. The one-argument constructor searches
 * under the window's decor view, while the two-argument one takes any root. Each lookup goes
 * through Utils.findRequiredViewAsType, which fails when the id is absent or the view has another
 * type, naming the field in its message.
 */
package com.misalix.function.my;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.laoluo.shapewidget.RadiusTextView;
import com.misalix.R;

public class MyFeedbackActivity_ViewBinding implements Unbinder {
  private MyFeedbackActivity target;

  public MyFeedbackActivity_ViewBinding(MyFeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFeedbackActivity_ViewBinding(MyFeedbackActivity target, View source) {
    this.target = target;

    target.rvSelectFeedback = Utils.findRequiredViewAsType(source, R.id.rv_select_feedback, "field 'rvSelectFeedback'", RecyclerView.class);
    target.etFeedbackIssue = Utils.findRequiredViewAsType(source, R.id.et_feedback_issue, "field 'etFeedbackIssue'", EditText.class);
    target.rvFeedbackImage = Utils.findRequiredViewAsType(source, R.id.rv_feedback_image, "field 'rvFeedbackImage'", RecyclerView.class);
    target.rtvMySubmitFeedback = Utils.findRequiredViewAsType(source, R.id.rtv_my_submit_feedback, "field 'rtvMySubmitFeedback'", RadiusTextView.class);
    target.groupMyFeedback = Utils.findRequiredViewAsType(source, R.id.group_my_feedback, "field 'groupMyFeedback'", Group.class);
  }

  @Override
  public void unbind() {
    MyFeedbackActivity target = this.target;
    // A second unbind finds target null and throws, because the first call clears it before
    // nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectFeedback = null;
    target.etFeedbackIssue = null;
    target.rvFeedbackImage = null;
    target.rtvMySubmitFeedback = null;
    target.groupMyFeedback = null;
  }
}
