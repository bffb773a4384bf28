package com.sysafen.pad.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the outcome of an AsyncHttpClient request on the main thread: onSuccess for a 2xx
 * status, onFailure otherwise. The body comes as text; a request that got no answer fails with
 * code 0 and no body.
 */
public abstract class AsyncHttpResponseHandler {
    /**
     * Bound to the main looper so callbacks may touch views, whichever thread sendResponse is
     * called from.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public abstract void onSuccess(int code, String response);

    public abstract void onFailure(int code, String response);

    void sendResponse(final int code, final String response) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // 1xx, 3xx, 4xx and 5xx all go to onFailure, and so does 0, which means no answer.
                if (code >= 200 && code < 300) {
                    onSuccess(code, response);
                } else {
                    onFailure(code, response);
                }
            }
        });
    }
}
