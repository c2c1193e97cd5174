package com.misalix.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages are the given fragments in list order. Only the page on screen is resumed; its
 * neighbours that the pager keeps are created but stay started.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so the caller's list decides the pages and their count.
     */
    private final List<? extends Fragment> mFragments;

    public ViewPagerFragmentAdapter(@NonNull FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }
}
