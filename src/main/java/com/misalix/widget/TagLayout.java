/*
 * Arranges tag views in rows from left to right, wrapping when the next tag would pass the
 * measured width. setData inflates one clickable item per string and forwards taps to the listener
 * with the tag text. onMeasure builds a Rect per child in mChildRects, and onLayout places
 * children from that list by index, so it relies on the preceding measure pass having seen the
 * same children.
 */
package com.misalix.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.misalix.R;
import com.misalix.utils.PixelUtil;
import com.misalix.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TagLayout extends ViewGroup {

    /**
     * Child bounds from the last measure pass, in child order; rebuilt on each onMeasure.
     */
    private List<Rect> mChildRects = new ArrayList<>();

    private OnItemClickListener mListener;

    public void setOnItemClick(OnItemClickListener listener) {
        this.mListener = listener;
    }

    private Context mContext;

    public TagLayout(Context context) {
        super(context);
        mContext=context;
    }

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext=context;
    }

    public TagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
    }
    public interface OnItemClickListener {
        public void OnItemClick(String data);
    }

    public void setData(List<String> tagList) {
        // Reverses the caller's list in place, so the last string becomes the first tag; views are
        // appended and earlier children stay.
        Collections.reverse(tagList);//逆序操作
        for (String tag : tagList) {
           final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_my_inventory_search_hostory,null);
           final TextView textView=view.findViewById(R.id.tv_history);
            //系统设置最大长度宽度
            int maxLength= ScreenUtils.getScreenWidth(mContext)- PixelUtil.dp2px(24,mContext);
            // The cap is screen width minus 24dp, so a single tag stays narrower than the screen.
            textView.setMaxWidth(maxLength);
            textView.setText(tag);
            addView(view);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // mListener is read at click time, so setOnItemClick must be called before any
                    // tag is tapped.
                    TagLayout.this.mListener.OnItemClick(textView.getText().toString());
                }
            });
        }
    }

    /**
     * 负责设置子控件的测量模式和大小 根据所有子控件大小的规则
     *
     * @param widthMeasureSpec
     * @param heightMeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mChildRects.clear();
        int lineWidth = 0;
        int lineHeight = 0;
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int parentHeight = 0;
        int parentPading=PixelUtil.dp2px(12,mContext);
        int childsCount = getChildCount();
        for (int i = 0; i < childsCount; i++) {
            View childView = this.getChildAt(i);
            //测量每一个子控件的宽高
            childView.measure(0, 0);
            //得到子控件的宽高 MeasureSpec {size，mode} size + mode
            int childWidth = childView.getMeasuredWidth();
            int childHeight = childView.getMeasuredHeight();

            // With width 300, gap 30 and three 100-wide tags: first at x 0, second at 130, then
            // 260+100 exceeds 300, so the third starts a new row at x 0, and the row top grows by
            // that child's height.
            if (lineWidth + childWidth > parentWidth) {
                //换行
                lineWidth = 0;
                lineHeight += childHeight;
            }

            //给每一个子控件确定显示区域
            Rect rect = new Rect(lineWidth, lineHeight, lineWidth + childWidth, lineHeight + childHeight);
            mChildRects.add(rect);
            // The 12dp gap follows every child, so the next wrap check includes it.
            lineWidth = lineWidth + childWidth + parentPading;

            // Height is the bottom of the last child; with no children it stays 0.
            if (i == childsCount - 1) {//负责最后一次计算
                parentHeight = lineHeight + childHeight;
            }

        }

        //设置自己的测量模式及最终的宽高
        setMeasuredDimension(parentWidth, parentHeight);
    }

    /**
     * 给每一个孩子确定显示区域
     *
     * @param changed
     * @param l
     * @param t
     * @param r
     * @param b
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childsCount = getChildCount();
        for (int i = 0; i < childsCount; i++) {
            View childView = this.getChildAt(i);
            Rect rect = mChildRects.get(i);
            // Rects are in this view's own coordinates, so l, t, r and b are unused.
            childView.layout(rect.left, rect.top, rect.right, rect.bottom);
        }

    }
}
