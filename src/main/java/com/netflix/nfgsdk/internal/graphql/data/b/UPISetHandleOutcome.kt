package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.UnionType

/**
 * Four members: one result, and three distinct error or failure shapes a response may take.
 */
class UPISetHandleOutcome {
	companion object {
		val type = UnionType(
			name = "UPISetHandleOutcome",
			UpiSetHandleResult.type,
			UpiSetHandleError.type,
			UpiHandleRequestError.type,
			UpiSetHandleFailure.type,
		)
	}
}
