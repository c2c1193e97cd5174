/*
 * Replacement for the unserved library com.zhpan.bannerview (BannerViewPager): the adapter a banner
 * is given. A subclass names the page layout and fills a page from its data item; the banner gives
 * it the data and tells it whether the pages loop.
 */
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {

    /** The page count of a looping banner: the data repeats over and over. */
    static final int LOOP_COUNT = Integer.MAX_VALUE;

    private final List<T> mData = new ArrayList<>();
    private boolean mCanLoop;
    private BannerViewPager.OnPageClickListener mPageClickListener;

    /**
     * Fills a page.
     *
     * @param position the item's index in the data (not the pager's page number)
     * @param pageSize the number of data items
     */
    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    /** The layout of the pages. */
    public abstract int getLayoutId(int viewType);

    void setData(List<? extends T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    int getListSize() {
        return mData.size();
    }

    void setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
    }

    boolean isLooping() {
        return mCanLoop && mData.size() > 1;
    }

    void setPageClickListener(BannerViewPager.OnPageClickListener listener) {
        mPageClickListener = listener;
    }

    /** The data index shown on the pager's page number. */
    int getRealPosition(int pagerPosition) {
        return mData.isEmpty() ? 0 : pagerPosition % mData.size();
    }

    @Override
    public int getItemCount() {
        return isLooping() ? LOOP_COUNT : mData.size();
    }

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View page = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        // ViewPager2 takes only pages that fill it.
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new BaseViewHolder<>(page);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        final int realPosition = getRealPosition(position);
        holder.itemView.setOnClickListener(view -> {
            if (mPageClickListener != null) {
                mPageClickListener.onPageClick(view, realPosition);
            }
        });
        bindData(holder, mData.get(realPosition), realPosition, mData.size());
    }
}
