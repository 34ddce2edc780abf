package com.netflix.mediaclient.servicemgr.interface_.user;

/**
 * Available profile type.
 */
public enum ProfileType {
    STANDARD("standard"),

    JFK("jfk");

    private String value;

    ProfileType(String val) {
        value = val;
    }

    /**
     * Create a ProfileType for a string value.
     *
     * @param value matches a ProfileType instance's value.
     * @return ProfileType instance matching value.
     * @throws IllegalStateException if unable to match value.
     */
    public static ProfileType create(String value) {
        for (ProfileType type : values()) {
            // Matching ignores case, so "Standard" or "JFK" both resolve; a null value never
            // matches and ends in the exception below.
            if (type.value.equalsIgnoreCase(value)) {
                return type;
            }
        }
        throw new IllegalStateException("Unknown profile type");
    }

    @Override
    public final String toString() {
        return value;
    }
}
