/*
 * Holds one team listing: a list of members and a total count, both from the reply, and setList
 * lets code replace the list. Each ListBean carries id, profileImage, levelName, name, mobile,
 * authorizationCode, directlyUnder and MStatus, all with setters.
 */
package com.misalix.model.resp.team;

import java.util.List;

/**
 * Reply data of ApiService#getTeamList.
 */
public class TeamListRespModel {

    private List<ListBean> list;
    /**
     * Set by the reply and not kept in step with list, so after setList it can differ from the
     * list size.
     */
    private int total;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public static class ListBean {

        private int id;
        private String profileImage;
        private String levelName;
        private String name;
        private String mobile;
        private String authorizationCode;
        private int directlyUnder;
        /**
         * RetrofitClient uses Gson's default naming, which matches each field to the JSON key
         * spelled exactly like it. This field therefore reads a key spelled MStatus, and renaming
         * the field breaks that match.
         */
        private int MStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getProfileImage() {
            return profileImage;
        }

        public void setProfileImage(String profileImage) {
            this.profileImage = profileImage;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAuthorizationCode() {
            return authorizationCode;
        }

        public void setAuthorizationCode(String authorizationCode) {
            this.authorizationCode = authorizationCode;
        }

        public int getDirectlyUnder() {
            return directlyUnder;
        }

        public void setDirectlyUnder(int directlyUnder) {
            this.directlyUnder = directlyUnder;
        }

        public int getMStatus() {
            return MStatus;
        }

        public void setMStatus(int MStatus) {
            this.MStatus = MStatus;
        }
    }
}
