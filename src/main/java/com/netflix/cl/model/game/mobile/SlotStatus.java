/*
 * Lists three states of a save slot; CloudSaveDbRecord serializes one under slotStatus.
 */
package com.netflix.cl.model.game.mobile;

public enum SlotStatus
{
    conflict, 
    local, 
    remote;
}
