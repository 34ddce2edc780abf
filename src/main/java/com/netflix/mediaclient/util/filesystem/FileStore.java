/*
 * Contract for a file store keyed by file name: put stores bytes under a name it returns, chosen
 * from the URL or a preferred name, while read and getEntries hand results to listener callbacks
 * instead of returning them.
 */
package com.netflix.mediaclient.util.filesystem;

public interface FileStore {
    Entry[] list();

    void remove(String fileName);

    void read(String fileName, ReadListener readListener);

    String put(String url, byte[] data, String preferredFileName);

    void getEntries(EntriesListener entriesListener);

    public interface ReadListener {
        void onRead(String fileName, String profileId, byte[] data, long timestamp);
    }

    public interface EntriesListener {
        void onLoaded(Entry[] entries);
    }

    public interface RemoveListener {
        void onRemoved(String fileName);
    }

    public interface Entry {
        String getFileName();

        long getSizeInBytes();

        long getTimestamp();

        String getProfileId();
    }
}
