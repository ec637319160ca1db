/*
 * ListView adapter over a list of city entries. Each row inflates item_city only when no recycled
 * view is given, then sets tv_name to the entry's name. The adapter keeps a reference to the
 * caller's list, so later changes to that list appear after notifyDataSetChanged.
 */
package com.selnolin.qswl_huo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selnolin.qswl_huo.R;
import com.selnolin.qswl_huo.model.CityDataM;

import java.util.ArrayList;

/**
 * 市、区列表
 */
public class CityAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<CityDataM.CityData> list;

    public CityAdapter(Context context, ArrayList<CityDataM.CityData> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row skips inflation and only has its text rebound.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(list.get(position).getName());
        return convertView;
    }
}
