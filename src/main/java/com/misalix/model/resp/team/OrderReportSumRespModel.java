/*
 * Holds two order-report counts: the total number of people with orders and the number who have
 * not finished paying. Both are primitive ints, so they read as zero when never set.
 */
package com.misalix.model.resp.team;

/**
 * 我的团队-订单报数
 */
public class OrderReportSumRespModel {
    public int getPeopleSum() {
        return peopleSum;
    }

    public void setPeopleSum(int peopleSum) {
        this.peopleSum = peopleSum;
    }

    public int getNotFinishedSum() {
        return notFinishedSum;
    }

    public void setNotFinishedSum(int notFinishedSum) {
        this.notFinishedSum = notFinishedSum;
    }

    private int peopleSum;//订单总人数
    private int notFinishedSum;//未完款人数
}
