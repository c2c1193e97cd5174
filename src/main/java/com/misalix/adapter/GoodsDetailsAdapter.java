/*
 * Shows a product detail page as a list of three kinds of rows: an image banner, a
 * title/price/description block, and an HTML description in a WebView. Each DetailsBean's type
 * picks the row kind and its layout. The content comes from values passed to the constructor
 * rather than from the beans. Each bound row also registers a layout callback that reports its
 * declared height and row type to the OnItemHeightListener set through setListener.
 */
package com.misalix.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.misalix.R;
import com.misalix.model.DetailsBean;
import com.misalix.utils.GetColorUtil;
import com.misalix.utils.StringUtils;
import com.misalix.widget.SuperViewHolder;
import com.zhpan.bannerview.BannerViewPager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsAdapter extends ListBaseAdapter<DetailsBean> {

    private int layoutID;
    private OnItemHeightListener listener;
    private String webUrl;
    private List<String> imgUrl;
    private double price;
    private String goodsName;
    private String goodsImg;
    private String desc;

    public GoodsDetailsAdapter(Context mContext, List<String> imgUrl,
                               String goodsImg, String webUrl, double price, String goodsName, String desc) {
        super(mContext);
        this.webUrl = webUrl;
        // A null image list is replaced by an empty one. A non-null list is kept as given and may
        // be appended to during binding.
        this.imgUrl = imgUrl == null ? new ArrayList<String>() : imgUrl;
        this.price = price;
        this.goodsName = goodsName;
        this.goodsImg = goodsImg;
        this.desc = desc;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps bean types 0, 1 and 2 to view types 1000, 1001 and 1002 and records the matching
        // layout as a side effect. Other types use the base view type and leave the previous
        // layout in place.
        int itemType = mDataList.get(position).getType();
        if (itemType == 0) {
            layoutID = R.layout.item_goods_details_head;
            return 1000;
        } else if (itemType == 1) {
            layoutID = R.layout.item_goods_detail_top;
            return 1001;
        } else if (itemType == 2) {
            layoutID = R.layout.item_goods_detail_bottom;
            return 1002;
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public int getLayoutId() {
        // Returns the layout chosen by the latest getItemViewType call, so it matches a row only
        // when read right after that row's view type was computed.
        return layoutID;
    }

    @Override
    public void onBindItemHolder(SuperViewHolder holder, int position) {
        // Calling getItemViewType here also resets the stored layout to this row's layout.
        final int type = getItemViewType(position);
        if (type == 1000) {
            final RelativeLayout layout_head = holder.getView(R.id.layout_head);
            getMeasureHeight(layout_head, ((RecyclerView.LayoutParams) layout_head.getLayoutParams()).height, type);
            final BannerViewPager vpGoodsImg = holder.getView(R.id.vp_goods_img);
            final TextView tv_nums = holder.getView(R.id.tv_nums);

            // With no gallery images but a non-blank main image, that single image is added so the
            // banner has something to show. It is added only once, because the list is no longer
            // empty afterwards.
            if (imgUrl.isEmpty() && !StringUtils.isBlank(goodsImg)) {
                imgUrl.add(goodsImg);
            }

            // The "current/total" counter appears only with two or more images and starts at 1/N.
            // The page callback updates it; for example, index 1 of 3 shows 2/3.
            if (imgUrl != null && imgUrl.size() > 1) {
                tv_nums.setVisibility(View.VISIBLE);
                tv_nums.setText(String.format("1/%s", imgUrl.size()));
            } else {
                tv_nums.setVisibility(View.GONE);
            }

            // Keeps every image page loaded off screen.
            vpGoodsImg.setOffScreenPageLimit(imgUrl.size());
            vpGoodsImg.setAutoPlay(false)
                    .setScrollDuration(800)
                    .setOrientation(ViewPager2.ORIENTATION_HORIZONTAL)
                    .setInterval(5000)
                    .setIndicatorSliderColor(GetColorUtil.getColor(mContext, R.color.transparent), GetColorUtil.getColor(mContext, R.color.transparent))
                    .setAdapter(new HomeBannerAdapter())
                    .registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                        @Override
                        public void onPageSelected(int position) {
                            super.onPageSelected(position);
                            tv_nums.setText(String.format("%s/%s", position + 1, imgUrl.size()));
                        }
                    })
                    .create();
            // Data is handed to the banner only after create().
            vpGoodsImg.refreshData(imgUrl);
        }
        if (type == 1001) {
            final RelativeLayout item = holder.getView(R.id.item);
            getMeasureHeight(item, ((RecyclerView.LayoutParams) item.getLayoutParams()).height, type);
            final TextView tv_price = holder.getView(R.id.tv_price);
            final TextView tv_title = holder.getView(R.id.tv_title);
            final TextView tv_dec = holder.getView(R.id.tv_dec);
            final View view_line = holder.getView(R.id.view_line);

            tv_title.setText(goodsName);
            tv_price.setText(new DecimalFormat("¥#,##0.00").format(price));

            // A non-blank description is shown and the divider hidden; a blank one hides the text
            // and shows the divider instead.
            tv_dec.setVisibility(StringUtils.isBlank(desc) ? View.GONE : View.VISIBLE);
            view_line.setVisibility(StringUtils.isBlank(desc) ? View.VISIBLE : View.GONE);
            tv_dec.setText(desc);
        }
        if (type == 1002) {
            // webUrl holds HTML markup, not an address; it is placed inside a page template whose
            // style block fits images and videos to the width. A blank value leaves the row empty
            // and registers no height callback.
            if (StringUtils.isBlank(webUrl)) return;
            final WebView wv_shops = holder.getView(R.id.wv_shops);
            final WebSettings settings = wv_shops.getSettings();
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
            // Every "line-height:" substring is removed from the markup, and the result is stored
            // back into the field for later binds.
            webUrl = webUrl.replace("line-height:", "");
            String html = "<html><header><meta charset='utf-8'><style type='text/css'> img {max-width: 100%;width:auto;height:auto;} video {max-width:100%;height:auto}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:50px;line-height:70px;word-wrap:normal|break-word;}</style></header>"
                    + webUrl
                    + "</html>";
            wv_shops.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            getMeasureHeight(wv_shops, ((RecyclerView.LayoutParams) wv_shops.getLayoutParams()).height, type);
        }
    }

    /**
     * Adds a global layout listener that reports the height captured at bind time, not the
     * measured one, each time layout runs. It removes itself after the first report only when that
     * height is positive. For MATCH_PARENT (-1) or WRAP_CONTENT (-2) it keeps reporting on every
     * layout, and each bind adds another listener to the view.
     */
    private void getMeasureHeight(final View view, final int height, final int type) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (listener != null) {
                    listener.setOnItemHeightListener(height, type);
                }
                if (height > 0) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    public void setListener(OnItemHeightListener listener) {
        this.listener = listener;
    }

    public interface OnItemHeightListener {
        void setOnItemHeightListener(int height, int type);
    }

}
