/*
 * Carries optional device details as a GraphQL input. Each field defaults to Optional.Absent, so
 * an unset field is left out of the request rather than sent as null.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.Optional

data class AndroidSdkConfigParams(
    val memoryInMB: Optional<Int?> = Optional.Absent,
    val manufacturer: Optional<String?> = Optional.Absent,
    val modelName: Optional<String?> = Optional.Absent,
    val osApi: Optional<Int?> = Optional.Absent,
    val chipset: Optional<String?> = Optional.Absent,
    val chipsetHardware: Optional<String?> = Optional.Absent,
    val formFactor: Optional<String?> = Optional.Absent,
    val nrdpDeviceModel: Optional<String?> = Optional.Absent,
)
