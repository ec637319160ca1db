/*
 * CallServer drives it through the package-private onSucceed and onFailed. Subclasses supply
 * doWork and may override isFail and onFinally. parse and dataClass decide whether Gson builds a T
 * from the body or doWork gets null.
 */
package nohttp;

import android.content.Context;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接口答复：msgcode 为 1 时把整条答复解析成 T 交给 doWork；无论结果如何最后调 onFinally（失败时 json 为 null）
 */
public abstract class CustomHttpListener<T> {

    protected Context context;
    private final boolean parse;
    private final Class<T> dataClass;

    public CustomHttpListener(Context context, boolean parse, Class<T> dataClass) {
        this.context = context;
        this.parse = parse;
        this.dataClass = dataClass;
    }

    public abstract void doWork(T data, String code);

    /** 每次请求结束都会调用，json 为答复（网络或解析失败时为 null） */
    public void onFinally(JSONObject json, boolean isSucceed) {
    }

    /** 请求失败（网络错误或答复无法读取） */
    public void isFail() {
    }

    void onSucceed(String body) {
        JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException | NullPointerException e) {
            // A null or malformed body takes the same path as a network failure.
            isFail();
            onFinally(null, false);
            return;
        }
        // A missing msgcode reads as empty, and a numeric 1 reads as "1". Any other code skips
        // both doWork and isFail and reports false.
        String code = json.optString("msgcode");
        boolean ok = "1".equals(code);
        if (ok) {
            doWork(parse ? new Gson().fromJson(body, dataClass) : null, code);
        }
        onFinally(json, ok);
    }

    void onFailed() {
        isFail();
        onFinally(null, false);
    }
}
