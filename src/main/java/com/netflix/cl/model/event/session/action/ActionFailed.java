/*
 * Represents a failed action as a session-ended event that carries an error string. toJSONObject
 * adds that error to the SessionEnded JSON under a key that decodeText computes when the method is
 * called. The key comes from literal chars, a value derived from KeyEvent.getMaxKeyCode() and the
 * static xorKey.
 */
package com.netflix.cl.model.event.session.action;

import android.view.KeyEvent;

import com.common.internal.DecoderState;
import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;

import org.json.JSONException;
import org.json.JSONObject;

public class ActionFailed extends SessionEnded
{
    /**
     * This value is XORed into every char that decodeText produces.
     */
    private static long xorKey = -8750967902286013623L;
    private static int index = 1;
    private static int tempCounter = 0;
    private String error;
    
    public ActionFailed(final Session session, final String error) {
        super(session);
        this.addContextType("ActionFailed");
        this.error = error;
    }
    
    // Decodes an obfuscated string by XOR with a position-dependent key.
    private static String decodeText(final String s, final int key) {
        final char[] array = (s != null) ? s.toCharArray() : null;
        // DecoderState.key and DecoderState.position are static, so they are set and stepped only
        // while holding DecoderState.lock.
        synchronized (DecoderState.lock) {
            DecoderState.key = key;
            final char[] array2 = new char[array.length];
            for (DecoderState.position = 0; DecoderState.position < array.length; ++DecoderState.position) {
                // Each char is XORed with its position times the key and with xorKey, so the char
                // at position 0 depends only on xorKey.
                array2[DecoderState.position] = (char)(array[DecoderState.position] ^ DecoderState.position * DecoderState.key ^ ActionFailed.xorKey);
            }
            return new String(array2);
        }
    }
    
    @Override
    public JSONObject toJSONObject() throws JSONException {
        final int index = ActionFailed.index;
        final int n = index + 49;
        ActionFailed.tempCounter = n % 128;
        final JSONObject jsonObject = super.toJSONObject();
        // The key argument is 1847 minus KeyEvent.getMaxKeyCode() shifted right 16, and the pair
        // is written through the inherited addStringToJson.
        this.addStringToJson(jsonObject, decodeText("", 1847 - (KeyEvent.getMaxKeyCode() >> 16)).intern(), this.error);
        // index is never written in this class, so n3 is 32 and tempCounter ends at 32, replacing
        // the 50 set above.
        final int n3 = ActionFailed.index + 31;
        ActionFailed.tempCounter = n3 % 128;
        // Opaque branch; not taken while index stays 1.
        if (n3 % 2 != 0) {
            final int length = ((Object[]) null).length;
            return jsonObject;
        }
        return jsonObject;
    }
}
