/*
 * Overrides dataBytes, so the bytes are decoded from base64String on each read and not stored.
 */
package com.netflix.android.api.cloudsave

import java.util.Base64

/**
 * A slot as stored: the server's timestamp of its copy and its data as Base64 text. The bytes are
 * decoded when read.
 */
class ExtendedSlotInfo(val remoteTimestamp: String?, val base64String: String?) : SlotInfo(null) {
    /**
     * Null text gives null bytes; malformed text makes the decoder throw IllegalArgumentException.
     */
    override val dataBytes: ByteArray?
        get() = base64String?.let { Base64.getDecoder().decode(it) }
}
