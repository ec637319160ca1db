// Stand-in for the NoHttp library: makes text requests and request queues.
package com.yolanda.nohttp;

import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;

import java.nio.charset.StandardCharsets;

public class NoHttp {

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<String>(url, method) {
            @Override
            protected String parse(byte[] body) {
                // Always decodes as UTF-8; NoHttp uses the response's Content-Type charset.
                return new String(body, StandardCharsets.UTF_8);
            }
        };
    }

    public static RequestQueue newRequestQueue() {
        return new RequestQueue();
    }
}
