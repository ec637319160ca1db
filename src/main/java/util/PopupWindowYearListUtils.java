/*
 * Shows a full-screen popup with one wheel listing goods types, vehicle types or vehicle lengths
 * from Const, picked by type. The user's action comes back through a two-method callback. Confirm
 * passes the selected entry's text to doWork, the title text acts as a clear button that calls
 * doBack, and cancel only dismisses. The same type value picks both the list the wheel shows and
 * the list the confirm handler reads, so the wheel index indexes the list on screen.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.share.Const;

import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.ArrayWheelAdapter;

public class PopupWindowYearListUtils {
    private static int firstyear = 100;

    /**
     * 选择列表弹窗
     * popupWindowCallBack 点击确定或清空已选的回调接口
     * type     1，货物类型；2，车辆类型；其他，车长要求
     */
    public static void showYearPopWindow(final Context context, final int type, final PopupYearWindowCallBack popupWindowCallBack) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View PopupView = layoutInflater.inflate(R.layout.pop_list_edit,
                null);
        final PopupWindow popupWindow = new PopupWindow(PopupView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        final WheelView wv_list = PopupView.findViewById(R.id.wv_list_popu);
        TextView tv_title = PopupView.findViewById(R.id.tv_list_popu_title);
        // The title view doubles as the "clear selection" button; its text is set here whatever
        // the layout holds.
        tv_title.setText("清空已选");
        TextView tv_ok = PopupView.findViewById(R.id.tv_list_popu_sure);
        TextView tv_cancle = PopupView.findViewById(R.id.tv_list_popu_cancle);
        tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                popupWindowCallBack.doBack();
            }
        });

        // Cancel closes the popup without calling either callback method.
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Any type other than 1 or 2 falls through to the vehicle length list, matching
                // the adapter chosen below; for example, type 3 both shows and returns vehicle
                // lengths.
                String typeStr = "";
                if (type == 1) {
                    typeStr = Const.str_GoodsType.get(wv_list.getCurrentItem());
                } else if (type == 2) {
                    typeStr = Const.str_CarType.get(wv_list.getCurrentItem());
                } else {
                    typeStr = Const.str_CarLength.get(wv_list.getCurrentItem());
                }

                popupWindowCallBack.doWork(typeStr);
            }
        });
        // Each list is converted into a String array of exactly its size, which ArrayWheelAdapter
        // shows in list order, so wheel index i is list element i.
        if (type == 1) {
            wv_list.setViewAdapter(new ArrayWheelAdapter<String>(context, Const.str_GoodsType.toArray(new String[Const.str_GoodsType.size()])));
        } else if (type == 2) {
            wv_list.setViewAdapter(new ArrayWheelAdapter<String>(context, Const.str_CarType.toArray(new String[Const.str_CarType.size()])));
        } else {
            wv_list.setViewAdapter(new ArrayWheelAdapter<String>(context, Const.str_CarLength.toArray(new String[Const.str_CarLength.size()])));
        }

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(PopupView, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }

    /**
     * doWork gets the selected entry's text. doBack signals that the user asked to clear the
     * current choice.
     */
    public interface PopupYearWindowCallBack {
        public void doWork(String typeName);
        public void doBack();
    }
}
