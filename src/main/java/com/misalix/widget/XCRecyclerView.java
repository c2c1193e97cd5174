package com.misalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LayoutAnimationController;
import android.view.animation.TranslateAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView with header views above and one footer view (e.g. the "no more data" row) below
 * the adapter's rows. The adapter given to setAdapter is wrapped, so its positions stay its own;
 * headers and the footer span the full width of a grid.
 */
public class XCRecyclerView extends RecyclerView {

    private final FixedViewAdapter mHeaderAdapter = new FixedViewAdapter();
    private final FixedViewAdapter mFooterAdapter = new FixedViewAdapter();
    private Adapter mInnerAdapter;
    /**
     * 0 means no limit (see setMaxHeight).
     */
    private int mMaxHeight;

    public XCRecyclerView(@NonNull Context context) {
        super(context);
    }

    public XCRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XCRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        mInnerAdapter = adapter;
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        super.setAdapter(new ConcatAdapter(mHeaderAdapter, adapter, mFooterAdapter));
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int headers = mHeaderAdapter.getItemCount();
                    int rows = mInnerAdapter == null ? 0 : mInnerAdapter.getItemCount();
                    if (position < headers || position >= headers + rows) {
                        return grid.getSpanCount();
                    }
                    return inner.getSpanSize(position - headers);
                }
            });
        }
        super.setLayoutManager(layout);
    }

    /**
     * A view already added is not added twice.
     */
    public void addHeaderView(View view) {
        mHeaderAdapter.add(view);
    }

    /**
     * There is one footer: a different view replaces the current one, the same view stays.
     * Screens set the footer after changing their rows in place without telling the adapter,
     * so the rows are refreshed here too.
     */
    public void addFooterView(View view) {
        refreshRows();
        if (mFooterAdapter.contains(view)) {
            return;
        }
        mFooterAdapter.clear();
        mFooterAdapter.add(view);
    }

    public void removeFooterView() {
        refreshRows();
        mFooterAdapter.clear();
    }

    private void refreshRows() {
        if (mInnerAdapter != null) {
            mInnerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Caps the measured height; longer content scrolls.
     */
    public void setMaxHeight(int maxHeight) {
        mMaxHeight = maxHeight;
        requestLayout();
    }

    /**
     * The first page's rows slide up and fade in one after another; later pages appear at once,
     * so rows already on screen do not move again. Screens call this after loading rows into
     * their list in place, so the rows are refreshed here.
     */
    public void setEnterAnimation(Context context, int page) {
        refreshRows();
        if (page != 1) {
            setLayoutAnimation(null);
            return;
        }
        AnimationSet set = new AnimationSet(true);
        Animation translate = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0f);
        set.addAnimation(translate);
        set.addAnimation(new AlphaAnimation(0f, 1f));
        set.setDuration(300);
        set.setInterpolator(new DecelerateInterpolator());
        LayoutAnimationController controller = new LayoutAnimationController(set, 0.15f);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        setLayoutAnimation(controller);
        scheduleLayoutAnimation();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            int mode = MeasureSpec.getMode(heightSpec);
            int size = MeasureSpec.getSize(heightSpec);
            if (mode == MeasureSpec.UNSPECIFIED || size > mMaxHeight) {
                heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight,
                        mode == MeasureSpec.EXACTLY ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
            }
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    /**
     * Shows a list of given views as rows. Each row holder owns a plain frame and the view is
     * moved into the frame on bind, so a view is never attached twice even when the list makes
     * a second holder for it.
     */
    private static class FixedViewAdapter extends Adapter<ViewHolder> {

        private final List<View> mViews = new ArrayList<>();

        boolean contains(View view) {
            return mViews.contains(view);
        }

        void add(View view) {
            if (view == null || mViews.contains(view)) {
                return;
            }
            mViews.add(view);
            notifyItemInserted(mViews.size() - 1);
        }

        void clear() {
            int count = mViews.size();
            if (count > 0) {
                mViews.clear();
                notifyItemRangeRemoved(0, count);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout frame = new FrameLayout(parent.getContext());
            frame.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(frame) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            FrameLayout frame = (FrameLayout) holder.itemView;
            View view = mViews.get(position);
            if (view.getParent() == frame) {
                return;
            }
            frame.removeAllViews();
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            // The view keeps the size and margins it was inflated with; one inflated without a
            // parent fills the width.
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            FrameLayout.LayoutParams frameLp;
            if (lp instanceof MarginLayoutParams) {
                frameLp = new FrameLayout.LayoutParams((MarginLayoutParams) lp);
            } else if (lp != null) {
                frameLp = new FrameLayout.LayoutParams(lp);
            } else {
                frameLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            frame.addView(view, frameLp);
        }

        @Override
        public int getItemCount() {
            return mViews.size();
        }
    }
}
