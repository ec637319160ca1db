// Stand-in for the NoHttp library: the outcome of one request.
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public boolean isSucceed() {
        return exception == null;
    }
}
