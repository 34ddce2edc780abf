/*
 * Value type for a language, country and variant, each optional and mutable; equals, hashCode and
 * copy come from the data class, while toString is written by hand.
 */
package com.netflix.android.api.netflixsdk

data class Locale(
    @JvmField var language: String? = null,
    @JvmField var country: String? = null,
    @JvmField var variant: String? = null
) {
    @Deprecated("Replace with language.", ReplaceWith("language"), DeprecationLevel.WARNING)
    fun language(): String? {
        return language
    }

    @Deprecated("Replace with country.", ReplaceWith("country"), DeprecationLevel.WARNING)
    fun country(): String? {
        return country
    }

    @Deprecated("Replace with variant.", ReplaceWith("variant"), DeprecationLevel.WARNING)
    fun variant(): String? {
        return variant
    }

    /**
     * Null fields print as the text null inside quotes, for example Locale{language='en',
     * country='null', variant='null'}.
     */
    override fun toString(): String {
        return buildString {
            append("Locale{")
            append("language='$language', ")
            append("country='$country', ")
            append("variant='$variant'")
            append("}")
        }
    }
}
