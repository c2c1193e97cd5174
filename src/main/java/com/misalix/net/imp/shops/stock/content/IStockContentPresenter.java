/*
 * Declares the four stock requests: a paged goods list and the stock totals, each from either the
 * main API or the PHP backend.
 */
package com.misalix.net.imp.shops.stock.content;

public interface IStockContentPresenter {
    //获取库存商品列表
    void getStockList(Integer classId, String keyword, int status, Integer account, int pageNo, int pageSize);
    
    //获取库存商品统计列表
    void getStockCount(Integer classId, Integer account);
    
    //获取库存商品列表(联营-php)
    void getPhpStockList(Integer classId, String keyword, int status, Integer account, int pageNo, int pageSize);
    
    //获取库存商品统计列表
    void getPhpStockCount(Integer cateId, Integer account);
}
