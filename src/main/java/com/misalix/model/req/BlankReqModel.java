package com.misalix.model.req;

/**
 * 用来处理接口post请求但是body为空的情况
 */
public class BlankReqModel {
}
