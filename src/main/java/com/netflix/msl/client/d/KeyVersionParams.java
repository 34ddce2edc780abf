/*
 * Map with a single "keyVersion" entry holding the given integer as decimal text.
 */
package com.netflix.msl.client.d;

import java.util.HashMap;

class KeyVersionParams extends HashMap<String, String>
{
    KeyVersionParams(final KeyVersionRequest owner, final int keyVersion) {
        put("keyVersion", Integer.toString(keyVersion));
    }
}
