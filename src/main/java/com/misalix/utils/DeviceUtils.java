package com.misalix.utils;

import com.misalix.MyApplication;

/**
 * The device's unique number (called by SobotUtils), the one
 * DeviceIdFactory keeps for this installation, so the customer-service user number stays the
 * same on this device.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getUniqueID() {
        return DeviceIdFactory.getInstance(MyApplication.getmAppContext()).getDeviceUuid();
    }
}
