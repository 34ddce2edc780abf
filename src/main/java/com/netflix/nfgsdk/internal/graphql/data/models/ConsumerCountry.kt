/*
 * Describes the ConsumerCountry object type, which is declared as implementing Node.type, and
 * keeps that descriptor in a single companion value.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

class ConsumerCountry {
  companion object {
    private val consumerCountryType: ObjectType = ObjectType(name = "ConsumerCountry", implements =
        listOf(Node.type))

    fun consumerCountry(): ObjectType = consumerCountryType

    /**
     * This alias returns the same instance as consumerCountry().
     */
    fun type(): ObjectType = consumerCountry()
  }
}
