/*
 * Static, non-instantiable holder of one volatile string, so a value written on one thread is seen
 * by readers on others.
 */
package com.netflix.mediaclient.service.deviceauth.internal;

/**
 * The device-auth setting value; null until one is set.
 */
public final class DeviceAuthSettings {
    private static volatile String settingValue;

    private DeviceAuthSettings() {
    }

    public static String getSettingValue() {
        return settingValue;
    }
}
