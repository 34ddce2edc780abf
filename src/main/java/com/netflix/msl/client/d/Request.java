/*
 * Accessors for a single request: its input and output streams, a description, the payload bytes,
 * its request info, and both the MslResponse and the CreateSSOTokenResponse tied to it.
 */
package com.netflix.msl.client.d;

import com.netflix.mediaclient.service.msg.RevokePushConsentResponse;
import com.netflix.mediaclient.service.webclient.model.leafs.game.CreateSSOTokenResponse;
import com.netflix.msl.client.MslResponse;

import java.io.InputStream;
import java.io.OutputStream;

public interface Request
{
    InputStream getInputStream();
    
    OutputStream getOutputStream();
    
    MslResponse getMslResponse();
    
    String getDescription();
    
    byte[] getPayload();
    
    RevokePushConsentResponse getRequestInfo();
    
    CreateSSOTokenResponse getResponse();
}
