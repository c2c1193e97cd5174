package com.misalix.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * List row that slides left to reveal menu buttons (e.g. delete). The first child is the row's
 * content and fills the row; every further child is a menu button, laid out to the right of the
 * content in order, as tall as the row. Swiping left opens the menu, swiping right or tapping
 * the content closes it, and tapping a menu button runs its click and then closes the row.
 * Add OnSwipeItemTouchListener to the list so that a touch on another row closes an open one.
 */
public class SwipeItemLayout extends ViewGroup {

    private static final int SETTLE_DURATION = 250;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private ValueAnimator mSettle;
    private VelocityTracker mVelocityTracker;

    private int mMenuWidth;
    private float mDownX;
    private float mDownY;
    private float mLastX;
    private boolean mDragging;
    /**
     * The gesture began on the content of an open row: its release closes the row.
     */
    private boolean mTapToClose;
    /**
     * The gesture began on a menu button: its release closes the row after the click.
     */
    private boolean mTapOnMenu;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 4;
    }

    /**
     * True while the menu is shown, fully or partly.
     */
    public boolean isOpen() {
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(mMenuWidth);
    }

    public void close() {
        smoothScrollTo(0);
    }

    public void closeImmediately() {
        stopSettle();
        scrollTo(0, 0);
    }

    private void smoothScrollTo(int x) {
        stopSettle();
        int startX = getScrollX();
        if (startX == x) {
            return;
        }
        mSettle = ValueAnimator.ofInt(startX, x);
        mSettle.setDuration(SETTLE_DURATION);
        mSettle.setInterpolator(new DecelerateInterpolator());
        mSettle.addUpdateListener(animation -> scrollTo((int) animation.getAnimatedValue(), 0));
        mSettle.start();
    }

    private void stopSettle() {
        if (mSettle != null) {
            mSettle.cancel();
            mSettle = null;
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        // Only the menu's width can be uncovered, and never past the row's left edge.
        super.scrollTo(Math.max(0, Math.min(x, mMenuWidth)), 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        if (count == 0) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec));
            return;
        }
        View content = getChildAt(0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        measureChildWithMargins(content, widthMeasureSpec, 0, heightMeasureSpec, 0);
        int width = resolveSize(content.getMeasuredWidth() + contentLp.leftMargin + contentLp.rightMargin
                + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + contentLp.topMargin + contentLp.bottomMargin
                + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);

        // The content fills the row; each menu button keeps its width and takes the row's height.
        int innerWidth = width - getPaddingLeft() - getPaddingRight();
        int innerHeight = height - getPaddingTop() - getPaddingBottom();
        content.measure(
                MeasureSpec.makeMeasureSpec(Math.max(0, innerWidth - contentLp.leftMargin - contentLp.rightMargin), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - contentLp.topMargin - contentLp.bottomMargin), MeasureSpec.EXACTLY));
        int menuWidth = 0;
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    lp.leftMargin + lp.rightMargin, lp.width);
            int heightSpec = MeasureSpec.makeMeasureSpec(Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
            menu.measure(widthSpec, heightSpec);
            menuWidth += menu.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
        }
        mMenuWidth = menuWidth;
        if (getScrollX() > mMenuWidth) {
            super.scrollTo(mMenuWidth, 0);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int top = getPaddingTop();
        View content = getChildAt(0);
        MarginLayoutParams contentLp = (MarginLayoutParams) content.getLayoutParams();
        int x = getPaddingLeft() + contentLp.leftMargin;
        content.layout(x, top + contentLp.topMargin, x + content.getMeasuredWidth(),
                top + contentLp.topMargin + content.getMeasuredHeight());
        x = content.getRight() + contentLp.rightMargin + getPaddingRight();
        for (int i = 1; i < count; i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) menu.getLayoutParams();
            x += lp.leftMargin;
            menu.layout(x, top + lp.topMargin, x + menu.getMeasuredWidth(), top + lp.topMargin + menu.getMeasuredHeight());
            x += menu.getMeasuredWidth() + lp.rightMargin;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // Touch x is in row coordinates; the content shows left of width - scrollX.
            mTapOnMenu = isOpen() && ev.getX() >= getWidth() - getScrollX();
        } else if (action == MotionEvent.ACTION_MOVE && mDragging) {
            mTapOnMenu = false;
        }
        boolean handled = super.dispatchTouchEvent(ev);
        if (action == MotionEvent.ACTION_UP && mTapOnMenu) {
            mTapOnMenu = false;
            close();
        }
        return handled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                mDragging = false;
                stopSettle();
                // A touch on the content of an open row only closes it.
                mTapToClose = isOpen() && ev.getX() < getWidth() - getScrollX();
                return mTapToClose;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfSwiping(ev);
                }
                return mDragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
            default:
                break;
        }
        return false;
    }

    private void startDragIfSwiping(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mMenuWidth > 0 && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mDragging = true;
            mTapToClose = false;
            mLastX = ev.getX();
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mLastX = mDownX;
                // The row itself may have a click listener (a list's item click); the base class
                // keeps handling taps that are neither a swipe nor a closing touch.
                if (!mTapToClose) {
                    super.onTouchEvent(ev);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    startDragIfSwiping(ev);
                    if (mDragging) {
                        cancelPress(ev);
                    } else if (!mTapToClose) {
                        super.onTouchEvent(ev);
                    }
                }
                if (mDragging) {
                    // Finger moving left (x decreasing) uncovers more of the menu.
                    scrollTo((int) (getScrollX() + mLastX - ev.getX()), 0);
                    mLastX = ev.getX();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocityX = mVelocityTracker.getXVelocity();
                    if (velocityX < -mMinFlingVelocity) {
                        open();
                    } else if (velocityX > mMinFlingVelocity) {
                        close();
                    } else {
                        settle();
                    }
                } else if (mTapToClose) {
                    close();
                } else {
                    super.onTouchEvent(ev);
                }
                endGesture();
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (!mDragging && !mTapToClose) {
                    super.onTouchEvent(ev);
                }
                settle();
                endGesture();
                return true;
            default:
                return true;
        }
    }

    /**
     * Ends the row's own press, so a swipe does not end in a click.
     */
    private void cancelPress(MotionEvent ev) {
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    /**
     * Opens when at least half the menu shows, closes otherwise.
     */
    private void settle() {
        if (getScrollX() * 2 >= mMenuWidth && mMenuWidth > 0) {
            open();
        } else {
            close();
        }
    }

    private void endGesture() {
        mDragging = false;
        mTapToClose = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A row that leaves the screen comes back (or is reused) closed.
        closeImmediately();
        super.onDetachedFromWindow();
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    /**
     * The first SwipeItemLayout at or inside view, or null.
     */
    static SwipeItemLayout find(View view) {
        if (view instanceof SwipeItemLayout) {
            return (SwipeItemLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                SwipeItemLayout found = find(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Added to a list of SwipeItemLayout rows: while one row is open, a touch anywhere else in
     * the list only closes that row, and does not scroll the list or click another row.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {

        private boolean mClosingTouch;

        public OnSwipeItemTouchListener(Context context) {
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mClosingTouch = false;
                View touched = rv.findChildViewUnder(e.getX(), e.getY());
                SwipeItemLayout touchedRow = touched == null ? null : find(touched);
                for (int i = 0; i < rv.getChildCount(); i++) {
                    SwipeItemLayout row = find(rv.getChildAt(i));
                    if (row != null && row != touchedRow && row.isOpen()) {
                        row.close();
                        mClosingTouch = true;
                    }
                }
            }
            return mClosingTouch;
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mClosingTouch = false;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
