/*
 * Failure only marks a kind; neither interface declares methods.
 */
package com.netflix.mediaclient.drm.errors;

/**
 * The kind of a DRM error; a failure is one kind.
 */
public interface ErrorType {
    interface Failure extends ErrorType {
    }
}
