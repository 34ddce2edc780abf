/*
 * Stand-in (stubs/): the message-security library's Url, the remote entity a message is sent to
 * (the library is not rebuilt). Members: those the code calls.
 */
package com.netflix.msl.io;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface Url {
    Connection openConnection() throws IOException;

    void setTimeout(int timeout);

    interface Connection {
        InputStream getInputStream() throws IOException;

        OutputStream getOutputStream() throws IOException;
    }
}
