/*
 * Enumerates the slot states whose ordinals fill the state column.
 */
package com.netflix.nfgsdk.internal.cloudsave.db

// 0 = Remote, 1 = Local, 2 = Conflict
internal enum class SlotState{
    REMOTE,
    LOCAL,
    CONFLICT;

    companion object {
        /**
         * Returns null, not an exception, for ordinals outside 0 to 2.
         */
        fun fromOrdinal(ordinal: Int): SlotState? {
            return entries.firstOrNull { it.ordinal == ordinal }
        }
    }
}
