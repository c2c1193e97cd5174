/*
 * Draws a tracking timeline of logistics nodes. When expressStatus is 3, the row at position 0
 * gets the finish icon and dark text; otherwise every row uses the in-progress icon and grey text.
 * The connector line above the first row and the one below the last row are removed, and the last
 * row gets less bottom padding, which closes the timeline.
 */
package com.misalix.adapter.manage;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.reward.TrackLogisticsRespModel;
import com.misalix.utils.ScreenUtils;
import com.misalix.widget.textview.view.LinkTextView;

public class LogisticsInfoAdapter extends BaseQuickAdapter<TrackLogisticsRespModel.ExpressesBean.NodesBean, BaseViewHolder> {

    /**
     * Stays 0 until setExpressStatus is called, so by default no row is highlighted.
     */
    private int expressStatus;

    public LogisticsInfoAdapter() {
        super(R.layout.item_logistics_info);
    }

    /**
     * Only stores the value. Rows already bound keep their old styling until the adapter is
     * refreshed, so call this before setting the list or notify afterwards.
     */
    public void setExpressStatus(int expressStatus) {
        this.expressStatus = expressStatus;
    }

    @Override
    protected void convert(BaseViewHolder holder, TrackLogisticsRespModel.ExpressesBean.NodesBean item) {

        LinkTextView mTextView = holder.getView(R.id.tv_express_status);
        if (expressStatus == 3) {
            if (holder.getLayoutPosition() == 0) {
                holder.setImageResource(R.id.iv_express_status_icon, R.mipmap.icon_logistics_finish);
                mTextView.setTextColor(getContext().getResources().getColor(R.color.clo_202020));
                mTextView.setLinkTextColor(getContext().getResources().getColor(R.color.clo_202020));
                holder.setTextColor(R.id.tv_express_date, getContext().getResources().getColor(R.color.clo_202020));
            } else {
                holder.setImageResource(R.id.iv_express_status_icon, R.mipmap.icon_logistics_in);
                mTextView.setTextColor(getContext().getResources().getColor(R.color.black_4D));
                mTextView.setLinkTextColor(getContext().getResources().getColor(R.color.black_4D));
                holder.setTextColor(R.id.tv_express_date, getContext().getResources().getColor(R.color.black_4D));
            }
        } else {
            holder.setImageResource(R.id.iv_express_status_icon, R.mipmap.icon_logistics_in);
            mTextView.setTextColor(getContext().getResources().getColor(R.color.black_4D));
            mTextView.setLinkTextColor(getContext().getResources().getColor(R.color.black_4D));
            holder.setTextColor(R.id.tv_express_date, getContext().getResources().getColor(R.color.black_4D));
        }

        mTextView.setText(item.getDesc());
        holder.setText(R.id.tv_express_date, item.getTime());
        // Example with 5 nodes: position 0 hides the top line. Position 4 gives itemNumber 5,
        // hides the bottom line and gets 12dp of bottom padding. Middle rows keep both lines and
        // 28dp.
        int itemNumber = holder.getAdapterPosition() + 1;
        holder.setGone(R.id.tv_express_line, itemNumber == getItemCount());
        int mPosition = holder.getAdapterPosition();
        holder.setGone(R.id.tv_express_line_top, mPosition == 0);
        holder.getView(R.id.tv_express_date).setPadding(0, 0, 0, ScreenUtils.dp2px(itemNumber == getItemCount() ? 12.0F : 28.0F));

        // A new listener is attached on every bind, and all three callbacks take no action.
        mTextView.setOnLinkClickListener(new LinkTextView.OnLinkClickListener() {
            @Override
            public void onWebUrlLinkClick(String url) {

            }

            @Override
            public void onTelLinkClick(String tel) {

            }

            @Override
            public void onMailLinkClick(String mail) {

            }
        });
    }

}
