// Stand-in for the emoticon keyboard library (not served by Maven Central): grid cells of icon
// over name for the function panel.
package com.keyboard.common.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.keyboard.common.data.AppBean;

import java.util.ArrayList;

public class AppsAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<AppBean> list;

    public AppsAdapter(Context context, ArrayList<AppBean> list) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView t = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        AppBean b = list.get(position);
        t.setGravity(Gravity.CENTER);
        t.setText(b.funcName);
        t.setCompoundDrawablesWithIntrinsicBounds(0, b.icon, 0, 0);
        return t;
    }
}
