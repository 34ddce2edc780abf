/*
 * Checks that the reporter returned by CrashReporterProvider.getCrashReporter writes each SDK call
 * it receives to the log under the nf_crashReporter tag, and that it returns one config object.
 * The test makes four calls in order: init, getConfig, leaveBreadcrumb and logHandledException.
 * Log entries 0, 1 and 2 must therefore belong to init, the breadcrumb and the exception, which
 * means getConfig writes no entry under this tag.
 */
package com.netflix.mediaclient.service.crashreporter;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.mediaclient.service.externalcrashreporter.ExternalCrashReporter;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterProviderTest {

    @Test
    public void sdkCrashReporterCallsReachTheDefaultReporter() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowLog.clear();
        ExternalCrashReporter reporter = CrashReporterProvider.getCrashReporter();

        reporter.init(context, "unique-7");
        CrashReporterConfig config = reporter.getConfig(context);
        reporter.leaveBreadcrumb("opened the shop");
        reporter.logHandledException(new IllegalStateException("bad slot"));

        assertNotNull(config);
        // A second provider lookup must return the very same config instance as the first reporter
        // returned, not an equal copy.
        assertSame(config, CrashReporterProvider.getCrashReporter().getConfig(context));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("nf_crashReporter");
        assertTrue(logs.get(0).msg.contains("unique-7"));
        assertTrue(logs.get(1).msg.contains("opened the shop"));
        assertTrue(logs.get(2).msg.contains("bad slot"));
    }
}
