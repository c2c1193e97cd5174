/*
 * Immutable approval menu item. The only constructor takes route, name, sum, desc and time, and
 * there are no setters, so every value is fixed at creation; route and time are plain strings with
 * no parsing here.
 */
package com.misalix.model.resp.upgrade;

/**
 * Reply data of ApiService#getApproveMenu.
 */
public class ApprovalMenuRespModel {

    private String route;
    private String name;
    private int sum;
    private String desc;
    private String time;

    public ApprovalMenuRespModel(String route, String name, int sum, String desc, String time) {
        this.route = route;
        this.name = name;
        this.sum = sum;
        this.desc = desc;
        this.time = time;
    }

    public String getRoute() {
        return route;
    }

    public String getName() {
        return name;
    }

    public int getSum() {
        return sum;
    }

    public String getDesc() {
        return desc;
    }

    public String getTime() {
        return time;
    }
}
