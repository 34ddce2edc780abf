/*
 * Logger writes this value's name, such as netflixApp, as "schema".
 */
package com.netflix.cl.model;

public enum LoggingSchema
{
    netflixApp;
}
