/*
 * Holds a trip's start and end places, each as province and city names plus string codes, along
 * with the arrival time, mode, evidence and number, all as public fields with no accessors.
 */
package com.misalix.model.resp;

/**
 * Reply data of ApiService#travelDetail.
 */
public class TravelDetailModel {

    public long applyId;
    public String startProvince;
    public String startCity;
    public String startProvinceCode;
    public String startCityCode;
    public String endProvince;
    public String endCity;
    public String endProvinceCode;
    public String endCityCode;
    public String arriveTime;
    public String tripMode;
    public String evidence;
    public String number;
}
