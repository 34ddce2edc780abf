/*
 * Maps the SDK configuration query response through three nested adapters: data, then
 * `NgpSdkConfig`, then `AndroidSdkConfig`. Reading walks down that chain, and each level builds
 * its object only after its own fields are read. The top-level `ngpSdkConfig` is required, while
 * the Android block, the debug flag and every Android flag may be null or absent. Writing walks
 * the same chain and always emits every field, null or not.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery as NgpSdkConfigOperation

internal object NetflixAppPlatform {
    internal object NetflixAppPlatformImpl {

        object AndroidSdkConfigAdapter : Adapter<NgpSdkConfigOperation.AndroidSdkConfig> {
            /**
             * The order of these names fixes the indices 0 to 3 handled by the `when` branches
             * below.
             */
            private val RESPONSE_NAMES = listOf("isDeviceIdTokenDisabled", "isSharedLogoutDisabled", "isSsoDisabled", "ssoRevokedAppPackages")

            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSdkConfigOperation.AndroidSdkConfig {
                // Each flag defaults to null, so a field missing from the JSON and an explicit
                // JSON null give the same result.
                var isDeviceIdTokenDisabled: Boolean? = null
                var isSharedLogoutDisabled: Boolean? = null
                var isSsoDisabled: Boolean? = null
                // Both the list and its entries may be null, for example `[null, "x"]` or a
                // missing field.
                var ssoRevokedAppPackages: List<String?>? = null

                loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        0 -> isDeviceIdTokenDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        1 -> isSharedLogoutDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        2 -> isSsoDisabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        // `nullable()` wraps the list, and `NullableStringAdapter` handles each
                        // entry, so nulls are allowed at both levels.
                        3 -> ssoRevokedAppPackages = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }
                }

                return NgpSdkConfigOperation.AndroidSdkConfig(
                    isDeviceIdTokenDisabled = isDeviceIdTokenDisabled,
                    isSharedLogoutDisabled = isSharedLogoutDisabled,
                    isSsoDisabled = isSsoDisabled,
                    ssoRevokedAppPackages = ssoRevokedAppPackages
                )
            }

            /**
             * Writes all four fields in a fixed order, writing null values as JSON null rather
             * than leaving them out.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSdkConfigOperation.AndroidSdkConfig) {
                writer.name("isDeviceIdTokenDisabled")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isDeviceIdTokenDisabled)
                writer.name("isSharedLogoutDisabled")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSharedLogoutDisabled)
                writer.name("isSsoDisabled")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isSsoDisabled)
                writer.name("ssoRevokedAppPackages")
                NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.ssoRevokedAppPackages)
            }
        }

        object NgpSdkConfigDataAdapter : Adapter<NgpSdkConfigOperation.Data> {
            private val RESPONSE_NAMES = listOf("ngpSdkConfig")

            /**
             * Entry point for the query's data; it reads only `ngpSdkConfig` and delegates its
             * object to `NgpSdkConfigAdapter`.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSdkConfigOperation.Data {
                var ngpSdkConfig: NgpSdkConfigOperation.NgpSdkConfig? = null

                loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // `obj()` has no `nullable()`, so a JSON null here is not turned into a
                        // Kotlin null.
                        0 -> ngpSdkConfig = NgpSdkConfigAdapter.obj().fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }

                }

                // The `!!` throws `NullPointerException` when the response has no `ngpSdkConfig`
                // field.
                return NgpSdkConfigOperation.Data(
                    ngpSdkConfig = ngpSdkConfig!!
                )
            }

            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSdkConfigOperation.Data) {
                writer.name("ngpSdkConfig")
                // Same adapter chain as in `fromJson`, so the written field nests the config
                // object the way it was read.
                NgpSdkConfigAdapter.obj().toJson(writer, customScalarAdapters, value.ngpSdkConfig)
            }
        }

        object NgpSdkConfigAdapter : Adapter<NgpSdkConfigOperation.NgpSdkConfig> {
            private val RESPONSE_NAMES = listOf("androidSdkConfig", "isRemoteDebugLoggerEnabled")

            /**
             * Reads the middle level: an optional Android block and an optional debug-logger flag.
             */
            override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpSdkConfigOperation.NgpSdkConfig {
                var androidSdkConfig: NgpSdkConfigOperation.AndroidSdkConfig? = null
                var isRemoteDebugLoggerEnabled: Boolean? = null

                loop@while (true) {
                    when (reader.selectName(RESPONSE_NAMES)) {
                        // A JSON null or a missing field leaves `androidSdkConfig` null instead of
                        // failing.
                        0 -> androidSdkConfig = AndroidSdkConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                        1 -> isRemoteDebugLoggerEnabled = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                        else -> break@loop
                    }

                }

                return NgpSdkConfigOperation.NgpSdkConfig(
                    androidSdkConfig = androidSdkConfig,
                    isRemoteDebugLoggerEnabled = isRemoteDebugLoggerEnabled
                )
            }

            /**
             * Writes `androidSdkConfig` before `isRemoteDebugLoggerEnabled`, in the order of its
             * response names.
             */
            override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpSdkConfigOperation.NgpSdkConfig) {
                writer.name("androidSdkConfig")
                AndroidSdkConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.androidSdkConfig)
                writer.name("isRemoteDebugLoggerEnabled")
                NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isRemoteDebugLoggerEnabled)
            }
        }
    }
}
