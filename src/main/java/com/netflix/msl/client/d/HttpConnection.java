/*
 * One HTTP exchange as MslUrlHttpURLConnectionImpl uses it: an input and output stream, a
 * name-to-value-list header map, and close.
 */
package com.netflix.msl.client.d;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;

public interface HttpConnection
{
    public abstract InputStream getInputStream() throws IOException;
    
    public abstract Map<String, List<String>> getHeaders();
    
    public abstract OutputStream getOutputStream() throws IOException;
    
    public abstract void close();
}
