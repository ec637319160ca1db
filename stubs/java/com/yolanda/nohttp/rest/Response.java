// Stand-in for the NoHttp library: the outcome of one request.
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final T result;
    private final int code;
    private final boolean fromCache;
    private final Exception exception;

    Response(T result, int code, boolean fromCache, Exception exception) {
        this.result = result;
        this.code = code;
        this.fromCache = fromCache;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public boolean isFromCache() {
        return fromCache;
    }

    public Exception getException() {
        return exception;
    }

    public int responseCode() {
        return code;
    }
}
