/*
 * Wraps a list of member level entries under info. Each InfoBean mixes string fields for the level
 * id, name, order, type, current level name and title with three int fields: isopen, islock and
 * ongoing. Entries keep the order they were given in, and nothing here sorts by ml_order or checks
 * the flags.
 */
package com.misalix.model.php;

import java.util.List;

public class PhpUpgradeLevelRespModel {
    private List<InfoBean> info;

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {
        private String ml_id;
        private String ml_name;
        /**
         * ml_order is a string, so sorting on it directly compares text: "10" sorts before "9"
         * unless the value is parsed to a number first.
         */
        private String ml_order;
        private String ml_type;
        private String current_ml_name;
        /**
         * The three int flags are primitives, so an unset value reads as 0 and cannot be told
         * apart from an explicit 0.
         */
        private int isopen;
        private int islock;
        private String title;
        private int ongoing;

        public String getMl_id() {
            return ml_id;
        }

        public void setMl_id(String ml_id) {
            this.ml_id = ml_id;
        }

        public String getMl_name() {
            return ml_name;
        }

        public void setMl_name(String ml_name) {
            this.ml_name = ml_name;
        }

        public String getMl_order() {
            return ml_order;
        }

        public void setMl_order(String ml_order) {
            this.ml_order = ml_order;
        }

        public String getMl_type() {
            return ml_type;
        }

        public void setMl_type(String ml_type) {
            this.ml_type = ml_type;
        }

        public String getCurrent_ml_name() {
            return current_ml_name;
        }

        public void setCurrent_ml_name(String current_ml_name) {
            this.current_ml_name = current_ml_name;
        }

        public int getIsopen() {
            return isopen;
        }

        public void setIsopen(int isopen) {
            this.isopen = isopen;
        }

        public int getIslock() {
            return islock;
        }

        public void setIslock(int islock) {
            this.islock = islock;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getOngoing() {
            return ongoing;
        }

        public void setOngoing(int ongoing) {
            this.ongoing = ongoing;
        }
    }
}
