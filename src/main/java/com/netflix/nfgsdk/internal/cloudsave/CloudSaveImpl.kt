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
import com.netflix.mediaclient.service.UserAgentListener
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.util.DebugFlags
import com.netflix.nfgsdk.internal.NetflixSdk
import com.netflix.nfgsdk.internal.cloudsave.cl.CloudSaveCl
import com.netflix.nfgsdk.internal.cloudsave.db.CloudSaveRepository
import com.netflix.nfgsdk.internal.cloudsave.operations.DeleteSlotOperation
import com.netflix.nfgsdk.internal.cloudsave.operations.GetSlotIdsOperation
import com.netflix.nfgsdk.internal.cloudsave.operations.InitOperation
import com.netflix.nfgsdk.internal.cloudsave.operations.ReadSlotOperation
import com.netflix.nfgsdk.internal.cloudsave.operations.ResolveConflictOperation
import com.netflix.nfgsdk.internal.cloudsave.operations.SaveSlotOperation

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CloudSaveImpl(
    private val cloudSaveCl: CloudSaveCl,
    private val netflixSdk: NetflixSdk
) : CloudSave {
    /**
     * SupervisorJob keeps one failed operation from cancelling the others launched in this scope;
     * all work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    val cloudSaveDb = CloudSaveRepository(netflixSdk.gameAppContext.applicationContext, cloudSaveCl)

    /**
     * Null until the user agent manager reports initialization; profileStatus() checks it before
     * any operation runs.
     */
    var userAgent: UserAgent? = null

    init {
        netflixSdk.userAgentManager().addListener(object : UserAgentListener {
            override fun onInitializationFailed(status: Status) {
                Log.error(TAG, "onInitializationFailed $status")
            }

            // Order matters: the user agent is stored and the database initialized before
            // InitOperation runs against that database.
            override fun onInitialized(userAgent: UserAgent) {
                this@CloudSaveImpl.userAgent = userAgent
                cloudSaveDb.initialize()
                Log.debug(TAG, "onInitialized")
                scope.launch {
                    InitOperation.execute(null, cloudSaveDb)
                }
            }
        })
    }

    // region Operations

    override fun deleteSlot(slotId: String, callback: CloudSave.DeleteSlotCallback) {
        // Stays empty until the profile check passes; the catch block compares it with the current
        // profile to detect a profile switch during the operation.
        var currentProfileGuid = ""

        scope.launch {
            cloudSaveCl.logWriteRequest(
                CloudSaveWriteType.deleteSlot,
                slotId,
                null
            )

            val result = try {
                profileStatus().let { status ->
                    if (status != CloudSaveStatus.OK) {
                        deleteSlotResult(status)
                    } else {
                        // Safe to assert here only because profileStatus() just returned OK, which
                        // means both the user agent and its profile GUID were non-null.
                        currentProfileGuid = userAgent!!.currentProfileGuid!!
                        DeleteSlotOperation(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            cloudSaveCl
                        ).execute()
                    }
                }
            } catch (e: Exception) {
                // An exception becomes a DeleteSlotResult carrying the error status, so the
                // callback always receives a result and never the exception itself.
                checkProfileSwitch(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN).let { status ->
                    logFailure("deleteSlot(\"${slotId}\") threw an exception", status, e)

                    cloudSaveCl.logWriteFailure(
                        CloudSaveWriteType.deleteSlot,
                        slotId,
                        null,
                        status.name
                    )

                    deleteSlotResult(status)
                }
            }

            deliverOnMain { callback.onResult(result) }
        }
    }

    override fun getSlotIds(callback: CloudSave.GetSlotIdsCallback) {
        var currentProfileGuid = ""

        scope.launch {
            // Unlike deleteSlot and readSlot, the read request log call is inside the try, so a
            // failure while logging is also turned into an error result.
            val result = try {
                cloudSaveCl.logReadRequest(CloudSaveReadType.getIds)

                profileStatus().let { status ->
                    if (status != CloudSaveStatus.OK) {
                        // A profile that isn't ready still gives an empty id list, never null.
                        getSlotIdsResult(status, emptyList())
                    } else {
                        currentProfileGuid = userAgent!!.currentProfileGuid!!
                        GetSlotIdsOperation(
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

                    cloudSaveCl.logReadFailure(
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
            cloudSaveCl.logReadRequest(CloudSaveReadType.readId, slotId)

            val result = try {
                profileStatus().let { status ->
                    if (status != CloudSaveStatus.OK) {
                        readSlotResult(status)
                    } else {
                        currentProfileGuid = userAgent!!.currentProfileGuid!!
                        ReadSlotOperation(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            cloudSaveCl
                        ).execute()
                    }
                }
            } catch (e: Exception) {
                checkProfileSwitch(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN).let { status ->
                    logFailure("readSlot(\"${slotId}\") threw an exception", status, e)

                    cloudSaveCl.logReadFailure(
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
            cloudSaveCl.logResolveRequest(resolution, slotId)

            val result = try {
                profileStatus().let { status ->
                    if (status != CloudSaveStatus.OK) {
                        resolveConflictResult(status)
                    } else {
                        currentProfileGuid = userAgent!!.currentProfileGuid!!
                        ResolveConflictOperation(
                            currentProfileGuid,
                            slotId,
                            userAgent!!,
                            netflixSdk,
                            cloudSaveDb,
                            resolution,
                            cloudSaveCl
                        ).execute()
                    }
                }
            } catch (e: Exception) {
                checkProfileSwitch(currentProfileGuid, CloudSaveStatus.ERROR_UNKNOWN).let { status ->
                    logFailure("resolveConflict(\"${slotId}\") threw an exception", status, e)

                    cloudSaveCl.logResolveFailure(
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
                // Logged inside the try, so a failure here comes back as an error SaveSlotResult.
                cloudSaveCl.logWriteRequest(CloudSaveWriteType.saveSlot, slotId, null, slotInfo.dataBytes)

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
                    cloudSaveCl.logWriteFailure(CloudSaveWriteType.saveSlot, slotId, null, status.name, null)

                    logFailure("saveSlot(\"${slotId}\") threw an exception", status, e)

                    saveSlotResult(status)
                }
            }

            deliverOnMain { callback.onResult(result) }
        }
    }

    // endregion

    private fun profileStatus(): CloudSaveStatus {
        // The check runs in a fixed order: no user agent gives ERROR_PLATFORM_NOT_INITIALIZED,
        // then no selected profile gives ERROR_USER_PROFILE_NOT_SELECTED.
        val userAgent = userAgent ?: return CloudSaveStatus.ERROR_PLATFORM_NOT_INITIALIZED
        return if (userAgent.currentProfileGuid == null) CloudSaveStatus.ERROR_USER_PROFILE_NOT_SELECTED
        else CloudSaveStatus.OK
    }

    /**
     * Runs inside the catch blocks: if the active profile changed after the operation captured its
     * GUID, the failure is reported as a profile switch instead of the given status. An empty GUID
     * (the failure came before the GUID was read) never equals a non-null current GUID, so the
     * result becomes ERROR_INTERRUPTED_BY_PROFILE_SWITCH. Throws if the user agent was never
     * initialized.
     */
    private fun checkProfileSwitch(lastProfileGuid: String, status: CloudSaveStatus) =
        if (lastProfileGuid != userAgent!!.currentProfileGuid) CloudSaveStatus.ERROR_INTERRUPTED_BY_PROFILE_SWITCH
        else status

    private fun logFailure(action: String, status: CloudSaveStatus, e: Throwable) {
        // A CancellationException with the message "user signed out" is not logged or reported;
        // every other exception is logged and sent to cloudSaveCl.logError.
        if (e !is CancellationException || e.message != "user signed out") {
            Log.error(TAG, "$action: $e")
            if (DebugFlags.isDebugBuild) {
                e.printStackTrace()
            }

            cloudSaveCl.logError(status, e)
        }
    }

    // Runs the block on the main thread, even when the calling coroutine was cancelled.
    private suspend fun deliverOnMain(block: suspend () -> Unit) {
        // NonCancellable lets the callback still be delivered after the scope or job is cancelled;
        // without it the switch to Main would throw and the caller would never get a result.
        withContext(NonCancellable) {
            withContext(Dispatchers.Main) {
                block()
            }
        }
    }

    // region Results

    private fun deleteSlotResult(status: CloudSaveStatus) = CloudSave.DeleteSlotResult(status)

    /**
     * The constructor takes the ids first and the status second, the reverse of this helper's
     * order.
     */
    private fun getSlotIdsResult(status: CloudSaveStatus, ids: List<String>) =
        CloudSave.GetSlotIdsResult(ids, status)

    /**
     * Error results carry an ExtendedSlotInfo with both fields null.
     */
    private fun readSlotResult(status: CloudSaveStatus) =
        CloudSave.ReadSlotResult(ExtendedSlotInfo(null, null), status)

    private fun resolveConflictResult(status: CloudSaveStatus) = CloudSave.ResolveConflictResult(status)

    private fun saveSlotResult(status: CloudSaveStatus) = CloudSave.SaveSlotResult(status)

    // endregion

    companion object {
        private const val TAG = "nf_cloudsave"
    }
}
