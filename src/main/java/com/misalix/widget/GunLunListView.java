package com.misalix.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Wheel list for the picker dialogs. Rows are equally tall and five show at a time; the third
 * visible row is the chosen one. The lists carry two blank rows before their entries and some
 * after, so every entry can reach the middle. When scrolling stops the wheel snaps to whole
 * rows, moves the chosen row back from trailing blanks onto the last entry, and reports its
 * adapter position (blanks included, so the first entry is 2).
 */
public class GunLunListView extends ListView {

    /**
     * Rows above the chosen one.
     */
    private static final int OFFSET = 2;

    private onSelectionChangeLisenter mListener;
    /**
     * The position last reported or set; -1 after resetPos, so the next stop is reported.
     */
    private int mCurPos = OFFSET;

    public GunLunListView(Context context) {
        super(context);
        init();
    }

    public GunLunListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public GunLunListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDivider(null);
        setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    snap();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    public void setSelectionChangeLisenter(onSelectionChangeLisenter listener) {
        this.mListener = listener;
    }

    /**
     * Puts the entry at index position (blanks not counted) in the middle, i.e. adapter
     * position position + 2 becomes the chosen row. The listener is not told.
     */
    @Override
    public void setSelection(int position) {
        super.setSelection(position);
        mCurPos = position + OFFSET;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        mCurPos = OFFSET;
    }

    /**
     * Forgets the chosen row, so the next stop of the wheel is reported even where it was.
     */
    public void resetPos() {
        mCurPos = -1;
    }

    /**
     * Aligns the rows after a scroll (a row more than half out at the top goes out) and reports
     * the chosen row if it changed.
     */
    private void snap() {
        View first = getChildAt(0);
        ListAdapter adapter = getAdapter();
        if (first == null || adapter == null) {
            return;
        }
        int top = getFirstVisiblePosition();
        if (first.getBottom() - getPaddingTop() < first.getHeight() / 2) {
            top++;
        }
        // A row without text is a blank: the chosen row steps back to the last entry.
        int pos = Math.min(top + OFFSET, adapter.getCount() - 1);
        while (pos > OFFSET && isBlank(adapter, pos)) {
            pos--;
        }
        pos = Math.max(pos, Math.min(OFFSET, adapter.getCount() - 1));
        top = Math.max(0, pos - OFFSET);
        if (top != getFirstVisiblePosition() || first.getTop() != getPaddingTop()) {
            setSelectionFromTop(top, 0);
        }
        if (pos != mCurPos) {
            mCurPos = pos;
            if (mListener != null) {
                mListener.onSelectionChange(pos);
            }
        }
    }

    /**
     * True when the row the adapter makes for position shows no text.
     */
    private boolean isBlank(ListAdapter adapter, int position) {
        return !hasText(adapter.getView(position, null, this));
    }

    private static boolean hasText(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().length() > 0;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (hasText(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface onSelectionChangeLisenter {
        void onSelectionChange(int position);
    }
}
