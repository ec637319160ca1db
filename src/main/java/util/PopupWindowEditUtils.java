/*
 * Shows a one-field input dialog through one shared instance and passes the confirmed text to a
 * callback. Each getEditText overload stores its arguments in fields of the shared instance and
 * then builds an EditDialog. The dialog reads those fields while building its view during show(),
 * so they must be set before that call. Type 1 shows the weight field with a MyWatcher and refuses
 * an empty confirm with a toast. Type 2 shows the other field with an optional title and hint.
 * Cancel only dismisses the dialog.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.utils.Tools;
import com.selnolin.qswl_huo.view.MyWatcher;

public class PopupWindowEditUtils {

    /**
     * Created lazily. The synchronized getInstance makes concurrent first calls share one object,
     * so the fields below carry over from call to call.
     */
    private static PopupWindowEditUtils popupWindowEditUtils;
    private String weight, title, hint;
    private EditCallBack callBack;
    private Context context;
    private int type;
    public static synchronized PopupWindowEditUtils getInstance() {
        if (popupWindowEditUtils == null) {
            popupWindowEditUtils = new PopupWindowEditUtils();
        }
        return popupWindowEditUtils;
    }


    /**
     * Type 1 dialog. weight fills the weight field when it is not empty. title and hint left by an
     * earlier type 2 call stay set, but type 1 never reads them.
     */
    public void getEditText(Context context, String weight, EditCallBack popupWindowCallBack) {
        this.context = context;
        this.weight = weight;
        this.callBack = popupWindowCallBack;
        // The field assignments above must come first, because onCreateView reads weight, title
        // and hint from the outer instance when show() builds the view.
        dialog = new EditDialog(context, 1);
        dialog.widthScale(0.6f);
        dialog.show();
        // Touching outside the dialog does not close it, so only the confirm and cancel buttons
        // can.
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Type 2 dialog. The title, the text and the hint are each applied only when not empty.
     */
    public void getEditText(Context context, String title, String text, String hint, EditCallBack popupWindowCallBack) {
        this.context = context;
        this.title = title;
        this.weight = text;
        this.hint = hint;
        this.callBack = popupWindowCallBack;
        dialog = new EditDialog(context, 2);
        dialog.widthScale(0.6f);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Holds the latest dialog. Each getEditText call replaces it without dismissing the previous
     * one.
     */
    EditDialog dialog;

    class EditDialog extends BaseDialog<EditDialog> {

        TextView tv_Certain;
        TextView tv_Cancel;
        EditText et_Weight, et_number_me;
        ImageView iv_Image;
        TextView tv_title;
        /**
         * Chooses which field is shown and which one confirm reads: 1 means the weight field, and
         * any other value means et_number_me.
         */
        int type = 1;

        public EditDialog(Context context, int type) {
            super(context);
            this.type = type;
        }

        @Override
        public View onCreateView() {
            View view = View.inflate(mContext, R.layout.edit_weight_dialog, null);
            // White background with corners rounded by 5 dp.
            view.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"), dp2px(5)));
            et_Weight = view.findViewById(R.id.et_number);
            et_number_me = view.findViewById(R.id.et_number_me);
            tv_Certain = view.findViewById(R.id.sure);
            tv_title = view.findViewById(com.yalantis.ucrop.R.id.tv_title);
            tv_Cancel = view.findViewById(R.id.cancle);
            iv_Image = view.findViewById(R.id.iv_image);
            iv_Image.setImageResource(R.mipmap.icon_lightcar);
            // Only the weight field gets a MyWatcher; et_number_me has no watcher.
            et_Weight.addTextChangedListener(new MyWatcher(5, 1));
            if (type == 1) {
                et_Weight.setVisibility(View.VISIBLE);
                et_number_me.setVisibility(View.GONE);
            } else {
                et_Weight.setVisibility(View.GONE);
                et_number_me.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(weight)){
                    et_number_me.setText(weight);
                }
                if (!TextUtils.isEmpty(hint)){
                    et_number_me.setHint(hint);
                }
                if (!TextUtils.isEmpty(title)){
                    tv_title.setText(title);
                }
            }
            // This runs for both types, so in type 2 the hidden weight field also receives the
            // text, though confirm never reads it there.
            if (!TextUtils.isEmpty(weight)) {
                et_Weight.setText(weight);
            }
            return view;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Type 1 keeps the dialog open and shows a toast when the text is empty. Type
                    // 2 passes its text to the callback as is, even when empty, and then closes.
                    if (type == 1) {
                        if (TextUtils.isEmpty(et_Weight.getText().toString())) {
                            Tools.showToast(context, "请填写货物重量", Toast.LENGTH_SHORT);
                        } else {
                            callBack.doWork(et_Weight.getText().toString());
                            dismiss();
                        }
                    } else {
                            callBack.doWork(et_number_me.getText().toString());
                            dismiss();
                    }
                }
            });


            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismiss();
                }
            });
        }
    }


    /**
     * Supplied by the caller. doWork receives the confirmed text, and neither dialog calls doBack.
     */
    public interface EditCallBack {
        void doWork(String text);

        void doBack();
    }
}
