/*
 * Fetches two paths from the stub service's image host to check the callbacks: onSuccess for a
 * 200, and onFailure with the error body for a 404.
 */
package com.sysafen.pad.http;

import static org.junit.Assert.assertEquals;

import com.sysafen.pad.Pad;
import com.sysafen.pad.util.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AsyncHttpClientTest {
    String outcome;

    private void get(String path) throws Exception {
        // Cleared first so the wait below cannot end on the previous request's outcome.
        outcome = null;
        new AsyncHttpClient().get(Constants.SERVER_HOST_IMG_URL + path, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int code, String response) {
                outcome = "success " + code;
            }

            @Override
            public void onFailure(int code, String response) {
                outcome = "failure " + code + " " + response;
            }
        });
        Pad.await(() -> outcome != null);
    }

    @Test
    public void onlyA2xxAnswerSucceedsAndAFailureKeepsItsBody() throws Exception {
        Pad.startService();
        get("tdc/2-middle.png");
        assertEquals("success 200", outcome);
        get("tdc/none.png");
        // The 404 text is read from the connection's error stream.
        assertEquals("failure 404 no such path: /tdc/none.png", outcome);
    }
}
