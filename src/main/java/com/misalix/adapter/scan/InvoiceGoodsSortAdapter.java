/*
 * Shows goods grouped by middle code, with one InvoiceGoodsAdapter built afresh inside each group
 * row on every bind. The group adapter copies its select, ship-order and delete flags to each
 * child, and the children handle selection clicks themselves. Totals and code lists read
 * listBeans, the list from setListBeans, not the adapter's own data, so the owner must pass that
 * list before calling them.
 */
package com.misalix.adapter.scan;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;
import com.misalix.model.resp.scan.ScanGoodsBean;
import com.misalix.model.resp.scan.ScanGoodsSortBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * description:开票二维码中的商品分类的适配器
 */
public class InvoiceGoodsSortAdapter extends BaseQuickAdapter<ScanGoodsSortBean, BaseViewHolder> {
    /**
     * Stays null until setListBeans runs. Only getAllSmallCodes allows for that case.
     */
    List<ScanGoodsSortBean> listBeans;
    private boolean isDelete;
    private boolean setSelectStatus;
    private boolean isShipOrder;

    public void setSetSelectStatus(boolean setSelectStatus) {
        this.setSelectStatus = setSelectStatus;
        notifyDataSetChanged();
    }

    public void setShipOrder(boolean shipOrder) {
        isShipOrder = shipOrder;
    }

    /**
     * Read only in convert. Until setListBeans hands over the owner's list, from which the owner has
     * removed the checked goods itself, each bind drops the checked goods from that group's child
     * adapter.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    /**
     * Also clears the delete flag, so later binds stop removing checked goods from the new groups.
     */
    public void setListBeans(List<ScanGoodsSortBean> listBeans) {
        this.listBeans = listBeans;
        isDelete = false;
    }

    public List<String> getAllSmallCodes() {
        // Returns an empty list before setListBeans has been called.
        List<String> allCodes = new ArrayList<>(); if (listBeans == null) return allCodes;
        for (ScanGoodsSortBean listBean : listBeans) {
            for (ScanGoodsBean scanGoodsBean : listBean.getList()) {
                allCodes.add(scanGoodsBean.getSmallBarCode());
            }
        }

        return allCodes;
    }

    /**
     * Adds each good's price once across all groups and ignores getNum(). Groups with prices [3]
     * and [4, 5] give 12.
     */
    public BigDecimal allGoodsTotalPrice() {
        BigDecimal allTotalPrice = new BigDecimal("0");
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).getList().size(); j++) {
                allTotalPrice = listBeans.get(i).getList().get(j).getPrice().add(allTotalPrice);
            }
        }
        return allTotalPrice;
    }


    public int allGoodsTotalNum() {
        int allTotalNum = 0;
        for (int i = 0; i < listBeans.size(); i++) {
            for (int j = 0; j < listBeans.get(i).getList().size(); j++) {
                allTotalNum += listBeans.get(i).getList().get(j).getNum();
            }
        }
        return allTotalNum;
    }

    public InvoiceGoodsSortAdapter() {
        super(R.layout.item_invoice_goods_sort);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScanGoodsSortBean item) {
        // The header hides only for a group that is not a middle-code group and has goods. A
        // middle-code group always shows it, and an empty group shows it too.
        helper.setGone(R.id.tv_invoice_goods_medium_code, !item.isMiddle() && !item.getList().isEmpty());
        helper.setGone(R.id.view_medium_code_line, !item.isMiddle() && !item.getList().isEmpty());
        helper.setText(R.id.tv_invoice_goods_medium_code, item.getMiddleBarCode());
        // For a middle-code group of 3 goods, the header shows the code followed by the count 3.
        if (item.isMiddle()) {
            helper.setText(R.id.tv_invoice_goods_medium_code, "中码：" + item.getMiddleBarCode() + "(" + item.getList().size() + "件)");
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_invoice_goods_sort);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // A new child adapter each bind means checked states come only from the beans' flags, not
        // from any earlier adapter.
        InvoiceGoodsAdapter goodsAdapter = new InvoiceGoodsAdapter();
        recyclerView.setAdapter(goodsAdapter);
        goodsAdapter.addData(item.getList());
        goodsAdapter.setShipOrder(isShipOrder);
        // This setter calls notifyDataSetChanged, so the child draws with the flags copied just
        // before it.
        goodsAdapter.setSetSelectStatus(setSelectStatus);
        if (isDelete)
            goodsAdapter.deleteSelect();
        // Any registered child tap in a group toggles that good's checked flag inside its own
        // group's adapter.
        goodsAdapter.setOnItemChildClickListener((adapter, view, position) -> goodsAdapter.setSingleSelect(position));
    }
}
