/*
 * Stand-in (stubs/): the message-security library's context (the library is not rebuilt).
 * Members: those the code calls (its random source).
 */
package com.netflix.msl.i;

import java.util.Random;

public interface AuthFailureError {
    Random Request$ResourceLocationType();
}
