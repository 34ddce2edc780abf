/*
 * Extends BaseError and nests NetworkFailure, a member-less subtype of ErrorType.Failure.
 */
package com.netflix.mediaclient.drm.errors;

public interface ExtendedError extends BaseError {
    interface NetworkFailure extends ErrorType.Failure {
    }

}
