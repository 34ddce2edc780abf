/*
 * An empty holder type; the constructor keeps nothing of the context it gets.
 */
package com.netflix.mediaclient.util;

import android.content.Context;

/**
 * Logger bound to a context. The code only creates it (lazily, see DatabaseKeyHandler) and calls
 * no member of it.
 */
public final class ExtLogger {
    public ExtLogger(Context context) {
    }
}
