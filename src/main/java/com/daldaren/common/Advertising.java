/*
 * Exposes GetAdvertisingId, which as written returns an empty string.
 */
package com.daldaren.common;

public class Advertising {

    public String GetAdvertisingId() {
	return "";
    }
}
