/*
 * Replacement for the unserved library net.mikaelzero.mojito (image preview): the viewer, a
 * full-screen dialog over the caller's activity with a ViewPager of the pictures, the caller's
 * indicator on top. A tap closes it; a long press goes to the caller's listener.
 */
package net.mikaelzero.mojito;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import net.mikaelzero.mojito.interfaces.ImageViewLoadFactory;
import net.mikaelzero.mojito.loader.ContentLoader;

final class MojitoViewer {

    private final MojitoBuilder mSettings;
    private final Activity mActivity;
    private final ImageViewLoadFactory mFactory = new GlideLoadFactory();
    private final SparseArray<ContentLoader> mPages = new SparseArray<>();
    private Dialog mDialog;
    private int mCurrent;

    private MojitoViewer(MojitoBuilder settings, Activity activity) {
        mSettings = settings;
        mActivity = activity;
    }

    static void show(MojitoBuilder settings) {
        Activity activity = activityOf(settings.context);
        if (activity == null || activity.isFinishing() || settings.urls.isEmpty()) {
            return;
        }
        new MojitoViewer(settings, activity).show();
    }

    private void show() {
        FrameLayout root = new FrameLayout(mActivity);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(mActivity);
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pager.setAdapter(new Pages());
        mCurrent = Math.max(0, Math.min(mSettings.position, mSettings.urls.size() - 1));
        pager.setCurrentItem(mCurrent, false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                pageChange(mCurrent, true);
                mCurrent = position;
                pageChange(position, false);
            }
        });

        mDialog = new Dialog(mActivity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.setContentView(root);
        mDialog.setOnShowListener(dialog -> {
            ContentLoader page = mPages.get(mCurrent);
            if (page != null) {
                page.loadAnimFinish();
            }
        });
        mDialog.setOnDismissListener(dialog -> pageChange(mCurrent, true));
        if (mSettings.indicator != null) {
            mSettings.indicator.attach(root);
            mSettings.indicator.onShow(pager);
        }
        mDialog.show();
    }

    private void pageChange(int position, boolean hidden) {
        ContentLoader page = mPages.get(position);
        if (page != null) {
            page.pageChange(hidden);
        }
    }

    private ContentLoader newPage(final int position) {
        ContentLoader page = mFactory.newContentLoader();
        if (page instanceof GlideContentLoader) {
            ((GlideContentLoader) page).prepare(position,
                    mSettings.progressLoader != null ? mSettings.progressLoader.providerInstance() : null,
                    smallPicture(position));
        }
        page.init(mActivity, null, mSettings.urls.get(position), mSettings.callback);
        page.onTapCallback((view, x, y) -> {
            if (mSettings.callback != null) {
                mSettings.callback.onClick(view, x, y, position);
            }
            mDialog.dismiss();
        });
        page.onLongTapCallback((view, x, y) -> {
            if (mSettings.callback != null) {
                mSettings.callback.onLongClick(mActivity instanceof FragmentActivity ? (FragmentActivity) mActivity : null,
                        view, x, y, position);
            }
        });
        return page;
    }

    /** The picture as the list shows it small, if its item is on screen. */
    private Drawable smallPicture(int position) {
        RecyclerView list = mSettings.sourceList;
        if (list == null || list.getLayoutManager() == null) {
            return null;
        }
        View item = list.getLayoutManager().findViewByPosition(mSettings.headerSize + position);
        View view = item != null ? item.findViewById(mSettings.sourceImageViewId) : null;
        Drawable drawable = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        if (drawable == null) {
            return null;
        }
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable(mActivity.getResources()) : null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private class Pages extends PagerAdapter {

        @Override
        public int getCount() {
            return mSettings.urls.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ContentLoader page = mPages.get(position);
            if (page == null) {
                page = newPage(position);
                mPages.put(position, page);
            }
            View view = page.providerView();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
            mPages.remove(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
