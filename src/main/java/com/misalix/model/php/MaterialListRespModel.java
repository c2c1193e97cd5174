/*
 * Receives one page of materials from JSON. Each entry carries text, author, a time string, a
 * cover path and a list of picture or video paths, plus a numeric type and share status.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: one page of marketing materials (素材) or classroom lessons.
 */
public class MaterialListRespModel {

    /**
     * Null rather than empty when the reply has no list key, so callers must check it before
     * iterating.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One material.
     */
    public static class ListBean {

        private int id;
        private String content;
        /**
         * A list of media paths per material, whereas picPath and icon each hold a single path.
         */
        private List<String> picVideoPath;
        private String icon;
        private String author;
        private String createTime;
        private String picPath;
        private int type;
        private String title;
        private int shareStatus;

        public int getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public List<String> getPicVideoPath() {
            return picVideoPath;
        }

        public String getIcon() {
            return icon;
        }

        public String getAuthor() {
            return author;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPicPath() {
            return picPath;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public int getShareStatus() {
            return shareStatus;
        }
    }
}
