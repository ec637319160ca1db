/*
 * Shows a centered dialog for entering a refund amount and passes the accepted text to an
 * EditMoneyCallBack. getEditText stores the context, callback and upper limit on the shared
 * singleton before it builds EditDialog, and the dialog's confirm handler reads those fields.
 * Input must be non-empty, non-zero, and no greater than the stored amount.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.MyWatcher;

/**
 * 编辑退款金额
 **/
public class PopupWindowEditMoneyUtils {
    private static PopupWindowEditMoneyUtils popupWindowEditMoneyUtils;
    private Context context;
    private EditMoneyCallBack callBack;
    private int type;
    private String money;

    /**
     * Lazily creates one shared instance, and each getEditText call overwrites its context,
     * callback and limit.
     */
    public static synchronized PopupWindowEditMoneyUtils getInstance() {
        if (popupWindowEditMoneyUtils == null) {
            popupWindowEditMoneyUtils = new PopupWindowEditMoneyUtils();
        }
        return popupWindowEditMoneyUtils;
    }

    EditDialog dialog;

    //编辑金额
    public void getEditText(Context context, String money, EditMoneyCallBack callBack) {
        // money must parse with Double.valueOf, because the confirm handler compares the input
        // against it. The dialog takes 60% of the screen width and ignores touches outside it.
        this.context = context;
        this.callBack = callBack;
        this.money = money;
        dialog = new EditDialog(context);
        dialog.widthScale(0.6f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }


    //编辑退款金额
    class EditDialog extends BaseDialog<EditDialog> {

        EditText et_Money;
        TextView tv_Certain, tv_Cancel;

        public EditDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.edit_money_dialog, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),
                    dp2px(5)));
            et_Money = inflate.findViewById(R.id.et_number);
            tv_Certain = inflate.findViewById(R.id.sure);
            tv_Cancel = inflate.findViewById(R.id.cancle);

            et_Money.addTextChangedListener(new MyWatcher(5, 2));
            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input only shows a prompt, and the dialog stays open.
                    if (TextUtils.isEmpty(et_Money.getText().toString())) {
                        Tools.showToast(context, "请输入退款金额", Toast.LENGTH_SHORT);
                    } else {
                        // Any text worth zero, such as "0" or "0.00", is caught here. Other input
                        // goes on to the comparison with money.
                        if (Double.valueOf(et_Money.getText().toString()) == 0) {
                            Tools.showToast(context, "退款金额不能为零", Toast.LENGTH_SHORT);
                        } else if (Double.valueOf(et_Money.getText().toString()) > Double.valueOf(money)) {
                            Tools.showToast(context, "退款金额不能大于司机支付金额", Toast.LENGTH_SHORT);
                        } else {
                            // Example with money "100": "150" is refused as too large, while "100"
                            // or "80.5" reaches here. The typed text is passed on, not the parsed
                            // number.
                            callBack.doWork(et_Money.getText().toString());
                            dismiss();
                        }

                    }

                }
            });
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }


    /**
     * doWork receives the amount exactly as it was typed.
     */
    public interface EditMoneyCallBack {
        void doWork(String money);

        void doBack();
    }
}
