package com.misalix.model.resp;

/**
 * Reply data of ApiService#getCartTotal.
 */
public class GoodsNumRespModel {
}
