/*
 * Implements the cloud-save API by running each request as a coroutine on an IO scope and handing
 * the work to a per-request operation object. Each operation is built from the current profile
 * GUID, the user agent, the SDK, the repository and the logger. Every public method follows the
 * same path: log the request, check profileStatus, then either return an empty result with the
 * error status or run the operation. On any exception, the method maps the status through
 * checkProfileSwitch, logs the failure and builds an empty result. The user agent arrives only
 * through the platform initialization listener, so calls made before that answer
 * ERROR_PLATFORM_NOT_INITIALIZED, and each result reaches its callback on the main thread through
 * deliverOnMain.
 */
package com.netflix.nfgsdk.internal.cloudsave

import com.netflix.android.api.cloudsave.CloudSave
import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.android.api.cloudsave.ExtendedSlotInfo
import com.netflix.android.api.cloudsave.SlotInfo
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.service.InitializationListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DebugSettings
import com.netflix.nfgsdk.internal.NetflixSdkImpl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.e.GetIdsOperation
import com.netflix.nfgsdk.internal.cloudsave.logging.CloudSaveLogger
import com.netflix.nfgsdk.internal.cloudsave.operation.DeleteSlotOperation
import com.netflix.nfgsdk.internal.cloudsave.operation.OperationResolveConflict
import com.netflix.nfgsdk.internal.cloudsave.operation.ReadSlotOperation
import com.netflix.nfgsdk.internal.cloudsave.operation.SaveSlotOperation
import com.netflix.nfgsdk.internal.cloudsave.util.CloudSaveUtils

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudSaveImpl(
    private val cloudSaveCl: CloudSaveLogger,
    private val netflixSdk: NetflixSdkImpl
) : CloudSave {
    /**
     * The SupervisorJob keeps one failed request coroutine from cancelling the scope or the other
     * requests running in it, and Dispatchers.IO keeps the database and network work off the
     * caller's thread.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Built at construction, but its initialize() is called only from onInitialized; requests
     * reach it only after profileStatus has found a user agent.
     */
    val cloudSaveDb = CloudSaveRepository(netflixSdk.gameAppContext.applicationContext, cloudSaveCl)

    /**
     * Null until the platform reports initialization; profileStatus() checks it before
     * any operation runs.
     */
    var userAgent: UserAgent? = null

    init {
        netflixSdk.netflixPlatform.addInitializationListener(object : InitializationListener {
            override fun onInitializationFailed(status: Status) {
                // Only logged; userAgent stays null, so every later request resolves to
                // ERROR_PLATFORM_NOT_INITIALIZED without reaching an operation.
                Log.error(TAG, "onInitializationFailed $status")
            }

            // Order matters: the user agent is stored and the database initialized before
            // purgeSlot runs against that database.
            override fun onInitialized(userAgent: UserAgent) {
                this@CloudSaveImpl.userAgent = userAgent
                cloudSaveDb.initialize()
                Log.debug(TAG, "onInitialized")
                scope.launch {
                    // Launched on the IO scope so the listener callback returns without waiting
                    // for the purge; the null first argument is passed as it stands.
                    CloudSaveUtils.purgeSlot(null, cloudSaveDb)
                }
            }
        })
    }

    // region Operations

    override fun deleteSlot(slotId: String, callback: CloudSave.DeleteSlotCallback) {
        // Declared outside the coroutine and filled in only after the profile check passes, so the
        // catch block can compare the profile that started the operation with the one current when
        // it failed.
        var currentProfileGuid = ""

        scope.launch {
            // Logged outside the try and before the profile check, so a request entry exists even
            // when the call ends with an error status.
            cloudSaveCl.logClWriteRequest(
                CloudSaveWriteType.deleteSlot,
                slotId,
                null
            )

            val result = try {
                profileStatus().let { status ->
                    if (status != CloudSaveStatus.OK) {
                        deleteSlotResult(status)
                    } else {
                        // The double-bang operators rely on profileStatus having just returned OK,
                        // which needs both the user agent and its profile GUID to be non-null at
                        // that moment.
                        currentProfileGuid = userAgent!!.currentProfileGuid!!
                        DeleteSlotOperation(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            cloudSaveCl
                        ).deleteSlot()
                    }
                }
            } catch (e: Exception) {
                // Example: the operation starts under profile A and throws after the user switches
                // to profile B; checkProfileSwitch sees the GUIDs differ and returns
                // ERROR_INTERRUPTED_BY_PROFILE_SWITCH instead of ERROR_UNKNOWN.
                checkProfileSwitch(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN).let { status ->
                    logFailure("deleteSlot(\"${slotId}\") threw an exception", status, e)

                    // The catch path writes its own response entry with the mapped status name, so
                    // a failed request still pairs with the request entry logged above.
                    cloudSaveCl.logClWriteResponse(
                        CloudSaveWriteType.deleteSlot,
                        slotId,
                        null,
                        status.name
                    )

                    deleteSlotResult(status)
                }
            }

            // Runs after the try/catch, so the success, error-status and exception paths all reach
            // the callback through the same main-thread delivery.
            deliverOnMain { callback.onResult(result) }
        }
    }

    override fun getSlotIds(callback: CloudSave.GetSlotIdsCallback) {
        var currentProfileGuid = ""

        scope.launch {
            val result = try {
                // Unlike deleteSlot, the request is logged inside the try, so an exception from
                // the logger is also mapped to a status and reported.
                cloudSaveCl.logClReadRequest(CloudSaveReadType.getIds)

                profileStatus().let { status ->
                    if (status != CloudSaveStatus.OK) {
                        // Error results carry an empty id list, never null.
                        getSlotIdsResult(status, emptyList())
                    } else {
                        currentProfileGuid = userAgent!!.currentProfileGuid!!
                        GetIdsOperation(
                            currentProfileGuid,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            cloudSaveCl
                        ).execute()
                    }
                }
            } catch (e: Exception) {
                checkProfileSwitch(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN).let { status ->
                    logFailure("getSlotIds() threw an exception", status, e)

                    // A slot-id listing has no single slot, so the slot argument is null.
                    cloudSaveCl.logClReadResponse(
                        CloudSaveReadType.getIds,
                        null,
                        null,
                        status.name
                    )

                    getSlotIdsResult(status, emptyList())
                }
            }

            deliverOnMain { callback.onResult(result) }
        }
    }

    override fun readSlot(slotId: String, callback: CloudSave.ReadSlotCallback) {
        var currentProfileGuid = ""

        scope.launch {
            cloudSaveCl.logClReadRequest(CloudSaveReadType.readId, slotId)

            val result = try {
                profileStatus().let { status ->
                    if (status != CloudSaveStatus.OK) {
                        readSlotResult(status)
                    } else {
                        // Captured just before the operation is built; the catch block compares it
                        // with the GUID current at failure time.
                        currentProfileGuid = userAgent!!.currentProfileGuid!!
                        ReadSlotOperation(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            cloudSaveCl
                        ).read()
                    }
                }
            } catch (e: Exception) {
                checkProfileSwitch(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN).let { status ->
                    logFailure("readSlot(\"${slotId}\") threw an exception", status, e)

                    cloudSaveCl.logClReadResponse(
                        CloudSaveReadType.readId,
                        slotId,
                        null,
                        status.name
                    )

                    readSlotResult(status)
                }
            }

            deliverOnMain { callback.onResult(result) }
        }
    }

    override fun resolveConflict(
        slotId: String,
        resolution: CloudSaveResolution,
        callback: CloudSave.ResolveConflictCallback
    ) {
        var currentProfileGuid = ""

        scope.launch {
            // The chosen resolution is logged with the request and again with the failure
            // response, so both entries record which side was picked.
            cloudSaveCl.logClResolveRequest(resolution, slotId)

            val result = try {
                profileStatus().let { status ->
                    if (status != CloudSaveStatus.OK) {
                        resolveConflictResult(status)
                    } else {
                        currentProfileGuid = userAgent!!.currentProfileGuid!!
                        OperationResolveConflict(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            resolution,
                            cloudSaveCl
                        ).resolveAsync()
                    }
                }
            } catch (e: Exception) {
                checkProfileSwitch(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN).let { status ->
                    logFailure("resolveConflict(\"${slotId}\") threw an exception", status, e)

                    cloudSaveCl.logClResolveResponse(
                        resolution,
                        slotId,
                        null,
                        status.name
                    )

                    resolveConflictResult(status)
                }
            }

            deliverOnMain { callback.onResult(result) }
        }
    }

    override fun saveSlot(slotId: String, slotInfo: SlotInfo, callback: CloudSave.SaveSlotCallback) {
        var currentProfileGuid = ""

        scope.launch {
            val result = try {
                // The slot's data bytes are passed to the request log, inside the try so a logging
                // failure becomes an error result.
                cloudSaveCl.logClWriteRequest(CloudSaveWriteType.saveSlot, slotId, null, slotInfo.dataBytes)

                profileStatus().let { status ->
                    if (status != CloudSaveStatus.OK) {
                        saveSlotResult(status)
                    } else {
                        currentProfileGuid = userAgent!!.currentProfileGuid!!
                        SaveSlotOperation(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            slotInfo,
                            cloudSaveCl
                        ).execute()
                    }
                }
            } catch (e: Exception) {
                checkProfileSwitch(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN).let { status ->
                    cloudSaveCl.logClWriteResponse(CloudSaveWriteType.saveSlot, slotId, null, status.name, null)

                    logFailure("saveSlot(\"${slotId}\") threw an exception", status, e)

                    saveSlotResult(status)
                }
            }

            deliverOnMain { callback.onResult(result) }
        }
    }

    // endregion

    private fun profileStatus(): CloudSaveStatus {
        // Copied into a local so one snapshot of the property is checked, even if onInitialized
        // assigns it on another thread.
        val userAgent = userAgent ?: return CloudSaveStatus.ERROR_PLATFORM_NOT_INITIALIZED
        // A user agent without a selected profile gives ERROR_USER_PROFILE_NOT_SELECTED; only a
        // user agent with a non-null GUID gives OK.
        return if (userAgent.currentProfileGuid == null) CloudSaveStatus.ERROR_USER_PROFILE_NOT_SELECTED
        else CloudSaveStatus.OK
    }

    /**
     * Compares the GUID captured at the start of the request with the one current now and
     * overrides the given status only when they differ; it dereferences userAgent with a
     * double-bang operator, so it assumes initialization has happened.
     */
    private fun checkProfileSwitch(lastProfileGuid: String, status: CloudSaveStatus) =
        if (lastProfileGuid != userAgent!!.currentProfileGuid) CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        else status

    private fun logFailure(action: String, status: CloudSaveStatus, e: Throwable) {
        // A CancellationException with the message "user signed out" is not logged or reported;
        // every other exception is logged and sent to cloudSaveCl.logClError.
        if (e !is CancellationException || e.message != "user signed out") {
            // The stack trace is printed only in debug builds, but the error is always written to
            // the log and sent to the cloud-save logger.
            Log.error(TAG, "$action: $e")
            if (DebugSettings.DEBUG_ENABLED) {
                e.printStackTrace()
            }

            cloudSaveCl.logClError(status, e)
        }
    }

    // Runs the block on the main thread, even when the calling coroutine was cancelled.
    private suspend fun deliverOnMain(block: suspend () -> Unit) {
        // A CancellationException is caught by the catch (e: Exception) blocks while the coroutine
        // stays cancelled, and withContext in a cancelled coroutine would throw before switching
        // threads; NonCancellable lets the switch to Main happen so the callback still fires.
        withContext(NonCancellable) {
            withContext(Dispatchers.Main) {
                block()
            }
        }
    }

    // region Results

    private fun deleteSlotResult(status: CloudSaveStatus) = CloudSave.DeleteSlotResult(status)

    /**
     * The list comes first here, matching the GetSlotIdsResult constructor, while the helper takes
     * the status first like the others.
     */
    private fun getSlotIdsResult(status: CloudSaveStatus, ids: List<String>) =
        CloudSave.GetSlotIdsResult(ids, status)

    /**
     * Error reads return an ExtendedSlotInfo with both fields null rather than a null slot info.
     */
    private fun readSlotResult(status: CloudSaveStatus) =
        CloudSave.ReadSlotResult(ExtendedSlotInfo(null, null), status)

    private fun resolveConflictResult(status: CloudSaveStatus) = CloudSave.ResolveConflictResult(status)

    private fun saveSlotResult(status: CloudSaveStatus) = CloudSave.SaveSlotResult(status)

    // endregion

    companion object {
        // Tag used for every Log.error and Log.debug call in this class.
        private const val TAG = "nf_cloudsave"
    }
}
