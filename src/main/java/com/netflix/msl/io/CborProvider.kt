/*
 * Supplies one shared Jackson CBOR factory, built on first call, that rejects duplicate keys when
 * reading, does not intern field names and writes the CBOR self-describe type header.
 */
package com.netflix.msl.io

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.StreamReadFeature
import com.fasterxml.jackson.dataformat.cbor.CBORFactory
import com.fasterxml.jackson.dataformat.cbor.CBORGenerator

object CborProvider {
  @JvmStatic fun cborFactory(): CBORFactory = Holder.cborFactory

  // Holder class: the factory is built on first access.
  private object Holder {
    val cborFactory =
      CBORFactory.builder()
        .enable(StreamReadFeature.STRICT_DUPLICATE_DETECTION)
        .disable(JsonFactory.Feature.INTERN_FIELD_NAMES)
        .enable(CBORGenerator.Feature.WRITE_TYPE_HEADER)
        .build()
  }
}
