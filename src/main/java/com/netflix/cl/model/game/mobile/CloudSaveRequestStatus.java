/*
 * Lists three states of a cloud-save request: received, sent or unknown.
 */
package com.netflix.cl.model.game.mobile;

public enum CloudSaveRequestStatus
{
    received, 
    sent, 
    unknown;
}
