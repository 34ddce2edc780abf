/*
 * Holds the Apollo object-type descriptor named DirectDownload, with no interfaces declared.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class DirectDownload {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "DirectDownload"
    )
  }
}
