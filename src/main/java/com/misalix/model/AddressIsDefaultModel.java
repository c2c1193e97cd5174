package com.misalix.model;

/**
 * 描述: body of user/setDefault (设置默认地址). No caller fills it yet.
 */
public class AddressIsDefaultModel {
}
