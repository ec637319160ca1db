/*
 * Shows a bottom sheet for picking one goods type, truck length or truck type from a grid of
 * labels, and hands the pick to a TypeListCallBack. Each show method copies its beans into the
 * shared list_Lable, sets type to 1, 2 or 3, and opens a new CustomBaseDialog. That dialog reads
 * type for its title and prompts, and LableTypeAdapter draws and edits the same list. One instance
 * holds all this state, so a second show call replaces the list, mode and callback of the first.
 * In goods mode, confirming the label "其他" opens EditDialog for free text instead.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.flyco.dialog.utils.CornerUtils;
import com.flyco.dialog.widget.base.BaseDialog;
import com.flyco.dialog.widget.base.BottomBaseDialog;
import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.LableTypeM;
import com.selnolin.qswl_huo.model.SystemCanM;
import com.selnolin.qswl_huo.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 货物类型，车长，车型
 **/
public class PopupWindowCarTypeListUtils {
    private static PopupWindowCarTypeListUtils popupWindowCarTypeListUtils;
    private Context context;
    private TypeListCallBack callBack;
    /**
     * Working copy of the options for the open sheet, cleared and refilled by each show method.
     * Grid clicks change the check flags on these LableTypeM objects, not on the beans passed in.
     */
    private List<LableTypeM> list_Lable = new ArrayList<>();
    /**
     * 1 is goods type, 2 is truck length, and any other value is truck type. It picks the title,
     * the empty-selection prompt, and whether "其他" opens the editor.
     */
    private int type;
    /**
     * Prefill for EditDialog. Only the goods-type path sets it, and only that path can open the
     * editor.
     */
    private String goodName;

    TextView tv_Clear, tv_Choice, tv_Back, tv_title;
    CustomBaseDialog dialog_Trader;

    /**
     * Synchronized, so concurrent first calls still create a single instance that every caller
     * then shares.
     */
    public static synchronized PopupWindowCarTypeListUtils getInstance() {
        if (popupWindowCarTypeListUtils == null) {
            popupWindowCarTypeListUtils = new PopupWindowCarTypeListUtils();
        }
        return popupWindowCarTypeListUtils;
    }

    /**
     * Copies the id, check flag and value of each goods-type bean into list_Lable, then opens the
     * sheet in mode 1. Beans already flagged 1 show as selected, and confirming without a tap
     * returns the first of them.
     */
    public void showGoodTypePopWindow(Context context, String goodName, List<SystemCanM.SysData
            .PaGoodsTypeBean> list_GoodType, TypeListCallBack popupWindowCallBack) {
        callBack = popupWindowCallBack;
        this.goodName = goodName;
        this.context = context;
        list_Lable.clear();
        type = 1;
        for (int i = 0; i < list_GoodType.size(); i++) {
            LableTypeM data = new LableTypeM();
            data.setId(list_GoodType.get(i).getId());
            data.setCheck(list_GoodType.get(i).getCheck());
            data.setValue(list_GoodType.get(i).getValue());
            list_Lable.add(data);
        }
        // Built only after the list and type are filled, because the dialog's view reads both.
        dialog_Trader = new CustomBaseDialog(context);
        dialog_Trader.show();
    }

    /**
     * Same flow as the goods-type method but in mode 2, and goodName is left as it was.
     */
    public void showCarLengthPopWindow(Context context, List<SystemCanM.SysData
            .PaTruckLengthBean> list_CarLength, TypeListCallBack popupWindowCallBack) {
        callBack = popupWindowCallBack;
        this.context = context;
        list_Lable.clear();
        type = 2;
        for (int i = 0; i < list_CarLength.size(); i++) {
            LableTypeM data = new LableTypeM();
            data.setId(list_CarLength.get(i).getId());
            data.setCheck(list_CarLength.get(i).getCheck());
            data.setValue(list_CarLength.get(i).getValue());
            list_Lable.add(data);
        }
        dialog_Trader = new CustomBaseDialog(context);
        dialog_Trader.show();
    }

