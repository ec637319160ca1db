/*
 * Shows a bottom sheet of four share targets and reports which one was tapped as a number to a
 * callback. getShareDialog stores the context and callback on the shared instance and opens a new
 * dialog each time. Each target reports its number and then dismisses the dialog. Cancel only
 * dismisses.
 */
package util;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.qswl_huo.R;

public class PopupWindowShareUtils {

    private ShareCallBack callBack;
    private Context context;
    CustomAppShareDialog dialog;

    /**
     * One shared instance, so only the callback from the latest getShareDialog call receives taps.
     */
    private static PopupWindowShareUtils popupWindowShareUtils;
    private int type;

    public static synchronized PopupWindowShareUtils getInstance() {
        if (popupWindowShareUtils == null) {
            popupWindowShareUtils = new PopupWindowShareUtils();
        }
        return popupWindowShareUtils;
    }

    public interface ShareCallBack {
        void doWork(int type);

        void doBack();
    }

    /**
     * Replaces the stored callback before the dialog is built, so handlers attached in
     * setUiBeforShow report to this caller. Touching outside the sheet cancels it.
     */
    public void getShareDialog(Context context, ShareCallBack back) {
        this.context = context;
        callBack = back;

        dialog = new CustomAppShareDialog(context);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    class CustomAppShareDialog extends BottomBaseDialog<CustomAppShareDialog> {

        RelativeLayout lay_QQ, lay_kongjian, lay_wx, lay_quan;
        TextView tv_Cancel;

        public CustomAppShareDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.popu_appshare, null);

            lay_QQ = inflate.findViewById(R.id.lay_qq);
            lay_kongjian = inflate.findViewById(R.id.lay_qqkongjian);
            lay_wx = inflate.findViewById(R.id.lay_weixin);
            lay_quan = inflate.findViewById(R.id.lay_quan);
            tv_Cancel = inflate.findViewById(R.id.tv_cancel);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            // Codes sent to doWork: 1 for lay_qq, 2 for lay_qqkongjian, 3 for lay_weixin, 4 for
            // lay_quan.
            lay_QQ.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(1);
                    dismiss();
                }
            });
            lay_kongjian.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(2);
                    dismiss();
                }
            });
            lay_wx.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(3);
                    dismiss();
                }
            });
            lay_quan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.doWork(4);
                    dismiss();
                }
            });

            // Cancel closes the sheet without calling doWork or doBack.
            tv_Cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
}
