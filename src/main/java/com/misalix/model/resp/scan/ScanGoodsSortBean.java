/*
 * Sorts scanned goods into boxes. groupByBox walks a flat list and files each item under a key:
 * its middle barcode, or its small barcode when the middle one is empty. It returns one
 * ScanGoodsSortBean per distinct key, in the order each key first appears. Each bean holds that
 * key, a flag for whether the key came from a middle barcode, and its items in input order.
 */
package com.misalix.model.resp.scan;

import com.misalix.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫描商品根据箱号分类之后的数据实体
 */
public class ScanGoodsSortBean {
    /**
     * Items in this group, in the order groupByBox met them.
     */
    private List<ScanGoodsBean> list;

    /**
     * 当前箱子的临时箱码
     */
    private String middleBarCode;

    /**
     * 是否是中箱码
     */
    private boolean isMiddle;

    public List<ScanGoodsBean> getList() {
        return list;
    }

    public void setList(List<ScanGoodsBean> list) {
        this.list = list;
    }

    public String getMiddleBarCode() {
        return middleBarCode;
    }

    public void setMiddleBarCode(String middleBarCode) {
        this.middleBarCode = middleBarCode;
    }

    public boolean isMiddle() {
        return isMiddle;
    }

    public void setMiddle(boolean middle) {
        isMiddle = middle;
    }

    /**
     * Splits goods into groups, each keyed by its item's middle barcode, or its small barcode
     * when the middle one is empty, the key a scan is compared against.
     */
    public static List<ScanGoodsSortBean> groupByBox(List<ScanGoodsBean> goodsList) {
        List<ScanGoodsSortBean> groups = new ArrayList<>();
        for (ScanGoodsBean goods : goodsList) {
            // An item counts as middle-boxed when StringUtils.isEmpty reports its middle barcode
            // as non-empty. For example, middle "" with small "S1" gives key "S1" and middle
            // false.
            boolean middle = !StringUtils.isEmpty(goods.getMiddleBarCode());
            String key = middle ? goods.getMiddleBarCode() : goods.getSmallBarCode();
            ScanGoodsSortBean group = null;
            // This is a linear search over the groups built so far. A group is created only when
            // no key matches, so keys stay unique and at most one group can match.
            for (ScanGoodsSortBean bean : groups) {
                if (bean.getMiddleBarCode().equals(key)) {
                    group = bean;
                }
            }
            if (group == null) {
                group = new ScanGoodsSortBean();
                // The flag comes from the item that opened the group. A later item with the same
                // key from the other barcode kind joins it unchanged: an item with middle "X" and
                // one with empty middle and small "X" share one group marked middle.
                group.setMiddle(middle);
                group.setMiddleBarCode(key);
                group.setList(new ArrayList<>());
                groups.add(group);
            }
            group.getList().add(goods);
        }
        // An empty input yields an empty list.
        return groups;
    }
}
