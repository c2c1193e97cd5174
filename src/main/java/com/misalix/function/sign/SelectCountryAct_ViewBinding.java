/*
 * Assigns the activity's five view fields from views found by id, and nulls them again on unbind.
 * The one-argument constructor searches the window's decor view, and the other accepts any root
 * view. Each lookup is required, so a missing id or a view of the wrong type throws during
 * construction, naming the field in the message.
 */
package com.misalix.function.sign;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misalix.R;

public class SelectCountryAct_ViewBinding implements Unbinder {
  private SelectCountryAct target;

  public SelectCountryAct_ViewBinding(SelectCountryAct target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountryAct_ViewBinding(SelectCountryAct target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.rvSearchContent = Utils.findRequiredViewAsType(source, R.id.rv_search_content, "field 'rvSearchContent'", RecyclerView.class);
    target.rvLetter = Utils.findRequiredViewAsType(source, R.id.rv_letter, "field 'rvLetter'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
  }

  @Override
  public void unbind() {
    SelectCountryAct target = this.target;
    // unbind may succeed once: the target is nulled before the fields are cleared, so a second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.viewBg = null;
    target.rvSearchContent = null;
    target.rvLetter = null;
    target.etSearch = null;
  }
}
