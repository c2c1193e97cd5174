package com.misalix.model.resp;

/**
 * Reply data of ApiService#generateOrder.
 */
public class GenerateOrderRespModel {
}
