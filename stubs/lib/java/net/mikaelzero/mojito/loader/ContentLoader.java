/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): what shows one page of
 * the viewer. The viewer calls init, providerView, onTapCallback, onLongTapCallback, pageChange and
 * loadAnimFinish; the other members are there for the zoom and drag-to-close gestures a content
 * may have (this viewer closes on a tap and does not drag pages away).
 */
package net.mikaelzero.mojito.loader;

import android.content.Context;
import android.graphics.RectF;
import android.view.View;

import net.mikaelzero.mojito.interfaces.OnMojitoViewCallback;

public interface ContentLoader {

    /**
     * Builds the page.
     *
     * @param thumbImg  a small picture to show first, or null
     * @param originImg what the page shows (a URL or a local path)
     * @param callback  the caller's listener, or null
     */
    void init(Context context, String thumbImg, String originImg, OnMojitoViewCallback callback);

    /** The view that draws the content itself. */
    View providerRealView();

    /** The page's whole view, which the viewer shows. */
    View providerView();

    void onTapCallback(OnTapCallback tapCallback);

    void onLongTapCallback(OnLongTapCallback longTapCallback);

    /**
     * A touch is being handled; returns true when the content wants it for itself.
     *
     * @param canScroll whether the pager may scroll now
     */
    boolean dispatchTouchEvent(boolean canScroll, boolean canDrag, boolean isHMore, boolean isVMore);

    /** The page was scrolled away (true) or became the one shown (false). */
    void pageChange(boolean isHidden);

    /** The viewer has finished opening. */
    void loadAnimFinish();

    boolean useTransitionApi();

    boolean needReBuildSize();

    boolean isLongImage(int imgWidth, int imgHeight);

    /** Where the content is drawn, in the view's coordinates. */
    RectF getDisplayRect();

    /** Undo any zoom. */
    void backToNormal();

    void beginBackToMin(boolean isLongImage);

    void dragging(int viewHeight, int type, float percent);
}