    /**
     * Same flow in mode 3, which the dialog handles in its final else branches.
     */
    public void showCarTypePopWindow(Context context, List<SystemCanM.SysData
            .PaTruckTypeBean> list_CarType, TypeListCallBack popupWindowCallBack) {
        callBack = popupWindowCallBack;
        this.context = context;
        list_Lable.clear();
        type = 3;
        for (int i = 0; i < list_CarType.size(); i++) {
            LableTypeM data = new LableTypeM();
            data.setId(list_CarType.get(i).getId());
            data.setCheck(list_CarType.get(i).getCheck());
            data.setValue(list_CarType.get(i).getValue());
            list_Lable.add(data);
        }
        dialog_Trader = new CustomBaseDialog(context);
        dialog_Trader.show();
    }

    /**
     * Assigned each time a dialog builds its view, and used by the cell click handlers to redraw.
     * It therefore refers to the grid of the most recently built dialog.
     */
    LableTypeAdapter adapter_Label;

    class LableTypeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list_Lable.size();
        }

        @Override
        public Object getItem(int position) {
            return list_Lable.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Reuses a recycled cell when the grid offers one. The text, listener and colours
            // below are set on every call, so a reused cell shows its new item correctly.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_xiangmu_info,
                        null);
            }

            final TextView tv_XiangMu = convertView.findViewById(R.id.item_xiangmu);

            tv_XiangMu.setText(list_Lable.get(position).getValue());
            tv_XiangMu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: the tapped item gets 1 and every other item gets 0. For
                    // example, tapping position 2 of four items gives flags 0,0,1,0, and
                    // notifyDataSetChanged then redraws every cell with the new colours.
                    for (int i = 0; i < list_Lable.size(); i++) {
                        if (i == position) {
                            list_Lable.get(i).setCheck(1);
                        } else {
                            list_Lable.get(i).setCheck(0);
                        }
                    }
                    adapter_Label.notifyDataSetChanged();
                }
            });

            // A flag of 1 gives the highlighted background with white text, and any other value
            // gives the grey style.
            if (list_Lable.get(position).getCheck() == 1) {
                tv_XiangMu.setBackgroundResource(R.drawable.bg_label);
                tv_XiangMu.setTextColor(context.getResources().getColor(R.color.White));
            } else {
                tv_XiangMu.setBackgroundResource(R.drawable.bg_label_hui);
                tv_XiangMu.setTextColor(context.getResources().getColor(R.color.Font_1));
            }

            return convertView;
        }
    }

    /**
     * Result of the last confirm: the name and id of the first flagged item. lableId is also
     * passed unchanged to the free-text callback from EditDialog.
     */
    String lableName = "";
    int lableId;

    /**
     * Bottom sheet holding the title, the label grid, and the confirm and back buttons. Its views
     * are stored in the outer fields so that setUiBeforShow can wire them.
     */
    public class CustomBaseDialog extends BottomBaseDialog<CustomBaseDialog> {
        GridView gridView;

        public CustomBaseDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            View inflate = View.inflate(mContext, R.layout.good_type, null);
            tv_Choice = inflate.findViewById(R.id.tv_list_popu_sure);
            tv_Back = inflate.findViewById(R.id.tv_list_popu_cancle);
            tv_Clear = inflate.findViewById(R.id.tv_list_popu_title);
            tv_title = inflate.findViewById(com.yalantis.ucrop.R.id.tv_title);
            // The view found under the popup title id is blanked, and the visible heading comes
            // from tv_title below.
            tv_Clear.setText("");
            if (type == 1) {
                tv_title.setText("货物类型：");
            } else if (type == 2) {
                tv_title.setText("车长：");
            } else {
                tv_title.setText("车型：");
            }

            gridView = inflate.findViewById(R.id.gv_goodtype);
            // Sets 10 dp of side padding and 5 dp of top and bottom padding, converted to pixels.
            gridView.setPadding(CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 5),
                    CommonUtil.dip2px(context, 10), CommonUtil.dip2px(context, 5));
            // The spacing is the screen width in dp minus 300, divided by 4, then converted back
            // to pixels. For example, if px2dip gives 360, then 360 - 300 = 60 and 60 / 4 = 15 dp
            // between columns.
            gridView.setHorizontalSpacing(CommonUtil.dip2px(context,
                    Math.round(CommonUtil.px2dip(context,
                            context.getResources().getDisplayMetrics().widthPixels) - 300) / 4));
            // Each dialog gets a new adapter, stored in the outer field that the cell click
            // handlers use.
            adapter_Label = new LableTypeAdapter();
            gridView.setAdapter(adapter_Label);

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tv_Back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            tv_Choice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty list closes the sheet without calling back.
                    if (list_Lable.size() != 0) {
                        int num = 0;
                        // Only the first flagged item counts, because break stops the scan. So num
                        // ends as 0 or 1 even if several beans arrived flagged 1.
                        for (LableTypeM data : list_Lable) {
                            if (data.getCheck() == 1) {
                                lableName = data.getValue();
                                lableId = data.getId();
                                num++;
                                break;
                            }
                        }
                        // With nothing selected, the sheet stays open and shows a prompt that
                        // matches the mode.
                        if (num == 0) {
                            if (type == 1) {
                                CommonUtil.showToask(context, "请选择货物类型");
                            } else if (type == 2) {
                                CommonUtil.showToask(context, "请选择车长");
                            } else {
                                CommonUtil.showToask(context, "请选择车型");
                            }
                        } else {
                            // In goods mode, the label "其他" swaps this sheet for the free-text
                            // dialog, whose callback fires later. Any other pick returns its name
                            // and id at once.
                            if (type == 1 && "其他".equals(lableName)) {
                                EditDialog dialog = new EditDialog(context);
                                dialog.widthScale(0.6f);
                                dialog.show();
                                dialog.setCanceledOnTouchOutside(false);
                                dismiss();
                            } else {
                                callBack.doWork(lableName, lableId);
                                dismiss();
                            }
                        }

                    } else {
                        dismiss();
                    }
                }
            });
            tv_Clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    //判断字符串是否为纯汉字
    private boolean isHanZi(String s) {
        // Each match is one character in the range U+4E00 to U+9FA5. The pattern has no groups, so
        // groupCount() is 0 and the inner loop adds 1 per match. The text passes when the count
        // equals its length: "木材" gives 2 of 2 and passes, while "木材a" gives 2 of 3 and fails. An
        // empty string would give 0 of 0, but the only caller rejects empty text first.
        String regEx = "[\\u4e00-\\u9fa5]";
        int count = 0;
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(s);
        while (m.find()) {
            for (int i = 0; i <= m.groupCount(); i++) {
                count++;
            }
        }
        if (count == s.length()) {
            return true;
        } else {
            return false;
        }
    }

    //编辑其他货物类型
    class EditDialog extends BaseDialog<EditDialog> {

        EditText et_GoodType;
        TextView tv_Certain, tv_Cancel;

        public EditDialog(Context context) {
            super(context);
        }

        @Override
        public View onCreateView() {
            // Centered dialog for typing a custom goods type. It is prefilled with goodName from
            // the goods-type call when that value is not empty.
            View inflate = View.inflate(mContext, R.layout.edit_custom_dialog, null);
            inflate.setBackgroundDrawable(CornerUtils.cornerDrawable(Color.parseColor("#ffffff"),
                    dp2px(5)));
            et_GoodType = inflate.findViewById(R.id.et_number);
            tv_Certain = inflate.findViewById(R.id.sure);
            tv_Cancel = inflate.findViewById(R.id.cancle);
            if (!TextUtils.isEmpty(goodName)) {
                et_GoodType.setText(goodName);
            }

            return inflate;
        }

        @Override
        public void setUiBeforShow() {
            tv_Certain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empty input is refused, and then every character must fall in the range
                    // checked by isHanZi. Accepted text goes to the callback with the lableId of
                    // the "其他" entry, and the dialog closes.
                    if (TextUtils.isEmpty(et_GoodType.getText().toString())) {
                        Tools.showToast(context, "请填写货物类型", Toast.LENGTH_SHORT);
                    } else {
                        if (isHanZi(et_GoodType.getText().toString())) {
                            callBack.doWork(et_GoodType.getText().toString(), lableId);
                            dismiss();
                        } else {
                            Tools.showToast(context, "请输入汉字", Toast.LENGTH_SHORT);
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
     * doWork receives the chosen label text, or the typed text when "其他" was chosen, together with
     * the id of the picked item.
     */
    public interface TypeListCallBack {
        void doWork(String name, int id);

        void doBack();
    }
}
