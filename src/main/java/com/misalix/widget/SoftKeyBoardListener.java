package com.misalix.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Soft keyboard helpers. The keyboard has no open/close callback, so it is seen from the visible
 * window frame: when it shrinks by more than KEYBOARD_MIN_HEIGHT the keyboard has opened, when
 * it grows back by as much it has closed.
 */
public class SoftKeyBoardListener {

    private static final int KEYBOARD_MIN_HEIGHT = 200;

    /**
     * The layout listener each view got from addLayoutListener, so it can be taken off again.
     */
    private static final Map<View, ViewTreeObserver.OnGlobalLayoutListener> LAYOUT_LISTENERS = new WeakHashMap<>();

    private final View mRootView;
    private int mRootVisibleHeight;
    private final OnSoftKeyBoardChangeListener mListener;

    private SoftKeyBoardListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        mListener = listener;
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            mRootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            if (mRootVisibleHeight == 0) {
                mRootVisibleHeight = visibleHeight;
                return;
            }
            if (mRootVisibleHeight == visibleHeight) {
                return;
            }
            if (mRootVisibleHeight - visibleHeight > KEYBOARD_MIN_HEIGHT) {
                // The frame lost the keyboard's height, e.g. 1920 -> 1100 reports 820.
                if (mListener != null) {
                    mListener.keyBoardShow(mRootVisibleHeight - visibleHeight);
                }
                mRootVisibleHeight = visibleHeight;
                return;
            }
            if (visibleHeight - mRootVisibleHeight > KEYBOARD_MIN_HEIGHT) {
                if (mListener != null) {
                    mListener.keyBoardHide(visibleHeight - mRootVisibleHeight);
                }
                mRootVisibleHeight = visibleHeight;
            }
        });
    }

    /**
     * Reports every later opening and closing of the keyboard over the activity's window. Each
     * call adds one more listener, which lives as long as the window.
     */
    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        new SoftKeyBoardListener(activity, listener);
    }

    /**
     * Closes the keyboard if it is open for this activity.
     */
    public static void hideInput(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * While the keyboard is open, scrolls main up just far enough that the bottom of
     * scrollToView shows above the keyboard; when it closes, main scrolls back. A view has at
     * most one such listener: a second call replaces the first.
     */
    public static void addLayoutListener(final View main, final View scrollToView) {
        removeLayoutListener(main);
        final WeakReference<View> mainRef = new WeakReference<>(main);
        final WeakReference<View> scrollToViewRef = new WeakReference<>(scrollToView);
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
            View mainView = mainRef.get();
            View targetView = scrollToViewRef.get();
            if (mainView == null || targetView == null) {
                return;
            }
            Rect rect = new Rect();
            mainView.getWindowVisibleDisplayFrame(rect);
            int hiddenHeight = mainView.getRootView().getHeight() - rect.bottom;
            if (hiddenHeight > KEYBOARD_MIN_HEIGHT) {
                int[] location = new int[2];
                targetView.getLocationInWindow(location);
                // How far the view's bottom is below the visible frame, e.g. a field ending at
                // 1500 over a keyboard starting at 1100 needs 400 more.
                int overlap = location[1] + targetView.getHeight() - rect.bottom;
                if (overlap > 0) {
                    if (mainView instanceof RecyclerView) {
                        mainView.scrollBy(0, overlap);
                    } else {
                        mainView.scrollTo(0, mainView.getScrollY() + overlap);
                    }
                }
            } else if (!(mainView instanceof RecyclerView) && mainView.getScrollY() != 0) {
                mainView.scrollTo(0, 0);
            }
        };
        LAYOUT_LISTENERS.put(main, listener);
        main.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Takes off the listener of addLayoutListener and scrolls main back to its top.
     */
    public static void removeLayoutListener(View main) {
        if (main == null) {
            return;
        }
        ViewTreeObserver.OnGlobalLayoutListener listener = LAYOUT_LISTENERS.remove(main);
        if (listener != null) {
            main.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            if (!(main instanceof RecyclerView)) {
                main.scrollTo(0, 0);
            }
        }
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
