/*
 * Decrypts a compact JWE string with AES-GCM and parses the plaintext JSON into GameData. The
 * token is split on dots; the first part is kept as raw bytes and used as authenticated data,
 * while the IV, ciphertext and tag are base64-decoded. A part that fails to decode raises
 * IllegalArgumentException through toBytes.
 */
package com.netflix.nfgsdk.internal.gamedata

import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import okio.ByteString
import okio.ByteString.Companion.decodeBase64
import org.json.JSONObject

internal val decryptJwe: (String, Key) -> GameData = { encryptedJWT, secret ->
    val toBytes: (ByteString?) -> ByteArray = { s ->
        s?.toByteArray() ?: throw IllegalArgumentException("JWE encrypted part could not be decoded. JWE key is malformed.")
    }

    val parts = encryptedJWT.split(".")
    if (parts.size < 5) {
        // At least five dot-separated parts are required; part 1 is never read and any parts after
        // index 4 are ignored.
        throw IllegalArgumentException("JWE encrypted key is malformed")
    }
    val header = parts[0].toByteArray()
    val iv = toBytes(parts[2].decodeBase64())
    val payload = toBytes(parts[3].decodeBase64())
    val authTag = toBytes(parts[4].decodeBase64())

    val cipher = Cipher.getInstance("AES/GCM/NoPadding").let {
        // 128 is the GCM tag length in bits, so authTag must be 16 bytes.
        it.init(Cipher.DECRYPT_MODE, secret, GCMParameterSpec(128, iv))
        it.updateAAD(header)
        // The JDK GCM cipher expects the tag appended to the ciphertext; a wrong key, header or
        // tag makes doFinal throw instead of returning data.
        it.doFinal(payload + authTag)
    }
    JSONObject(cipher.decodeToString()).let {
        GameData.parse(it)
    }
}
