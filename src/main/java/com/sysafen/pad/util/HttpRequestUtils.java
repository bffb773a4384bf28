/*
 * Sends requests to the server with a fresh AsyncHttpClient per call, building each address as
 * SERVER_HOST_URL plus an endpoint path. Every helper routes both the success and the failure
 * handler to httpResponse with the status code. A listener therefore sees one onRequestFinish call
 * and must tell success from failure by the code alone. The two public methods post a caller-built
 * entity as application/json to the company-list and company-shift endpoints.
 */
package com.sysafen.pad.util;

import android.content.Context;

import com.sysafen.pad.http.AsyncHttpClient;
import com.sysafen.pad.http.AsyncHttpResponseHandler;
import com.sysafen.pad.http.RequestParams;

import org.apache.http.HttpEntity;

public class HttpRequestUtils {
    /**
     * Single callback for every request; the response is passed exactly as the handler gave it,
     * null included.
     */
    public interface HttpRequestListener {
        public void onRequestFinish(int code, String response);
    }

    /**
     * 请求返回后执行回调接口
     *
     * @param code
     * @param response
     * @param httpRequestListener
     */
    private static void httpResponse(int code, String response,
                                     HttpRequestListener httpRequestListener) {
        // Both branches forward the same code, and a null response stays null, so listeners must
        // handle a null body; httpRequestListener itself must not be null.
        if (response != null) {
            // 请求返回后执行回调接口
            httpRequestListener.onRequestFinish(code, response);
        } else {
            httpRequestListener.onRequestFinish(code, null);
        }
    }

    /**
     * http get请求
     *
     * @param requestMessage
     * @param requestParams
     * @param httpRequestListener
     */
    private static void httpGet(String requestMessage,
                                RequestParams requestParams,
                                final HttpRequestListener httpRequestListener) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        // The timeout value is 10 * 1000 = 10000, the same in every helper.
        asyncHttpClient.setTimeout(10 * 1000);
        // With no params the plain get overload is used, so the request goes to the bare address;
        // otherwise the params are passed to get as well.
        if (requestParams == null) {
            asyncHttpClient.get(Constants.SERVER_HOST_URL + requestMessage,
                    new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int code, String response) {
                            httpResponse(code, response, httpRequestListener);
                        }

                        @Override
                        public void onFailure(int code, String response) {
                            httpResponse(code, response, httpRequestListener);
                        }
                    });
        } else {
            asyncHttpClient.get(Constants.SERVER_HOST_URL + requestMessage,
                    requestParams, new AsyncHttpResponseHandler() {
                        @Override
                        public void onSuccess(int code, String response) {
                            httpResponse(code, response, httpRequestListener);
                        }

                        @Override
                        public void onFailure(int code, String response) {
                            httpResponse(code, response, httpRequestListener);
                        }
                    });
        }
    }

    /**
     * http post请求,参数不放在HttpEntity中<br>
     *
     * @param requestMessage
     * @param requestParams
     * @param httpRequestListener
     */
    private static void httpPost(String requestMessage,
                                 RequestParams requestParams,
                                 final HttpRequestListener httpRequestListener) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(10 * 1000);
        // Unlike httpGet, null params are handed straight to post with no separate branch.
        asyncHttpClient.post(Constants.SERVER_HOST_URL + requestMessage,
                requestParams, new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int code, String response) {
                        httpResponse(code, response, httpRequestListener);
                    }

                    @Override
                    public void onFailure(int code, String response) {
                        httpResponse(code, response, httpRequestListener);
                    }
                });
    }

    /**
     * http post请求，参数放在HttpEntity中<br>
     *
     * @param context
     * @param requestMessage
     * @param entity
     * @param contentType
     * @param httpRequestListener
     */
    private static void httpPost(Context context, String requestMessage,
                                 HttpEntity entity, String contentType,
                                 final HttpRequestListener httpRequestListener) {
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(10 * 1000);
        // The context goes to the client along with the entity and its content type; the entity
        // may be null when the caller failed to build it.
        asyncHttpClient.post(context, Constants.SERVER_HOST_URL
                        + requestMessage, entity, contentType,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int code, String response) {
                        httpResponse(code, response, httpRequestListener);
                    }

                    @Override
                    public void onFailure(int code, String response) {
                        httpResponse(code, response, httpRequestListener);
                    }
                });
    }

    /**
     * get company list
     */
    public static void getCompanyList(Context context, HttpEntity entity,
                                  final HttpRequestListener httpRequestListener) {
        // Posts to SYS_COMPANY_LIST; for example the listener gets (200, body) on success and the
        // server's other status code on failure.
        httpPost(context, Constants.SYS_COMPANY_LIST, entity,
                Constants.CONTENT_TYPE, httpRequestListener);
    }

    /**
     * get company shift
     */
    public static void getCompanyShift(Context context, HttpEntity entity,
                                    final HttpRequestListener httpRequestListener) {
        // Same flow as getCompanyList but against COMPANY_SHIFT; the body format is up to the
        // caller, here {"companyId": ...} from MainModelImpl.
        httpPost(context, Constants.COMPANY_SHIFT, entity,
                Constants.CONTENT_TYPE, httpRequestListener);
    }

}
