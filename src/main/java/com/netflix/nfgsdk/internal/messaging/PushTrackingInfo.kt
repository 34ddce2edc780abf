/*
 * Builds push-notification tracking info as a small JSON object with trackingUuid, messageUuid and
 * messageGuid, taken from a push payload string. A top-level localTrackingGuid seeds all three
 * fields. If the payload contains a parsable trackingInfo string, the fields are then copied from
 * that nested object, and otherwise from the payload itself. Parsing failures are logged and leave
 * whatever fields were already set.
 */
package com.netflix.nfgsdk.internal.messaging

import com.netflix.cl.model.TrackingInfo
import com.netflix.mediaclient.Log
import org.json.JSONObject

internal class PushTrackingInfo(nfPayload: String?) : TrackingInfo {
  /**
   * Returned directly by toJSONObject, so callers share and can mutate this instance.
   */
  private val jsonTrackingInfo = JSONObject()

  override fun toJSONObject(): JSONObject {
    return jsonTrackingInfo
  }

  override fun toString(): String {
    return jsonTrackingInfo.toString()
  }

  /**
   * These keys must stay declared above the init block; otherwise they would still be null when
   * init reads them.
   */
  private val logTag = "pushTrackingInfo"
  private val trackingInfoKey = "trackingInfo"
  private val localTrackingGuidKey = "localTrackingGuid"
  private val trackingUuidKey = "trackingUuid"
  private val messageUuidKey = "messageUuid"
  private val messageGuidKey = "messageGuid"

  /**
   * Copies the value as a string only if the key exists, so present fields overwrite earlier
   * values and absent ones keep them.
   */
  private fun copyField(key: String, inputJsonObject: JSONObject, outputJsonObject: JSONObject) {
    try {
      if (inputJsonObject.has(key)) {
        outputJsonObject.putOpt(key, inputJsonObject.optString(key))
      }
    } catch (e: Exception) {
      Log.i(logTag, "can't parse $key")
    }
  }

  /**
   * For a payload {"localTrackingGuid":"g","trackingInfo":"{\"messageUuid\":\"m\"}"}, all three
   * fields start as g, and copying from the nested object then sets messageUuid to m. A null or
   * unparsable payload leaves the object empty.
   */
  init {
    try {
      if (nfPayload != null) {
        var nfJsonPayload = JSONObject(nfPayload)
        if (nfJsonPayload.has(localTrackingGuidKey)) {
          val localTrackingGuid = nfJsonPayload.optString(localTrackingGuidKey)
          jsonTrackingInfo.putOpt(trackingUuidKey, localTrackingGuid)
          jsonTrackingInfo.putOpt(messageUuidKey, localTrackingGuid)
          jsonTrackingInfo.putOpt(messageGuidKey, localTrackingGuid)
        }
        if (nfJsonPayload.has(trackingInfoKey)) {
          val trackingInfoString = nfJsonPayload.optString(trackingInfoKey)
          try {
            // If the nested string fails to parse, copying falls back to the top-level payload.
            nfJsonPayload = JSONObject(trackingInfoString)
          } catch (e: Exception) {
            Log.i(logTag, "can't parse push $trackingInfoKey ")
          }
        }
        // copy all the fields to trackingInfo
        copyField(trackingUuidKey, nfJsonPayload, jsonTrackingInfo)
        copyField(messageUuidKey, nfJsonPayload, jsonTrackingInfo)
        copyField(messageGuidKey, nfJsonPayload, jsonTrackingInfo)
      }
    } catch (e: Exception) {
      Log.i(logTag, "can't parse push payload")
    }
  }
}
