package com.netflix.mediaclient.crypto;

/**
 * Simple key/value storage.
 */
public interface PreferenceStore {
    /**
     * Return the value stored with the specified key.
     *
     * @param key the key to match.
     * @return the stored value.
     */
    String get(String key);

    /**
     * Store the key/value pair.
     *
     * @param key the key to store.
     * @param value the value to store for the key.
     */
    void put(String key, String value);
}
