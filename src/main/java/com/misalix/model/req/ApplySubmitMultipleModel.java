/*
 * Holds the multi-SKU sign-up body: the activity id, the deduction condition, four amounts kept as
 * text and a list of SKU lines, with no address fields. Setters are the only way in and reflection
 * the only way out, so unset amounts stay null and unset ids stay 0.
 */
package com.misalix.model.req;

import java.util.List;

/**
 * 描述: body of v2/activity/apply (抢购报名, several SKUs); amounts are sent as text with two decimals.
 */
public class ApplySubmitMultipleModel {

    private long activityId;
    /**
     * The caller formats each amount first; for example, 12.5 should be set as "12.50" to match
     * the two-decimal form.
     */
    private String expressAmount;
    private String totalAmount;
    private long deductionConditionId;
    private String deductionAmount;
    private String orderOriginnalAmount;
    private List<SKU> skus;

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setExpressAmount(String expressAmount) {
        this.expressAmount = expressAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setDeductionConditionId(long deductionConditionId) {
        this.deductionConditionId = deductionConditionId;
    }

    public void setDeductionAmount(String deductionAmount) {
        this.deductionAmount = deductionAmount;
    }

    public void setOrderOriginnalAmount(String orderOriginnalAmount) {
        this.orderOriginnalAmount = orderOriginnalAmount;
    }

    /**
     * Stores the given list itself, so edits made to it before sending change the body.
     */
    public void setSkus(List<SKU> skus) {
        this.skus = skus;
    }

    /**
     * One goods SKU applied for, with its quantity.
     */
    public static class SKU {

        private long skuId;
        private int quantity;

        public void setSkuId(long skuId) {
            this.skuId = skuId;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }
}
