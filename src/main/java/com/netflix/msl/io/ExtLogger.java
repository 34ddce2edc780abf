package com.netflix.msl.io;

public abstract class ExtLogger {
    private boolean closed = false;
    private Event pending = null;

    public final void close() throws MslEncoderException {
        // Any cached pending event is dropped; both next and hasNext stop at once.
        closed = true;
    }

    public final Event next() throws MslEncoderException {
        // If there are no more events then we are done.
        if (closed) return null;

        // Return any cached event.
        if (pending != null) {
            final Event event = pending;
            pending = null;
            return event;
        }

        // Otherwise read the next event.
        return readNext();
    }

    public final boolean hasNext() throws MslEncoderException {
        // If there are no more events then we are done.
        if (closed) return false;

        // Check for a cached event.
        if (pending != null) return true;

        // Try to read the next event if possible.
        pending = next();
        return (pending != null);
    }

    protected abstract Event readNext() throws MslEncoderException;
}
