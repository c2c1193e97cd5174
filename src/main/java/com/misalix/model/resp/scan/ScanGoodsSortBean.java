package com.misalix.model.resp.scan;

import java.util.List;

/**
 * 扫描商品根据箱号分类之后的数据实体
 */
public class ScanGoodsSortBean {
    /**
     * Goods scanned into the same box. The list stays null until setList is called.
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

    /**
     * The accessor pair is isMiddle/setMiddle, so JavaBean-based tools expose this property as
     * "middle", not "isMiddle".
     */
    public boolean isMiddle() {
        return isMiddle;
    }

    public void setMiddle(boolean middle) {
        isMiddle = middle;
    }
}
