/*
 * Paging state for cursor lists: whether pages exist in either direction, plus nullable start and
 * end cursors.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Fragment

public data class PageInfo(
  public val hasNextPage: Boolean,
  public val hasPreviousPage: Boolean,
  public val startCursor: String?,
  public val endCursor: String?,
) : Fragment.Data
