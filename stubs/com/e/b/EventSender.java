/*
 * Stand-in (stubs/): the shared scratch fields that an inline hidden-string decoder locks on.
 * Fields only: no key and no decoding here.
 */
package com.e.b;

public final class EventSender {
    public static final Object lock = new Object();
    public static int position;
    public static char keyChar;

    private EventSender() {
    }
}
