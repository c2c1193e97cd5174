package com.misalix.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hairlines between the cells of a grid: a vertical line right of every cell but the last
 * column, a horizontal line under every cell but the last row. The lines are drawn over the
 * cells and take no room, so cell sizes stay as the adapter sets them.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private static final int LINE_COLOR = 0xFFEEEEEE;

    private final Paint mPaint = new Paint();
    private final float mLineWidth;

    public GridItemDecoration(Context context) {
        mPaint.setColor(LINE_COLOR);
        // One physical pixel at most densities: 0.5dp, at least 1px.
        mLineWidth = Math.max(1f, context.getResources().getDisplayMetrics().density * 0.5f);
        mPaint.setStrokeWidth(mLineWidth);
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (!(parent.getLayoutManager() instanceof GridLayoutManager) || parent.getAdapter() == null) {
            return;
        }
        int spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        int itemCount = parent.getAdapter().getItemCount();
        // Items in the last row, e.g. 7 items in 3 columns leave 1 there, 6 items leave 3.
        int lastRowCount = itemCount % spanCount == 0 ? spanCount : itemCount % spanCount;
        float half = mLineWidth / 2;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) child.getLayoutParams();
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            float right = child.getRight() + child.getTranslationX();
            float bottom = child.getBottom() + child.getTranslationY();
            if (lp.getSpanIndex() + lp.getSpanSize() < spanCount) {
                c.drawLine(right - half, top, right - half, bottom, mPaint);
            }
            if (position < itemCount - lastRowCount) {
                c.drawLine(left, bottom - half, right, bottom - half, mPaint);
            }
        }
    }
}
