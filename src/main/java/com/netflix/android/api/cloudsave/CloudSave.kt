/*
 * Every operation takes a callback interface with a single onResult method, and every answer
 * extends CallbackResult, so code that only needs the status can read it through the base class.
 * Results of deleteSlot, readSlot and saveSlot can carry a ConflictResolution. resolveConflict
 * then takes the chosen CloudSaveResolution for the same slot id, and its own result has no
 * conflict field. getSlotIds lists the ids the other calls take.
 */
package com.netflix.android.api.cloudsave

/**
 * Cloud save slots of the current profile. Each call answers once through its callback, with a
 * result that carries a status; a slot conflict also carries both copies.
 */
interface CloudSave {
    abstract class CallbackResult(@JvmField val status: CloudSaveStatus)

    class DeleteSlotResult @JvmOverloads constructor(
        status: CloudSaveStatus,
        @JvmField val conflictResolution: ConflictResolution? = null,
        @JvmField val serverMessage: String? = null
    ) : CloudSave.CallbackResult(status)

    /**
     * Unlike the other results, ids comes before status, and there is no conflict or server
     * message field.
     */
    class GetSlotIdsResult(@JvmField val ids: List<String>, status: CloudSaveStatus) : CloudSave.CallbackResult(status)

    /**
     * slotInfo is non-null, so even a failed read must carry a SlotInfo, though its dataBytes can
     * still be null.
     */
    class ReadSlotResult @JvmOverloads constructor(
        @JvmField val slotInfo: SlotInfo,
        status: CloudSaveStatus,
        @JvmField val conflictResolution: ConflictResolution? = null,
        @JvmField val serverMessage: String? = null
    ) : CloudSave.CallbackResult(status)

    class ResolveConflictResult @JvmOverloads constructor(
        status: CloudSaveStatus,
        @JvmField val serverMessage: String? = null
    ) : CloudSave.CallbackResult(status)

    class SaveSlotResult @JvmOverloads constructor(
        status: CloudSaveStatus,
        @JvmField val conflictResolution: ConflictResolution? = null,
        @JvmField val serverMessage: String? = null
    ) : CloudSave.CallbackResult(status)

    interface DeleteSlotCallback {
        fun onResult(result: CloudSave.DeleteSlotResult)
    }

    interface GetSlotIdsCallback {
        fun onResult(result: CloudSave.GetSlotIdsResult)
    }

    interface ReadSlotCallback {
        fun onResult(result: CloudSave.ReadSlotResult)
    }

    interface ResolveConflictCallback {
        fun onResult(result: CloudSave.ResolveConflictResult)
    }

    interface SaveSlotCallback {
        fun onResult(result: CloudSave.SaveSlotResult)
    }

    fun deleteSlot(slotId: String, callback: CloudSave.DeleteSlotCallback)

    fun getSlotIds(callback: CloudSave.GetSlotIdsCallback)

    fun readSlot(slotId: String, callback: CloudSave.ReadSlotCallback)

    fun resolveConflict(slotId: String, resolution: CloudSaveResolution, callback: CloudSave.ResolveConflictCallback)

    fun saveSlot(slotId: String, slotInfo: SlotInfo, callback: CloudSave.SaveSlotCallback)
}
