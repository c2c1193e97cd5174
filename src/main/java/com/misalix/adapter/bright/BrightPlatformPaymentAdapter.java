/*
 * Binds platform-payment rows: the payment number is a fixed prefix plus the item string, and
 * count and fee fields are formatted through string resources. Each bind also builds a nested
 * four-column grid of voucher images with a fresh PaymentVoucherAdapter and six image links.
 * Tapping a voucher opens the large-image viewer over that list. The voucher group is shown only
 * for the row at layout position 1.
 */
package com.misalix.adapter.bright;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.adapter.recharge.PaymentVoucherAdapter;
import com.misalix.utils.CheckBigImageUtils;
import com.misalix.utils.DoubleClickUtils;

import java.util.ArrayList;
import java.util.List;

public class BrightPlatformPaymentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int pageStatus;

    public BrightPlatformPaymentAdapter(int status) {
        super(R.layout.item_platform_payment_bright);
        pageStatus = status;
        addChildClickViewIds(R.id.view_payment_detail, R.id.rtv_platform_payment_cancel_order);
    }

    @Override
    protected void convert(BaseViewHolder holder, String s) {
        holder.setText(R.id.tv_payment_number, String.format(getContext().getString(R.string.payment_number), "338281293848192" + s));
        holder.setText(R.id.tv_submit_order_number, String.format(getContext().getString(R.string.submit_order_number_format), "100"));
        holder.setText(R.id.tv_confirm_funds, String.format(getContext().getString(R.string.confirm_funds_format), "10000.00"));
        holder.setText(R.id.tv_submit_total_fee, String.format(getContext().getString(R.string.submit_total_platform_fee_format), "8000.00"));
        // Because true hides the group, vouchers appear only where getLayoutPosition() equals 1,
        // for example the second row when no header precedes it.
        holder.setGone(R.id.group_platform_payment_voucher, holder.getLayoutPosition() != 1);
        List<String> mDataList = new ArrayList<>();
        RecyclerView rvPlatformPaymentVoucher = holder.getView(R.id.rv_platform_payment_voucher);
        // Four vertical spans with no reversal lay out the six vouchers as one row of four and one
        // row of two.
        rvPlatformPaymentVoucher.setLayoutManager(new GridLayoutManager(getContext(), 4, LinearLayoutManager.VERTICAL, false));
        // With nested scrolling off, the inner grid does not scroll on its own, and drags scroll
        // the outer list.
        rvPlatformPaymentVoucher.setNestedScrollingEnabled(false);
        PaymentVoucherAdapter mAdapter = new PaymentVoucherAdapter();
        rvPlatformPaymentVoucher.setAdapter(mAdapter);
        mDataList.add("https://oss.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg");
        mDataList.add("https://oss.example/cn/upload/20200825/cf3edc5c72a2d37813abd0bc167a4eb8.jpg");
        mDataList.add("https://oss.example/cn/upload/20191202/f5d845428c2e4f35285c566511790ecf.jpg");
        mDataList.add("https://oss.example/cn/upload/20191205/2bf682815ddb17bbbdc83fbc0ddeee4d.jpg");
        mDataList.add("https://oss.example/cn/upload/20200825/cf3edc5c72a2d37813abd0bc167a4eb8.jpg");
        mDataList.add("https://oss.example/cn/upload/20191202/f5d845428c2e4f35285c566511790ecf.jpg");
        mAdapter.setList(mDataList);

        // The listener captures this row's grid, so the viewer is tied to the images of the row
        // that was tapped.
        mAdapter.setOnItemClickListener((mBaseQuickAdapter, mView, mPosition) -> {
            // The viewer opens only when DoubleClickUtils.check() returns false.
            if (!DoubleClickUtils.check()) {
                // The call passes the full voucher list with the tapped position, along with the
                // grid and the image view id inside each voucher cell.
                CheckBigImageUtils.checkBigImage(getContext(), mBaseQuickAdapter.getData(), mPosition, rvPlatformPaymentVoucher, R.id.iv_payment_voucher, true);
            }
        });
    }


}
