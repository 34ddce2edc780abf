/*
 * Declares the logging calls the cloud save code makes for reads, writes, conflict resolutions,
 * slot snapshots and errors. Request calls take the payload as raw bytes, while response calls
 * take it as a string plus a response code name. Most identifier and payload arguments default to
 * null.
 */
package com.netflix.nfgsdk.internal.cloudsave.logging

import com.netflix.android.api.cloudsave.CloudSaveResolution
import com.netflix.android.api.cloudsave.CloudSaveStatus
import com.netflix.cl.model.game.mobile.CloudSaveReadType
import com.netflix.cl.model.game.mobile.CloudSaveWriteType
import com.netflix.nfgsdk.internal.cloudsave.db.Slot

interface CloudSaveLogger {

    fun logClReadRequest(readType: CloudSaveReadType, id: String? = null, clientId: String? = null, data: ByteArray? = null)
    fun logClReadResponse(readType: CloudSaveReadType, id: String? = null, clientId: String? = null, respCodeName: String, data: String? = null)
    fun logClResolveRequest(resolution: CloudSaveResolution, id: String? = null, clientId: String? = null)
    fun logClResolveResponse(resolution: CloudSaveResolution, id: String? = null, clientId: String? = null, respCodeName: String, data: String? = null)
    fun logClSlots(slots: List<Slot>)
    fun logClError(status: CloudSaveStatus, throwable: Throwable)
    /**
     * Unlike the read methods, clientId has no default in the write methods, so callers must pass
     * it, even as null.
     */
    fun logClWriteRequest(writeType: CloudSaveWriteType, id: String? = null, clientId: String?, data: ByteArray? = null)
    fun logClWriteResponse(writeType: CloudSaveWriteType, id: String? = null, clientId: String?, respCodeName: String, data: String? = null)

}
