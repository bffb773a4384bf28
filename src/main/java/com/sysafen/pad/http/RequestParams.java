package com.sysafen.pad.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Parameters that AsyncHttpClient sends as a query string on get and as a form body on post.
 */
public class RequestParams extends LinkedHashMap<String, String> {
    private static final long serialVersionUID = 1L;

    /**
     * The parameters url-encoded, as key=value pairs joined by &amp;.
     */
    @Override
    public String toString() {
        // An empty map gives the empty string.
        StringBuilder encoded = new StringBuilder();
        try {
            // Pairs come out in insertion order, since this is a LinkedHashMap. For example, {a=1,
            // b=x y} gives a=1&b=x+y.
            for (Map.Entry<String, String> entry : entrySet()) {
                if (encoded.length() > 0) {
                    encoded.append('&');
                }
                // A null key or value makes URLEncoder throw.
                encoded.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this is not reached.
            throw new IllegalStateException(e);
        }
        return encoded.toString();
    }
}
