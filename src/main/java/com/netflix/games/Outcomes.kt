package com.netflix.games

import com.netflix.android.volley.EventSender
import com.netflix.android.volley.JSONException
import com.netflix.android.volley.Request
import com.netflix.android.volley.eventAdded
import com.netflix.android.volley.reinitForVppa
import com.netflix.android.volley.send

import java.util.concurrent.BlockingQueue

open class Outcomes {

    open fun newEventSender(
            queue: BlockingQueue<Request>?,
            added: eventAdded?,
            send: JSONException?,
            default: reinitForVppa?,
            name: String?,
    ): send = EventSender(queue, added, send, default, name)
}
