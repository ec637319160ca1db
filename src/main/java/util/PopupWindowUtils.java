/*
 * Shows a full-screen popup of five numeric wheels for year, month, day, hour and minute. The
 * wheels start at the current time. When the confirm text is tapped, the chosen values go to a
 * caller-supplied callback. Two change listeners rebuild the day wheel's range so it follows the
 * selected month and, for February, whether the selected year is a leap year. All state lives in
 * local variables captured by anonymous listeners, so each call builds an independent popup.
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

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import kankan.wheel.widget.OnWheelChangedListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

public class PopupWindowUtils {

    /**
     * 选择年月日时分
     */
    public static void showDatePopWindow(final Context context, final PopupWindowCallBack callback) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Inflating with a null parent drops the layout root's own size params; the PopupWindow
        // below sets the size to fill the parent instead.
        View PopupView = layoutInflater.inflate(R.layout.pop_selectshifen_time,
                null);
        final PopupWindow popupWindow = new PopupWindow(PopupView,
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, true);
        final WheelView wv_year = PopupView.findViewById(R.id.id_year);
        final WheelView wv_month = PopupView.findViewById(R.id.id_month);
        final WheelView wv_day = PopupView.findViewById(R.id.id_day);
        final WheelView wv_shi = PopupView.findViewById(R.id.id_shi);
        final WheelView wv_fen = PopupView.findViewById(R.id.id_fen);

        Calendar calendar = Calendar.getInstance();
        final int year_now = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based (January is 0), so month_now is already the month wheel
        // index. DATE is one-based and needs minus one when it becomes the day index.
        int month_now = calendar.get(Calendar.MONTH);
        int day_now = calendar.get(Calendar.DATE);
        int shi_now = calendar.get(Calendar.HOUR_OF_DAY);
        int fen_now = calendar.get(Calendar.MINUTE);

        TextView tv_ok = PopupView.findViewById(R.id.tv_time_popu_sure);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // The popup is dismissed before the callback runs. The year is the wheel index
                // plus year_now; for example, index 0 with year_now 2019 gives 2019. The month and
                // day wheels report index plus 1; for example, month index 4 gives 5. The hour and
                // minute wheels start at 0, so they report the index itself.
                callback.doWork(wv_year.getCurrentItem() + year_now,
                        wv_month.getCurrentItem() + 1,
                        wv_day.getCurrentItem() + 1,
                        wv_shi.getCurrentItem(),
                        wv_fen.getCurrentItem());
            }
        });

        // The year wheel spans five years starting from the current one, so index 0 is always the
        // current year. The first day range is the current month's length, for example 30 items in
        // April.
        wv_year.setViewAdapter(new NumericWheelAdapter(context, year_now, year_now + 4));
        wv_month.setViewAdapter(new NumericWheelAdapter(context, 1, 12));
        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        wv_shi.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
        wv_fen.setViewAdapter(new NumericWheelAdapter(context, 0, 59));

        wv_year.setCurrentItem(0);
        wv_month.setCurrentItem(month_now);
        wv_day.setCurrentItem(day_now - 1);
        wv_shi.setCurrentItem(shi_now);
        wv_fen.setCurrentItem(fen_now);

        // Month numbers are kept as strings, so the listeners turn the one-based month into a
        // string before the lookup; month index 6 becomes "7", which is in the 31-day list.
        // February is in neither list and falls to the leap-year branch.
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        // A year change recalculates only the day range, from the current month and the new year.
        // For February of a non-leap year, a selected 29th is moved to index 27, the 28th.
        wv_year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == wv_year) {
                    int year_num = newValue + year_now;
                    if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 31));
                    } else if (list_little.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
                    } else {
                        // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400.
                        // For example, 2024 and 2000 give 29 days and 2100 gives 28.
                        if ((year_num % 4 == 0 && year_num % 100 != 0) || (year_num % 400 == 0)) {
                            wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 29));
                        } else {
                            wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 28));
                            if (wv_day.getCurrentItem() + 1 == 29)
                                wv_day.setCurrentItem(27, true);
                        }
                    }
                }
            }
        });

        // A month change replaces the day range and pulls a selected day past the new month's end
        // back to that month's last day, with animation.
        wv_month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                if (wheel == wv_month) {
                    int month_num = newValue + 1;
                    if (list_big.contains(String.valueOf(month_num))) {
                        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 31));
                    } else if (list_little.contains(String.valueOf(month_num))) {
                        wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 30));
                        // In a 30-day month only day 31 can overflow, so it moves to index 29, the
                        // 30th.
                        if (wv_day.getCurrentItem() + 1 == 31)
                            wv_day.setCurrentItem(29, true);
                    } else {
                        if (((wv_year.getCurrentItem() + year_now) % 4 == 0 && (wv_year.getCurrentItem() + year_now) % 100 != 0) ||
                                ((wv_year.getCurrentItem() + year_now) % 400 == 0)) {
                            wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 29));
                            if (wv_day.getCurrentItem() + 1 == 30)
                                wv_day.setCurrentItem(28, true);
                            if (wv_day.getCurrentItem() + 1 == 31)
                                wv_day.setCurrentItem(28, true);
                        } else {
                            // In a 28-day February, days 29, 30 and 31 all move to index 27. The
                            // checks run in sequence, but after one move the day reads 28, so the
                            // later checks do not fire.
                            wv_day.setViewAdapter(new NumericWheelAdapter(context, 1, 28));
                            if (wv_day.getCurrentItem() + 1 == 29)
                                wv_day.setCurrentItem(27, true);
                            if (wv_day.getCurrentItem() + 1 == 30)
                                wv_day.setCurrentItem(27, true);
                            if (wv_day.getCurrentItem() + 1 == 31)
                                wv_day.setCurrentItem(27, true);
                        }
                    }
                }
            }
        });

        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(PopupView, Gravity.NO_GRAVITY, 0, 0);
        popupWindow.update();
    }

    /**
     * Receives the chosen values: year as a full year number, month and day one-based, hour 0 to
     * 23 and minute 0 to 59.
     */
    public interface PopupWindowCallBack {
        public void doWork(int year, int month, int day, int hour, int minute);
    }
}
