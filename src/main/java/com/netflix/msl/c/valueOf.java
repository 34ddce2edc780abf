/*
 * Declares nine named values, each with wrapdata encrypted and signed flags; four are kept in
 * public static fields, the other five are constructed without being stored. The private
 * constructor stops any other instances being made outside this class.
 */
package com.netflix.msl.c;

public final class valueOf extends values {
    public static final values NetworkError;
    public static final values AuthFailureError;
    public static final values valueOf;
    public static final values Request$ResourceLocationType;

    static {
        new valueOf("MGK", true, true);
        new valueOf("MGK_PROFILE", true, true);
        new valueOf("ANYCAST", false, true);
        new valueOf("FAIRPLAY_MGK", true, true);
        NetworkError = new valueOf("WIDEVINE", false, false);
        AuthFailureError = new valueOf("MIGRATION", false, false);
        valueOf = new valueOf("WIDEVINE_APPID", false, false);
        new valueOf("MGK_APPID", true, true);
        Request$ResourceLocationType = new valueOf("NONE_APPID", false, false);
    }

    private valueOf(String name, boolean wrapdataEncrypted, boolean wrapdataSigned) {
        super(name, wrapdataEncrypted, wrapdataSigned);
    }
}
