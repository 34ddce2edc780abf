/*
 * An enum with the single constant BROWSE; no other kinds exist.
 */
package com.netflix.mediaclient.net;

/**
 * The kind of traffic a network request belongs to.
 */
public enum NetworkRequestType {
    BROWSE
}
