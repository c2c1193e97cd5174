/*
 * Supplies level names to an AdapterView, one text row per InviteLevelModel. Rows are reused
 * through a holder stored in each view's tag.
 */
package com.misalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.model.InviteLevelModel;

import java.util.List;

public class GunLunAdapter extends BaseAdapter {

    private Context context;

    /**
     * Used directly and must be non-null, since getCount reads its size.
     */
    List<InviteLevelModel> mList;

    public GunLunAdapter(Context context, List<InviteLevelModel> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public InviteLevelModel getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so they do not stay attached to a level when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated only when there is no recycled view. Inflating with a null parent
        // means the layout root's own layout parameters are not applied.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_dialog_belong_level, null);
            viewHolder.tv_no = convertView.findViewById(R.id.tv_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Recycled rows are overwritten with this position's level name.
        viewHolder.tv_no.setText(mList.get(position).getLevelName());

        return convertView;
    }

    private class ViewHolder {
        TextView tv_no;
    }
}
