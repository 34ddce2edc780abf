package com.netflix.android.api.cloudsave

import java.util.Base64

/**
 * A slot as stored: its data as Base64 text and its hash. The bytes are decoded when read.
 */
class ExtendedSlotInfo(val base64String: String?, val hash: String?) : SlotInfo(null) {
    override val dataBytes: ByteArray?
        get() = base64String?.let { Base64.getDecoder().decode(it) }
}
