/*
 * Declares what a game calls on the SDK: user auth checks, locale, showing or hiding the access
 * button and menu, logging in-game events, handled exceptions and breadcrumbs, and reading
 * crash-reporter config and SDK version.
 */
package com.netflix.android.api.netflixsdk;

import android.app.Activity;

import com.netflix.android.api.common.CrashReporterConfig;
import com.netflix.games.events.InGameEvent;

public interface NetflixSdk {
    /**
     * The three deprecated calls sit beside the current access-button methods.
     */
    @Deprecated
    void hideNetflixMenu(Activity activity);

    @Deprecated
    void sendCLEvent(String str, String str2);

    @Deprecated
    void showNetflixMenu(Activity activity, int i);

    void checkUserAuth(Activity activity);

    void setLocale(Locale locale);

    void showNetflixAccessButton(Activity activity);

    void hideNetflixAccessButton(Activity activity);

    void logInGameEvent(InGameEvent inGameEvent);

    void logHandledException(Throwable th);

    CrashReporterConfig getCrashReporterConfig();

    void leaveBreadcrumb(String str);

    String getSdkVersion();
}
