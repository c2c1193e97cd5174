package com.misalix.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One-layout list adapter: every row is inflated from the same layout and bound by onBindView.
 * The list is kept by reference, so callers change it in place and call notifyDataSetChanged.
 */
public abstract class CommonRecycleviewAdapter<T> extends RecyclerView.Adapter<RecycleViewHolder> {

    protected List<T> mDataList;
    protected Context mContext;
    protected int mLayoutId;
    /**
     * -1 shows the whole list; otherwise at most this many rows (see resetItemCount).
     */
    private int mShowCount = -1;
    private OnItemClickListener mOnItemClickListener;

    public CommonRecycleviewAdapter(List<T> dataList, Context context, int layoutId) {
        this.mDataList = dataList;
        this.mContext = context;
        this.mLayoutId = layoutId;
    }

    @NonNull
    @Override
    public RecycleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mLayoutId, parent, false);
        return new RecycleViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecycleViewHolder holder, final int position) {
        // Rows are made clickable only once a listener is set, so a nested list without one
        // leaves taps to its parent row. The listeners read the holder's position when they
        // fire, so rows moved by a later notify report their current index.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, currentPosition(holder, position));
                }
            });
            holder.itemView.setOnLongClickListener(v -> {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, currentPosition(holder, position));
                    return true;
                }
                return false;
            });
        }
        onBindView(holder, position);
    }

    /**
     * The position inside this adapter, also when it is wrapped (e.g. by XCRecyclerView's header
     * and footer adapter); falls back to the bound position while the holder is not laid out.
     */
    private int currentPosition(RecycleViewHolder holder, int boundPosition) {
        int position = holder.getBindingAdapterPosition();
        return position == RecyclerView.NO_POSITION ? boundPosition : position;
    }

    @Override
    public int getItemCount() {
        int size = mDataList == null ? 0 : mDataList.size();
        return mShowCount < 0 ? size : Math.min(mShowCount, size);
    }

    /**
     * Shows only the first count rows (never more than the list holds) and redraws, e.g. 1 for
     * a folded order and the list size to unfold it.
     */
    public void resetItemCount(int count) {
        mShowCount = count;
        notifyDataSetChanged();
    }

    /**
     * Rows already bound are bound again, so they take the listener too.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        if (getItemCount() > 0) {
            notifyDataSetChanged();
        }
    }

    protected abstract void onBindView(RecycleViewHolder holder, int position);

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
