/*
 * Lists two kinds of cloud-save read: getIds and readId.
 */
package com.netflix.cl.model.game.mobile;

public enum CloudSaveReadType
{
    getIds, 
    readId;
}
