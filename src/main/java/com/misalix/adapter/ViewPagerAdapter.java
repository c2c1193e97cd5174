/*
 * Pages a fixed list of prebuilt views in a ViewPager, adding and removing them as pages come and
 * go. The first two pages are narrower than the pager.
 */
package com.misalix.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    List<View> mViewList;

    public ViewPagerAdapter(List<View> mViewList) {
        this.mViewList = mViewList;
    }


    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }


    /**
     * Uses the older View overload and casts the container to ViewPager. The page view itself is
     * returned as the key, and isViewFromObject matches it by identity.
     */
    @Override
    public Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(mViewList.get(position));
        return mViewList.get(position);
    }

    @Override
    public float getPageWidth(int position) {
        // Pages 0 and 1 take 87% of the pager width, so part of the next page shows beside them;
        // later pages fill the full width.
        return position == 0 || position == 1 ? 0.87f : 1f;
    }
}
