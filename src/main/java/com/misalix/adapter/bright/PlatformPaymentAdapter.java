/*
 * Renders each payment row and a nested grid of voucher images inside it. convert fills four
 * summary texts, then builds a four-column grid with its own PaymentVoucherAdapter. Only the row
 * at layout position 1 shows the voucher group. Taps on the detail area and cancel button go to
 * the host through child-click ids, and taps on a voucher open a large-image viewer, guarded
 * against double taps.
 */
package com.misalix.adapter.bright;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformPaymentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private int pageStatus;

    public PlatformPaymentAdapter(int pageStatus) {
        super(R.layout.item_platform_payment);
        this.pageStatus = pageStatus;
        addChildClickViewIds(R.id.view_payment_detail, R.id.rtv_platform_payment_cancel_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, String item) {
        // Appending the item makes each row's number differ, e.g. item "2" produces
        // 3382812938481922.
        holder.setText(R.id.tv_payment_number, String.format(getContext().getString(R.string.payment_number), "338281293848192" + item));
        holder.setText(R.id.tv_submit_order_number, String.format(getContext().getString(R.string.submit_order_number_format), "100"));
        holder.setText(R.id.tv_confirm_funds, String.format(getContext().getString(R.string.confirm_funds_format), "10000.00"));
        holder.setText(R.id.tv_submit_total_fee, String.format(getContext().getString(R.string.submit_total_platform_fee_format), "8000.00"));

        // setGone(true) hides the group, so every row except layout position 1 (the second row)
        // hides it; the nested grid below is still built for all rows.
        holder.setGone(R.id.group_platform_payment_voucher, holder.getLayoutPosition() != 1);
        RecyclerView view = holder.getView(R.id.rv_platform_payment_voucher);

        // A new layout manager and adapter are created on every bind, so a recycled holder's
        // nested grid is fully replaced rather than reused.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        view.setLayoutManager(layoutManager);

        // With nested scrolling off, scroll gestures are left to the outer list.
        view.setNestedScrollingEnabled(false);

        PaymentVoucherAdapter paymentVoucherAdapter = new PaymentVoucherAdapter();
        view.setAdapter(paymentVoucherAdapter);

        // Six addresses, the first three repeated, fill the four-column grid as one full row of
        // four and a second row of two.
        List<String> list = new ArrayList<>();
        list.add("https://cdn.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg");
        list.add("https://cdn.example/cn/upload/20200825/cf3edc5c72a2d37813abd0bc167a4eb8.jpg");
        list.add("https://cdn.example/cn/upload/20191202/f5d845428c2e4f35285c566511790ecf.jpg");

        list.add("https://cdn.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg");
        list.add("https://cdn.example/cn/upload/20200825/cf3edc5c72a2d37813abd0bc167a4eb8.jpg");
        list.add("https://cdn.example/cn/upload/20191202/f5d845428c2e4f35285c566511790ecf.jpg");
        paymentVoucherAdapter.setList(list);
        paymentVoucherAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // A true result from DoubleClickUtils.check() counts as a repeated tap and opens
            // nothing.
            if (!DoubleClickUtils.check()) {
                CheckBigImageUtils.checkBigImage(getContext(), adapter.getData(), position, view, R.id.iv_payment_voucher, true);
            }
        });
    }
}
