/*
 * Shows a full-screen popup with year, month and day wheels and reports the chosen date through a
 * callback. The year wheel covers four years on each side of the current year, and all three
 * wheels start on today. Year and month change listeners resize the day wheel to the right month
 * length and pull the selection back when it falls off the end. Confirm rejects a date that
 * Tools.getBoolean flags (with the message that the loading date cannot be before today) and a
 * start or end that crosses the other bound. Only then does it dismiss the popup and call doWork.
 */
package util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.utils.Tools;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class PopupWindowTimeUtils {

    public interface PopupWindowCallBack {
        void doWork(int year, int month, int day);

        void cancel();
    }


    /**
     * type 1 means a start date is being picked and is checked against endTime unless endTime is
     * still the placeholder "截止时间". type 2 means an end date is checked against startTime unless
     * that is still "起始时间". Both comparisons parse CommonUtil.dateToStamp as doubles.
     */
    public static void showDatePopWindow(final Context context,String startTime,int type,String endTime,final PopupWindowCallBack callback) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_select_time, null);

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);

        final WheelView wv_year = view.findViewById(R.id.id_year);
        final WheelView wv_month = view.findViewById(R.id.id_month);
        final WheelView wv_day = view.findViewById(R.id.id_day);

        Calendar calendar = Calendar.getInstance();
        final int year_now = calendar.get(Calendar.YEAR);
        final int month_now = calendar.get(Calendar.MONTH);
        final int day_now = calendar.get(Calendar.DAY_OF_MONTH);

        TextView tv_ok = view.findViewById(R.id.tv_time_popu_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_time_popu_quxiao);

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Wheel indexes map back to values: with current year Y, year index 0 is Y-4 and
                // index 4 is Y. Month and day indexes are zero-based, so index 0 means 1.
                int year = wv_year.getCurrentItem() + (year_now - 4);
                int month = wv_month.getCurrentItem() + 1;
                int day = wv_day.getCurrentItem() + 1;

                // Built without zero padding, e.g. year, 3 and 5 become "year-3-5", which is the
                // string passed to Tools.getBoolean and dateToStamp.
                String currentdate = year + "-" + month + "-" + day;
                if (Tools.getBoolean(currentdate)) {
                    Tools.showToast(context, "装车日期不能小于今天", Toast.LENGTH_SHORT);
                } else {
                    if(type == 1 && !"截止时间".equals(endTime) && Double.valueOf(CommonUtil.dateToStamp(endTime)) < Double.valueOf(CommonUtil.dateToStamp(currentdate))){
                        Tools.showToast(context, "起始时间不能大于截止时间", Toast.LENGTH_SHORT);
                    }else if(type == 2 && !"起始时间".equals(startTime) && Double.valueOf(CommonUtil.dateToStamp(currentdate)) < Double.valueOf(CommonUtil.dateToStamp(startTime))){
                        Tools.showToast(context, "截止时间不能小于起始时间", Toast.LENGTH_SHORT);
                    }else{
                        // The popup is closed before the callback runs, so the callback sees it
                        // already dismissed.
                        popupWindow.dismiss();
                        callback.doWork(year, month, day);
                    }
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always closes the popup and calls callback.cancel, with no validation.
                popupWindow.dismiss();
                callback.cancel();
            }
        });

        //设置年
        wv_year.setViewAdapter(new NumericWheelAdapter(context, year_now - 4, year_now + 4));
        // The month wheel shows 1 to 12, so index = month - 1.
        wv_month.setViewAdapter(new NumericWheelAdapter(context, 1, 12));
        // The day wheel starts with the current month's days. The change listeners resize it.
        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));

        // Index 4 is the current year. Calendar.MONTH is already zero-based, so month_now is used
        // as the index directly, and the day index is day_now - 1.
        wv_year.setCurrentItem(year_now - (year_now - 4));
        wv_month.setCurrentItem(month_now);
        wv_day.setCurrentItem(day_now - 1);

        // Month numbers are stored as strings because the listeners test String.valueOf(index + 1)
        // against these lists. Any month in neither list is February.
        String months_big[] = new String[]{"1", "3", "5", "7", "8", "10", "12"};
        String months_little[] = new String[]{"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // 添加change事件
        wv_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == wv_year) {
                    int year_num = newValue + year_now;

                    // 判断大小月及是否闰年,用来确定"日"的数据
                    if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 31));
                    } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
                    } else {
                        // Leap rule: a year divisible by 4 but not by 100, or divisible by 400,
                        // gets 29 days in February. A year divisible by 100 but not 400 gets 28.
                        if ((year_num % 4 == 0 && year_num % 100 != 0) || year_num % 400 == 0) {
                            wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 29));
                        } else {
                            wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 28));
                            // When February drops to 28 days while day 29 is selected, the wheel
                            // moves to index 27 (day 28) so the selection stays in range.
                            if (wv_day.getCurrentItem() + 1 == 29) {
                                wv_day.setCurrentItem(27, true);
                            }
                        }
                    }
                }
            }
        });

        // Resizes the day wheel for the new month and clamps the selected day. For example, moving
        // to April while day 31 is selected lands on index 29, day 30.
        wv_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == wv_month) {
                    int month_num = newValue + 1;
                    if (list_big.contains(String.valueOf(month_num))) {
                        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 31));
                    } else if (list_little.contains(String.valueOf(month_num))) {
                        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
                        if (wv_day.getCurrentItem() + 1 == 31) {
                            wv_day.setCurrentItem(29, true);
                        }
                    } else {
                        // The leap check here takes the year from the year wheel's current index
                        // plus year_now.
                        if (((wv_year.getCurrentItem() + year_now) % 4 == 0 && (wv_year.getCurrentItem() + year_now) % 100 != 0)
                                || (wv_year.getCurrentItem() + year_now) % 400 == 0) {
                            wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 29));
                            // In a leap February, a selected day of 30 or 31 is moved to index 28,
                            // day 29.
                            if (wv_day.getCurrentItem() + 1 == 30) {
                                wv_day.setCurrentItem(28, true);
                            }
                            if (wv_day.getCurrentItem() + 1 == 31) {
                                wv_day.setCurrentItem(28, true);
                            }
                        } else {
                            wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 28));
                            // In a common February, days 29, 30 and 31 are each moved to index 27,
                            // day 28. The checks run in sequence, and after the first move the
                            // later ones no longer match.
                            if (wv_day.getCurrentItem() + 1 == 29) {
                                wv_day.setCurrentItem(27, true);
                            }
                            if (wv_day.getCurrentItem() + 1 == 30) {
                                wv_day.setCurrentItem(27, true);
                            }
                            if (wv_day.getCurrentItem() + 1 == 31) {
                                wv_day.setCurrentItem(27, true);
                            }
                        }
                    }
                }
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Shown full-screen from the top-left corner, since the popup was created with
        // MATCH_PARENT in both directions.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }
}
