package com.netflix.mediaclient.crypto;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * A list of supported crypto operations.
 */
public interface CryptoTransform {
    /**
     * Encrypt the given data.
     *
     * @param data input to encrypt.
     * @return encrypted output.
     */
    byte[] encrypt(byte[] data) throws GeneralSecurityException, IOException;

    /**
     * Decrypt the given data.
     *
     * @param data input to decrypt.
     * @return decrypted output.
     */
    byte[] decrypt(byte[] data) throws GeneralSecurityException, IOException;
}
