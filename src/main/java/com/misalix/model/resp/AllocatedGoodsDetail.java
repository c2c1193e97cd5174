/*
 * Describes one delivery address, given both as numeric region ids and as region names, together
 * with the goods lines sent there. Each goods line carries a count, unit price, freight price,
 * image and name. The class computes no totals from these lines.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#allocatedGoodsDetail.
 */
public class AllocatedGoodsDetail {

    /**
     * The region ids are primitive longs and read as 0 when absent, while the matching names read
     * as null.
     */
    private long provinceId;
    private long cityId;
    private long areaId;
    private String provinceName;
    private String cityName;
    private String areaName;
    private String name;
    private String phone;
    private String address;
    /**
     * getSkus returns this same list, so a caller that changes it changes this object. It is null
     * when no list was set.
     */
    private List<SkusBean> skus;

    public long getProvinceId() {
        return provinceId;
    }

    public long getCityId() {
        return cityId;
    }

    public long getAreaId() {
        return areaId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public List<SkusBean> getSkus() {
        return skus;
    }

    public static class SkusBean {

        private int num;
        /**
         * These prices are doubles, unlike the BigDecimal amounts in other reply classes, so sums
         * can carry binary rounding. For example, 0.1 + 0.2 gives 0.30000000000000004.
         */
        private double price;
        private double freightPrice;
        private String goodsImg;
        private String goodsName;

        public int getNum() {
            return num;
        }

        public double getPrice() {
            return price;
        }

        public double getFreightPrice() {
            return freightPrice;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }
}
