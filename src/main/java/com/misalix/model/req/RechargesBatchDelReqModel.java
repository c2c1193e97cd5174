package com.misalix.model.req;

import java.util.List;

/**
 * 描述: removal of several platform recharges from the payment cart, by the converting member.
 */
public class RechargesBatchDelReqModel {

    private List<Long> rechargeIds;
    private Long converter;

    public RechargesBatchDelReqModel(List<Long> rechargeIds, Long converter) {
        this.rechargeIds = rechargeIds;
        this.converter = converter;
    }
}
