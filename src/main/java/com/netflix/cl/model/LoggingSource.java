/*
 * Logger writes this value's name, such as androidGame, as "source".
 */
package com.netflix.cl.model;

public enum LoggingSource
{
    androidGame;
}
