package com.misalix.model.req;

import java.util.List;

/**
 * Has no constructor or accessors, so callers fill the public fields directly.
 */
public class ExpenseOrderPayReqModel {

    /**
     * orderNo : orderNo........
     * payChannel : 0
     * password : password........
     * clientType : 0
     * attachments : ["url..."]
     */

    public String orderNo;
    public int payChannel;
    public String password;
    public int clientType;
    public List<String> attachments;
}
