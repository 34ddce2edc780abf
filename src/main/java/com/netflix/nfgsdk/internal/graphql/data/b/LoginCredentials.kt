/*
 * Holds login input; countryCode has no default, so callers must pass Optional.Absent explicitly
 * when it is unknown.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

data class LoginCredentials(
    val userLoginId: String,
    val password: String,
    val countryCode: Optional<String?>,
)
