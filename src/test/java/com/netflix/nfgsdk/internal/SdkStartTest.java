/*
 * Asserts that two things fail the same way: getting the SDK through NetflixSdkProvider, and
 * calling GameAppContext.getInstance directly. Both end in an UnsupportedOperationException whose
 * message mentions a hidden class reference. The provider path is checked by walking the cause
 * chain to its innermost throwable.
 */
package com.netflix.nfgsdk.internal;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.netflix.android.api.netflixsdk.NetflixSdkProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Getting the SDK, as the game does it. GameAppContext resolves hidden class references, which
 * are not decoded here, so the SDK stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkStartTest {

    @Test
    public void gettingTheSdkEndsInTheProvidersRuntimeException() {
        Context context = RuntimeEnvironment.getApplication();
        // UnsupportedOperationException is itself a RuntimeException, so this passes whether the
        // provider wraps it or lets it through directly.
        RuntimeException thrown = assertThrows(RuntimeException.class,
                () -> NetflixSdkProvider.createNetflixSdkComponentProvider(context));
        // NetflixGameSdk -> NetflixSdkComponentsImpl -> GameAppContext: stopped at its hidden reference
        Throwable cause = thrown;
        // This walks to the innermost cause; if the thrown exception has no cause, it is the one
        // checked.
        while (cause.getCause() != null) {
            cause = cause.getCause();
        }
        assertTrue(cause instanceof UnsupportedOperationException);
        assertTrue(cause.getMessage().contains("hidden class reference"));
    }

    @Test
    public void gameAppContextStopsAtItsHiddenClassReference() {
        Context context = RuntimeEnvironment.getApplication();
        UnsupportedOperationException refused = assertThrows(UnsupportedOperationException.class,
                () -> GameAppContext.getInstance(context));
        assertTrue(refused.getMessage().contains("hidden class reference"));
    }
}
