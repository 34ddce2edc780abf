package com.netflix.android.api.cloudsave

/**
 * Both copies of a slot in conflict, for the game to choose with resolveConflict.
 */
class ConflictResolution(val local: ExtendedSlotInfo, val remote: ExtendedSlotInfo)
