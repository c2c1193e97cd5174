/*
 * Adapts a list of strings for a wheel-style list widget, one item_dialog_belong_level row per
 * string. Both the constructor and setmList append three empty strings to the list they receive,
 * so getCount is the real count plus three. The blank rows are rendered like any other entry. Rows
 * are recycled through a tagged ViewHolder, and item ids are positions.
 */
package com.misalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misalix.R;

import java.util.List;

/**
 * 滚轮列表
 */
public class GunLunStringAdapter extends BaseAdapter {

    List<String> mList;
    private Context context;

    public GunLunStringAdapter(Context context, List<String> mList) {
        this.context = context;
        this.mList = mList;

        // These three entries are added to the caller's own list object. Passing the same list
        // again adds three more.
        mList.add("");
        mList.add("");
        mList.add("");
    }

    /**
     * Swaps in a new list, pads it with three empty strings and calls notifyDataSetChanged, so the
     * widget rebinds with the new count.
     */
    public void setmList(List<String> mList) {
        this.mList = mList;

        mList.add("");
        mList.add("");
        mList.add("");

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public String getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_belong_level, null);
            holder.tv_no = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Padding entries bind as empty text, giving blank rows.
        holder.tv_no.setText(mList.get(position));

        return convertView;
    }

    private static class ViewHolder {
        TextView tv_no;
    }
}
