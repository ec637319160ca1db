// Stand-in for the payment services (Alipay, WeChat Pay): no payment can be made here, so every request answers
// unpaid, on the main looper, as a payment SDK answers its caller.
package pay;

import android.os.Handler;
import android.os.Looper;

public class PayClient {

    public interface Callback {
        /** paid is always false here; message says why */
        void onResult(boolean paid, String message);
    }

    /** channel: 1 支付宝, 2 微信; amount in yuan */
    public static void pay(int channel, String amount, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(false, "未支付：当前无法连接支付服务");
            }
        });
    }
}
