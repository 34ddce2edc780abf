/*
 * Stores a tag fixed at construction; getLogTag is final, so subclasses cannot change what it
 * returns.
 */
package com.netflix.mediaclient;

/**
 * Base for companion objects that only hold their class's log tag.
 */
public class LogTagHolder {
    private final String logTag;

    public LogTagHolder(String logTag) {
        this.logTag = logTag;
    }

    public final String getLogTag() {
        return logTag;
    }
}
