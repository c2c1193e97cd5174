/*
 * Serves a fixed list of fragments to a view pager, one page per entry in list order, and passes
 * the behavior flag straight to FragmentPagerAdapter.
 */
package com.misalix.adapter.base;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 描述 ：Fragment 分页 adapter
 */
public class FragmentPageAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    public FragmentPageAdapter(@NonNull FragmentManager fm, int behavior, List<Fragment> fragmentList) {
        super(fm, behavior);
        this.fragmentList = fragmentList;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // A null or empty list reports zero pages, so the pager has no position to request from
        // getItem.
        return fragmentList != null && !fragmentList.isEmpty() ? fragmentList.size() : 0;
    }
}
