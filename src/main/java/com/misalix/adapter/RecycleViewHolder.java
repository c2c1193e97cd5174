/*
 * Gives RecyclerView rows a cache of their child views keyed by view id, plus chainable setters
 * for text, colour, images, visibility and clicks. getView runs findViewById once per id, and
 * later calls read the SparseArray. Because every setter goes through getView, the setters stay
 * cheap on rebinds.
 */
package com.misalix.adapter;

import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class RecycleViewHolder extends RecyclerView.ViewHolder {
    /**
     * Maps view ids to views for this row only. A null result is stored, but the next call
     * searches again because the null check repeats.
     */
    protected final SparseArray<View> mViews = new SparseArray();
    protected View mConvertView;

    public RecycleViewHolder(View itemView) {
        super(itemView);
        this.mConvertView = itemView;
    }


    public <T extends View> T getView(int viewId) {
        View view = this.mViews.get(viewId);
        if (view == null) {
            view = this.mConvertView.findViewById(viewId);
            this.mViews.put(viewId, view);
        }

        // This cast is unchecked: if the caller's declared type does not match the view, a
        // ClassCastException is thrown where the result is used.
        return (T) view;
    }

    public View getmConvertView() {
        return mConvertView;
    }

    public RecycleViewHolder setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public RecycleViewHolder setTextColor(int viewId, int textColor) {
        TextView view = getView(viewId);
        view.setTextColor(textColor);
        return this;
    }

    public RecycleViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public RecycleViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * true maps to VISIBLE and false maps to GONE, never to INVISIBLE.
     */
    public RecycleViewHolder setViewVisible(boolean state, int... viewId) {
        for (int i : viewId) {
            getView(i).setVisibility(state ? View.VISIBLE : View.GONE);
        }
        return this;
    }

    /**
     * state is passed straight to setVisibility, so it should be VISIBLE, INVISIBLE or GONE.
     */
    public RecycleViewHolder setViewVisible(int state, int... viewId) {
        for (int i : viewId) {
            getView(i).setVisibility(state);
        }
        return this;
    }

    public RecycleViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = getView(viewId);
        view.setOnClickListener(listener);
        return this;
    }
}
