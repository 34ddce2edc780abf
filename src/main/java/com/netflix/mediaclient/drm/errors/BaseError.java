/*
 * Marker interface that adds no members to ErrorType.
 */
package com.netflix.mediaclient.drm.errors;

public interface BaseError extends ErrorType {
}
