/*
 * Mirrors the ProfileAvatarDimension GraphQL enum, with each constant carrying its wire string,
 * and converts incoming strings back into constants.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.EnumType

enum class ProfileAvatarDimension(val rawValue: String) {
	AVATAR_SIZE_32("AVATAR_SIZE_32"),
	AVATAR_SIZE_34("AVATAR_SIZE_34"),
	AVATAR_SIZE_50("AVATAR_SIZE_50"),
	AVATAR_SIZE_52("AVATAR_SIZE_52"),
	AVATAR_SIZE_56("AVATAR_SIZE_56"),
	AVATAR_SIZE_64("AVATAR_SIZE_64"),
	AVATAR_SIZE_66("AVATAR_SIZE_66"),
	AVATAR_SIZE_80("AVATAR_SIZE_80"),
	AVATAR_SIZE_100("AVATAR_SIZE_100"),
	AVATAR_SIZE_104("AVATAR_SIZE_104"),
	AVATAR_SIZE_112("AVATAR_SIZE_112"),
	AVATAR_SIZE_116("AVATAR_SIZE_116"),
	AVATAR_SIZE_160("AVATAR_SIZE_160"),
	AVATAR_SIZE_190("AVATAR_SIZE_190"),
	AVATAR_SIZE_200("AVATAR_SIZE_200"),
	AVATAR_SIZE_310("AVATAR_SIZE_310"),
	AVATAR_SIZE_320("AVATAR_SIZE_320"),
	/**
	 * Serves as the fallback for any raw value that no other constant matches.
	 */
	UNKNOWN__("UNKNOWN__"),
	;

	companion object {
		init {
			EnumType(
				name = "ProfileAvatarDimension"
			)
		}

		/**
		 * Scans the constants in declaration order with an exact, case-sensitive match, so
		 * "AVATAR_SIZE_64" yields AVATAR_SIZE_64, while "avatar_size_64" or an unlisted
		 * "AVATAR_SIZE_48" yields UNKNOWN__.
		 */
		fun fromRawValue(rawValue: String): ProfileAvatarDimension {
			return values().firstOrNull { it.rawValue == rawValue } ?: UNKNOWN__
		}
	}
}
