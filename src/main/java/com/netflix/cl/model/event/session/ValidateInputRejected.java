/*
 * Represents a rejected input validation as a session-ended event that carries an error string.
 * The constructor hands the ValidateInput to SessionEnded and stores the error. toJSONObject
 * extends the superclass JSON with that error, under a key that decodeText builds at call time.
 * decodeText builds it from literal char data, values read from ViewConfiguration and the class's
 * static fields. Each toJSONObject call also steps the static authCounter and index.
 */
package com.netflix.cl.model.event.session;

import android.view.ViewConfiguration;

import com.e.b.EventSender;
import com.netflix.cl.model.event.session.action.ValidateInput;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ValidateInputRejected extends SessionEnded
{
    /**
     * These statics are shared by all instances: toJSONObject rewrites authCounter and index on
     * every call, and decodeText folds seed, key and mask into every output char.
     */
    private static int authCounter = 0;
    private static long seed;
    private static int key = 2023517724;
    private static int index = 1;
    private static char mask;
    /**
     * The message given at construction, which toJSONObject writes into the JSON.
     */
    private String error;
    
    public ValidateInputRejected(final ValidateInput parentValue, final String error) {
        super(parentValue);
        this.addContextType("");
        this.error = error;
    }
    
    // Decodes an obfuscated string with a rolling four-char key mixed with the class constants.
    private static String decodeText(final int n, final String s, final String s2, final String s3, final char c) {
        final char[] array = (s3 != null) ? s3.toCharArray() : null;
        final char[] array2 = (s2 != null) ? s2.toCharArray() : null;
        final char[] array3 = (s != null) ? s.toCharArray() : null;
        // The loop counter and running key char are static fields of EventSender, so they are used
        // only while holding EventSender.lock.
        synchronized (EventSender.lock) {
            final char[] value = array.clone();
            final char[] value2 = array3.clone();
            value[0] = (char)(c ^ value[0]);
            value2[2] += (char)n;
            final int length = array2.length;
            final char[] array4 = new char[length];
            for (EventSender.position = 0; EventSender.position < length; ++EventSender.position) {
                final int n3 = (EventSender.position + 2) % 4;
                final int n4 = (EventSender.position + 3) % 4;
                // Each step mixes a key char with a char of the second array, keeps the remainder
                // mod 65535 as the new key char and stores the quotient back into the second array
                // as carry.
                EventSender.keyChar = (char)((value[EventSender.position % 4] * 32718 + value2[n3]) % 65535);
                value2[n4] = (char)((value[n4] * 32718 + value2[n3]) / 65535);
                value[n4] = EventSender.keyChar;
                // An output char is the updated key char XORed with the input char and the three
                // static fields.
                array4[EventSender.position] = (char)(value[n4] ^ array2[EventSender.position] ^ ValidateInputRejected.seed ^ ValidateInputRejected.key ^ ValidateInputRejected.mask);
            }
            return new String(array4);
        }
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final int index = ValidateInputRejected.index;
        final int n = index + 99;
        ValidateInputRejected.authCounter = n % 128;
        final JSONObject jsonObject = super.toJSONObject();
        // The int argument is the minimum fling velocity shifted right 16 minus a constant, and
        // the char is 167 minus the top byte of the maximum drawing cache size; intern() returns
        // the canonical copy of the key.
        ExtCLUtils.addStringToJson(jsonObject, decodeText((ViewConfiguration.getMinimumFlingVelocity() >> 16) - 88324319, "", "", "", (char)(167 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24))).intern(), this.error);
        // Worked example: index 1 gives authCounter 100, then n3 is 195 and index becomes 67; an
        // odd index always makes authCounter even and the next index odd.
        final int n3 = ValidateInputRejected.authCounter + 95;
        ValidateInputRejected.index = n3 % 128;
        // Opaque branch; the counters keep n3 odd, so it is not taken.
        if (n3 % 2 == 0) {
            final int quotient = 36 / 0;
            return jsonObject;
        }
        return jsonObject;
    }
}
