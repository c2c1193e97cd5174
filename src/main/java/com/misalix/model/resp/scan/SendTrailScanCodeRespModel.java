/*
 * Holds a list of scanned goods items for a response, with nothing but one get/set pair.
 */
package com.misalix.model.resp.scan;

import java.util.List;

/**
 * 试销回传扫码商品信息实体
 */
public class SendTrailScanCodeRespModel {
    private List<ScanGoodsBean> goodsList;

    public List<ScanGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ScanGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
