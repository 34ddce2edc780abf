/*
 * Holds one nullable user id, volatile so every thread reads the last value set.
 */
package com.netflix.mediaclient.service.msl

/**
 * The user a message-security request is made for: a user (profile) id, or none.
 */
open class MSLUserCredentialRegistry(@Volatile private var userId: String? = null) {
    open fun getUserId(): String? = userId

    open fun setUserId(userId: String?) {
        this.userId = userId
    }
}
