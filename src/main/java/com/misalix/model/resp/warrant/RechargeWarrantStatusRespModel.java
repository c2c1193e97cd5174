package com.misalix.model.resp.warrant;

/**
 * Reply data of ApiService#rechargeWarrantStatus.
 */
public class RechargeWarrantStatusRespModel {
}
