/*
 * Connects the address activity to its layout. It looks up the two tab labels, the two underline
 * views and the container, writes them into the activity's fields, and sends taps on either label
 * to onViewClicked. unbind undoes all of this and can run only once.
 */
package com.misalix.function.shops.manager.panic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;
import com.misalix.widget.MyFrameLayout;

public class PanicBuyingInputAddress_ViewBinding implements Unbinder {
  private PanicBuyingInputAddress target;

  /**
   * The label views are kept so that unbind can remove their click listeners.
   */
  private View unallocatedView;

  private View allocatedView;

  public PanicBuyingInputAddress_ViewBinding(PanicBuyingInputAddress target) {
    // Lookups start from the window's decor view, so the activity must have set its content view
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PanicBuyingInputAddress_ViewBinding(final PanicBuyingInputAddress target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the text names the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.tv_unallocated, "field 'tvUnallocated' and method 'onViewClicked'");
    target.tvUnallocated = Utils.castView(view, R.id.tv_unallocated, "field 'tvUnallocated'", TextView.class);
    unallocatedView = view;
    // The debouncing listener collapses quick repeated taps into one call of onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_allocated, "field 'tvAllocated' and method 'onViewClicked'");
    target.tvAllocated = Utils.castView(view, R.id.tv_allocated, "field 'tvAllocated'", TextView.class);
    allocatedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewLeft = Utils.findRequiredView(source, R.id.view_left, "field 'viewLeft'");
    target.viewRight = Utils.findRequiredView(source, R.id.view_right, "field 'viewRight'");
    target.containerInputAddress = Utils.findRequiredViewAsType(source, R.id.container_input_address, "field 'containerInputAddress'", MyFrameLayout.class);
  }

  @Override
  public void unbind() {
    PanicBuyingInputAddress target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be freed along with the activity.
    target.tvUnallocated = null;
    target.tvAllocated = null;
    target.viewLeft = null;
    target.viewRight = null;
    target.containerInputAddress = null;

    unallocatedView.setOnClickListener(null);
    unallocatedView = null;
    allocatedView.setOnClickListener(null);
    allocatedView = null;
  }
}
