/*
 * Shows unpaid offline payment groups as selectable rows and keeps the selection on the beans
 * themselves. The select icon is registered for child clicks, and setSingleSelect toggles one row.
 * The count, order numbers and summed pay price of the selected rows are then read from the same
 * beans. convert draws the checked or unchecked icon from each bean's selected flag, so the icons
 * follow the data after every refresh.
 */
package com.misalix.adapter.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.order.OrderListForSkipRespModel;
import com.misalix.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OfflinePaymentUnPayAdapter extends BaseQuickAdapter<OrderListForSkipRespModel.ListBean, BaseViewHolder> {

    /**
     * Captured from getData() when the adapter is built; every selection method reads this
     * reference, not a fresh getData() call.
     */
    List<OrderListForSkipRespModel.ListBean> listBeans = getData();

    public OfflinePaymentUnPayAdapter() {
        super(R.layout.item_offline_payment_platform_un_pay);
        addChildClickViewIds(R.id.tv_op_un_payment_details,
                R.id.iv_op_select_icon);
    }

    /**
     * Flips the selected flag of the bean at this position only, so several rows can be selected
     * at once. An out-of-range position throws IndexOutOfBoundsException. The whole list is then
     * redrawn so the icons match the flags.
     */
    public void setSingleSelect(int position) {
        if (listBeans.get(position).isSelected()) {
            listBeans.get(position).setSelected(false);
        } else {
            listBeans.get(position).setSelected(true);
        }

        notifyDataSetChanged();
    }

    /**
     * Counts selected beans: one entry is added per selected bean, so three selected beans give 3,
     * however many order numbers each holds.
     */
    public int getSelectListSize() {
        List<String> beans = new ArrayList<>();
        for (OrderListForSkipRespModel.ListBean bean : listBeans) {
            if (bean.isSelected()) {
                beans.add(bean.getOrderNos());
            }
        }
        return beans.size();
    }

    /**
     * Flattens each selected bean's order number list. Two selected beans holding 2 and 3 numbers
     * give 5 entries, which can differ from getSelectListSize.
     */
    public List<String> getSelectNos() {
        List<String> orderNos = new ArrayList<>();
        for (OrderListForSkipRespModel.ListBean bean : listBeans) {
            if (bean.isSelected()) {
                orderNos.addAll(bean.getOrderNoList());
            }
        }
        return orderNos;
    }

    /**
     * Sums the pay price of the selected beans, starting from zero. Selected prices of 12.50 and
     * 7.50 give 20.00, and with nothing selected the result is 0.
     */
    public BigDecimal getSelectTotalAmount() {
        BigDecimal selectTotalAmount = new BigDecimal("0");
        for (OrderListForSkipRespModel.ListBean bean : listBeans) {
            if (bean.isSelected()) {
                selectTotalAmount = selectTotalAmount.add(bean.getPayPrice());
            }
        }
        return selectTotalAmount;
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderListForSkipRespModel.ListBean item) {
        ImageView ivAvatar = holder.getView(R.id.iv_op_un_payment_avatar);
        GlideUtils.showCircleImageViewToAvatar(item.getHeadImg(), ivAvatar);
        holder.setText(R.id.tv_op_un_payment_name, item.getName() + "  " + item.getCode());
        // The number is turned into a string before it is formatted.
        holder.setText(R.id.tv_op_order_number, String.format(getContext().getString(R.string.order_quantity_format), item.getNumber() + ""));
        holder.setText(R.id.tv_op_total_receivable, String.format(getContext().getString(R.string.total_receivable_format), item.getAllPrice()));
        holder.setText(R.id.tv_op_actually_pay_amount, String.format(getContext().getString(R.string.actually_pay_amount_format), item.getPayPrice()));
        holder.setImageResource(R.id.iv_op_select_icon,
                item.isSelected() ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);
    }
}
