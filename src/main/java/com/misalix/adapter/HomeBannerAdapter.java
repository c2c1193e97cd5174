/*
 * Feeds string URLs to a banner view. Each page inflates item_home_banner and loads its URL into
 * iv_banner through GlideUtils.
 */
package com.misalix.adapter;

import android.widget.ImageView;

import com.misalix.R;
import com.misalix.utils.GlideUtils;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

/**
 * 首页Banner
 */
public class HomeBannerAdapter extends BaseBannerAdapter<String> {

    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        ImageView imageView = holder.findViewById(R.id.iv_banner);
        // The banner item string is passed straight on as the image address.
        GlideUtils.showImageView(data, imageView);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_home_banner;
    }

}
