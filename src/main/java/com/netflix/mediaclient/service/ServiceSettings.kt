/*
 * Process-wide nullable string that only update can change; @Volatile lets a value written on one
 * thread be read on any other.
 */
package com.netflix.mediaclient.service

/**
 * Settings shared by the platform's services: the device-auth setting value, loaded when the
 * endpoints are set up.
 */
object ServiceSettings {
    @Volatile
    var settingValue: String? = null
        private set

    @JvmStatic
    fun update(value: String?) {
        settingValue = value
    }
}
