/*
 * Creates Volley NetworkDispatcher threads from the given queue, network, cache and delivery. Both
 * the class and the method are open, so subclasses can override them. A null name keeps the
 * thread's default name.
 */
package com.netflix.games

import com.android.volley.Cache
import com.android.volley.Network
import com.android.volley.NetworkDispatcher
import com.android.volley.Request
import com.android.volley.ResponseDelivery

import java.util.concurrent.BlockingQueue

open class NetworkDispatcherFactory {

    open fun newNetworkDispatcher(
            queue: BlockingQueue<Request<*>>?,
            network: Network?,
            cache: Cache?,
            delivery: ResponseDelivery?,
            name: String?,
    ): NetworkDispatcher = NetworkDispatcher(queue, network, cache, delivery).apply { name?.let { setName(it) } }
}
