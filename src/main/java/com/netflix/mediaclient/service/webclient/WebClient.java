package com.netflix.mediaclient.service.webclient;

/**
 * The network agent's client for the server's API requests.
 */
public interface WebClient {
}
