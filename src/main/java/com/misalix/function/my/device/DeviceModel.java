/*
 * Holds one device's name, model, last-login text and current flag; being Serializable lets it
 * travel in a Bundle between the device screens.
 */
package com.misalix.function.my.device;

import java.io.Serializable;

public class DeviceModel implements Serializable {

    public String deviceName;
    public String deviceModel;
    public String lastLoginTime;
    public boolean isCurrent;

    public DeviceModel(String deviceName, String deviceModel, String lastLoginTime, boolean isCurrent) {
        this.deviceName = deviceName;
        this.deviceModel = deviceModel;
        this.lastLoginTime = lastLoginTime;
        this.isCurrent = isCurrent;
    }
}
