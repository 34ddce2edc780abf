/*
 * Internal exception type that always carries both a message and a non-null cause.
 */
package com.netflix.nfgsdk.internal.leaderboard

internal class LeaderboardException(message: String, throwable: Throwable) : Exception(message, throwable)
