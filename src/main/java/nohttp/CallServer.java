/*
 * A lazily created singleton holds one NoHttp queue for string requests and can cover each request
 * with a waiting dialog. Queue callbacks go to a CustomHttpListener: success passes the response
 * body, failure calls its failure path, and finishing closes the dialog if it is still showing.
 */
package nohttp;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.selnolin.qswl_huo.view.CustomProgress;
import com.yolanda.nohttp.NoHttp;
import com.yolanda.nohttp.rest.OnResponseListener;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.RequestQueue;
import com.yolanda.nohttp.rest.Response;

/**
 * 请求队列：所有接口都经它发出，答复交给 CustomHttpListener
 */
public class CallServer {

    private static CallServer instance;
    private final RequestQueue queue = NoHttp.newRequestQueue();

    /**
     * synchronized keeps two threads from each creating an instance and its own queue on first
     * use.
     */
    public static synchronized CallServer getRequestInstance() {
        if (instance == null) {
            instance = new CallServer();
        }
        return instance;
    }

    /**
     * @param canCancel   等待框可取消，取消时请求一并取消
     * @param showLoading 请求期间显示等待框
     */
    public <T> void add(Context context, int what, final Request<String> request, final CustomHttpListener<T> listener,
                        boolean canCancel, boolean showLoading) {
        Dialog loading = null;
        if (showLoading) {
            loading = CustomProgress.setDialog(context, "请稍候...", new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    request.cancel();
                }
            });
            // canCancel only matters when the dialog is shown. When it is true, the back key
            // cancels the dialog and, through the listener above, the request.
            loading.setCancelable(canCancel);
            loading.show();
        }
        // The inner class needs a final copy, because loading is assigned twice and so cannot be
        // captured directly.
        final Dialog dialog = loading;
        queue.add(what, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                listener.onSucceed(response.get());
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                listener.onFailed();
            }

            @Override
            public void onFinish(int what) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }
}
