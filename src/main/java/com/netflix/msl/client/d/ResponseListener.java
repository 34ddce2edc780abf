/*
 * Callback that receives a Url together with an InputStream.
 */
package com.netflix.msl.client.d;

import com.netflix.msl.io.Url;

import java.io.InputStream;

public interface ResponseListener
{
    void onResponse(final Url url, final InputStream inputStream);
}
