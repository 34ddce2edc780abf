package com.netflix.games

import com.android.volley.Cache
import com.android.volley.Network
import com.android.volley.NetworkDispatcher
import com.android.volley.Request
import com.android.volley.ResponseDelivery

import java.util.concurrent.BlockingQueue

open class Outcomes {

    open fun newEventSender(
            queue: BlockingQueue<Request<*>>?,
            added: Network?,
            send: Cache?,
            default: ResponseDelivery?,
            name: String?,
    ): NetworkDispatcher = NetworkDispatcher(queue, added, send, default).apply { name?.let { setName(it) } }
}
