/*
 * Holds home page data as two lists. Carousel entries each hold an image URL and a link URL. Goods
 * entries each hold a picture, a name and a long id. Everything is read-only through getters.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getHomePage.
 */
public class MainPageRespModel {

    private List<CarouselBean> carousel;
    private List<GoodsInfoBean> goodsInfo;

    public List<CarouselBean> getCarousel() {
        return carousel;
    }

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    public static class GoodsInfoBean {

        private String goodsPicture;
        private String goodsName;
        /**
         * A long, so narrowing it to int could lose the value.
         */
        private long goodsId;

        public String getGoodsPicture() {
            return goodsPicture;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public long getGoodsId() {
            return goodsId;
        }
    }

    public static class CarouselBean {

        private String picUrl;
        private String url;

        public String getPicUrl() {
            return picUrl;
        }

        public String getUrl() {
            return url;
        }
    }
}
