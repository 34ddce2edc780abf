/*
 * Sends a synthetic test allocation request that describes the device (SDK, OS, app version) and
 * whether the app is newly installed, updated or unchanged, then passes any returned allocations
 * to a logger callback. installState reads the install time, the update time and the last recorded
 * update time from injectable providers, then stores the current update time in preferences.
 * Because of that write, each call moves the baseline that the next call compares against.
 * fetchSyntheticAllocations runs on the IO dispatcher, and it logs any exception instead of
 * rethrowing it.
 */
package com.netflix.nfgsdk.internal.allocation

import android.content.Context
import android.os.Build
import com.apollographql.apollo3.api.Optional
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.DeviceUtils
import com.netflix.mediaclient.util.PreferenceUtils
import com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsMutation
import com.netflix.nfgsdk.internal.graphql.data.models.SyntheticAllocationPayload
import com.netflix.nfgsdk.internal.graphql.data.type.AppVersionState as InstallState
import com.netflix.nfgsdk.internal.graphql.repository.GraphQLRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * By default the logger and the three time providers use AllocationLogger and device or preference
 * lookups; passing lambdas gives fixed values instead.
 */
class SyntheticAllocationFetcher(
    private val context: Context,
    private val graphQLRepository: GraphQLRepository,
    private val allocationLogger: (List<AllocateSyntheticTestsMutation.AllocateSyntheticTest>) -> Unit = AllocationLogger::logAllocations,
    private val appInstallTimeProvider: () -> Long = { DeviceUtils.appInstallTime(context) },
    private val appUpdateTimeProvider: () -> Long = { DeviceUtils.appUpdateTime(context) },
    private val lastAppUpdateTimeProvider: () -> Long = { PreferenceUtils.getLong(context, LAST_APP_UPDATE_TIME_KEY, 0L) }
) {
    // Compares install/update times with the last recorded update time, then records the current update time.
    private fun installState(): InstallState {
        val installTime = appInstallTimeProvider()
        val updateTime = appUpdateTimeProvider()
        val lastSeenUpdate = lastAppUpdateTimeProvider()
        // The stored value is written only after lastSeenUpdate is read, so this call still
        // compares against the previous run's time.
        PreferenceUtils.putLong(context, LAST_APP_UPDATE_TIME_KEY, updateTime)
        return when {
            // With install 1000, update 1000 and nothing stored (0), the result is NEW_INSTALL. A
            // later run with 1000 stored gives NORMAL, and an update to 2000 gives APP_UPDATED.
            updateTime == installTime && lastSeenUpdate <= 0L -> InstallState.NEW_INSTALL
            updateTime > lastSeenUpdate -> InstallState.APP_UPDATED
            else -> InstallState.NORMAL
        }
    }

    suspend fun fetchSyntheticAllocations() = withContext(Dispatchers.IO) {
        try {
            Log.d(LOG_TAG, "Starting synthetic allocation.")

            val device = SyntheticAllocationPayload(
                sdkVersion = Optional.Present(DeviceUtils.sdkVersion()),
                appVersionState = Optional.Present(installState()),
                osVersion = Optional.Present(Build.VERSION.RELEASE),
                appVersion = Optional.Present(DeviceUtils.appVersion(context))
            )

            val response = graphQLRepository.mutate(
                AllocateSyntheticTestsMutation(device)
            )

            // Apollo's dataAssertNoErrors throws on GraphQL errors or missing data, and the catch
            // below handles that. A null list logs nothing.
            val allocations = response.dataAssertNoErrors.allocateSyntheticTests
            if (allocations != null) {
                allocationLogger(allocations)
            }
            Log.d(LOG_TAG, "Synthetic Allocations Fetch - End")
        } catch (e: Exception) {
            Log.e(LOG_TAG, "Failed to fetch Synthetic Allocations.", e)
        }
    }

    companion object {
        private const val LOG_TAG = "DoSyntheticAllocation"
        private const val LAST_APP_UPDATE_TIME_KEY = "last_app_update_time"
    }
}
