/*
 * Picks ConflictResolution.local or remote as the copy resolveConflict keeps.
 */
package com.netflix.android.api.cloudsave

enum class CloudSaveResolution {
    KEEP_LOCAL,
    KEEP_REMOTE
}
