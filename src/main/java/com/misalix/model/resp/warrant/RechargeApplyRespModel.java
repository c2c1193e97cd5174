package com.misalix.model.resp.warrant;

/**
 * Reply data of ApiService#rechargeApply.
 */
public class RechargeApplyRespModel {
}
