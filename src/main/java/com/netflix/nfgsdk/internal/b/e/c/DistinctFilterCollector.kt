/*
 * Wraps a downstream collector and forwards each list to it unless the list is empty.
 */
package com.netflix.nfgsdk.internal.b.e.c

import kotlinx.coroutines.flow.FlowCollector

class DistinctFilterCollector<T>(private val collector: FlowCollector<List<T>>) : FlowCollector<List<T>> {
    override suspend fun emit(value: List<T>) {
        if (value.isNotEmpty()) {
            collector.emit(value)
        }
    }
}
