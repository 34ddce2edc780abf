/*
 * Read-only view: two getters, old and new, with no way to change either.
 */
package com.netflix.mediaclient.service.deviceauth.esn;

/**
 * The device's ESN before and after its identity was last renewed.
 */
public interface EsnInfo {
    String getOldEsn();

    String getNewEsn();
}
