/*
 * Lists four cloud-save writes: deleting or saving a slot, or resolving it locally or remotely.
 */
package com.netflix.cl.model.game.mobile;

public enum CloudSaveWriteType
{
    deleteSlot, 
    resolveSlotLocal, 
    resolveSlotRemote, 
    saveSlot;
}
