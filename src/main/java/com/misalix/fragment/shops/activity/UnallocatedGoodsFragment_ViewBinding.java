/*
 * Connects UnallocatedGoodsFragment to its layout: it finds each required view by id, casts it,
 * and stores it in the fragment's fields. Six clickable views, the clear buttons for name, phone
 * and address, the area text, the submit text and the select-address view, get debounced listeners
 * that all call the fragment's onViewClicked. These six views are also kept here so that unbind
 * can remove their listeners. unbind clears the fragment's view fields and those listeners once,
 * and throws if it is called again.
 */
package com.misalix.fragment.shops.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.misalix.R;

public class UnallocatedGoodsFragment_ViewBinding implements Unbinder {
    private UnallocatedGoodsFragment target;

    private View ivClearNameView;
    private View ivClearPhoneView;
    private View tvAreaView;
    private View ivClearAddView;
    private View tvSubmitView;
    private View tvSelectAddressView;

    /**
     * Each lookup stops with an error that names the field or method when the id is missing or the
     * view has another type, so every id here must exist in the fragment's layout.
     */
    public UnallocatedGoodsFragment_ViewBinding(final UnallocatedGoodsFragment target, View source) {
        this.target = target;

        target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", RelativeLayout.class);
        target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SmartRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
        target.tvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'tvTotalMoney'", TextView.class);
        target.tvGoodsMoneyFreight = Utils.findRequiredViewAsType(source, R.id.tv_goods_money_freight, "field 'tvGoodsMoneyFreight'", TextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        View view;
        // For clickable fields, the view is found once and then cast, so one lookup serves both
        // the field and the click listener.
        view = Utils.findRequiredView(source, R.id.iv_clear_name, "field 'ivClearName' and method 'onViewClicked'");
        target.ivClearName = Utils.castView(view, R.id.iv_clear_name, "field 'ivClearName'", ImageView.class);
        ivClearNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
        target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
        ivClearPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvArea is a text view that is also clickable; its taps go to the same onViewClicked,
        // which can tell them apart by the view id.
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etDetailedAddress = Utils.findRequiredViewAsType(source, R.id.et_detailed_address, "field 'etDetailedAddress'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_clear_add, "field 'ivClearAdd' and method 'onViewClicked'");
        target.ivClearAdd = Utils.castView(view, R.id.iv_clear_add, "field 'ivClearAdd'", ImageView.class);
        ivClearAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // tvEmpty is found but gets no listener, so unbind only clears its field.
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty,
                "field 'tvEmpty'", TextView.class);
        // This view is bound only for its click; it is not stored in any fragment field, just in
        // tvSelectAddressView, so it can still be released in unbind.
        view = Utils.findRequiredView(source, R.id.tv_select_address, "method 'onViewClicked'");
        tvSelectAddressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Reading target into a local and clearing the field first makes a second call throw instead
     * of touching fields that are already cleared.
     */
    @Override
    public void unbind() {
        UnallocatedGoodsFragment target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every fragment field set in the constructor is cleared here, so the fragment must not
        // use these views after unbinding.
        target.layout = null;
        target.layoutRefresh = null;
        target.scrollView = null;
        target.rvContent = null;
        target.tvTotalMoney = null;
        target.tvGoodsMoneyFreight = null;
        target.etName = null;
        target.ivClearName = null;
        target.etPhone = null;
        target.ivClearPhone = null;
        target.tvArea = null;
        target.etDetailedAddress = null;
        target.ivClearAdd = null;
        target.tvSubmit = null;
        target.tvEmpty = null;

        // All six clickable views kept in the constructor are released here, including the
        // select-address view, which has no fragment field.
        ivClearNameView.setOnClickListener(null);
        ivClearNameView = null;
        ivClearPhoneView.setOnClickListener(null);
        ivClearPhoneView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        ivClearAddView.setOnClickListener(null);
        ivClearAddView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvSelectAddressView.setOnClickListener(null);
        tvSelectAddressView = null;
    }
}
