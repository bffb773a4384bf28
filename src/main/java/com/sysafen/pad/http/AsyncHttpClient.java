/*
 * Runs HTTP requests with HttpURLConnection, each on a new thread, and passes the status code and
 * body text to an AsyncHttpResponseHandler. Every get and post overload funnels into send. send
 * writes an optional entity as the body, reads the answer or the error stream, and calls
 * sendResponse when the thread finishes. The timeout field applies to every later request made by
 * the same client.
 */
package com.sysafen.pad.http;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;

/**
 * Sends each request on a thread of its own and hands the answer to the AsyncHttpResponseHandler,
 * which delivers it on the main thread.
 */
public class AsyncHttpClient {
    /**
     * Ten seconds, applied separately to connecting and to each read.
     */
    private int timeout = 10 * 1000;

    /**
     * Connect and read timeout, in milliseconds.
     */
    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void get(String url, AsyncHttpResponseHandler responseHandler) {
        send("GET", url, null, null, responseHandler);
    }

    /**
     * The params render through RequestParams.toString, so {a=1, b=x y} gives url?a=1&b=x+y; with
     * no params the url ends in a bare "?".
     */
    public void get(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        get(url + "?" + params, responseHandler);
    }

    public void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        ContentType form = ContentType.APPLICATION_FORM_URLENCODED;
        // The body is the url-encoded params, sent under the MIME type
        // application/x-www-form-urlencoded.
        send("POST", url, new StringEntity(params.toString(), form), form.getMimeType(), responseHandler);
    }

    /**
     * Posts the entity as the body, under contentType.
     */
    public void post(Context context, String url, HttpEntity entity, String contentType,
                     AsyncHttpResponseHandler responseHandler) {
        send("POST", url, entity, contentType, responseHandler);
    }

    private void send(final String method, final String url, final HttpEntity entity,
                      final String contentType, final AsyncHttpResponseHandler responseHandler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when the request throws before a status arrives, so the handler reports
                // such a failure as code 0 with a null body.
                int code = 0;
                String response = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(timeout);
                    connection.setReadTimeout(timeout);
                    connection.setRequestMethod(method);
                    if (entity != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", contentType);
                        OutputStream body = connection.getOutputStream();
                        entity.writeTo(body);
                        body.close();
                    }
                    code = connection.getResponseCode();
                    // For a status of 400 or more, getInputStream throws, so the body comes from
                    // the error stream, which can be null.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    if (in != null) {
                        response = read(in);
                    }
                    connection.disconnect();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Outside the try so the handler is called after an IOException as well.
                responseHandler.sendResponse(code, response);
            }
        }).start();
    }

    /**
     * Reads to the end of the stream in 4 KB chunks, closes the stream and decodes the bytes as
     * UTF-8.
     */
    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            text.write(buffer, 0, n);
        }
        in.close();
        return text.toString("UTF-8");
    }
}
