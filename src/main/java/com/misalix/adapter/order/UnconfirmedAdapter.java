/*
 * Binds unconfirmed order entries and shows the action buttons each order allows. The entry's
 * operation list decides which of the invalid, refuse and confirm buttons become visible and what
 * label each carries. With no operations, the divider and several action buttons are hidden.
 * getDefItemViewType gives each position its own view type, so held views are pooled per position.
 */
package com.misalix.adapter.order;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.OrderConfirmedRespModel;
import com.misalix.utils.GlideUtils;

import java.util.List;

public class UnconfirmedAdapter extends BaseQuickAdapter<OrderConfirmedRespModel.ListBean, BaseViewHolder> {

    public UnconfirmedAdapter() {
        super(R.layout.item_order_unconfirmed);
        addChildClickViewIds(R.id.tv_order_details_un,R.id.tv_payment_voucher_un,
                R.id.tv_order_invalid_un,R.id.tv_confirm_order_un,R.id.tv_confirm_delivery_un,
                R.id.tv_order_refuse_un,R.id.rtv_copy_order_no,R.id.rtv_copy_order_source);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OrderConfirmedRespModel.ListBean listBean) {
        GlideUtils.showCircleImageViewToAvatar(listBean.getUserHeadImg(), baseViewHolder.getView(R.id.iv_order_user_avatar_un));
        baseViewHolder.setText(R.id.tv_order_user_name_un,listBean.getUserName());
        baseViewHolder.setText(R.id.tv_order_number_un,listBean.getOrderNo());
        baseViewHolder.setText(R.id.tv_order_fee_types_un,listBean.getPayTypeDesc());
        String yuanSymbol = getContext().getString(R.string.yuan_symbol);
        baseViewHolder.setText(R.id.tv_order_total_cost_un,yuanSymbol+listBean.getTotalPrice());
        baseViewHolder.setText(R.id.tv_order_platform_logistics_un,listBean.getOriginalUserName()+" "+listBean.getOriginalUserCode()+" "+yuanSymbol+listBean.getOriginalTotalPrice());
        // Each operation's code picks a button, and the operation's description becomes that
        // button's label. Codes other than the three cases are ignored, and buttons no operation
        // names keep the layout's visibility.
        List<OrderConfirmedRespModel.ListBean.OprListBean> listBeans=listBean.getOprList();

        if(listBeans!=null&&listBeans.size()>0) {
            for (int i = 0; i < listBeans.size(); i++) {
                    switch (listBeans.get(i).getOperate()){
                        case "invalid"://无效
                            baseViewHolder.setText(R.id.tv_order_invalid_un,listBeans.get(i).getDesc()).setVisible(R.id.tv_order_invalid_un,true);
                            break;
                        case "refuse"://拒绝
                            baseViewHolder.setText(R.id.tv_order_refuse_un,listBeans.get(i).getDesc()).setVisible(R.id.tv_order_refuse_un,true);
                            break;
                        case "confirm"://确认
                            baseViewHolder.setText(R.id.tv_confirm_order_un,listBeans.get(i).getDesc()).setVisible(R.id.tv_confirm_order_un,true);
                            break;
                    }
            }

        }else {
            // Null or empty operation list: the second divider and the invalid, confirm and
            // delivery buttons are set gone. The refuse button is left as the layout sets it.
            baseViewHolder.setGone(R.id.view_line2,true);
            baseViewHolder.setGone(R.id.tv_order_invalid_un,true);

            baseViewHolder.setGone(R.id.tv_confirm_order_un,true);

            baseViewHolder.setGone(R.id.tv_confirm_delivery_un,true);
        }
    }

    @Override
    protected int getDefItemViewType(int position) {
        // With no items, the library's default type is used. Otherwise the position itself is the
        // type, so row 4 gets type 4, and visibility set in convert stays with holders of that
        // position's type.
        if (getItemCount() <= 0) {
            return super.getDefItemViewType(position);
        }
        return position;
    }
}
