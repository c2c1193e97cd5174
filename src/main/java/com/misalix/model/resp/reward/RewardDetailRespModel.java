/*
 * Holds the details of a reward application: ids, content, goods list, approval and reason fields,
 * and a shipping address split into province, city and area codes and names. It is Parcelable.
 * writeToParcel writes every field in one fixed order, with booleans as single bytes and the goods
 * list as a typed list of GoodsListBean. The Parcel constructor, which CREATOR calls, reads the
 * fields back in exactly that order. The two sequences must stay aligned field for field, or every
 * later field is read from the wrong bytes.
 */
package com.misalix.model.resp.reward;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RewardDetailRespModel implements Parcelable {
    private int pageType;
    /**
     * Declared second but written and read last in the parcel, so the order of field declarations
     * does not decide the stream layout.
     */
    private boolean isApproved;
    private boolean popupFeedback;
    private long rewardId;
    private long itemId;
    private long applyId;
    private String rewardContent;
    /**
     * Holds GoodsListBean elements, which is what lets the parcel code rebuild them through
     * GoodsListBean.CREATOR.
     */
    private List<GoodsListBean> goodsList;
    /**
     * approveStatus is an int kept separately from the boolean isApproved, and neither is derived
     * from the other here.
     */
    private int approveStatus;
    private String receiverName;//收货人名字
    private String receiverMobile; //收货人手机号
    private String addressInfo;//街道、楼牌号
    private String addrDetail;//更详细地址信息
    /**
     * Region codes are primitive longs, so an unset code reads as 0 while its matching name reads
     * as null.
     */
    private long provinceCode ;//省代码
    private String provinceName ;//省名称
    private long cityCode ;//市代码
    private String cityName ;//市名称
    private long areaCode ;//区县代码
    private String areaName ;//区县名称
    private boolean erpPushed;
    private boolean summaryShow;
    /**
     * id is an int, while rewardId, itemId and applyId are longs, so each is written and read with
     * a different Parcel method.
     */
    private int id;
    private int reasonCode;
    private String reasonDesc;
    private String reasonDetail;

    public boolean isErpPushed() {
        return erpPushed;
    }

    public void setErpPushed(boolean erpPushed) {
        this.erpPushed = erpPushed;
    }

    public int getPageType() {
        return pageType;
    }

    public void setPageType(int pageType) {
        this.pageType = pageType;
    }

    public boolean isPopupFeedback() {
        return popupFeedback;
    }

    public void setPopupFeedback(boolean popupFeedback) {
        this.popupFeedback = popupFeedback;
    }

    public long getRewardId() {
        return rewardId;
    }

    public void setRewardId(long rewardId) {
        this.rewardId = rewardId;
    }

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }

    public long getApplyId() {
        return applyId;
    }

    public void setApplyId(long applyId) {
        this.applyId = applyId;
    }

    public String getRewardContent() {
        return rewardContent;
    }

    public void setRewardContent(String rewardContent) {
        this.rewardContent = rewardContent;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public void setApproveStatus(int approveStatus) {
        this.approveStatus = approveStatus;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public void setReceiverMobile(String receiverMobile) {
        this.receiverMobile = receiverMobile;
    }

    public String getAddressInfo() {
        return addressInfo;
    }

    public void setAddressInfo(String addressInfo) {
        this.addressInfo = addressInfo;
    }

    public String getAddrDetail() {
        return addrDetail;
    }

    public void setAddrDetail(String addrDetail) {
        this.addrDetail = addrDetail;
    }

    public long getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(long provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public long getCityCode() {
        return cityCode;
    }

    public void setCityCode(long cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public long getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(long areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public boolean isSummaryShow() {
        return summaryShow;
    }

    public void setSummaryShow(boolean summaryShow) {
        this.summaryShow = summaryShow;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(int reasonCode) {
        this.reasonCode = reasonCode;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public void setReasonDesc(String reasonDesc) {
        this.reasonDesc = reasonDesc;
    }

    public String getReasonDetail() {
        return reasonDetail;
    }

    public void setReasonDetail(String reasonDetail) {
        this.reasonDetail = reasonDetail;
    }

    /**
     * With accessors named isApproved and setApproved, JavaBeans naming treats this as a property
     * called approved.
     */
    public boolean isApproved() {
        return isApproved;
    }

    public void setApproved(boolean approved) {
        isApproved = approved;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptor is among the written fields.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageType);
        // A boolean is stored as one byte, 1 for true and 0 for false, and reading treats any
        // nonzero byte as true.
        dest.writeByte(this.popupFeedback ? (byte) 1 : (byte) 0);
        dest.writeLong(this.rewardId);
        dest.writeLong(this.itemId);
        dest.writeLong(this.applyId);
        dest.writeString(this.rewardContent);
        // Writes the list so that createTypedArrayList can rebuild it, with each element written
        // by GoodsListBean.writeToParcel.
        dest.writeTypedList(this.goodsList);
        dest.writeInt(this.approveStatus);
        dest.writeString(this.receiverName);
        dest.writeString(this.receiverMobile);
        dest.writeString(this.addressInfo);
        dest.writeString(this.addrDetail);
        dest.writeLong(this.provinceCode);
        dest.writeString(this.provinceName);
        dest.writeLong(this.cityCode);
        dest.writeString(this.cityName);
        dest.writeLong(this.areaCode);
        dest.writeString(this.areaName);
        dest.writeByte(this.erpPushed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.summaryShow ? (byte) 1 : (byte) 0);
        dest.writeInt(this.id);
        dest.writeInt(this.reasonCode);
        dest.writeString(this.reasonDesc);
        dest.writeString(this.reasonDetail);
        // isApproved is written last, after reasonDetail, to match the final read in the
        // constructor.
        dest.writeByte(this.isApproved ? (byte) 1 : (byte) 0);
    }

    public RewardDetailRespModel() {
    }

    /**
     * Each read mirrors the write in the same position. For example, the third and fourth reads
     * are rewardId and itemId, both longs, so swapping only those two writes would swap their
     * values without raising any error.
     */
    protected RewardDetailRespModel(Parcel in) {
        this.pageType = in.readInt();
        this.popupFeedback = in.readByte() != 0;
        this.rewardId = in.readLong();
        this.itemId = in.readLong();
        this.applyId = in.readLong();
        this.rewardContent = in.readString();
        // Rebuilds each element with GoodsListBean.CREATOR, so the goods list comes back as a new
        // ArrayList of new objects.
        this.goodsList = in.createTypedArrayList(GoodsListBean.CREATOR);
        this.approveStatus = in.readInt();
        this.receiverName = in.readString();
        this.receiverMobile = in.readString();
        this.addressInfo = in.readString();
        this.addrDetail = in.readString();
        this.provinceCode = in.readLong();
        this.provinceName = in.readString();
        this.cityCode = in.readLong();
        this.cityName = in.readString();
        this.areaCode = in.readLong();
        this.areaName = in.readString();
        this.erpPushed = in.readByte() != 0;
        this.summaryShow = in.readByte() != 0;
        this.id = in.readInt();
        this.reasonCode = in.readInt();
        this.reasonDesc = in.readString();
        this.reasonDetail = in.readString();
        // The last read, which pairs with the final byte written for isApproved.
        this.isApproved = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<RewardDetailRespModel> CREATOR = new Parcelable.Creator<RewardDetailRespModel>() {
        @Override
        public RewardDetailRespModel createFromParcel(Parcel source) {
            return new RewardDetailRespModel(source);
        }

        @Override
        public RewardDetailRespModel[] newArray(int size) {
            // Only allocates the array, so every entry starts as null.
            return new RewardDetailRespModel[size];
        }
    };
}
