/*
 * Replacement for the unserved library com.github.jdsjlzx (LRecyclerView): a RecyclerView with the
 * pull-to-refresh and load-more switches. The code turns both off, and nothing in it listens for a
 * refresh or a load-more, so no header or footer is drawn.
 */
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LRecyclerView extends RecyclerView {

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;

    public LRecyclerView(Context context) {
        super(context);
    }

    public LRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }
}
