/*
 * Binds recharge-initiation rows for a list that can switch into a multi-select mode. The checked
 * state is stored on each list item, not in the adapter. The toggle, select-all and clear-all
 * methods change those flags through listBeans and then redraw every row with
 * notifyDataSetChanged. getSelectList reads the same flags back as ids. The select-mode flag and
 * mPageType only affect what convert shows, namely the check icon and the row arrow.
 */
package com.misalix.adapter.platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.platform.InitiatePlatformRechargeRespModel;
import com.misalix.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class InitiatePlatformRechargeAdapter extends BaseQuickAdapter<InitiatePlatformRechargeRespModel.ListBean, BaseViewHolder> {
    public InitiatePlatformRechargeAdapter() {
        super(R.layout.item_initiate_platform_recharge);
        // Clicks on the detail block and the delete text go to the adapter's child-click listener
        // instead of the row click listener.
        addChildClickViewIds(R.id.cl_platform_recharge_detail, R.id.tv_initiate_delete);
    }

    /**
     * Page type 1 hides the row arrow in every mode; any other value leaves the arrow tied to
     * select mode.
     */
    private int mPageType = 0;

    public void setPageType(int type) {
        mPageType = type;
    }

    private boolean setSelectStatus;
    /**
     * Set from getData() when the adapter is built; all four selection methods read and write
     * checked flags through this reference.
     */
    List<InitiatePlatformRechargeRespModel.ListBean> listBeans = getData();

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
        // Flips one item's checked flag; position must be a valid index into the data list.
        if (listBeans.get(position).isChecked()) {
            listBeans.get(position).setChecked(false);
        } else {
            listBeans.get(position).setChecked(true);
        }
        notifyDataSetChanged();
    }

    //全选
    public void setAllSelect() {
        for (InitiatePlatformRechargeRespModel.ListBean listBean: listBeans
             ) {
           if (!listBean.isChecked()){
               listBean.setChecked(true);
           }
        }
        notifyDataSetChanged();
    }

    //取消全选
    public void setCancelAllSelect() {
        for (InitiatePlatformRechargeRespModel.ListBean listBean: listBeans
        ) {
            if (listBean.isChecked()){
                listBean.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    //获取选中ids
    public List<Long> getSelectList() {
        List<Long> ids = new ArrayList<>();
        for (InitiatePlatformRechargeRespModel.ListBean listBean: listBeans
        ) {
            if (listBean.isChecked()){
               // Ids follow list order, so checking row 2 and then row 0 still returns row 0's id
               // first.
               ids.add(listBean.getId());
            }
        }
        return ids;
    }

    @Override
    protected void convert(BaseViewHolder holder, InitiatePlatformRechargeRespModel.ListBean item) {
        GlideUtils.showCircleImageViewToAvatar(item.getProfilePhoto(), holder.getView(R.id.iv_initiate_recharge_face));
        holder.setText(R.id.tv_initiate_people, String.format("发起人：%s", item.getOriginName()));
        holder.setText(R.id.tv_initiate_time, item.getStartTime());
        holder.setText(R.id.tv_initiate_amount, String.format("￥%s", item.getOriginMoney()));
        holder.setText(R.id.tv_platform_transfer_amount, String.format("转交平台：￥%s", item.getCreatorTransferMoney()));
        holder.setImageResource(R.id.iv_select_icon,item.isChecked()?R.mipmap.sign_checked :R.mipmap.sign_uncheck);
        // The check icon shows only in select mode and the arrow only outside it, so the two are
        // never visible at the same time.
        holder.setGone(R.id.iv_select_icon,!setSelectStatus);
        holder.setGone(R.id.iv_initiate_platform_recharge_arrow,setSelectStatus);
        if (mPageType == 1) {
            holder.setGone(R.id.iv_initiate_platform_recharge_arrow, true);
        }

    }
}
