/*
 * Kinds of input; publicHandle is the only value here.
 */
package com.netflix.cl.model;

public enum InputKind
{
    publicHandle;
}
