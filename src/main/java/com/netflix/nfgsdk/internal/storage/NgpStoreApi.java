/*
 * Declares the shared-store interface and the plain blob types passed through it. A read answers
 * through ReadCallback: each blob found is offered to isResponseValid, and onNgpStoreReadDone
 * receives the one chosen, or null. A write returns nothing and reports no outcome, so a caller
 * cannot tell whether any store took it.
 */
package com.netflix.nfgsdk.internal.storage;

/**
 * The stores the SDK shares with the other apps that carry it (in their content providers): the
 * SSO store, through which a sign-in in one app signs in the others, and the logout store, through
 * which a logout in one app logs out the others. Reads and writes run off the caller's thread.
 */
public interface NgpStoreApi {
    void readSsoStore(ReadCallback<NgpSsoStoreBlob> callback);

    void readLogoutStore(ReadCallback<LogoutStoreBlob> callback);

    void writeSsoStore(NgpSsoStoreBlob blob);

    void writeLogoutStore(LogoutStoreBlob blob);

    /**
     * Told the first stored blob it accepts, or null when no store holds one.
     */
    interface ReadCallback<T> {
        /**
         * Returning false makes the reader pass over that store's blob and try the next store.
         */
        boolean isResponseValid(T response);

        /**
         * StoreReader calls this exactly once per read, also when nothing was found.
         */
        void onNgpStoreReadDone(T response);
    }

    /**
     * An SSO token and the app that wrote it; an empty token withdraws the last one.
     */
    final class NgpSsoStoreBlob {
        /**
         * Readers must treat an empty token as a real value, not as a missing blob.
         */
        public final String ssoToken;
        public final String writer;
        public final long writeTime;

        public NgpSsoStoreBlob(String ssoToken, String writer, long writeTime) {
            this.ssoToken = ssoToken;
            this.writer = writer;
            this.writeTime = writeTime;
        }
    }

    /**
     * A logout: the app where the user logged out, and when.
     */
    final class LogoutStoreBlob {
        public final String writer;
        public final long logoutTime;

        public LogoutStoreBlob(String writer, long logoutTime) {
            this.writer = writer;
            this.logoutTime = logoutTime;
        }
    }

    /**
     * The device's id and the app that wrote it.
     */
    final class NgpDeviceIdStoreBlob {
        /**
         * The fields are final and set only by the constructor, like the other blobs.
         */
        public final String deviceId;
        public final String writer;

        public NgpDeviceIdStoreBlob(String deviceId, String writer) {
            this.deviceId = deviceId;
            this.writer = writer;
        }
    }
}
