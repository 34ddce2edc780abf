/*
 * Logger takes every record header from here: the source and schema names, schemaVersion and the
 * clock for "time". It sends output to the local logger and failures to the error reporter.
 */
package com.netflix.cl;

import com.netflix.cl.model.LoggingSchema;
import com.netflix.cl.model.LoggingSource;

/**
 * What the consumer logger needs from the app it runs in: a clock, a local logger for the
 * records and an error reporter for failures.
 */
public interface Platform {
    /**
     * Read at write time, so a record's "time" is when it was written, not when the event
     * happened.
     */
    long getCurrentTimeInMs();

    LocalLogger getLocalLogger();

    ErrorReporter getErrorReporter();

    LoggingSource getLoggingSource();

    LoggingSchema getLoggingSchema();

    String getSchemaVersion();

    void reInit();

    interface LocalLogger {
        void error(String logMsg);

        void error(String logMsg, Object... tokens);

        void debug(String logMsg);

        void debug(String logMsg, Object... tokens);

        /**
         * When false, Logger builds and writes no record.
         */
        boolean isDebug();
    }

    interface ErrorReporter {
        void logHandledException(String logMsg);

        void logHandledException(String logMsg, Throwable tr);
    }
}
