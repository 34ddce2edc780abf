/*
 * Stand-in (stubs/): the message-security library's profile identity (the library is not rebuilt).
 * Members: those the code calls.
 */
package com.netflix.msl.profile;

public final class ProfileData {
    private final String id;
    private final String name;

    public ProfileData(String id, String name) {
        this.id = id;
        this.name = name;
    }
}
