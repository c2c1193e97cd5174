/*
 * Holds the outcome of a set of checks as flags, two numeric limits and an order type. All of them
 * are primitives, so an unset field reads as false, 0 or 0.0 rather than null. Each field has a
 * plain getter and setter with no validation, and toString prints all ten in a fixed order for
 * inspection.
 */
package com.misalix.model.php;

public class CancelCheckModel {
    /**
     * Field names keep the snake_case form and the accessor names are built from them, so renaming
     * a field means renaming its getter, its setter and its toString label as well.
     */
    private boolean order_result;
    private int order_type;
    private boolean stock_result;
    private boolean approval_result;
    private boolean common_result;
    /**
     * A double, so a limit such as 0.1 + 0.2 is not exactly 0.3; comparisons against these limits
     * need a tolerance, or a conversion to BigDecimal, where exact amounts matter.
     */
    private double common_limit;
    private boolean special_result;
    private double special_limit;
    private boolean write_bank_info;
    private boolean recharge_order_result;

    @Override
    public String toString() {
        // The labels are literal strings, not derived from the fields, so a new or renamed field
        // must be added here by hand. For example, a model with only order_type set to 2 prints
        // order_type=2 and every boolean as false.
        return "CancelCheckModel{" +
                "order_result=" + order_result +
                ", order_type=" + order_type +
                ", stock_result=" + stock_result +
                ", approval_result=" + approval_result +
                ", common_result=" + common_result +
                ", common_limit=" + common_limit +
                ", special_result=" + special_result +
                ", special_limit=" + special_limit +
                ", write_bank_info=" + write_bank_info +
                ", recharge_order_result=" + recharge_order_result +
                '}';
    }

    public boolean isRecharge_order_result() {
        return recharge_order_result;
    }

    public void setRecharge_order_result(boolean recharge_order_result) {
        this.recharge_order_result = recharge_order_result;
    }

    public boolean isOrder_result() {
        return order_result;
    }

    public void setOrder_result(boolean order_result) {
        this.order_result = order_result;
    }

    public int getOrder_type() {
        return order_type;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public boolean isStock_result() {
        return stock_result;
    }

    public void setStock_result(boolean stock_result) {
        this.stock_result = stock_result;
    }

    public boolean isApproval_result() {
        return approval_result;
    }

    public void setApproval_result(boolean approval_result) {
        this.approval_result = approval_result;
    }

    public boolean isCommon_result() {
        return common_result;
    }

    public void setCommon_result(boolean common_result) {
        this.common_result = common_result;
    }

    public double getCommon_limit() {
        return common_limit;
    }

    public void setCommon_limit(double common_limit) {
        this.common_limit = common_limit;
    }

    public boolean isSpecial_result() {
        return special_result;
    }

    public void setSpecial_result(boolean special_result) {
        this.special_result = special_result;
    }

    public double getSpecial_limit() {
        return special_limit;
    }

    public void setSpecial_limit(double special_limit) {
        this.special_limit = special_limit;
    }

    public boolean isWrite_bank_info() {
        return write_bank_info;
    }

    public void setWrite_bank_info(boolean write_bank_info) {
        this.write_bank_info = write_bank_info;
    }
}
