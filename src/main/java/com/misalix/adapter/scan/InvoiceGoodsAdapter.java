/*
 * Holds a flat list of scanned goods and lets the owner select, count, total and delete them.
 * Selection is stored on each ScanGoodsBean's checked flag, so it survives rebinding. Every method
 * reads listBeans, the adapter's own data list, and the deletes change it through removeAt.
 * setSetSelectStatus and setShipOrder only change how convert draws each row.
 */
package com.misalix.adapter.scan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.scan.ScanGoodsBean;
import com.misalix.utils.GlideUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * description:开票二维码中的商品适配器
 */
public class InvoiceGoodsAdapter extends BaseQuickAdapter<ScanGoodsBean, BaseViewHolder> {
    /**
     * Set once in the constructor to the list getData() returned, so it stays in step with
     * removeAt and with in-place addData calls.
     */
    List<ScanGoodsBean> listBeans;
    /**
     * Read only at bind time, and the setter does not refresh, so it must be set before the data
     * is shown.
     */
    private boolean isShipOrder;
    /**
     * When false, the check icon is gone on every row, but the checked flags stay as they are.
     */
    private boolean setSelectStatus;

    /**
     * 设置发货
     *
     * @param shipOrder
     */
    public void setShipOrder(boolean shipOrder) {
        isShipOrder = shipOrder;
    }

    public void setSetSelectStatus(boolean setSelectStatus) {
        this.setSelectStatus = setSelectStatus;
        notifyDataSetChanged();
    }

    /**
     * 单选
     *
     * @param position
     */
    public void setSingleSelect(int position) {
        // Flips the checked flag. Calling it twice on the same position restores the original
        // state.
        if (listBeans.get(position).isChecked()) {
            listBeans.get(position).setChecked(false);
        } else {
            listBeans.get(position).setChecked(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Counts entries whose checked flag is set; it returns 0 for an empty list.
     */
    public int getSelectTotalCount() {
        int count = 0;
        for (int j = 0; j < listBeans.size(); j++) {
            if (listBeans.get(j).isChecked()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Collects codes in list order and keeps duplicates and nulls as they appear.
     */
    public List<String> getAllSmallCodes() {
        List<String> allCodes = new ArrayList<>();
        for (ScanGoodsBean listBean : listBeans) {
            allCodes.add(listBean.getSmallBarCode());
        }
        return allCodes;
    }

    /**
     * Example: with checked flags [true, true, false], j=0 removes the first entry, j drops to -1
     * and returns to 0, then removes the new first entry; the unchecked one stays.
     */
    public void deleteSelect() {
        for (int j = 0; j < listBeans.size(); j++) {
            if (listBeans.get(j).isChecked()) {
                removeAt(j);
                //由于remove会使后面的元素前进一位，此时j--，再下一步j++，实质就是从被删除的下一个元素开始判断，就不会出现漏判元素的情况
                j--;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Counts matching entries. Each entry's middle code must be non-null, because equals is called
     * on it.
     */
    public int getMiddleBarCodeCount(String middleCode) {
        int count = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            if (listBeans.get(i).getMiddleBarCode().equals(middleCode)){
                count++;
            }
        }
        return count;
    }

    /**
     * Removes each entry whose small code matches one in allBeans, and also removes that match
     * from allBeans, so the caller's list shrinks. Example: codes [A, B, C] against [B, B] remove
     * B once; one B remains in allBeans.
     */
    public void deleteSameSmallCode(List<ScanGoodsBean> allBeans) {
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < allBeans.size(); j++) {
                if (listBeans.get(i).getSmallBarCode().equals(allBeans.get(j).getSmallBarCode())) {
                    removeAt(i);
                    allBeans.remove(j);
                    //由于remove会使后面的元素前进一位，此时i--并跳出内层循环，再下一步i++，实质就是从被删除的下一个元素开始重新与全部元素比较，就不会出现漏判元素的情况
                    i--;
                    break;
                }
            }
        }
        notifyDataSetChanged();
    }

    public InvoiceGoodsAdapter() {
        super(R.layout.item_invoice_goods);
        // listBeans must be assigned after super(), once the base adapter has its data list.
        listBeans = getData();
        addChildClickViewIds(R.id.cl_invoice_goods_select);
    }

    /**
     * Adds each entry's price once and ignores getNum(). Prices 10 and 5.5 give 15.5, and an empty
     * list gives 0.
     */
    public BigDecimal allGoodsTotalPrice() {
        BigDecimal allTotalPrice = new BigDecimal("0");
        for (int i = 0; i < listBeans.size(); i++) {
            allTotalPrice = listBeans.get(i).getPrice().add(allTotalPrice);
        }
        return allTotalPrice;
    }


    /**
     * Adds getNum() of every entry. Nums 2 and 3 give 5.
     */
    public int allGoodsTotalNum() {
        int allTotalNum = 0;
        for (int i = 0; i < listBeans.size(); i++) {
                allTotalNum += listBeans.get(i).getNum();
        }
        return allTotalNum;
    }

    public boolean isSetSelectStatus() {
        return setSelectStatus;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanGoodsBean item) {
        GlideUtils.showImageView(item.getPicture(), helper.getView(R.id.iv_invoice_goods_img));
        helper.setText(R.id.tv_invoice_goods_name, item.getSpuName());
        helper.setText(R.id.tv_invoice_goods_price, "¥" + item.getPrice());
        helper.setText(R.id.tv_invoice_goods_small_code, "小码：" + item.getSmallBarCode());
        helper.setText(R.id.tv_invoice_goods_num, "x " + item.getNum());
        // The status label is set only in ship-order mode; otherwise this bind leaves it as the
        // layout defines it.
        if (isShipOrder) {
            helper.setText(R.id.tv_ship_record_goods_status, item.isStatus() ? "已确认" : "未确认")
                    .setTextColor(R.id.tv_ship_record_goods_status, getContext().getResources().getColor(item.isStatus() ? R.color.black_4D : R.color.clo_DD8675))
                    .setGone(R.id.tv_ship_record_goods_status, false);
        }
        helper.setImageResource(R.id.iv_select_invoice_goods, item.isChecked() ? R.mipmap.sign_checked : R.mipmap.sign_uncheck);
        // setGone(true) hides the icon, so the icon shows only while the select status is on.
        helper.setGone(R.id.iv_select_invoice_goods, !setSelectStatus);

    }
}
