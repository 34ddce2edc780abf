package com.netflix.msl.io;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Identifies event senders.
 */
public final class EventSender {
    /** Known event sender registry. */
    private static Map<String,EventSender> registry = new HashMap<String,EventSender>();

    /** Hex digits for converting bytes. */
    private final static char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /** JSON **/
    public static final EventSender JSON = new EventSender("JSON", new byte[] { (byte)'{' });
    /** CBOR **/
    public static final EventSender CBOR = new EventSender("CBOR", new byte[] { (byte)0xd9, (byte)0xd9, (byte)0xf7 });

    /**
     * <p>Get the event sender for the provided data.</p>
     * 
     * <p>If the data has no registered format then {@code null} is returned.</p>
     * 
     * @param data event data.
     * @return the event sender of the data or {@code null} if the data has no registered sender.
     */
    public static EventSender fromBytes(final byte[] data) {
        // Only the first three bytes are compared, the length of the longest signature (CBOR).
        // Data {0x7B, 0x22} gives "7B22", which starts with "7B" and so is JSON; two-byte data D9
        // D9 gives "D9D9" and matches nothing.
        final String hexData = toHex(Arrays.copyOf(data, Math.min(data.length, 3)));
        // The first match wins and HashMap order is unspecified, so no registered prefix may be a
        // prefix of another.
        for (final EventSender sender : registry.values())
            if (hexData.startsWith(sender.hexPrefix)) return sender;
        return null;
    }

    /**
     * <p>Get the event sender for the provided name.</p>
     * 
     * @param name the name of the desired event sender.
     * @return the event sender.
     */
    public static EventSender fromName(final String name) {
        return registry.get(name);
    }

    /**
     * Returns the provided bytes encoded as a hex string.
     * 
     * @param bytes bytes.
     * @return bytes encoded as a hex string.
     */
    private static String toHex(final byte[] bytes) {
        // Two upper-case hex characters per byte; 0xd9 becomes "D9".
        final char[] chars = new char[bytes.length << 1];
        for (int i = 0; i < bytes.length; ++i) {
            final int b = bytes[i] & 0xff;
            chars[i << 1] = HEX_DIGITS[b >>> 4];
            chars[(i << 1) + 1] = HEX_DIGITS[b & 0x0f];
        }
        return new String(chars);
    }

    /**
     * Create a new event sender with the provided identifying name and data signature.
     * 
     * @param name the name.
     * @param bytes the initial bytes.
     */
    private EventSender(final String name, final byte[] bytes) {
        this.name = name;
        // HEX_DIGITS and registry are declared above JSON and CBOR, so they are set before these
        // constructors run; moving the constants above them would leave both null here.
        hexPrefix = toHex(bytes);
        // Every instance registers itself by name; a later instance with the same name replaces
        // the earlier entry.
        synchronized (registry) {
            registry.put(name, this);
        }
    }

    /**
     * @return this event sender's name.
     */
    public final String name() {
        return name;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public final boolean equals(final Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof EventSender)) return false;
        final EventSender that = (EventSender)obj;
        return this.name.equals(that.name) && this.hexPrefix == that.hexPrefix;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public final int hashCode() {
        return name.hashCode() ^ hexPrefix.hashCode();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public final String toString() {
        return name;
    }

    /** Event sender's name. */
    private final String name;
    /** The first bytes indicating this event sender. */
    private final String hexPrefix;
}
