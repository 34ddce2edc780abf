package com.netflix.android.api.cloudsave

/**
 * The bytes a game saves in a slot; null data is refused by saveSlot.
 */
open class SlotInfo(open val dataBytes: ByteArray?)
