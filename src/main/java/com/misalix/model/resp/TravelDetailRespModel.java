/*
 * Holds an application's state (an id, status codes, reason text, a submitted flag and a template)
 * together with presentation data: a music URL, an image URL list, a page-turn effect and a
 * success image. Every field is readable through getters only, so values stay as first set.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getTravelDetail.
 */
public class TravelDetailRespModel {

    private long applyId;
    /**
     * userStatus, approveStatus and activityStatus are bare int codes with no named values here;
     * each reads 0 when unset.
     */
    private int userStatus;
    private int approveStatus;
    private String reasonDesc;
    private String reasonRemark;
    private String remark;
    private String musicUrl;
    /**
     * Null until set, so check it before iterating; the getter returns the stored list itself, not
     * a copy.
     */
    private List<String> imageUrlList;
    private int pageTurningEffect;
    private int activityStatus;
    private String successImgUrl;
    private boolean submitted;
    private int templateId;
    private String templateName;

    public long getApplyId() {
        return applyId;
    }

    public int getUserStatus() {
        return userStatus;
    }

    public int getApproveStatus() {
        return approveStatus;
    }

    public String getReasonDesc() {
        return reasonDesc;
    }

    public String getReasonRemark() {
        return reasonRemark;
    }

    public String getRemark() {
        return remark;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public int getPageTurningEffect() {
        return pageTurningEffect;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public String getSuccessImgUrl() {
        return successImgUrl;
    }

    public boolean isSubmitted() {
        return submitted;
    }

    public int getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }
}
