/*
 * Holds a list of activities, each with a title, a participation flag and an id, as public fields
 * with no accessors.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getTravelList.
 */
public class TravelActivityListRespModel {

    public List<ListBean> list;

    public static class ListBean {

        public String title;
        public boolean canParticipate;
        public long id;
    }
}
