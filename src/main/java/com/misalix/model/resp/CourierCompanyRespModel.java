/*
 * A courier company's name with two boxed Long ids. Because they are boxed, either id reads null
 * rather than 0 when absent.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#getCourierCompanyList.
 */
public class CourierCompanyRespModel {

    private String corpName;
    private Long levelRelationId;
    private Long id;

    public String getCorpName() {
        return corpName;
    }

    public Long getLevelRelationId() {
        return levelRelationId;
    }

    public Long getId() {
        return id;
    }
}
