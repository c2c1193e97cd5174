/*
 * A read-only record of one piece of material: share status, title, content, author, creation time
 * as text, icon, a list of picture or video paths, a single picture path and a category id.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getMaterialDetail.
 */
public class ClassRoomDetailModel {

    /**
     * A bare int code that reads 0 when absent.
     */
    private int shareStatus;
    private String title;
    private String content;
    private String author;
    private String createTime;
    private String icon;
    /**
     * This list is returned as stored, or null when absent. The class does not relate it to the
     * single picPath string.
     */
    private List<String> picVideoPath;
    private String picPath;
    private int categoryId;

    public int getShareStatus() {
        return shareStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getIcon() {
        return icon;
    }

    public List<String> getPicVideoPath() {
        return picVideoPath;
    }

    public String getPicPath() {
        return picPath;
    }

    public int getCategoryId() {
        return categoryId;
    }
}
