// Stand-in for the NoHttp library: runs requests on worker threads and posts the answers to the main looper.
package com.yolanda.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Set<Request<?>> pending = ConcurrentHashMap.newKeySet();
    private final ExecutorService workers = Executors.newFixedThreadPool(3, r -> {
        Thread t = new Thread(r, "RequestQueue");
        t.setDaemon(true);
        return t;
    });

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        pending.add(request);
        main.post(() -> {
            if (!request.isCanceled()) listener.onStart(what);
        });
        workers.execute(() -> {
            final Response<T> response = request.isCanceled() ? null : request.execute();
            main.post(() -> {
                pending.remove(request);
                if (response != null && !request.isCanceled()) {
                    if (response.isSucceed()) listener.onSucceed(what, response);
                    else listener.onFailed(what, response);
                }
                listener.onFinish(what);
            });
        });
    }
}
