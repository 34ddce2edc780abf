/*
 * Exception for cloud save failures that keeps both a message and a cause.
 */
package com.netflix.nfgsdk.internal.cloudsave

internal class CloudSaveException(
    message: String,
    throwable: Throwable
) : Exception(message, throwable)
