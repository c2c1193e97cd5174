/*
 * Shows a list of strings, one per row, and forwards taps on the text to the owner's listener.
 */
package com.misalix.adapter.scan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.misalix.R;

/**
 * description:扫码发货
 */
public class ScanCodeShipAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ScanCodeShipAdapter() {
        super(R.layout.item_activity_travel);
        addChildClickViewIds(R.id.tv_travel_name);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_travel_name, item);
        // setGone(true) hides the top view, so only the first row (position 0) keeps it.
        helper.setGone(R.id.view_top, helper.getLayoutPosition() != 0);
    }
}
