/*
 * Holds the Apollo object-type descriptor for NGPAndroidSdkConfig; the class has no instance
 * members.
 */
package com.netflix.nfgsdk.internal.graphql.data.models

import com.apollographql.apollo3.api.ObjectType

public class AndroidSdkConfig {
  public companion object {
    public val type: ObjectType = ObjectType(
      name = "NGPAndroidSdkConfig"
    )
  }
}
