package com.netflix.nfgsdk.internal.h;

import android.view.View;
import android.view.ViewConfiguration;

import com.netflix.mediaclient.Log;
import com.netflix.mediaclient.android.app.Status;
import com.netflix.mediaclient.loader.ClassResolver;
import com.netflix.mediaclient.service.webclient.model.leafs.game.GameAccessResponse;

/**
 * A {@link GameAccessCallback} which notifies a target object on success
 * and forwards calls to a delegate.
 */
class ForwardingGameAccessCallback implements GameAccessCallback {

    // The object notified reflectively on each successful check.
    Object target;

    // The delegate to whom calls are forwarded.
    GameAccessCallback delegate;

    /**
     * Create a new {@link ForwardingGameAccessCallback}.
     *
     * @param delegate the delegate to whom calls are forwarded.
     * @param target the object notified on each successful check.
     */
    public ForwardingGameAccessCallback(GameAccessCallback delegate,
            Object target) {
        this.delegate = delegate;
        this.target = target;
    }

    @Override
    public void onSuccess(GameAccessResponse response) {
        try {
            Log.debug("nf_gameSession", "onCheckGameAccessSuccess "
                    + response);
            // The target is notified before the delegate; if that call throws, the delegate never
            // hears of the success.
            Object target = this.target;
            try {
                Object[] args = {response};
                int classId = 305 - View.MeasureSpec.getSize(0);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                ((Class) ClassResolver.resolve(classId,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 45,
                        (char) (ViewConfiguration.getFadingEdgeLength() >> 16)))
                        .getMethod("NoConnectionError", GameAccessResponse.class).invoke(target, args);
            } catch (Throwable e) {
                // Unwraps the reflection wrapper so the helper's own exception propagates.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            GameAccessCallback callback = delegate;
            if (callback != null) {
                callback.onSuccess(response);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onError(Status status) {
        Log.debug("nf_gameSession", "onCheckGameAccessError statusCode=" + status);
        // Errors bypass the target and go only to the delegate.
        GameAccessCallback callback = delegate;
        if (callback != null) {
            callback.onError(status);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
