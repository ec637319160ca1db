// Stand-in for the NoHttp library: one HTTP request (form params, cache settings, timeouts), run by RequestQueue
// through HttpURLConnection. GET sends the params as the query string, POST as a form-urlencoded UTF-8 body.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.RequestMethod;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Request<T> {
    /**
     * Kept answers live only in memory for the life of the process, while NoHttp's default cache
     * store is a database on disk.
     */
    private static final Map<String, byte[]> CACHE = new ConcurrentHashMap<>();

    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.DEFAULT;
    private int connectTimeout = 10000;
    private int readTimeout = 10000;
    private volatile boolean canceled;

    protected Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    protected abstract T parse(byte[] body);

    public void add(String key, String value) {
        params.put(key, value == null ? "" : value);
    }

    public void add(String key, int value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, long value) {
        add(key, String.valueOf(value));
    }

    public void add(String key, double value) {
        add(key, String.valueOf(value));
    }

    public void setCacheKey(String key) {
        cacheKey = key;
    }

    public void setCacheMode(CacheMode mode) {
        cacheMode = mode;
    }

    public void setConnectTimeout(int millis) {
        connectTimeout = millis;
    }

    public void setReadTimeout(int millis) {
        readTimeout = millis;
    }

    public void cancel() {
        canceled = true;
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Runs the request on the calling thread. */
    Response<T> execute() {
        String key = cacheKey != null ? cacheKey : url + "?" + params;
        boolean useCache = cacheMode == CacheMode.REQUEST_NETWORK_FAILED_READ_CACHE;
        Exception error;
        byte[] body = null;
        try {
            String query = encode();
            boolean post = method == RequestMethod.POST;
            String target = post || query.isEmpty() ? url : url + (url.contains("?") ? "&" : "?") + query;
            HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
            c.setConnectTimeout(connectTimeout);
            c.setReadTimeout(readTimeout);
            c.setRequestMethod(method.name());
            c.setUseCaches(false);
            if (post) {
                byte[] out = query.getBytes(StandardCharsets.UTF_8);
                c.setDoOutput(true);
                c.setFixedLengthStreamingMode(out.length);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream os = c.getOutputStream()) {
                    os.write(out);
                }
            }
            int code = c.getResponseCode();
            try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
                body = in == null ? new byte[0] : readAll(in);
            } finally {
                c.disconnect();
            }
            // Only a 2xx code counts as success in this stub, and any other code falls back to the
            // kept answer or fails. NoHttp instead hands any answer the server sends to onSucceed,
            // whatever its code.
            if (code >= 200 && code < 300) {
                if (useCache) CACHE.put(key, body);
                return new Response<>(parse(body), null);
            }
            error = new IOException("HTTP " + code + " from " + url);
        } catch (Exception e) {
            error = e;
        }
        byte[] kept = useCache ? CACHE.get(key) : null;
        if (kept != null) return new Response<>(parse(kept), null);
        return new Response<>(body == null ? null : parse(body), error);
    }

    private String encode() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
