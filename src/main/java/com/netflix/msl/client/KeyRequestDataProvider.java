package com.netflix.msl.client;

import com.netflix.msl.MslKeyExchangeException;

/**
 * Supplies the key request data for a {@link ClientRequestMessageContext}.
 *
 * @see ClientRequestMessageContext
 */
public interface KeyRequestDataProvider<DATA extends com.netflix.msl.d.NoConnectionError> {
    /**
     * Get the key request data.
     *
     * @return the key request data or {@code null} if not applicable.
     * @throws MslKeyExchangeException if there is an error retrieving the key
     *        request data.
     */
    public DATA getKeyRequestData() throws MslKeyExchangeException;
}
