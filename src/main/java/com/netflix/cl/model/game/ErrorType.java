/*
 * Lists ten categories of game error, from appStore to statsApi.
 */
package com.netflix.cl.model.game;

public enum ErrorType
{
    appStore, 
    cloudSave, 
    config, 
    drm, 
    identity, 
    leaderboardApi, 
    network, 
    notification, 
    profile, 
    statsApi;
}
