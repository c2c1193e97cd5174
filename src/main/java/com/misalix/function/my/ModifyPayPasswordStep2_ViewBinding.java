/*
 * Finds the views of ModifyPayPasswordStep2 by id and writes them into its fields. It routes
 * clicks on iv_close and layout_sure to onViewClicked. unbind nulls those fields and detaches the
 * listeners again.
 */
package com.misalix.function.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.misalix.R;

public class ModifyPayPasswordStep2_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind, which marks the binding as cleared.
	 */
	private ModifyPayPasswordStep2 target;

	/**
	 * The clicked views are kept so that unbind can remove their listeners.
	 */
	private View ivCloseView;
	private View layoutSureView;

	public ModifyPayPasswordStep2_ViewBinding(ModifyPayPasswordStep2 target) {
		// Uses the window's decor view as the root for the id lookups.
		this(target, target.getWindow().getDecorView());
	}

	public ModifyPayPasswordStep2_ViewBinding(final ModifyPayPasswordStep2 target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has a different type, so
		// a layout change surfaces here at bind time.
		target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
		target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
		ivCloseView = view;
		// A DebouncingOnClickListener drops a second click that arrives before the first has been
		// handled, so quick repeated taps are suppressed.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
		target.etNewPassword1 = Utils.findRequiredViewAsType(source, R.id.et_new_password1, "field 'etNewPassword1'", EditText.class);
		target.etNewPassword2 = Utils.findRequiredViewAsType(source, R.id.et_new_password2, "field 'etNewPassword2'", EditText.class);
		view = Utils.findRequiredView(source, R.id.layout_sure, "field 'layoutSure' and method 'onViewClicked'");
		target.layoutSure = Utils.castView(view, R.id.layout_sure, "field 'layoutSure'", LinearLayout.class);
		layoutSureView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clicked) {
				target.onViewClicked(clicked);
			}
		});
		target.ivSettingUp = Utils.findRequiredViewAsType(source, R.id.iv_setting_up, "field 'ivSettingUp'", ImageView.class);
		target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
	}

	@Override
	public void unbind() {
		ModifyPayPasswordStep2 target = this.target;
		// A second call throws, which is why the activity nulls mUnbinder after calling it once.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvTitle = null;
		target.ivClose = null;
		target.tvPhoneNum = null;
		target.etNewPassword1 = null;
		target.etNewPassword2 = null;
		target.layoutSure = null;
		target.ivSettingUp = null;
		target.tvSure = null;

		ivCloseView.setOnClickListener(null);
		ivCloseView = null;
		layoutSureView.setOnClickListener(null);
		layoutSureView = null;
	}
}
