/*
 * Holds an image URL list, a page-turn effect code and a music URL, readable through getters only.
 */
package com.misalix.model.resp;

import java.util.List;

/**
 * Reply data of ApiService#getTravelIntroduction.
 */
public class TravelIntroductionRespModel {

    /**
     * Null until set; callers must check it before iterating.
     */
    private List<String> imageUrlList;
    private int pageTurningEffect;
    private String musicUrl;

    public List<String> getImageUrlList() {
        return imageUrlList;
    }

    public int getPageTurningEffect() {
        return pageTurningEffect;
    }

    public String getMusicUrl() {
        return musicUrl;
    }
}
