/*
 * Shows a list of image urls in a RecyclerView: with several urls each cell is a square of perSize
 * pixels; with exactly one, the image keeps its own aspect ratio within a cap. Taps report the
 * cell position through the listener interface declared here.
 */
package com.misalix.adapter.business;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.misalix.R;
import com.misalix.adapter.RecycleViewHolder;
import com.misalix.utils.GlideUtils;
import com.misalix.utils.PixelUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 多图显示
 */
public class MultiPictureCourseAdapter extends RecyclerView.Adapter<RecycleViewHolder> {

    private List<String> urlList;
    private Context context;
    /**
     * Cell edge in pixels, supplied by the caller and used unchanged for width and height.
     */
    private int perSize; //每个Item要设置的宽高
    private OnItemClickListener onItemClickListener;

    public MultiPictureCourseAdapter(List<String> urlList, int perSize, Context context) {
        this.urlList = urlList;
        this.perSize = perSize;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public RecycleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecycleViewHolder(LayoutInflater.from(context).inflate(R.layout.item_class_room_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(RecycleViewHolder holder, final int position) {
        ImageView view = holder.getView(R.id.iv_picture);
        // A lone image is not forced square: adjustViewBounds lets one side follow the image's
        // aspect ratio up to the max width and height set below.
        if (urlList.size()==1) {//设置单图图的自身宽高比例
            view.setAdjustViewBounds(true);// 宽或高其中一个相匹配，自行计算另一边
            // Example: perSize 100px and 10dp at 3x density (30px) cap the lone image at 230px
            // each way.
            view.setMaxWidth(perSize*2+ PixelUtil.dp2px(10,context));//最大宽度设置
            view.setMaxHeight(perSize*2+ PixelUtil.dp2px(10,context));//最大高度设置
            GlideUtils.showImageViewCenterInside(context,urlList.get(position),view,0,RoundedCornersTransformation.CornerType.ALL);
        } else {
            // Several images reuse the view's layout params with both sides forced to perSize, so
            // every cell in the grid is the same square.
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.width = perSize;
            layoutParams.height = perSize;
            view.setLayoutParams(layoutParams);
            GlideUtils.showImageView(context,urlList.get(position),view,0,RoundedCornersTransformation.CornerType.ALL);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured at bind time, and the listener must be set before the
                // first tap.
                onItemClickListener.onItemClick(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null url list is shown as empty rather than failing.
        return urlList ==null ? 0 : urlList.size();
    }

}
