package com.misalix.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * The device number sent with sign-in and registration. It is made once and kept in the app's
 * preferences, so it stays the same across sign-outs (SpfUtils.clearAll does not touch it).
 */
public class DeviceIdFactory {

    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_uuid";

    /**
     * ANDROID_ID that many old devices share, which identifies no device.
     */
    private static final String BROKEN_ANDROID_ID = "9774d56d682e549c";

    private static volatile DeviceIdFactory instance;

    private final String deviceUuid;

    private DeviceIdFactory(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
        String stored = prefs.getString(PREFS_DEVICE_ID, null);
        if (stored != null) {
            deviceUuid = stored;
        } else {
            // A name-based UUID of ANDROID_ID gives the same number after a reinstall; without a
            // usable ANDROID_ID a random one is kept instead.
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (!StringUtils.isBlank(androidId) && !BROKEN_ANDROID_ID.equals(androidId)) {
                deviceUuid = UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8)).toString();
            } else {
                deviceUuid = UUID.randomUUID().toString();
            }
            prefs.edit().putString(PREFS_DEVICE_ID, deviceUuid).apply();
        }
    }

    public static DeviceIdFactory getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdFactory.class) {
                if (instance == null) {
                    instance = new DeviceIdFactory(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public String getDeviceUuid() {
        return deviceUuid;
    }
}
