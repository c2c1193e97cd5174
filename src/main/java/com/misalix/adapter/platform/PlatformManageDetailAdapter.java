/*
 * Binds order-detail rows that can switch into a multi-select mode whose result is a list of order
 * numbers. Each row shows the originator, the transferor and the platform amount. Checked flags
 * are stored on the list items themselves. Toggle, select-all and clear-all change those flags
 * through listBeans and then redraw every row. getSelectList collects each checked item's order
 * number in list order. The select-mode flag and mPageType only change whether convert shows the
 * check icon or the arrow.
 */
package com.misalix.adapter.platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.PlatformManageOrderDetailRespModel;
import com.misalix.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class PlatformManageDetailAdapter extends BaseQuickAdapter<PlatformManageOrderDetailRespModel.ListBean, BaseViewHolder> {
    public PlatformManageDetailAdapter() {
        super(R.layout.item_platform_manage_detail);
        // Clicks on the detail block and the delete text go to the adapter's child-click listener
        // instead of the row click listener.
        addChildClickViewIds(R.id.cl_platform_manage_detail, R.id.tv_initiate_delete);
    }

    /**
     * A value of 1 keeps the arrow hidden on every row; any other value lets select mode decide.
     */
    private int mPageType = 0;

    public void setPageType(int type) {
        mPageType = type;
    }

    private boolean setSelectStatus;
    /**
     * Set from getData() at construction; every selection method works on the items through this
     * reference.
     */
    List<PlatformManageOrderDetailRespModel.ListBean> listBeans = getData();

    //设置选择状态
    public void setSetSelectStatus(boolean setSelectStatus) {
        this.setSelectStatus = setSelectStatus;
        notifyDataSetChanged();
    }

    public boolean isSetSelectStatus() {
        return setSelectStatus;
    }

    //单项选中
    public void setSingleSelect(int position) {
        // Toggles one item; position must be a valid index into the data list, and all rows are
        // redrawn afterwards.
        if (listBeans.get(position).isChecked()) {
            listBeans.get(position).setChecked(false);
        } else {
            listBeans.get(position).setChecked(true);
        }
        notifyDataSetChanged();
    }

    //全选
    public void setAllSelect() {
        for (PlatformManageOrderDetailRespModel.ListBean listBean: listBeans
        ) {
            if (!listBean.isChecked()){
                listBean.setChecked(true);
            }
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void setCancelAllSelect() {
        for (PlatformManageOrderDetailRespModel.ListBean listBean: listBeans
        ) {
            if (listBean.isChecked()){
                listBean.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    //获取选中订单号
    public List<String> getSelectList() {
        List<String> ids = new ArrayList<>();
        for (PlatformManageOrderDetailRespModel.ListBean listBean: listBeans
        ) {
            if (listBean.isChecked()){
                // Collects order number strings, unlike the recharge list, which returns numeric
                // ids.
                ids.add(listBean.getOrderNo());
            }
        }
        return ids;
    }

    @Override
    protected void convert(BaseViewHolder holder, PlatformManageOrderDetailRespModel.ListBean item) {
        //头像
        GlideUtils.showCircleImageViewToAvatar(item.getOriginAvatar(),holder.getView(R.id.iv_platform_manage_item_face));
        holder.setText(R.id.tv_initiate_people, String.format("发起人：%s", item.getOriginAuthName()));
        holder.setText(R.id.tv_initiate_time, item.getOrderTime());
        holder.setText(R.id.tv_initiate_amount, String.format("￥%s", item.getOriginOrderAmount()));
        // The transferor name is put into a format string from resources, while the amounts use
        // inline yuan-sign formats.
        holder.setText(R.id.tv_platform_manage_transferor, String.format(getContext().getString(R.string.platform_transferor_format),item.getOriginParentAuthName()));
        holder.setText(R.id.tv_transferor_amount, String.format("￥%s", item.getOrderAmount()));
        holder.setText(R.id.tv_platform_transfer_amount, String.format("平台转交：￥%s", item.getPlatformAmount()));
        holder.setImageResource(R.id.iv_select_icon,item.isChecked()?R.mipmap.sign_checked :R.mipmap.sign_uncheck);
        // In select mode the check icon shows and the arrow hides, and outside it the reverse, so
        // the two never show together.
        holder.setGone(R.id.iv_select_icon,!setSelectStatus);
        holder.setGone(R.id.iv_initiate_platform_manage_arrow,setSelectStatus);
        if (mPageType == 1) {
            holder.setGone(R.id.iv_initiate_platform_manage_arrow, true);
        }

    }
}
