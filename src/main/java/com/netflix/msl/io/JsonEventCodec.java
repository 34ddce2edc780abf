/*
 * Turns events into bytes and back for the JSON and CBOR senders. Encoding hands the event to an
 * EventEncoder bound to the sender and this codec. Streaming and one-shot decoding both pick a
 * JSON or CBOR reader by sender and wrap it in an event iterator. Any other sender, including
 * null, raises MslEncoderException.
 */
package com.netflix.msl.io;

import java.io.InputStream;
import java.util.Set;

public final class JsonEventCodec extends EventCodec {

    /*
     * (non-Javadoc)
     * 
     * @see com.netflix.msl.io.EventCodec#encode(com.netflix.msl.io.Event, com.netflix.msl.io.EventSender)
     */
    @Override
    public final byte[] encode(final Event event, final EventSender sender) throws MslEncoderException {
        if (!EventSender.JSON.equals(sender) && !EventSender.CBOR.equals(sender))
            throw new MslEncoderException("Unsupported encoder format: " + sender + ".");

        final EventEncoder encoder = new EventEncoder(sender, this);
        return encoder.encode(event);
    }

    /* (non-Javadoc)
     * @see com.netflix.msl.io.EventCodec#createIterator(java.io.InputStream, com.netflix.msl.io.EventSender)
     */
    @Override
    protected final ExtLogger createIterator(InputStream input, EventSender sender) throws MslEncoderException {
        final EventReader reader;
        if (EventSender.JSON.equals(sender))
            reader = new JsonEventReader(input);
        else if (EventSender.CBOR.equals(sender))
            reader = new CborEventReader(input);
        else
            throw new MslEncoderException("Unsupported encoder format: " + sender + ".");
        return new EventReaderLogger(null, reader);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.netflix.msl.io.EventCodec#decode(byte[])
     */
    @Override
    public final Event decode(final byte[] data) throws MslEncoderException {
        // The sender is inferred from the data itself rather than passed in, so bytes whose
        // leading signature matches neither format end in the exception below.
        final EventSender sender = fromBytes(data);
        final EventReader reader;
        if (EventSender.JSON.equals(sender))
            reader = new JsonEventReader(data);
        else if (EventSender.CBOR.equals(sender))
            reader = new CborEventReader(data);
        else
            throw new MslEncoderException("Unsupported encoder format: " + sender + ".");
        try (final Logger it = new Logger(null, reader)) {
            // Only the first event is returned and any later events in the data are ignored; data
            // with no events yields null. The try block closes the iterator on both paths.
            return it.hasNext() ? it.next() : null;
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.netflix.msl.io.EventCodec#select(java.util.Set)
     */
    @Override
    public final EventSender select(Set<EventSender> capabilities) {
        // Preference order is CBOR first, then JSON. For example, {JSON, CBOR} gives CBOR. A null
        // set, or one naming neither format, also falls back to JSON.
        if (capabilities == null)
            return EventSender.JSON;
        if (capabilities.contains(EventSender.CBOR))
            return EventSender.CBOR;
        if (capabilities.contains(EventSender.JSON))
            return EventSender.JSON;
        return EventSender.JSON;
    }
}
