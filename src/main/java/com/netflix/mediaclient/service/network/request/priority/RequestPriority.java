/*
 * Has the single value NORMAL, which ProfileSelector passes to mutate.
 */
package com.netflix.mediaclient.service.network.request.priority;

/**
 * The priority a request asks for; it travels as its name in the internal Volley-priority header.
 */
public enum RequestPriority {
    NORMAL
}
