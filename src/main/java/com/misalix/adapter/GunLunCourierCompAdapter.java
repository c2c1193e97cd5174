/*
 * Adapts a list of courier company models for a wheel-style list widget, showing each company's
 * getCorpName in the tv_content text of item_dialog_belong_level. getView inflates a row only when
 * no recycled view is passed in. It stores the row's TextView in a ViewHolder tag so recycled rows
 * skip findViewById. Item ids are simply positions.
 */
package com.misalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.model.resp.CourierCompanyRespModel;

import java.util.List;

/**
 * 滚轮快递公司
 */
public class GunLunCourierCompAdapter extends BaseAdapter {

    /**
     * Kept by reference, so later changes to the caller's list show up on the next getView or
     * count query.
     */
    List<CourierCompanyRespModel> mList;
    private Context context;

    public GunLunCourierCompAdapter(Context context, List<CourierCompanyRespModel> mList) {
        this.context = context;
        this.mList = mList;

    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CourierCompanyRespModel getItem(int position) {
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
            // Inflating with a null parent means the layout's root layout_ attributes are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_belong_level, null);
            holder.tv_no = convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The text is read from the list on every bind, so recycled rows always show the current
        // position.
        holder.tv_no.setText(mList.get(position).getCorpName());

        return convertView;
    }

    private class ViewHolder {
        TextView tv_no;
    }
}
