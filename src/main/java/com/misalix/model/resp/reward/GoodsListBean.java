/*
 * Describes one goods item, made up of name, image, quantity and BigDecimal price, and implements
 * Parcelable so it can be carried in an Android Parcel, as RewardDetailRespModel does with its
 * goods list. writeToParcel writes the four fields in a fixed order, and the Parcel constructor,
 * which CREATOR calls, reads them back in that same order.
 */
package com.misalix.model.resp.reward;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class GoodsListBean implements Parcelable {

    /**
     * goodsName : 礼品名称
     * goodsImg : 礼品图片
     * num : 礼品数量
     */
    private String goodsName;
    private String goodsImg;
    private long num;
    private BigDecimal price;

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImg() {
        return goodsImg;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImg);
        dest.writeLong(this.num);
        // Parcel has no typed method for BigDecimal, so price is written as a Serializable and is
        // cast back after reading.
        dest.writeSerializable(this.price);
    }

    public GoodsListBean() {
    }

    /**
     * Reads must match writeToParcel in type and order (string, string, long, serializable), so
     * adding a field means changing both methods together.
     */
    protected GoodsListBean(Parcel in) {
        this.goodsName = in.readString();
        this.goodsImg = in.readString();
        this.num = in.readLong();
        this.price = (BigDecimal) in.readSerializable();
    }

    public static final Parcelable.Creator<GoodsListBean> CREATOR = new Parcelable.Creator<GoodsListBean>() {
        @Override
        public GoodsListBean createFromParcel(Parcel source) {
            return new GoodsListBean(source);
        }

        @Override
        public GoodsListBean[] newArray(int size) {
            // Only allocates the array, so every entry starts as null.
            return new GoodsListBean[size];
        }
    };
}
