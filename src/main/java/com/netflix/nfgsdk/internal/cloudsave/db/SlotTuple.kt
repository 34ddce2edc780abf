/*
 * Pairs a slot's local and remote rows; either may be null.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

data class SlotTuple(
    val local: Slot?,
    val remote: Slot?
)
