/*
 * Models the category tabs as a two-level tree. Each category has a name and a numeric id plus its
 * own list of recommended materials. Those materials carry the same media and status fields as
 * MaterialListRespModel.ListBean but have no content, icon or author.
 */
package com.misalix.model.php;

import java.util.List;

/**
 * 描述: the material categories (tabs), each with its recommended materials.
 */
public class MaterialTabRespModel {

    /**
     * Null when the key is absent from the JSON; Gson does not create an empty list in its place.
     */
    private List<CategoriesBean> categories;

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public static class CategoriesBean {

        private List<RecommendBean> recommendList;
        private String categoryName;
        private int categoryId;

        public List<RecommendBean> getRecommendList() {
            return recommendList;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCategoryId() {
            return categoryId;
        }

        /**
         * Gson maps each recommendList entry to this type from the field's generic type, so the
         * JSON keys must match these field names exactly.
         */
        public static class RecommendBean {

            private String picPath;
            private List<String> picVideoPath;
            private String title;
            private String createTime;
            private int type;
            private int shareStatus;
            private int id;

            public String getPicPath() {
                return picPath;
            }

            public List<String> getPicVideoPath() {
                return picVideoPath;
            }

            public String getTitle() {
                return title;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getType() {
                return type;
            }

            public int getShareStatus() {
                return shareStatus;
            }

            public int getId() {
                return id;
            }
        }
    }
}
