/*
 * Only two directions; the cursor itself comes from a LeaderboardPage.
 */
package com.netflix.android.api.common;

/**
 * Which side of a page cursor Leaderboards.getMoreEntries fetches.
 */
public enum FetchDirection {
    AFTER,
    BEFORE
}
