/*
 * Describes one stored file as a FileStore.Entry. Its name, size and modification time are
 * captured once at construction, along with the profile id passed in. Static helpers derive a
 * profile id from a parent directory and a storage name from a URL.
 */
package com.netflix.mediaclient.util.filesystem;

import com.netflix.mediaclient.util.Codec;
import com.netflix.mediaclient.util.StringUtils;

import java.io.File;

public final class FileEntry implements FileStore.Entry {
    private final String fileName;
    private String profileId;
    private final long sizeInBytes;
    private final long timestamp;

    /**
     * Reads the file's metadata once, so later writes to the file do not update this entry.
     */
    FileEntry(String profileId, File impressionFile) {
        this.fileName = impressionFile.getName();
        this.timestamp = impressionFile.lastModified();
        this.sizeInBytes = impressionFile.length();
        this.profileId = profileId;
    }

    // The profile id is the decoded name of the file's parent directory, unless that directory is the root itself.
    static String parseProfileId(File impressionFile, File file) {
        String profileId = null;
        File profileDir = file.getParentFile();
        if (profileDir != null) {
            String profileDirName = profileDir.getName();
            // Only names are compared, so any parent directory named like impressionFile gives
            // null, and an empty directory name also gives null.
            if (!impressionFile.getName().equals(profileDirName)) {
                if (StringUtils.isNotEmpty(profileDirName)) {
                    profileId = new String(Codec.decode(profileDirName));
                }
                return profileId;
            }
        }
        return null;
    }

    static String hashName(String url, String fileNamePreferredService) {
        if (StringUtils.isNotEmpty(fileNamePreferredService)) {
            return fileNamePreferredService;
        }
        // The URL is split in half and each half's hash code is joined as decimal text: for
        // "abcd", "ab" and "cd" are hashed. With an odd length, the second half is longer, and
        // negative hashes add a minus sign.
        int length = url.length() / 2;
        return new StringBuilder().append(String.valueOf(url.substring(0, length).hashCode())).append(String.valueOf(url.substring(length).hashCode())).toString();
    }

    @Override
    public final String getFileName() {
        return this.fileName;
    }

    @Override
    public final long getSizeInBytes() {
        return this.sizeInBytes;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final String getProfileId() {
        return this.profileId;
    }

    @Override
    public final String toString() {
        return "FileSystemEntryImpl{mFileName='" + this.fileName + '\'' + ", mTs=" + this.timestamp + ", mSizeInBytes=" + this.sizeInBytes + ", mProfileId='" + this.profileId + '\'' + '}';
    }
}
